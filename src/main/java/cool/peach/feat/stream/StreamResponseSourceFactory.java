/*
 * Supplies the PageFetcher that loads stream pages. It is built by
 * StreamFactory.createResponseSource from a StreamApi taken from serviceProvider, and fetches by
 * name or by id depending on the factory's mode.
 */
package cool.peach.feat.stream;

import cool.peach.core.PageFetcher;
import cool.peach.model.Stream;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StreamResponseSourceFactory implements Factory<PageFetcher<Stream.Response>> {
  private final StreamFactory factory;
  private final Provider<StreamApi> serviceProvider;

  public StreamResponseSourceFactory(StreamFactory factory, Provider<StreamApi> serviceProvider) {  
    assert factory != null;
    this.factory = factory;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override 
  public PageFetcher<Stream.Response> get() {
    // serviceProvider is read on every get() call, and the fetcher keeps the StreamApi it was
    // given.
    PageFetcher<Stream.Response> result = factory.createResponseSource(serviceProvider.get());
    // With the StreamFactory shown, createResponseSource returns a lambda in both branches, so
    // this check does not trip.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PageFetcher<Stream.Response>> create(StreamFactory factory, Provider<StreamApi> serviceProvider) {  
      return new StreamResponseSourceFactory(factory, serviceProvider);
  }
}
