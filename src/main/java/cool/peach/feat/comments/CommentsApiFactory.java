package cool.peach.feat.comments;

import retrofit2.Retrofit;

/**
 * Builds CommentsApi from the provided Retrofit through CommentsFactory.createApi.
 */
@SuppressWarnings("all")
public final class CommentsApiFactory implements a.a.b_2<CommentsApi> {
  private final CommentsFactory factory;

  private final javax.a.a_2<Retrofit> retrofitProvider;

  public CommentsApiFactory(CommentsFactory factory, javax.a.a_2<Retrofit> retrofitProvider) {
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentsApi b() {
    // Every call builds a new api instance through createApi. A null result throws instead of
    // being injected.
    CommentsApi result = factory.createApi(retrofitProvider.b());
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static a.a.b_2<CommentsApi> create(CommentsFactory factory,
      javax.a.a_2<Retrofit> retrofitProvider) {
    return new CommentsApiFactory(factory, retrofitProvider);
  }
}
