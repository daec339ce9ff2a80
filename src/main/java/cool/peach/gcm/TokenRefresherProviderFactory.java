package cool.peach.gcm;

import cool.peach.gcm.GcmRegistrationService.TokenRefresher;

public final class TokenRefresherProviderFactory
    implements a.a.b_2 {
  private final a.b_2<TokenRefresher> membersInjector;

  public TokenRefresherProviderFactory(
      a.b_2<TokenRefresher> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public Object b() {
    return get();
  }

  /**
   * Each call returns a fresh instance with its fields already filled, so refresh sees the
   * injected values.
   */
  public TokenRefresher get() {
    TokenRefresher instance = new TokenRefresher();
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.b_2<TokenRefresher> create(
      a.b_2<TokenRefresher> membersInjector) {
    return new TokenRefresherProviderFactory(membersInjector);
  }
}
