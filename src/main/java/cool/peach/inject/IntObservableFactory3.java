/*
 * Supplies a Dagger graph with the Observable<Integer> from PreferenceStore.watchWeatherUnit. This
 * factory needs two inputs: SharedPreferences and an int taken from a second provider.
 */
package cool.peach.inject;

import android.content.SharedPreferences;
import rx.Observable;

public final class IntObservableFactory3 implements dagger.internal.Factory<Observable<Integer>> {
  private final PreferenceStore module;
  private final javax.inject.Provider<SharedPreferences> prefs;
  private final javax.inject.Provider<Integer> intProvider;

  public IntObservableFactory3(PreferenceStore module,
      javax.inject.Provider<SharedPreferences> prefs,
      javax.inject.Provider<Integer> intProvider) {
    assert module != null;
    this.module = module;
    assert prefs != null;
    this.prefs = prefs;
    assert intProvider != null;
    this.intProvider = intProvider;
  }

  @Override public Observable<Integer> get() {
    // intValue() unboxes the provided Integer, so a null from intProvider throws
    // NullPointerException before the store is called. Both providers are queried on every get(),
    // with SharedPreferences fetched first.
    Observable<Integer> provided = module.watchWeatherUnit(prefs.get(), intProvider.get().intValue());
    // A null result from the store is rejected the same way.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Observable<Integer>> create(PreferenceStore module,
      javax.inject.Provider<SharedPreferences> prefs,
      javax.inject.Provider<Integer> intProvider) {
    return new IntObservableFactory3(module, prefs, intProvider);
  }
}
