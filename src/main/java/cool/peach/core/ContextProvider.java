/*
 * Supplies a Context for injection; ActivityDelegate.getContext returns the activity, so this is
 * the activity's context rather than the application's.
 */
package cool.peach.core;

import android.content.Context;
import dagger.internal.Factory;

public final class ContextProvider implements Factory<Context> {
  private final ActivityDelegate delegate;

  public ContextProvider(ActivityDelegate delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }

  @Override
  public Context get() {
    return provide();
  }

  public Context provide() {
    // A null activity ends in a NullPointerException with the non-nullable message instead of
    // returning null.
    Context provided = delegate.getContext();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ActivityDelegate delegate) {
    return new ContextProvider(delegate);
  }
}
