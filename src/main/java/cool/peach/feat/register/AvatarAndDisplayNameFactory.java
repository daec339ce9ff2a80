/*
 * Stateless, parcelable module for the avatar and display name step. It resolves the register
 * component from the activity component. All instances are treated as equal, and nothing is
 * written to or read from a parcel.
 */
package cool.peach.feat.register;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.PresenterProvider;

public class AvatarAndDisplayNameFactory extends ComponentPresenterFactory {

    @Override
    public Object create(Context context) {
        // Returns the same object as createComponent, typed as Object to match the base signature.
        return createComponent(context);
    }

    public PresenterProvider<AvatarAndDisplayNamePresenter> createComponent(Context context) {
        return App.getActivityComponent(context)
                .registerComponent();
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal because the class has no state, so for example an
        // unparcelled copy equals the original.
        return o instanceof AvatarAndDisplayNameFactory;
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps hashCode consistent with equals: every instance returns the hash of
        // the same constant string.
        return "AvatarAndDisplayNameFactory".hashCode();
    }

    //region
    public static final Parcelable.Creator<AvatarAndDisplayNameFactory> CREATOR = new Parcelable.Creator<AvatarAndDisplayNameFactory>() {

        @Override
        public AvatarAndDisplayNameFactory createFromParcel(Parcel source) {
            return new AvatarAndDisplayNameFactory(source);
        }

        @Override
        public AvatarAndDisplayNameFactory[] newArray(int size) {
            return new AvatarAndDisplayNameFactory[size];
        }
    };

    public AvatarAndDisplayNameFactory() {
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing.
     */
    protected AvatarAndDisplayNameFactory(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
    //endregion

}
