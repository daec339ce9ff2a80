/*
 * Provides the explore page fetcher by passing a service from the provider to the factory's
 * connectionsSource method. The factory's result is checked for null, so a misbehaving factory
 * fails here rather than at first use.
 */
package cool.peach.feat.explore;

import cool.peach.core.PageFetcher;
import cool.peach.model.Connections;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExploreConnectionsSourceFactory implements Factory<PageFetcher<Connections.Response>> {
  private final ExploreFactory factory;

  private final Provider<ExploreService> serviceProvider;

  public ExploreConnectionsSourceFactory(ExploreFactory factory, Provider<ExploreService> serviceProvider) {  
    assert factory != null;
    this.factory = factory;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PageFetcher<Connections.Response> get() {  
    // A service is requested from the provider on each get, so each fetcher wraps whatever service
    // the provider returns at that moment.
    PageFetcher<Connections.Response> fetcher = factory.connectionsSource(serviceProvider.get());
    if (fetcher == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return fetcher;
  }

  public static Factory<PageFetcher<Connections.Response>> create(ExploreFactory factory, Provider<ExploreService> serviceProvider) {  
    return new ExploreConnectionsSourceFactory(factory, serviceProvider);
  }
}
