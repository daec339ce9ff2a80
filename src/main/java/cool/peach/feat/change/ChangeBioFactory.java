/*
 * Builds the bio-editing presenter from the activity's injection component and carries a Stream
 * through Parcel save and restore. createPresenter defers to getPresenter, which asks the
 * component's change component for the bio presenter.
 */
package cool.peach.feat.change;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterFactory;
import cool.peach.model.Stream;

public class ChangeBioFactory implements PresenterFactory {

    /**
     * The only parcelled state. writeToParcel writes it and the Parcel constructor restores it.
     */
    private final Stream stream;

    @Override public Presenter createPresenter(Context context) {
        return getPresenter(context);
    }

    public ChangeBioFactory(Stream stream) { this.stream = stream; }

    public ChangeBioPresenter getPresenter(Context context) {
        return App.getActivityComponent(context).changeComponent().bioPresenter();
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Flags 0 is passed instead of the incoming flags. The Parcel constructor must read back
        // exactly this one value.
        dest.writeParcelable(this.stream, 0);
    }

    protected ChangeBioFactory(Parcel in) {
        // Stream's own class loader lets the Parcel find Stream's creator when unparcelling.
        this.stream = in.readParcelable(Stream.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChangeBioFactory> CREATOR = new Parcelable.Creator<ChangeBioFactory>() {
        @Override public ChangeBioFactory createFromParcel(Parcel source) {
            return new ChangeBioFactory(source);
        }

        @Override public ChangeBioFactory[] newArray(int size) {
            return new ChangeBioFactory[size];
        }
    };

    @Override public int describeContents() { return 0; }
}
