/*
 * Supplies a PostApi to Dagger: each get takes a Retrofit from its provider and passes it to
 * ViewPostsFactory.createPostApi. A null result is rejected with NullPointerException.
 */
package cool.peach.feat.viewpost;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostApiProvider implements Factory<PostApi>
{
	  private final ViewPostsFactory factory;
	  private final Provider<Retrofit> retrofitProvider;

	  public PostApiProvider(ViewPostsFactory factory, Provider<Retrofit> retrofitProvider)
	  {
		assert factory != null;
	    this.factory = factory;
	    assert retrofitProvider != null;
	    this.retrofitProvider = retrofitProvider;
	  }

	  @Override
	  public PostApi get()
	  {
	    // Retrofit.create returns a new proxy on each call, so every get yields a separate PostApi
	    // instance.
	    PostApi result = factory.createPostApi(retrofitProvider.get());
	    if (result == null)
	    {
	      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	    }
	    return result;
	  }

	  public static Factory<PostApi> create(ViewPostsFactory factory, Provider<Retrofit> retrofitProvider)
	  {
	    return new PostApiProvider(factory, retrofitProvider);
	  }
}
