/*
 * Supplies the Stream model built by ViewPostsFactory.buildStream, a new Stream with followsYou
 * and youFollow both true, and throws if the factory returns null.
 */
package cool.peach.feat.viewpost;

import cool.peach.model.Stream;

import dagger.internal.Factory;

public final class StreamProvider implements Factory<Stream>
{
	  private final ViewPostsFactory factory;

	  public StreamProvider(ViewPostsFactory factory)
	  {
		assert factory != null;
	    this.factory = factory;
	  }

	  @Override
	  public Stream get()
	  {
	    Stream result = factory.buildStream();
	    if (result == null)
	    {
	      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	    }
	    return result;
	  }

	  public static Factory<Stream> create(ViewPostsFactory factory)
	  {
	    return new StreamProvider(factory);
	  }
}
