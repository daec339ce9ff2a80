/*
 * Builds a TextPromptDialog through the delegate, using a context taken from the context provider
 * at the time of the call.
 */
package cool.peach.core;

import android.content.Context;

import cool.peach.ui.dialog.TextPromptDialog;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NavigatorProvider implements Factory<TextPromptDialog> {
  private final ActivityDelegate delegate;

  private final Provider<Context> contextProvider;

  public NavigatorProvider(ActivityDelegate delegate, Provider<Context> contextProvider) {
    assert delegate != null;
    this.delegate = delegate;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TextPromptDialog get() {
    return provide();
  }

  public TextPromptDialog provide() {
    // createNavigator constructs a new dialog each time, so every call yields a separate dialog; a
    // caller that needs one shared dialog has to keep it itself. The context provider is also
    // queried on every call rather than once at construction.
    TextPromptDialog provided = delegate.createNavigator(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<TextPromptDialog> create(
      ActivityDelegate delegate,
      Provider<Context> contextProvider) {
    return new NavigatorProvider(delegate, contextProvider);
  }
}
