/*
 * Adapts HomeModule's provider method to Dagger's Factory. Each get() takes a Retrofit from
 * retrofitProvider, asks the module for a HomeService and rejects a null result. Nothing is cached
 * here, so every call builds the service again.
 */
package cool.peach.feat.home;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class HomeModule_ServiceFactory implements Factory<HomeService> {
  private final HomeModule module;
  private final Provider<Retrofit> retrofitProvider;

  public HomeModule_ServiceFactory(HomeModule module, Provider<Retrofit> retrofitProvider) {
    // The asserts only run when the JVM has assertions enabled; otherwise null arguments are
    // stored as is.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HomeService get() {
    HomeService provided = module.provideHomeService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HomeService> create(
      HomeModule module, Provider<Retrofit> retrofitProvider) {
    return new HomeModule_ServiceFactory(module, retrofitProvider);
  }
}
