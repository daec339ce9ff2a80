/*
 * Supplies the injected CommentsApi by passing the Retrofit instance from its provider to
 * CommentsFactory.createApi on each call to get. A null result is rejected with an exception
 * rather than handed on.
 */
package cool.peach.feat.comments;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class CommentsApiFactory implements Factory<CommentsApi> {
  private final CommentsFactory factory;

  private final Provider<Retrofit> retrofitProvider;

  public CommentsApiFactory(CommentsFactory factory, Provider<Retrofit> retrofitProvider) {
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CommentsApi get() {
    CommentsApi result = factory.createApi(retrofitProvider.get());
    // A null client is refused here, so injection fails at once instead of later inside the
    // presenter.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<CommentsApi> create(CommentsFactory factory,
      Provider<Retrofit> retrofitProvider) {
    return new CommentsApiFactory(factory, retrofitProvider);
  }
}
