/*
 * Adapts AuthManager.createApi to Dagger's Factory: each get() resolves the Retrofit provider and
 * asks the module for the account API, failing on null. Nothing is kept between calls, so any
 * reuse depends on the module or the component.
 */
package cool.peach.inject;

import cool.peach.media.AccountApi;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides AuthManager.createApi: the account endpoints, built on the shared Retrofit.
 */
public final class ServiceFactory implements Factory<AccountApi> {
  private final AuthManager module;
  private final Provider<Retrofit> retrofit;

  /**
   * The null asserts only fire with assertions enabled.
   */
  public ServiceFactory(AuthManager module, Provider<Retrofit> retrofit) {
    assert module != null;
    this.module = module;
    assert retrofit != null;
    this.retrofit = retrofit;
  }

  @Override
  public AccountApi get() {
    AccountApi provided = module.createApi(retrofit.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccountApi> create(AuthManager module, Provider<Retrofit> retrofit) {
    return new ServiceFactory(module, retrofit);
  }
}
