/*
 * Adapts AuthManager.loggedOutNotifier to Dagger's Factory. It takes the same two
 * SharedPreferences providers as the logged-out Observable's factory, in the same
 * user-then-session order. Both providers share one type, so only the parameter order keeps them
 * apart. Every get() resolves both and calls the module anew; no result is cached here.
 */
package cool.peach.inject;

import android.content.SharedPreferences;
import cool.peach.util.error.LoggedOutException;
import rx.Observer;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides AuthManager.loggedOutNotifier: the observer that a logged-out response is reported to.
 */
public final class SharedPrefsObservableFactory implements Factory<Observer<LoggedOutException>> {
  private final AuthManager module;
  private final Provider<SharedPreferences> userPreferences;
  private final Provider<SharedPreferences> sessionPreferences;

  public SharedPrefsObservableFactory(AuthManager module, Provider<SharedPreferences> userPreferences, Provider<SharedPreferences> sessionPreferences) {
    assert module != null;
    this.module = module;
    assert userPreferences != null;
    this.userPreferences = userPreferences;
    assert sessionPreferences != null;
    this.sessionPreferences = sessionPreferences;
  }

  @Override
  public Observer<LoggedOutException> get() {
    // Both providers are resolved before the module runs, even if it only uses one of them.
    Observer<LoggedOutException> provided = module.loggedOutNotifier(userPreferences.get(), sessionPreferences.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observer<LoggedOutException>> create(AuthManager module, Provider<SharedPreferences> userPreferences, Provider<SharedPreferences> sessionPreferences) {
    return new SharedPrefsObservableFactory(module, userPreferences, sessionPreferences);
  }
}
