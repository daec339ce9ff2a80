/*
 * Supplies a Dagger graph with the PrefValue<Boolean> that PreferenceStore.profileVisibilityPref
 * builds. It calls the store again on every get(), using whatever SharedPreferences the provider
 * yields at that moment.
 */
package cool.peach.inject;

import android.content.SharedPreferences;

import cool.peach.media.PrefValue;

public final class BoolPrefFactory1 implements dagger.internal.Factory<PrefValue<Boolean>> {
  private final PreferenceStore module;
  private final javax.inject.Provider<SharedPreferences> prefs;

  public BoolPrefFactory1(PreferenceStore module, javax.inject.Provider<SharedPreferences> prefs) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later inside get().
    assert module != null;
    this.module = module;
    assert prefs != null;
    this.prefs = prefs;
  }

  @Override public PrefValue<Boolean> get() {
    PrefValue<Boolean> provided = module.profileVisibilityPref(prefs.get());
    // A null from the store is turned into an immediate NullPointerException, so consumers never
    // receive null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<PrefValue<Boolean>> create(PreferenceStore module, javax.inject.Provider<SharedPreferences> prefs) {
    return new BoolPrefFactory1(module, prefs);
  }
}
