/*
 * Supplies the chat token preference as a PrefValue<String>, built by
 * PreferenceStore.chatTokenPref over whichever SharedPreferences the provider binds.
 */
package cool.peach.inject;

import android.content.SharedPreferences;

import cool.peach.media.PrefValue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatTokenPrefFactory implements Factory<PrefValue<String>> {
  private final PreferenceStore module;
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ChatTokenPrefFactory(
      PreferenceStore module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PrefValue<String> get() {
    // chatTokenPref gives the wrapper the key "chatToken" and a null default. A new wrapper is
    // made on every get(), over the SharedPreferences fetched at that moment.
    PrefValue<String> provided =
        module.chatTokenPref(sharedPreferencesProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PrefValue<String>> create(
      PreferenceStore module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ChatTokenPrefFactory(module, sharedPreferencesProvider);
  }
}
