/*
 * Supplies a Dagger graph with the Integer from PreferenceStore.tutorialIndex, read from the
 * SharedPreferences the provider returns on each get().
 */
package cool.peach.inject;

import android.content.SharedPreferences;

public final class IntPrefFactory1 implements dagger.internal.Factory<Integer> {
  private final PreferenceStore module;
  private final javax.inject.Provider<SharedPreferences> prefs;

  public IntPrefFactory1(PreferenceStore module, javax.inject.Provider<SharedPreferences> prefs) {
    assert module != null;
    this.module = module;
    assert prefs != null;
    this.prefs = prefs;
  }

  @Override public Integer get() {
    // The result is boxed, so a null return is possible; it is turned into a NullPointerException
    // instead of being injected.
    Integer provided = module.tutorialIndex(prefs.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Integer> create(PreferenceStore module, javax.inject.Provider<SharedPreferences> prefs) {
    return new IntPrefFactory1(module, prefs);
  }
}
