/*
 * Supplies the id string from ViewPostsFactory.getId, which is the post id or, when that is null,
 * the share id. It throws when both are null.
 */
package cool.peach.feat.viewpost;

import dagger.internal.Factory;

public final class PostIdProvider implements Factory<String>
{
	private final ViewPostsFactory factory;

	public PostIdProvider( ViewPostsFactory factory )
	{
		assert factory != null;
		this.factory = factory;
	}

	@Override
	public String get()
	{
		String result = factory.getId();
		if ( result == null )
		{
			throw new NullPointerException( "Cannot return null from a non-@Nullable @Provides method" );
		}
		return result;
	}

	public static Factory<String> create( ViewPostsFactory factory )
	{
		return new PostIdProvider( factory );
	}
}
