/*
 * Supplies a StreamApi to Dagger by passing a Retrofit, fetched from its provider, to
 * ViewPostsFactory.createStreamApi. A null result is rejected with NullPointerException.
 */
package cool.peach.feat.viewpost;

import cool.peach.feat.stream.StreamApi;

import retrofit2.Retrofit;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StreamApiProvider implements Factory<StreamApi>
{
	  private final ViewPostsFactory factory;
	  private final Provider<Retrofit> retrofitProvider;

	  public StreamApiProvider(ViewPostsFactory factory, Provider<Retrofit> retrofitProvider)
	  {
		assert factory != null;
	    this.factory = factory;
	    assert retrofitProvider != null;
	    this.retrofitProvider = retrofitProvider;
	  }

	  @Override
	  public StreamApi get()
	  {
	    // The Retrofit instance is requested from its provider again on each get, and a new
	    // StreamApi is built from it each time.
	    StreamApi result = factory.createStreamApi(retrofitProvider.get());
	    if (result == null)
	    {
	      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	    }
	    return result;
	  }

	  public static Factory<StreamApi> create(ViewPostsFactory factory, Provider<Retrofit> retrofitProvider)
	  {
	    return new StreamApiProvider(factory, retrofitProvider);
	  }
}
