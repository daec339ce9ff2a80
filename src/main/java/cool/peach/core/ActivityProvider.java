/*
 * Supplies the activity held by the ActivityDelegate, or fails with a NullPointerException if the
 * delegate holds none.
 */
package cool.peach.core;

import android.app.Activity;
import dagger.internal.Factory;

public final class ActivityProvider implements Factory<Activity> {
  private final ActivityDelegate delegate;

  public ActivityProvider(ActivityDelegate delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override
  public Activity get() {
    return provide();
  }

  public Activity provide() {
    // The delegate sets its activity field only in its constructor, so every call returns the same
    // activity.
    Activity provided = delegate.getActivity();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Activity> create(ActivityDelegate delegate) {
    return new ActivityProvider(delegate);
  }
}
