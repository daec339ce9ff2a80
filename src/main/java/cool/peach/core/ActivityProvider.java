package cool.peach.core;

import android.app.Activity;

/**
 * Provides the activity the delegate was built with, and throws rather than returning null if that
 * activity was null.
 */
public final class ActivityProvider implements a.a.b_2<Activity> {
  private final ActivityDelegate delegate;

  public ActivityProvider(ActivityDelegate delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override
  public Activity b() {
    return provide();
  }

  public Activity provide() {
    Activity provided = delegate.getActivity();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.b_2<Activity> create(ActivityDelegate delegate) {
    return new ActivityProvider(delegate);
  }
}
