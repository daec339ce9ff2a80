/*
 * Supplies the Retrofit instance by passing six provider values to NetworkModule.provideRetrofit:
 * the ApiEnvironment, a CallAdapter.Factory, the auth token as both an Observable and an Observer,
 * the OkHttpClient and a Blaster. Each get() pulls every input again and calls the module again. A
 * null result becomes a NullPointerException. OkHttpClientFactory and BlasterFactory2 produce
 * values of two of these types, and PostServiceFactory takes a Retrofit.
 */
package cool.peach.inject;

import blaster.Blaster;

import cool.peach.util.ApiEnvironment;
import cool.peach.util.AuthToken;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import rx.Observable;
import rx.Observer;

/**
 * Needs both Observable<AuthToken> and Observer<AuthToken>. These are distinct types, so they are distinct
 * bindings, and swapping the two providers will not compile.
 */
public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<ApiEnvironment> apiEnvironmentProvider;
  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;
  /**
   * The read side of the auth token, the same type that OkHttpClientFactory takes.
   */
  private final Provider<Observable<AuthToken>> authTokenCallProvider;
  /**
   * The write side of the auth token: a value of this type can receive AuthToken values, which the
   * Observable binding cannot.
   */
  private final Provider<Observer<AuthToken>> authTokenSubjectProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Blaster> blasterProvider;

  public RetrofitFactory(
      NetworkModule module,
      Provider<ApiEnvironment> apiEnvironmentProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Observable<AuthToken>> authTokenCallProvider,
      Provider<Observer<AuthToken>> authTokenSubjectProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Blaster> blasterProvider) {
    // These are checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert apiEnvironmentProvider != null;
    this.apiEnvironmentProvider = apiEnvironmentProvider;
    assert callAdapterFactoryProvider != null;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    assert authTokenCallProvider != null;
    this.authTokenCallProvider = authTokenCallProvider;
    assert authTokenSubjectProvider != null;
    this.authTokenSubjectProvider = authTokenSubjectProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert blasterProvider != null;
    this.blasterProvider = blasterProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are evaluated left to right, so okHttpClientProvider.get() runs before
    // blasterProvider.get(). If that provider builds a client, the build happens inside this call.
    Retrofit provided =
        module.provideRetrofit(
            apiEnvironmentProvider.get(),
            callAdapterFactoryProvider.get(),
            authTokenCallProvider.get(),
            authTokenSubjectProvider.get(),
            okHttpClientProvider.get(),
            blasterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Mirrors the constructor's parameter order exactly.
   */
  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<ApiEnvironment> apiEnvironmentProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Observable<AuthToken>> authTokenCallProvider,
      Provider<Observer<AuthToken>> authTokenSubjectProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Blaster> blasterProvider) {
    return new RetrofitFactory(
        module,
        apiEnvironmentProvider,
        callAdapterFactoryProvider,
        authTokenCallProvider,
        authTokenSubjectProvider,
        okHttpClientProvider,
        blasterProvider);
  }
}
