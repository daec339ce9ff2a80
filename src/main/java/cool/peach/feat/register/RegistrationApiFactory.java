/*
 * Dagger factory that obtains the RegistrationApi from RegistrationFactory.createAuthApi, passing
 * the Retrofit instance taken from its provider on every get(). Nothing is cached here, so whether
 * one API object is reused depends on how this factory is wrapped.
 */
package cool.peach.feat.register;

import retrofit2.Retrofit;

public final class RegistrationApiFactory implements dagger.internal.Factory<RegistrationApi> {
  private final RegistrationFactory factory;
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public RegistrationApiFactory(RegistrationFactory factory, javax.inject.Provider<Retrofit> retrofitProvider) {  
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RegistrationApi get() {  
    return provideApi();
  }

  public RegistrationApi provideApi() {
    final RegistrationApi provided = factory.createAuthApi(retrofitProvider.get());
    // A null from createAuthApi fails immediately with a NullPointerException instead of being
    // injected into dependents.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<RegistrationApi> create(RegistrationFactory factory, javax.inject.Provider<Retrofit> retrofitProvider) {    return new RegistrationApiFactory(factory, retrofitProvider);
  }
}
