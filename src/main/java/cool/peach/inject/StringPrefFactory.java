/*
 * Supplies a Dagger graph with the PrefValue<String> from PreferenceStore.wallpaperPref. The store
 * is called on every get() with the SharedPreferences that the provider returns at that moment.
 */
package cool.peach.inject;

import android.content.SharedPreferences;

import cool.peach.media.PrefValue;

public final class StringPrefFactory implements dagger.internal.Factory<PrefValue<String>> {
  private final PreferenceStore module;
  private final javax.inject.Provider<SharedPreferences> prefs;

  public StringPrefFactory(PreferenceStore module, javax.inject.Provider<SharedPreferences> prefs) {
    assert module != null;
    this.module = module;
    // Checked only with assertions enabled; otherwise a null provider fails on the first get().
    assert prefs != null;
    this.prefs = prefs;
  }

  @Override public PrefValue<String> get() {
    PrefValue<String> provided = module.wallpaperPref(prefs.get());
    // A null from the store is turned into an immediate NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<PrefValue<String>> create(PreferenceStore module,
      javax.inject.Provider<SharedPreferences> prefs) {
    return new StringPrefFactory(module, prefs);
  }
}
