/*
 * Supplies a Dagger graph with the Observer<Integer> that PreferenceStore.tutorialIndexSubjectView
 * builds. Each get() calls the store again with the SharedPreferences the provider yields.
 */
package cool.peach.inject;

import android.content.SharedPreferences;
import rx.Observer;

public final class IntObservableFactory1 implements dagger.internal.Factory<Observer<Integer>> {
  private final PreferenceStore module;
  private final javax.inject.Provider<SharedPreferences> prefs;

  public IntObservableFactory1(PreferenceStore module,
      javax.inject.Provider<SharedPreferences> prefs) {
    assert module != null;
    this.module = module;
    assert prefs != null;
    this.prefs = prefs;
  }

  @Override public Observer<Integer> get() {
    // This provides the Observer side, which values are pushed into, not an Observable to
    // subscribe to.
    Observer<Integer> provided = module.tutorialIndexSubjectView(prefs.get());
    // A null observer is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Observer<Integer>> create(PreferenceStore module,
      javax.inject.Provider<SharedPreferences> prefs) {
    return new IntObservableFactory1(module, prefs);
  }
}
