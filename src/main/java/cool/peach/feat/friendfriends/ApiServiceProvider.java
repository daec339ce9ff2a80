package cool.peach.feat.friendfriends;

import retrofit2.Retrofit;

/**
 * Each call asks the factory for a new ConnectionsApi built from the supplied Retrofit. Nothing is
 * cached here, so a caller wanting one instance must keep it.
 */
public final class ApiServiceProvider implements a.a.b_2<ConnectionsApi> {
  private final FFFactory factory;
  private final javax.a.a_2<Retrofit> retrofitProvider;

  public ApiServiceProvider(FFFactory factory, javax.a.a_2<Retrofit> retrofitProvider) {
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConnectionsApi b() {
    ConnectionsApi provided = factory.createService(retrofitProvider.b());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.b_2<ConnectionsApi> create(FFFactory factory,
      javax.a.a_2<Retrofit> retrofitProvider) {
    return new ApiServiceProvider(factory, retrofitProvider);
  }
}
