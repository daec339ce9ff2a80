/*
 * Supplies the ActivityDelegate itself as a dependency by calling its self method on each request.
 */
package cool.peach.core;

import dagger.internal.Factory;

public final class ActivityDelegateProvider implements Factory<ActivityDelegate> {
  private final ActivityDelegate delegate;

  public ActivityDelegateProvider(ActivityDelegate delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override
  public ActivityDelegate get() {
    return provide();
  }

  public ActivityDelegate provide() {
    // self returns the same instance each time, so every caller gets the one delegate; the check
    // turns a null into an explicit error.
    ActivityDelegate provided = delegate.self();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ActivityDelegate> create(ActivityDelegate delegate) {
    return new ActivityDelegateProvider(delegate);
  }
}
