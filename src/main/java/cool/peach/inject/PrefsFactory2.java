/*
 * Supplies a Dagger graph with the SharedPreferences from PreferenceStore.pushPreferences, using
 * the Context its provider yields on every get().
 */
package cool.peach.inject;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsFactory2 implements dagger.internal.Factory<SharedPreferences> {
  private final PreferenceStore module;
  private final javax.inject.Provider<Context> context;

  public PrefsFactory2(PreferenceStore module, javax.inject.Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override public SharedPreferences get() {
    // This is a different SharedPreferences source from PrefsFactory1's defaultPreferences; both
    // go through the same store.
    SharedPreferences provided = module.pushPreferences(context.get());
    // A null from the store is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<SharedPreferences> create(PreferenceStore module, javax.inject.Provider<Context> context) {
    return new PrefsFactory2(module, context);
  }
}
