/*
 * Adapts AuthManager.observeLoggedOut to Dagger's Factory, fed by two SharedPreferences providers,
 * user first and session second. The argument order must match the module method: both have the
 * same type, so a swap would still compile. Each get() resolves both providers and asks the module
 * again.
 */
package cool.peach.inject;

import android.content.SharedPreferences;
import cool.peach.util.error.LoggedOutException;
import rx.Observable;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides AuthManager.observeLoggedOut: the logged-out events, throttled.
 */
public final class SharedPrefsFactory implements Factory<Observable<LoggedOutException>> {
  private final AuthManager module;
  private final Provider<SharedPreferences> userPreferences;
  private final Provider<SharedPreferences> sessionPreferences;

  /**
   * The asserts guard only when assertions are enabled.
   */
  public SharedPrefsFactory(AuthManager module, Provider<SharedPreferences> userPreferences, Provider<SharedPreferences> sessionPreferences) {
    assert module != null;
    this.module = module;
    assert userPreferences != null;
    this.userPreferences = userPreferences;
    assert sessionPreferences != null;
    this.sessionPreferences = sessionPreferences;
  }

  @Override
  public Observable<LoggedOutException> get() {
    Observable<LoggedOutException> provided = module.observeLoggedOut(userPreferences.get(), sessionPreferences.get());
    // Rejects a null Observable at injection time instead of handing it to subscribers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<LoggedOutException>> create(AuthManager module, Provider<SharedPreferences> userPreferences, Provider<SharedPreferences> sessionPreferences) {
    return new SharedPrefsFactory(module, userPreferences, sessionPreferences);
  }
}
