/*
 * Supplies the blocked-list service. Each get() takes the current Retrofit instance from its
 * provider, lets the factory build the interface implementation from it, and throws rather than
 * return null.
 */
package cool.peach.feat.blocked;

import retrofit2.Retrofit;

public final class BlockedServiceFactory implements dagger.internal.Factory<BlockedService> {
  private final BlockedFactory factory;
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public BlockedServiceFactory(BlockedFactory factory,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override public BlockedService get() {
    // retrofit.create runs on every get(), so each call yields a new service proxy.
    BlockedService provided = factory.createService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<BlockedService> create(BlockedFactory factory,
      javax.inject.Provider<Retrofit> retrofitProvider) {
    return new BlockedServiceFactory(factory, retrofitProvider);
  }
}
