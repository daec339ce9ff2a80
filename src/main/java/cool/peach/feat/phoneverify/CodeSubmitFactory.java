/*
 * Carries the phone number to verify, as a FlaggedText, into the code-entry screen. When parceled,
 * it keeps the number as its text followed by one byte for the flag. create requests the
 * code-submit presenter graph from the activity component with this factory. getVerification then
 * supplies the number and createApi supplies the Retrofit PhoneVerifyService.
 */
package cool.peach.feat.phoneverify;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.PresenterProvider;
import cool.peach.model.FlaggedText;

import retrofit2.Retrofit;

public class CodeSubmitFactory extends ComponentPresenterFactory {
    private final FlaggedText verification;

    public CodeSubmitFactory(FlaggedText verification) {
        this.verification = verification;
    }

    FlaggedText getVerification() {
        return verification;
    }

    PhoneVerifyService createApi(Retrofit retrofit) {
        return retrofit.create(PhoneVerifyService.class);
    }

    @Override
    public PresenterProvider<CodeSubmitPresenter> create(Context context) {
        return App.getActivityComponent(context).createCodeSubmitPresenter(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(verification.text);
        // The flag is stored as 1 for true and 0 for false; the reader treats any nonzero byte as
        // true.
        dest.writeByte((byte) (verification.flag ? 1 : 0));
    }

    public static final Parcelable.Creator<CodeSubmitFactory> CREATOR = new Parcelable.Creator<CodeSubmitFactory>() {
        @Override
        public CodeSubmitFactory createFromParcel(Parcel in) {
            return new CodeSubmitFactory(in);
        }

        @Override
        public CodeSubmitFactory[] newArray(int size) {
            return new CodeSubmitFactory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    protected CodeSubmitFactory(Parcel in) {
        // Fields are read in the order they were written: text first, then the flag byte. This
        // path always builds a new FlaggedText.
        this.verification = new FlaggedText(in.readString());
        this.verification.flag = in.readByte() != 0;
    }
}
