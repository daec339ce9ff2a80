/*
 * Supplies the current activity's root view by passing the activity from its provider to
 * ActivityDelegate.findRootView.
 */
package cool.peach.core;

import android.app.Activity;
import android.view.View;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RootViewProvider implements Factory<View> {
  private final ActivityDelegate delegate;

  private final Provider<Activity> activityProvider;

  public RootViewProvider(ActivityDelegate delegate, Provider<Activity> activityProvider) {
    assert delegate != null;
    this.delegate = delegate;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public View get() {
    return provide();
  }

  public View provide() {
    // The view tree is walked anew on every call, so the lookup only works after the activity has
    // set its content. Preference activities get their list view. When no CoordinatorLayout or
    // PresenterMarker view is found, the delegate throws IllegalStateException before this null
    // check is reached.
    View provided = delegate.findRootView(activityProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<View> create(
      ActivityDelegate delegate,
      Provider<Activity> activityProvider) {
    return new RootViewProvider(delegate, activityProvider);
  }
}
