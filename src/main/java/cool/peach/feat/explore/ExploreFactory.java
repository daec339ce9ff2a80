/*
 * Parcelable presenter factory for the explore screen. create looks up the explore component from
 * the activity component of the given context. connectionsSource and createService build the
 * service and the page fetcher. The fetcher maps an empty cursor to the first-page request and any
 * other cursor to the cursor request. The factory carries no state, so parceling writes and reads
 * nothing.
 */
package cool.peach.feat.explore;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.PageFetcher;
import cool.peach.core.PresenterProvider;
import cool.peach.model.Connections;

import retrofit2.Retrofit;
import rx.Observable;

public class ExploreFactory extends ComponentPresenterFactory<ExplorePresenter> {

	public ExploreFactory() {
	}

	@Override
	public PresenterProvider<ExplorePresenter> create(Context context) {
		return App.getActivityComponent(context).exploreComponent();
	}

	PageFetcher<Connections.Response> connectionsSource(ExploreService service) {
		// The lambda captures the service; each call with a cursor issues a new request.
		return cursor -> loadConnections(service, cursor);
	}

	private static Observable<Connections.Response> loadConnections(ExploreService service, String cursor) {
		// isEmpty is true for both null and "", so either gives the request without a cursor
		// parameter.
		if (TextUtils.isEmpty(cursor)) {
			return service.fetchConnections();
		} else {
			return service.fetchConnections(cursor);
		}
	}

	ExploreService createService(Retrofit retrofit) {
		return retrofit.create(ExploreService.class);
	}

	////////////////////////////////////////////////
	// Parcelable

	public static final Parcelable.Creator<ExploreFactory> CREATOR = new Parcelable.Creator<ExploreFactory>() {
		@Override public ExploreFactory createFromParcel(Parcel in) {
			return new ExploreFactory(in);
		}

		@Override public ExploreFactory[] newArray(int size) {
			return new ExploreFactory[size];
		}
	};

	/**
	 * Nothing is read, matching writeToParcel, which writes nothing.
	 */
	protected ExploreFactory(Parcel in) {
	}

	@Override public int describeContents() {
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
	}
}
