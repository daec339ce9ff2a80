package cool.peach.feat.activity;

import retrofit2.Retrofit;

public final class ActivityServiceProvider implements a.a.b_2<ActivityApi> {
  private final ActivityFactory factory;
  private final javax.a.a_2<Retrofit> retrofitProvider;

  public ActivityServiceProvider(ActivityFactory factory,
      javax.a.a_2<Retrofit> retrofitProvider) {
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Builds the service through the factory. A null result becomes a NullPointerException, so
   * callers never receive null.
   */
  @Override
  public ActivityApi b() {
    ActivityApi result = factory.createService(retrofitProvider.b());
    if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  public static a.a.b_2<ActivityApi> create(ActivityFactory factory,
      javax.a.a_2<Retrofit> retrofitProvider) {
    return new ActivityServiceProvider(factory, retrofitProvider);
  }
}
