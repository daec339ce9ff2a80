/*
 * Describes the phone-number entry screen. It holds no state, so parceling writes and reads
 * nothing. create asks the activity component for the phone-verify graph with this factory, and
 * createApi builds the Retrofit PhoneVerifyService.
 */
package cool.peach.feat.phoneverify;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.PresenterProvider;

import retrofit2.Retrofit;

public class PhoneVerifyFactory extends ComponentPresenterFactory {

    public PhoneVerifyFactory() {
    }

    PhoneVerifyService createApi(Retrofit retrofit) {
        return retrofit.create(PhoneVerifyService.class);
    }

    @Override
    public PresenterProvider<PhoneVerifyFragment> create(Context context) {
        return App.getActivityComponent(context)
                .createPhoneVerifyPresenter(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Empty because the class has no fields. Any field added later has to be written here and read
     * back in the Parcel constructor in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected PhoneVerifyFactory(Parcel in) {
    }

    public static final Parcelable.Creator<PhoneVerifyFactory> CREATOR = new Parcelable.Creator<PhoneVerifyFactory>() {
        @Override
        public PhoneVerifyFactory createFromParcel(Parcel in) {
            return new PhoneVerifyFactory(in);
        }

        @Override
        public PhoneVerifyFactory[] newArray(int size) {
            return new PhoneVerifyFactory[size];
        }
    };
}
