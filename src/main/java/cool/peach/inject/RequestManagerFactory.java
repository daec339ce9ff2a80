/*
 * Adapts GlideModule.provideRequestManager to Dagger's Factory: get() resolves the activity
 * provider and passes that activity to the module, with no caching between calls.
 */
package cool.peach.inject;

import android.app.Activity;
import com.bumptech.glide.RequestManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides GlideModule.provideRequestManager: Glide for the component's activity.
 */
public final class RequestManagerFactory implements Factory<RequestManager> {
  private final GlideModule module;
  private final Provider<Activity> activity;

  /**
   * The argument asserts only fire when assertions are enabled.
   */
  public RequestManagerFactory(GlideModule module, Provider<Activity> activity) {
    assert module != null;
    this.module = module;
    assert activity != null;
    this.activity = activity;
  }

  @Override
  public RequestManager get() {
    RequestManager provided = module.provideRequestManager(activity.get());
    // A null RequestManager fails here, at injection time, rather than later where it is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestManager> create(GlideModule module, Provider<Activity> activity) {
    return new RequestManagerFactory(module, activity);
  }
}
