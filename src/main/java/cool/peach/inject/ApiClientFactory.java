/*
 * Supplies an S3Client to the dependency graph by passing an OkHttpClient to
 * NetworkModule.provideStorageService and rejecting a null result. Nothing is cached here, so each
 * get() builds the client again.
 */
package cool.peach.inject;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import aws.s3.upload.S3Client;

public final class ApiClientFactory implements Factory<S3Client> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiClientFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public S3Client get() {
    // The OkHttpClient is pulled from its provider at call time, so that provider's own scoping
    // decides whether the client is shared.
    S3Client provided = module
        .provideStorageService(okHttpClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<S3Client> create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiClientFactory(module, okHttpClientProvider);
  }
}
