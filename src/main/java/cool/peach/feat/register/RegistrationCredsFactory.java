/*
 * Dagger factory that returns RegistrationFactory.getCreds() on each get(); whether the checks
 * share one credentials object depends on what getCreds returns.
 */
package cool.peach.feat.register;

import cool.peach.model.onboard.Creds;

public final class RegistrationCredsFactory implements dagger.internal.Factory<Creds.RegistrationCreds> {
  private final RegistrationFactory factory;

  public RegistrationCredsFactory(RegistrationFactory factory) {  
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public Creds.RegistrationCreds get() {  
    return provideCreds();
  }

  public Creds.RegistrationCreds provideCreds() {
    final Creds.RegistrationCreds provided = factory.getCreds();
    // A null from getCreds is rejected at once with a NullPointerException rather than passed on
    // to the checks.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Creds.RegistrationCreds> create(RegistrationFactory factory) {    return new RegistrationCredsFactory(factory);
  }
}
