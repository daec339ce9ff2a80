/*
 * Supplies the connections API service by passing the Retrofit instance from retrofitProvider to
 * FFFactory.createService on each get(). Every call therefore asks the provider again and creates
 * a service through Retrofit.create.
 */
package cool.peach.feat.friendfriends;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiServiceProvider implements Factory<ConnectionsApi> {
  private final FFFactory factory;
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceProvider(FFFactory factory, Provider<Retrofit> retrofitProvider) {
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConnectionsApi get() {
    ConnectionsApi provided = factory.createService(retrofitProvider.get());
    // A null service is rejected with a NullPointerException instead of being handed to
    // dependents.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ConnectionsApi> create(FFFactory factory,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceProvider(factory, retrofitProvider);
  }
}
