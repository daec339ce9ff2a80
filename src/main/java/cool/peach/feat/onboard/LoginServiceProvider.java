/*
 * Supplies a LoginService by asking OnboardModule to build it from the Retrofit instance the
 * provider returns, fetched again on each call.
 */
package cool.peach.feat.onboard;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginServiceProvider implements Factory<LoginService> {
  private final OnboardModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LoginServiceProvider(OnboardModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * get and provideLoginService do the same work, and each call builds a new service because the
   * module calls retrofit.create every time.
   */
  @Override public LoginService get() {
    return provideLoginService();
  }

  public LoginService provideLoginService() {
    LoginService result = module.provideLoginService(retrofitProvider.get());
    // A null from the module is refused with an exception, since the provided type is not marked
    // nullable.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<LoginService> create(
      OnboardModule module, Provider<Retrofit> retrofitProvider) {
    return new LoginServiceProvider(module, retrofitProvider);
  }
}
