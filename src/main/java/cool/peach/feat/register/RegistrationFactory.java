/*
 * Parcelable factory for the sign-up step. It carries the registration credentials so the step can
 * be rebuilt after its state is saved and restored. createPresenter asks the activity component
 * for a registration component seeded with this factory and returns the presenter that component
 * creates.
 */
package cool.peach.feat.register;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterFactory;
import cool.peach.model.onboard.Creds;

import retrofit2.Retrofit;

public class RegistrationFactory implements PresenterFactory<Presenter> {

    public static final Parcelable.Creator<RegistrationFactory> CREATOR = new Parcelable.Creator<RegistrationFactory>() {

        @Override
        public RegistrationFactory createFromParcel(Parcel source) {
            return new RegistrationFactory(source);
        }

        @Override
        public RegistrationFactory[] newArray(int size) {
            return new RegistrationFactory[size];
        }
    };


    Creds.RegistrationCreds creds;

    Creds.RegistrationCreds getCreds() {
        return creds;
    }

    RegistrationApi createAuthApi(Retrofit retrofit) {
        // Builds a RegistrationApi client from the given Retrofit instance.
        return retrofit.create(RegistrationApi.class);
    }


    public RegistrationFactory() {
        // Starts with an empty credentials object rather than null.
        this(new Creds.RegistrationCreds());
    }

    public RegistrationFactory(Creds.RegistrationCreds creds) {
        this.creds = creds;
    }

    @Override
    public Presenter createPresenter(Context context) {
        return App.getActivityComponent(context).createRegistrationPresenter(this)
               .createComponent();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only creds is written, and the Parcel constructor reads it back with the class loader of
        // the creds class, so the two must stay in step.
        dest.writeParcelable(this.creds, 0);
    }

    protected RegistrationFactory(Parcel in) {
        this.creds = in.readParcelable(Creds.RegistrationCreds.class.getClassLoader());
    }

}
