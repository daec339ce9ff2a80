/*
 * Supplies the activity feed's parts: create asks the app-level activity component to build a
 * presenter component from this factory. That component can then call activitySource and
 * createService, which turn a Retrofit instance into the API and the API into a page fetcher. The
 * factory carries no state, so it writes nothing to a Parcel and restores as an equivalent
 * instance.
 */
package cool.peach.feat.activity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.PageFetcher;
import cool.peach.core.PresenterProvider;
import cool.peach.model.activity.Activities;

import retrofit2.Retrofit;
import rx.Observable;

public class ActivityFactory extends ComponentPresenterFactory {
  @Override public ActivityComponent create(final Context context) {
    return App.getActivityComponent(context).createActivityPresenter(this);
  }

  /**
   * A null or empty loadMore calls the no-argument fetch for the first page; any other value is
   * passed to the one-argument fetch.
   */
  private static Observable fetchActivities(ActivityApi api, String loadMore) {
    return TextUtils.isEmpty(loadMore) ? api.fetchActivities() : api.fetchActivities(loadMore);
  }

  PageFetcher<Activities.Response> activitySource(final ActivityApi api) {
    return loadMore -> fetchActivities(api, loadMore);
  }

  ActivityApi createService(Retrofit retrofit) {
    return retrofit.create(ActivityApi.class);
  }

  public ActivityFactory() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
  }

  protected ActivityFactory(Parcel in) {
  }

  public static final Parcelable.Creator<ActivityFactory> CREATOR =
      new Parcelable.Creator<ActivityFactory>() {
        @Override public ActivityFactory createFromParcel(Parcel source) {
          return new ActivityFactory(source);
        }

        @Override public ActivityFactory[] newArray(int size) {
          return new ActivityFactory[size];
        }
      };
}
