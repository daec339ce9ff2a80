/*
 * Describes the password-reset screen as a Parcelable, so it survives being saved and restored;
 * its only state, an optional account, is written and read back as one string. create asks the
 * activity component for the password-reset presenter graph and passes this factory along. Dagger
 * then pulls the Retrofit-backed API through createApi and the account through getAccount.
 */
package cool.peach.feat.onboard.passreset;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;

import retrofit2.Retrofit;

public class PassResetFactory extends ComponentPresenterFactory {
    /**
     * May be null; Parcel.writeString and readString carry null through a round trip.
     */
    private String account;

    PassResetApi createApi(Retrofit retrofit) {
        return retrofit.create(PassResetApi.class);
    }

    /**
     * Returns the account given to the constructor or restored from a parcel, or null when the
     * no-argument constructor was used.
     */
    String getAccount() {
        return account;
    }

    @Override
    public PassResetComponent create(Context context) {
        return App.getActivityComponent(context).createPassResetPresenter(this);
    }

    public PassResetFactory() {
    }

    public PassResetFactory(String account) {
        this.account = account;
    }

    public static final Parcelable.Creator<PassResetFactory> CREATOR = new Parcelable.Creator<PassResetFactory>() {
        @Override
        public PassResetFactory createFromParcel(Parcel in) {
            return new PassResetFactory(in);
        }

        @Override
        public PassResetFactory[] newArray(int size) {
            return new PassResetFactory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the only field; the Parcel constructor below must read in the same order.
        dest.writeString(account);
    }

    protected PassResetFactory(Parcel in) {
        // The read order must match writeToParcel, so adding a field means changing both methods
        // together.
        account = in.readString();
    }
}
