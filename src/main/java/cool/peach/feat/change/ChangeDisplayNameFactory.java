/*
 * Supplies the display-name presenter from the activity's injection component. The factory has no
 * fields, so its Parcel methods write and read nothing, and a restored copy behaves the same as a
 * new one.
 */
package cool.peach.feat.change;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterFactory;

public class ChangeDisplayNameFactory implements PresenterFactory {

    @Override public Presenter createPresenter(Context context) {
        return getPresenter(context);
    }

    public ChangeDisplayNamePresenter getPresenter(Context context) {
        return App.getActivityComponent(context).changeComponent().displayNamePresenter();
    }

    public ChangeDisplayNameFactory() { }

    /**
     * Writes nothing, which matches the Parcel constructor reading nothing. Adding a field means
     * changing both.
     */
    @Override public void writeToParcel(Parcel dest, int flags) { }

    protected ChangeDisplayNameFactory(Parcel in) { }

    public static final Parcelable.Creator<ChangeDisplayNameFactory> CREATOR = new Parcelable.Creator<ChangeDisplayNameFactory>() {
        @Override public ChangeDisplayNameFactory createFromParcel(Parcel source) {
            return new ChangeDisplayNameFactory(source);
        }

        @Override public ChangeDisplayNameFactory[] newArray(int size) {
            return new ChangeDisplayNameFactory[size];
        }
    };

    @Override public int describeContents() { return 0; }
}
