package cool.peach.model.onboard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Credentials sent as a request body. The body is written by the factory of the runtime class, so
 * each concrete kind has its own.
 */
public abstract class Creds {

    /**
     * The login credentials; the strings are taken as they are.
     */
    public static Creds withPassword(String email, String password) {
        final PasswordCreds creds = new PasswordCreds();
        creds.email = email;
        creds.password = password;
        return creds;
    }

    public static class PasswordCreds extends Creds {
        public String email;
        public String password;
    }

    /**
     * Body of the registration and precheck calls.
     */
    public interface Request {
    }

    /**
     * Filled in field by field during signup, and parcelled with the signup screen.
     */
    public static class RegistrationCreds extends PasswordCreds implements Request, Parcelable {
        public String username;

        public RegistrationCreds() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the Parcel constructor's read order.
            dest.writeString(this.email);
            dest.writeString(this.password);
            dest.writeString(this.username);
        }

        protected RegistrationCreds(Parcel in) {
            this.email = in.readString();
            this.password = in.readString();
            this.username = in.readString();
        }

        public static final Parcelable.Creator<RegistrationCreds> CREATOR =
                new Parcelable.Creator<RegistrationCreds>() {
                    @Override
                    public RegistrationCreds createFromParcel(Parcel source) {
                        return new RegistrationCreds(source);
                    }

                    @Override
                    public RegistrationCreds[] newArray(int size) {
                        return new RegistrationCreds[size];
                    }
                };
    }
}
