/*
 * Dagger factory that creates a TokenRefresher on each get call and fills its fields through the
 * members injector before returning it.
 */
package cool.peach.gcm;

import cool.peach.gcm.GcmRegistrationService.TokenRefresher;
import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TokenRefresherProviderFactory
    implements Factory<TokenRefresher> {
  private final MembersInjector<TokenRefresher> membersInjector;

  public TokenRefresherProviderFactory(
      MembersInjector<TokenRefresher> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public TokenRefresher get() {
    // Nothing is cached here, so each caller gets its own TokenRefresher.
    TokenRefresher instance = new TokenRefresher();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TokenRefresher> create(
      MembersInjector<TokenRefresher> membersInjector) {
    return new TokenRefresherProviderFactory(membersInjector);
  }
}
