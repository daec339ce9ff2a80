/*
 * Holds the StreamFactory only to call its createService, which asks Retrofit for an
 * implementation of the StreamApi interface.
 */
package cool.peach.feat.stream;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates StreamApi from the injected Retrofit via StreamFactory.createService. Each get() call
 * runs retrofit.create again.
 */
public final class StreamServiceFactory implements Factory<StreamApi> {
  private final StreamFactory factory;
  private final Provider<Retrofit> retrofitProvider;

  public StreamServiceFactory(StreamFactory factory, Provider<Retrofit> retrofitProvider) {  
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override 
  public StreamApi get() {
    // retrofitProvider is also read on every call, so the Retrofit used is whatever the provider
    // returns at that moment.
    StreamApi result = factory.createService(retrofitProvider.get());
    if (result == null) {
      // Retrofit.create returns a proxy or throws, so a null result is not expected here.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<StreamApi> create(StreamFactory factory, Provider<Retrofit> retrofitProvider) {  
      return new StreamServiceFactory(factory, retrofitProvider);
  }
}
