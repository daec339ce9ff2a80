/*
 * Entry point of the blocked-streams screen. create() looks up the blocked component on the
 * activity component reached from the context, and two helpers build the Retrofit service and wrap
 * its list call as a page fetcher. The factory keeps no state, so parceling writes nothing and
 * unparceling simply builds a new empty instance.
 */
package cool.peach.feat.blocked;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.PageFetcher;
import cool.peach.model.BlockedList;

import retrofit2.Retrofit;

public class BlockedFactory extends ComponentPresenterFactory {

  @Override public BlockedComponent create(Context context) {
    return getComponent(context);
  }

  BlockedService createService(Retrofit retrofit) {
    return retrofit.create(BlockedService.class);
  }

  PageFetcher<BlockedList.Response> blockList(BlockedService service) {
    // Method reference: each fetch forwards its single argument to fetchBlockList as the cursor
    // query.
    return service::fetchBlockList;
  }

  public BlockedComponent getComponent(Context context) {
    return App.getActivityComponent(context).blockedComponent();
  }

  /** Boilerplate. */

  public BlockedFactory() {
  }

  protected BlockedFactory(Parcel in) {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) { /* nop */ }

  public static final Parcelable.Creator<BlockedFactory> CREATOR =
      new Parcelable.Creator<BlockedFactory>() {
        @Override public BlockedFactory createFromParcel(Parcel in) { return new BlockedFactory(in); }
        @Override public BlockedFactory[] newArray(int size) { return new BlockedFactory[size]; }
      };
}
