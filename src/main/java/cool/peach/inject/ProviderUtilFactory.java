/*
 * Adapts AuthManager.getAuthSubject to Dagger's Factory. Each get() pulls a scheduler, a Blaster
 * and the preferences from their providers, hands them to the module, and refuses a null result.
 * Nothing is cached here, so every get() asks the module again. create() only wraps the
 * constructor.
 */
package cool.peach.inject;

import android.content.SharedPreferences;
import blaster.Blaster;
import cool.peach.util.AuthToken;
import rx.Observer;
import rx.Scheduler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides AuthManager.getAuthSubject: the observer that takes a new auth token and stores it on
 * the given scheduler.
 */
public final class ProviderUtilFactory implements Factory<Observer<AuthToken>> {
  private final AuthManager module;
  private final Provider<Scheduler> scheduler;
  private final Provider<Blaster> blaster;
  private final Provider<SharedPreferences> preferences;

  /**
   * The asserts run only when assertions are enabled; otherwise a null argument is stored and
   * fails later, in get().
   */
  public ProviderUtilFactory(AuthManager module, Provider<Scheduler> scheduler, Provider<Blaster> blaster, Provider<SharedPreferences> preferences) {
    assert module != null;
    this.module = module;
    assert scheduler != null;
    this.scheduler = scheduler;
    assert blaster != null;
    this.blaster = blaster;
    assert preferences != null;
    this.preferences = preferences;
  }

  @Override
  public Observer<AuthToken> get() {
    Observer<AuthToken> provided = module.getAuthSubject(scheduler.get(), blaster.get(), preferences.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observer<AuthToken>> create(AuthManager module, Provider<Scheduler> scheduler, Provider<Blaster> blaster, Provider<SharedPreferences> preferences) {
    return new ProviderUtilFactory(module, scheduler, blaster, preferences);
  }
}
