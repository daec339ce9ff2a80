/*
 * Supplies a Dagger graph with the SharedPreferences from PreferenceStore.defaultPreferences. The
 * Context is taken from its provider on every get().
 */
package cool.peach.inject;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsFactory1 implements dagger.internal.Factory<SharedPreferences> {
  private final PreferenceStore module;
  private final javax.inject.Provider<Context> context;

  public PrefsFactory1(PreferenceStore module, javax.inject.Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override public SharedPreferences get() {
    // Nothing is cached here, so any reuse of one instance depends on the store or on Dagger's
    // scoping.
    SharedPreferences provided = module.defaultPreferences(context.get());
    // A null from the store throws rather than being injected.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<SharedPreferences> create(PreferenceStore module, javax.inject.Provider<Context> context) {
    return new PrefsFactory1(module, context);
  }
}
