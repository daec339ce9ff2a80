/*
 * Supplies the page fetcher for a friend list. Each get() takes a ConnectionsApi from
 * serviceProvider and lets FFFactory.selectRequest choose which endpoints the fetcher calls, based
 * on the factory's flags.
 */
package cool.peach.feat.friendfriends;

import cool.peach.core.PageFetcher;
import cool.peach.model.Connections;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionsRequestProvider implements Factory<PageFetcher<Connections.Response>> {
  private final FFFactory factory;
  private final Provider<ConnectionsApi> serviceProvider;

  public ConnectionsRequestProvider(FFFactory factory, Provider<ConnectionsApi> serviceProvider) {
    assert factory != null;
    this.factory = factory;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PageFetcher<Connections.Response> get() {
    // selectRequest tests the mutual bit first, then the followers bit, and otherwise falls back
    // to the following requests, so a factory with flags 6 gets the followers fetcher.
    PageFetcher<Connections.Response> provided = factory.selectRequest(serviceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PageFetcher<Connections.Response>> create(FFFactory factory,
      Provider<ConnectionsApi> serviceProvider) {
    return new ConnectionsRequestProvider(factory, serviceProvider);
  }
}
