package cool.peach.feat.requests;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.model.Connections;

/**
 * Parcelable recipe for the requests page. The connections may be null; the presenter then loads
 * them itself.
 */
public class RequestsFactory extends ComponentPresenterFactory<RequestsPresenter> {
    public static final Parcelable.Creator<RequestsFactory> CREATOR = new Parcelable.Creator<RequestsFactory>() {
        @Override
        public RequestsFactory createFromParcel(Parcel in) {
            return new RequestsFactory(in);
        }

        @Override
        public RequestsFactory[] newArray(int size) {
            return new RequestsFactory[size];
        }
    };

    private final Connections connections;

    public RequestsFactory(Connections connections) {
        this.connections = connections;
    }

    Connections getConnections() {
        return connections;
    }

    @Override
    public RequestsComponent create(Context context) {
        return App.getActivityComponent(context).createRequestsPresenter(this);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(connections, 0);
    }

    protected RequestsFactory(Parcel in) {
        connections = in.readParcelable(Connections.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
