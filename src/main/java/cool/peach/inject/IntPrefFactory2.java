/*
 * Supplies a Dagger graph with the Integer from PreferenceStore.weatherUnit, computed again on
 * each get() from the SharedPreferences currently supplied.
 */
package cool.peach.inject;

import android.content.SharedPreferences;

public final class IntPrefFactory2 implements dagger.internal.Factory<Integer> {
  private final PreferenceStore module;
  private final javax.inject.Provider<SharedPreferences> prefs;

  public IntPrefFactory2(PreferenceStore module, javax.inject.Provider<SharedPreferences> prefs) {
    assert module != null;
    this.module = module;
    assert prefs != null;
    this.prefs = prefs;
  }

  @Override public Integer get() {
    // The store is consulted per call, so later injections see whatever value the preferences hold
    // at that time.
    Integer provided = module.weatherUnit(prefs.get());
    // A null result fails fast with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Integer> create(PreferenceStore module,
      javax.inject.Provider<SharedPreferences> prefs) {
    return new IntPrefFactory2(module, prefs);
  }
}
