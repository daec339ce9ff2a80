/*
 * Stateless, parcelable module for the recommended feature. create asks the activity component for
 * the recommended presenter, passing this object in as its module. Its package-private methods
 * build the Retrofit service, turn that service into a page source and return the fixed supported
 * and locked flags, and the generated factories in this package call them.
 */
package cool.peach.feat.recommended;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.PageFetcher;
import cool.peach.model.Connections;

import retrofit2.Retrofit;

public class RecommendedFactory extends ComponentPresenterFactory {

    @Override
    public RecommendedView create(Context context) {
        return createComponent(context);
    }

    RecommendedApi createService(Retrofit retrofit) {
        return retrofit.create(RecommendedApi.class);
    }

    PageFetcher<Connections.Response> provideStreamSource(RecommendedApi api) {
        // The method reference adapts getStreams(cursor) to PageFetcher, so each page request
        // becomes one GET with that cursor.
        return api::getStreams;
    }

    public RecommendedView createComponent(Context context) {
        return App.getActivityComponent(context)
                .createRecommendedPresenter(this);
    }

    /**
     * Read by IsSupportedFactory; always true here.
     */
    boolean isSupported() {
        return true;
    }

    /**
     * Read by IsLockedFactory; always false here.
     */
    boolean isLocked() {
        return false;
    }

    //region
    public static final Parcelable.Creator<RecommendedFactory> CREATOR = new Parcelable.Creator<RecommendedFactory>() {

        @Override
        public RecommendedFactory createFromParcel(Parcel source) {
            return new RecommendedFactory(source);
        }

        @Override
        public RecommendedFactory[] newArray(int size) {
            return new RecommendedFactory[size];
        }
    };

    public RecommendedFactory() {
    }

    /**
     * Nothing is read back, matching writeToParcel, which writes nothing, so an unparcelled
     * instance behaves like a new one.
     */
    protected RecommendedFactory(Parcel in) {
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
