/*
 * Supplies the profile sharability flag as a PrefValue<Boolean> made by
 * PreferenceStore.profileSharabilityPref over the bound SharedPreferences.
 */
package cool.peach.inject;

import android.content.SharedPreferences;

import cool.peach.media.PrefValue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharabilityPrefFactory implements Factory<PrefValue<Boolean>> {
  private final PreferenceStore module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharabilityPrefFactory(
      PreferenceStore module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PrefValue<Boolean> get() {
    // The key is "prefs_profile_sharability" and the default is true. The SharedPreferences is
    // fetched and a new wrapper is built on every get().
    PrefValue<Boolean> provided =
        module.profileSharabilityPref(sharedPreferencesProvider.get());
    // A null from the module becomes an immediate NullPointerException, so it never reaches a
    // non-nullable injection site.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PrefValue<Boolean>> create(
      PreferenceStore module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharabilityPrefFactory(module, sharedPreferencesProvider);
  }
}
