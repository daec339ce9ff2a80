/*
 * Stateless, parcelable module for the public or private account step. create resolves the
 * register step subcomponent from the activity component. No state is written to or read from a
 * parcel.
 */
package cool.peach.feat.register;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;

public class PublicPrivateStepFactory extends ComponentPresenterFactory {

    @Override
    public Object create(Context context) {
        // Returns the same subcomponent as createComponent, typed as Object to match the base
        // signature.
        return createComponent(context);
    }

    public ProfileTypeSubcomponent createComponent(Context context) {
        // Each call asks the activity component for a register step subcomponent; nothing is
        // stored on this factory.
        return App.getActivityComponent(context)
                .registerStepComponent();
    }

    //region
    public PublicPrivateStepFactory() {
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    protected PublicPrivateStepFactory(Parcel in) {
    }

    public static final Parcelable.Creator<PublicPrivateStepFactory> CREATOR = new Parcelable.Creator<PublicPrivateStepFactory>() {

        @Override
        public PublicPrivateStepFactory createFromParcel(Parcel source) {
            return new PublicPrivateStepFactory(source);
        }

        @Override
        public PublicPrivateStepFactory[] newArray(int size) {
            return new PublicPrivateStepFactory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The class has no fields, so nothing needs to be written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
    //endregion

}
