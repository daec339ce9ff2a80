package cool.peach.feat.friendfriends;

import cool.peach.core.PageFetcher;
import cool.peach.model.Connections;

/**
 * Builds a fresh page fetcher on each call from the current ConnectionsApi. The factory flags fix
 * which request it wraps, checking bit 8, then bit 2, then falling back to following.
 */
public final class ConnectionsRequestProvider implements a.a.b_2<PageFetcher<Connections.Response>> {
  private final FFFactory factory;
  private final javax.a.a_2<ConnectionsApi> serviceProvider;

  public ConnectionsRequestProvider(FFFactory factory, javax.a.a_2<ConnectionsApi> serviceProvider) {
    assert factory != null;
    this.factory = factory;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PageFetcher<Connections.Response> b() {
    PageFetcher<Connections.Response> provided = factory.selectRequest(serviceProvider.b());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.b_2<PageFetcher<Connections.Response>> create(FFFactory factory,
      javax.a.a_2<ConnectionsApi> serviceProvider) {
    return new ConnectionsRequestProvider(factory, serviceProvider);
  }
}
