package cool.peach.feat.explore;

import retrofit2.Retrofit;

public final class ExploreServiceFactory implements a.a.b_2<ExploreService> {
  private final ExploreFactory factory;

  private final javax.a.a_2<Retrofit> retrofitProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise nulls pass.
   */
  public ExploreServiceFactory(ExploreFactory factory, javax.a.a_2<Retrofit> retrofitProvider) {  
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExploreService b() {  
    ExploreService service = factory.createService(retrofitProvider.b());
    if (service == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return service;
  }

  public static a.a.b_2<ExploreService> create(ExploreFactory factory, javax.a.a_2<Retrofit> retrofitProvider) {  
    return new ExploreServiceFactory(factory, retrofitProvider);
  }
}
