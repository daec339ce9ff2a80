/*
 * Supplies a Dagger graph with the Observable<Integer> from PreferenceStore.observeTutorialIndex.
 * Each get() hands it the SharedPreferences the provider currently returns.
 */
package cool.peach.inject;

import android.content.SharedPreferences;
import rx.Observable;

public final class IntObservableFactory2 implements dagger.internal.Factory<Observable<Integer>> {
  private final PreferenceStore module;
  private final javax.inject.Provider<SharedPreferences> prefs;

  public IntObservableFactory2(PreferenceStore module,
      javax.inject.Provider<SharedPreferences> prefs) {
    assert module != null;
    this.module = module;
    assert prefs != null;
    this.prefs = prefs;
  }

  @Override public Observable<Integer> get() {
    // The store is called on every get(), so each injection may receive a distinct Observable
    // instance.
    Observable<Integer> provided = module.observeTutorialIndex(prefs.get());
    // A null stream is turned into an immediate NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Observable<Integer>> create(PreferenceStore module,
      javax.inject.Provider<SharedPreferences> prefs) {
    return new IntObservableFactory2(module, prefs);
  }
}
