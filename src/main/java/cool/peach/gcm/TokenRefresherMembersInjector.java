/*
 * Dagger members injector that fills TokenRefresher's four fields from providers: the context used
 * to start registration, the preferences holding the stored token, the scheduler that runs
 * checkToken, and the InstanceID source. The providers are queried again on every injectMembers
 * call.
 */
package cool.peach.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import cool.peach.gcm.GcmRegistrationService.TokenRefresher;
import com.google.android.gms.iid.InstanceID;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;
import rx.Scheduler;

public final class TokenRefresherMembersInjector
    implements MembersInjector<TokenRefresher> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Observable<InstanceID>> instanceIdProvider;

  public TokenRefresherMembersInjector(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Observable<InstanceID>> instanceIdProvider) {
    // These asserts act only when assertions are enabled; otherwise a null provider fails with a
    // NullPointerException during injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert instanceIdProvider != null;
    this.instanceIdProvider = instanceIdProvider;
  }

  @Override
  public void injectMembers(TokenRefresher instance) {
    // A null target throws at once instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.prefs = prefsProvider.get();
    instance.scheduler = schedulerProvider.get();
    // If this provider yields null, refresh returns early, so refreshing is skipped rather than
    // failing.
    instance.instanceIdSource = instanceIdProvider.get();
  }

  public static MembersInjector<TokenRefresher> create(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Observable<InstanceID>> instanceIdProvider) {
    return new TokenRefresherMembersInjector(
        contextProvider, prefsProvider, schedulerProvider, instanceIdProvider);
  }
}
