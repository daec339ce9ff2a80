/*
 * Supplies a Dagger graph with the PrefValue<Boolean> from PreferenceStore.phoneVerifiedPref. Each
 * get() fetches SharedPreferences from the provider anew and passes it to the store, and nothing
 * is cached here.
 */
package cool.peach.inject;

import android.content.SharedPreferences;

import cool.peach.media.PrefValue;

public final class BoolPrefFactory2 implements dagger.internal.Factory<PrefValue<Boolean>> {
  private final PreferenceStore module;
  private final javax.inject.Provider<SharedPreferences> prefs;

  public BoolPrefFactory2(PreferenceStore module, javax.inject.Provider<SharedPreferences> prefs) {
    assert module != null;
    this.module = module;
    assert prefs != null;
    this.prefs = prefs;
  }

  @Override public PrefValue<Boolean> get() {
    PrefValue<Boolean> provided = module.phoneVerifiedPref(prefs.get());
    // A null from the store fails fast with a NullPointerException instead of reaching the
    // injected consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<PrefValue<Boolean>> create(PreferenceStore module, javax.inject.Provider<SharedPreferences> prefs) {
    return new BoolPrefFactory2(module, prefs);
  }
}
