/*
 * Supplies a Dagger graph with the PrefValue<Boolean> from
 * PreferenceStore.viewedPeachupTutorialPref, built on each get() from the SharedPreferences
 * currently supplied by the provider.
 */
package cool.peach.inject;

import android.content.SharedPreferences;

import cool.peach.media.PrefValue;

public final class BoolPrefFactory6 implements dagger.internal.Factory<PrefValue<Boolean>> {
  private final PreferenceStore module;
  private final javax.inject.Provider<SharedPreferences> prefs;

  public BoolPrefFactory6(PreferenceStore module, javax.inject.Provider<SharedPreferences> prefs) {
    // These asserts take effect only with assertions enabled; without them a null module or
    // provider fails inside get().
    assert module != null;
    this.module = module;
    assert prefs != null;
    this.prefs = prefs;
  }

  @Override public PrefValue<Boolean> get() {
    PrefValue<Boolean> provided = module.viewedPeachupTutorialPref(prefs.get());
    // A null result becomes a NullPointerException here rather than at the consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<PrefValue<Boolean>> create(PreferenceStore module, javax.inject.Provider<SharedPreferences> prefs) {
    return new BoolPrefFactory6(module, prefs);
  }
}
