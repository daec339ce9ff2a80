/*
 * Supplies the PostApi Retrofit service by passing the bound Retrofit to
 * PostRepository.createPostService, which calls retrofit.create(PostApi.class).
 */
package cool.peach.inject;

import cool.peach.media.PostApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PostServiceFactory implements Factory<PostApi> {
  private final PostRepository module;
  private final Provider<Retrofit> retrofitProvider;

  public PostServiceFactory(
      PostRepository module,
      Provider<Retrofit> retrofitProvider) {
    // These checks are active only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PostApi get() {
    // Each get() fetches Retrofit and calls create again; this factory keeps no instance between
    // calls.
    PostApi provided =
        module.createPostService(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PostApi> create(
      PostRepository module, Provider<Retrofit> retrofitProvider) {
    return new PostServiceFactory(module, retrofitProvider);
  }
}
