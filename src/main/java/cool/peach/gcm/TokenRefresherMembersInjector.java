package cool.peach.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import cool.peach.gcm.GcmRegistrationService.TokenRefresher;

/**
 * Fills the four package-private fields of TokenRefresher from their providers.
 */
public final class TokenRefresherMembersInjector
    implements a.b_2<TokenRefresher> {
  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<SharedPreferences> prefsProvider;

  private final javax.a.a_2<e.d_2> schedulerProvider;

  private final javax.a.a_2<e.a_2<com.google.android.gms.iid.a_2>> instanceIdProvider;

  public TokenRefresherMembersInjector(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<SharedPreferences> prefsProvider,
      javax.a.a_2<e.d_2> schedulerProvider,
      javax.a.a_2<e.a_2<com.google.android.gms.iid.a_2>> instanceIdProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails only on first injection.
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
  public void a(TokenRefresher instance) {
    // A null instance fails at once instead of partway through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so an instance keeps the values it had when
    // injected.
    instance.context = contextProvider.b();
    instance.prefs = prefsProvider.b();
    instance.scheduler = schedulerProvider.b();
    instance.instanceIdSource = instanceIdProvider.b();
  }

  public static a.b_2<TokenRefresher> create(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<SharedPreferences> prefsProvider,
      javax.a.a_2<e.d_2> schedulerProvider,
      javax.a.a_2<e.a_2<com.google.android.gms.iid.a_2>> instanceIdProvider) {
    return new TokenRefresherMembersInjector(
        contextProvider, prefsProvider, schedulerProvider, instanceIdProvider);
  }
}
