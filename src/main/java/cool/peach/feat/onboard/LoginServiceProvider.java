package cool.peach.feat.onboard;

import retrofit2.Retrofit;

/**
 * Asks the module for a LoginService on every call; a null result throws NullPointerException
 * instead of being returned.
 */
public final class LoginServiceProvider implements a.a.b_2<LoginService> {
  private final OnboardModule module;

  private final javax.a.a_2<Retrofit> retrofitProvider;

  public LoginServiceProvider(OnboardModule module, javax.a.a_2<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override public LoginService b() {
    return provideLoginService();
  }

  public LoginService provideLoginService() {
    // Retrofit is taken from its provider on each call.
    LoginService result = module.provideLoginService(retrofitProvider.b());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static a.a.b_2<LoginService> create(
      OnboardModule module, javax.a.a_2<Retrofit> retrofitProvider) {
    return new LoginServiceProvider(module, retrofitProvider);
  }
}
