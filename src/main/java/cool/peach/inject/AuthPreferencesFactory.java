/*
 * Supplies the SharedPreferences returned by PreferenceStore.authPreferences, using the Context
 * fetched on each get(). A null result becomes a NullPointerException instead of being injected.
 */
package cool.peach.inject;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthPreferencesFactory implements Factory<SharedPreferences> {
  private final PreferenceStore module;
  private final Provider<Context> contextProvider;

  public AuthPreferencesFactory(
      PreferenceStore module, Provider<Context> contextProvider) {
    // These assertions run only when the JVM enables them, so without that a null argument is
    // stored and fails later in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    SharedPreferences provided = module.authPreferences(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(
      PreferenceStore module, Provider<Context> contextProvider) {
    return new AuthPreferencesFactory(module, contextProvider);
  }
}
