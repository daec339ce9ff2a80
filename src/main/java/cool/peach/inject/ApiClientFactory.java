package cool.peach.inject;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiClientFactory implements Factory<c.a.a.d_2> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiClientFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // These asserts run only when assertions are enabled; otherwise a null module is first noticed
    // on get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public c.a.a.d_2 get() {
    // Each get() asks the provider for an OkHttpClient and calls provideStorageService again;
    // nothing is cached here.
    c.a.a.d_2 provided = module
        .provideStorageService(okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<c.a.a.d_2> create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiClientFactory(module, okHttpClientProvider);
  }
}
