/*
 * Hands out the email presenter from the activity's component through createPresenter. The factory
 * carries no state, so parcelling writes nothing and the Parcel constructor reads nothing.
 */
package cool.peach.feat.change;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterFactory;

public class ChangeEmailFactory implements PresenterFactory {

    @Override public Presenter createPresenter(Context context) {
        return getPresenter(context);
    }

    public ChangeEmailPresenter getPresenter(Context context) {
        return App.getActivityComponent(context).changeComponent().emailPresenter();
    }

    public ChangeEmailFactory() { }

    /**
     * Must stay in step with the Parcel constructor: both are empty, so no data is written or
     * expected.
     */
    @Override public void writeToParcel(Parcel dest, int flags) { }

    protected ChangeEmailFactory(Parcel in) { }

    public static final Parcelable.Creator<ChangeEmailFactory> CREATOR = new Parcelable.Creator<ChangeEmailFactory>() {
        @Override public ChangeEmailFactory createFromParcel(Parcel source) {
            return new ChangeEmailFactory(source);
        }

        @Override public ChangeEmailFactory[] newArray(int size) {
            return new ChangeEmailFactory[size];
        }
    };

    @Override public int describeContents() { return 0; }
}
