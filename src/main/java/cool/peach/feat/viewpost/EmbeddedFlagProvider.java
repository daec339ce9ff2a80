/*
 * Supplies ViewPostsFactory's embedded flag as a Dagger Factory of Boolean. Each get reads
 * isEmbedded again and rejects a null result with NullPointerException.
 */
package cool.peach.feat.viewpost;

import dagger.internal.Factory;

public final class EmbeddedFlagProvider implements Factory<Boolean>
{
	  private final ViewPostsFactory factory;

	  public EmbeddedFlagProvider(ViewPostsFactory factory)
	  {
		  // This check is active only when assertions are enabled.
		  assert factory != null;
	    this.factory = factory;
	  }

	  @Override
	  public Boolean get()
	  {
	    Boolean result = factory.isEmbedded();
	    if (result == null)
	    {
	    	throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	    }
	    return result;
	  }

	  public static Factory<Boolean> create(ViewPostsFactory factory)
	  {
	    return new EmbeddedFlagProvider(factory);
	  }
}
