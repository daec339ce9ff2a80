/*
 * Picks a ViewPostsFactory from the host of the intent's data URI and uses it both to set
 * factoryDelegate from the activity component and to create the presenter. The intent must carry a
 * data URI.
 */
package cool.peach.feat.viewpost;

import android.net.Uri;

import cool.peach.App;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterActivity;

import java.util.List;

/**
 * Activity that shows a single post, opened either by a post id
 * or by a share id.
 */
public class ViewPostActivity extends PresenterActivity
{
	@Override
	protected Presenter createPresenter()
	{
		Uri uri = getIntent().getData();
		String host = uri.getHost();
		final ViewPostsFactory factory;
		// For host "post", the path without its leading slash is the post id: "/abc123" gives
		// "abc123".
		if ( "post".equals( host ) )
			factory = ViewPostsFactory.forPost( uri.getPath().substring( 1 ) );
		else if ( "posts.example".equals( host ) )
		{
			List<String> segments = uri.getPathSegments();
			if ( segments.isEmpty() )
				throw new IllegalArgumentException( "Launched ViewPost activity with: " + uri );
			// For the share host, only the last path segment is used, so ".../x/abc" gives share
			// id "abc"; an empty path throws.
			factory = ViewPostsFactory.forShare( segments.get( segments.size() - 1 ) );
		}
		else
			throw new IllegalArgumentException( "Launched ViewPost activity with: " + uri );
		factoryDelegate = App.getActivityComponent( this ).createViewPostsPresenter( factory );
		return factory.createViewPostPresenter( this );
	}
}
