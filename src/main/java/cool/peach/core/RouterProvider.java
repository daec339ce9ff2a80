/*
 * Builds a PromptFactory through the delegate, which returns a DefaultPromptFactory bound to the
 * context supplied at the time of the call.
 */
package cool.peach.core;

import android.content.Context;

import cool.peach.ui.dialog.PromptFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RouterProvider implements Factory<PromptFactory> {
  private final ActivityDelegate delegate;

  private final Provider<Context> contextProvider;

  public RouterProvider(ActivityDelegate delegate, Provider<Context> contextProvider) {
    assert delegate != null;
    this.delegate = delegate;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PromptFactory get() {
    return provide();
  }

  public PromptFactory provide() {
    // A fresh DefaultPromptFactory is made on every call, so a caller that wants one shared
    // instance has to keep it. The context provider is queried each time, not once at
    // construction.
    PromptFactory provided = delegate.createRouter(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PromptFactory> create(
      ActivityDelegate delegate,
      Provider<Context> contextProvider) {
    return new RouterProvider(delegate, contextProvider);
  }
}
