/*
 * Supplies the OkHttpClient by passing four provider values to NetworkModule.provideHttpClient:
 * the auth token stream, an observer for logged-out errors, a ClientConfigurer and the
 * ApiEnvironment. Each get() pulls all four again and calls the module again, so no client is kept
 * here. A null result becomes a NullPointerException.
 */
package cool.peach.inject;

import cool.peach.media.ClientConfigurer;
import cool.peach.util.ApiEnvironment;
import cool.peach.util.AuthToken;
import cool.peach.util.error.LoggedOutException;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import rx.Observable;
import rx.Observer;

/**
 * Builds the OkHttpClient from four separately bound inputs. The auth token type here is
 * Observable<AuthToken>, not the Observer form that RetrofitFactory also takes.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<Observable<AuthToken>> authTokenCallProvider;
  /**
   * From this factory's side it is only a sink: its type allows pushing LoggedOutException values
   * into it, not subscribing to them.
   */
  private final Provider<Observer<LoggedOutException>> loggedOutSubjectProvider;
  private final Provider<ClientConfigurer> clientConfigurerProvider;
  private final Provider<ApiEnvironment> apiEnvironmentProvider;

  public OkHttpClientFactory(
      NetworkModule module,
      Provider<Observable<AuthToken>> authTokenCallProvider,
      Provider<Observer<LoggedOutException>> loggedOutSubjectProvider,
      Provider<ClientConfigurer> clientConfigurerProvider,
      Provider<ApiEnvironment> apiEnvironmentProvider) {
    // The asserts run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert authTokenCallProvider != null;
    this.authTokenCallProvider = authTokenCallProvider;
    assert loggedOutSubjectProvider != null;
    this.loggedOutSubjectProvider = loggedOutSubjectProvider;
    assert clientConfigurerProvider != null;
    this.clientConfigurerProvider = clientConfigurerProvider;
    assert apiEnvironmentProvider != null;
    this.apiEnvironmentProvider = apiEnvironmentProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so providers with side effects run in this order:
    // token, logged-out observer, configurer, environment.
    OkHttpClient provided = module
        .provideHttpClient(
            authTokenCallProvider.get(),
            loggedOutSubjectProvider.get(),
            clientConfigurerProvider.get(),
            apiEnvironmentProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that mirrors the constructor, with the same argument order.
   */
  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<Observable<AuthToken>> authTokenCallProvider,
      Provider<Observer<LoggedOutException>> loggedOutSubjectProvider,
      Provider<ClientConfigurer> clientConfigurerProvider,
      Provider<ApiEnvironment> apiEnvironmentProvider) {
    return new OkHttpClientFactory(module, authTokenCallProvider, loggedOutSubjectProvider,
        clientConfigurerProvider, apiEnvironmentProvider);
  }
}
