/*
 * Presenter for a post opened by share id: it loads through the share endpoint, and refresh leaves
 * for the home tabs alone.
 */
package cool.peach.feat.viewpost;

import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import cool.peach.feat.home.HomePresenter;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.model.Stream;

import rx.Observable;

public class SharedPostPresenter extends ViewPostPresenter
{
	SharedPostPresenter()
	{
	}

	@Override
	Observable<Stream.Response> loadStream()
	{
		// postId here holds the share id, because ViewPostsFactory.getId falls back to shareId
		// when no post id is set.
		return postApi.getPostByShareId( postId );
	}

	@Override
	public void refresh()
	{
		HomePresenter.initialLoad = false;
		// Unlike the parent, the rebuilt back stack holds only the home tabs screen.
		TaskStackBuilder taskBuilder = TaskStackBuilder.create( activity );
		taskBuilder.addNextIntent( new Intent( activity, HomeTabsActivity.class ) );
		finish();
		taskBuilder.startActivities();
	}
}
