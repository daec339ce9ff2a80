/*
 * Supplies the page fetcher for the blocked list. Each get() takes a service from its provider,
 * passes it to the factory's blockList helper and returns the result, throwing rather than
 * returning null.
 */
package cool.peach.feat.blocked;

import cool.peach.core.PageFetcher;
import cool.peach.model.BlockedList;

public final class BlockedPageFactory implements dagger.internal.Factory<PageFetcher<BlockedList.Response>> {
  private final BlockedFactory factory;
  private final javax.inject.Provider<BlockedService> serviceProvider;

  public BlockedPageFactory(BlockedFactory factory,
      javax.inject.Provider<BlockedService> serviceProvider) {
    assert factory != null;
    this.factory = factory;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  @Override public PageFetcher<BlockedList.Response> get() {
    // The service provider is asked again on every call, so the fetcher wraps whatever service
    // instance the provider hands out at that moment.
    PageFetcher<BlockedList.Response> provided = factory.blockList(serviceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<PageFetcher<BlockedList.Response>> create(BlockedFactory factory,
      javax.inject.Provider<BlockedService> serviceProvider) {
    return new BlockedPageFactory(factory, serviceProvider);
  }
}
