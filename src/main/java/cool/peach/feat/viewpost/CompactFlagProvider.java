/*
 * Adapts ViewPostsFactory.isCompact to a Dagger Factory of Boolean. get reads the flag on every
 * call and throws NullPointerException when the result is null.
 */
package cool.peach.feat.viewpost;

import dagger.internal.Factory;

public final class CompactFlagProvider implements Factory<Boolean>
{
	  private final ViewPostsFactory factory;

	  public CompactFlagProvider(ViewPostsFactory factory)
	  {
		  // Asserts run only when the JVM enables assertions, so a null factory otherwise fails
		  // later, inside get.
		  assert factory != null;
	    this.factory = factory;
	  }

	  @Override
	  public Boolean get()
	  {
	    Boolean result = factory.isCompact();
	    if (result == null)
	    {
	    	throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
	    }
	    return result;
	  }

	  public static Factory<Boolean> create(ViewPostsFactory factory)
	  {
	    return new CompactFlagProvider(factory);
	  }
}
