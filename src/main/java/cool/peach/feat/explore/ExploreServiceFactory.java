/*
 * Provides the explore service by handing the Retrofit instance from the provider to the factory's
 * createService method. A null result throws at once instead of being returned.
 */
package cool.peach.feat.explore;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExploreServiceFactory implements Factory<ExploreService> {
  private final ExploreFactory factory;

  private final Provider<Retrofit> retrofitProvider;

  public ExploreServiceFactory(ExploreFactory factory, Provider<Retrofit> retrofitProvider) {  
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExploreService get() {  
    // The Retrofit instance is asked for on each get, so each call builds a service from the
    // current provider value.
    ExploreService service = factory.createService(retrofitProvider.get());
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static Factory<ExploreService> create(ExploreFactory factory, Provider<Retrofit> retrofitProvider) {  
    return new ExploreServiceFactory(factory, retrofitProvider);
  }
}
