package cool.peach.core;

import android.app.Activity;
import android.view.View;

public final class RootViewProvider implements a.a.b_2<View> {
  private final ActivityDelegate delegate;

  private final javax.a.a_2<Activity> activityProvider;

  public RootViewProvider(ActivityDelegate delegate, javax.a.a_2<Activity> activityProvider) {
    assert delegate != null;
    this.delegate = delegate;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public View b() {
    return provide();
  }

  /**
   * findRootView throws IllegalStateException itself when no root is found. This null check trips
   * only when a preference activity's list view is null.
   */
  public View provide() {
    View provided = delegate.findRootView(activityProvider.b());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.b_2<View> create(
      ActivityDelegate delegate,
      javax.a.a_2<Activity> activityProvider) {
    return new RootViewProvider(delegate, activityProvider);
  }
}
