/*
 * Obtains the username presenter from the activity's injection component whenever createPresenter
 * is called. The factory has no fields, so parcelling writes nothing and restoring reads nothing.
 */
package cool.peach.feat.change;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterFactory;

public class ChangeUsernameFactory implements PresenterFactory {

    @Override public Presenter createPresenter(Context context) {
        return getPresenter(context);
    }

    public ChangeUsernamePresenter getPresenter(Context context) {
        return App.getActivityComponent(context).changeComponent().usernamePresenter();
    }

    public ChangeUsernameFactory() { }

    @Override public void writeToParcel(Parcel dest, int flags) { }

    /**
     * Reads nothing because writeToParcel writes nothing. Both must change together if state is
     * added.
     */
    protected ChangeUsernameFactory(Parcel in) { }

    public static final Parcelable.Creator<ChangeUsernameFactory> CREATOR = new Parcelable.Creator<ChangeUsernameFactory>() {
        @Override public ChangeUsernameFactory createFromParcel(Parcel source) {
            return new ChangeUsernameFactory(source);
        }

        @Override public ChangeUsernameFactory[] newArray(int size) {
            return new ChangeUsernameFactory[size];
        }
    };

    @Override public int describeContents() { return 0; }
}
