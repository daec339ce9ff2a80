/*
 * Shows one post in a stream view. All fields are filled by ViewPostPresenterMembersInjector
 * before attach. On attach it shows loading, keeps the latest AuthToken from streamSource and
 * fetches the post on the injected scheduler. Results come back on the main thread. A successful
 * response is stored and pushed to the view's page signal; a failed response sets the error text,
 * and a thrown error only clears loading. refresh rebuilds a home-then-activity-tabs back stack
 * and finishes this screen.
 */
package cool.peach.feat.viewpost;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterActivity;
import cool.peach.core.contract.Refreshable;
import cool.peach.core.contract.TitleProvider;
import cool.peach.feat.home.HomePresenter;
import cool.peach.feat.activitytabs.ActivityTabsFactory;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.stream.StreamPresenter;
import cool.peach.feat.stream.StreamView;
import cool.peach.model.Stream;
import cool.peach.util.AuthToken;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class ViewPostPresenter extends Presenter<StreamView> implements TitleProvider, Refreshable
{
	String postId;
	PostApi postApi;
	/**
	 * Despite its name, this is the Scheduler that the post request subscribes on.
	 */
	Scheduler subscriptions2;
	PublishSubject<CharSequence> titleSubject;
	Activity activity;
	boolean launchedFromOutside;
	StreamPresenter stateController;
	Observable<AuthToken> streamSource;
	/**
	 * The most recent token from streamSource, or null until it emits; refresh reads it.
	 */
	AuthToken result;
	/**
	 * Null until a successful response arrives, so the getStream supplier handed to
	 * stateController returns null before then.
	 */
	Stream stream;

	ViewPostPresenter()
	{
	}

	@Override
	protected void onAttachView( StreamView view )
	{
		super.onAttachView( view );
		view.setLoading( true );
		addSubscription( streamSource.subscribe( this::setResult ) );
		addSubscription(
				loadStream()
						.subscribeOn( subscriptions2 )
						.observeOn( AndroidSchedulers.mainThread() )
						.subscribe( response ->
						{
							view.setLoading( false );
							if ( !response.isSuccess() )
								view.setError( getResponseMessage( response ) );
							else
							{
								stream = response.data;
								view.pageSignal().onNext( response );
							}
						}, error -> view.setLoading( false ) )
		);
		// The controller receives a supplier, not the stream itself, so it always reads the
		// current value of the field.
		stateController.bindActions( this, view, this::getStream );
	}

	private void setResult( AuthToken result )
	{
		this.result = result;
	}

	private Stream getStream()
	{
		return stream;
	}

	public boolean hasBackArrow()
	{
		return launchedFromOutside;
	}

	@Override
	public CharSequence getTitle()
	{
		return getString( R.string.viewing_post_title );
	}

	/**
	 * Subclasses override this to fetch through another endpoint while reusing the same attach
	 * flow.
	 */
	Observable<Stream.Response> loadStream()
	{
		return postApi.getPost( postId );
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.feat_stream;
	}

	@Override
	public void refresh()
	{
		// With no token yet, or a token with no stream, youAreYou is false; it becomes true only
		// when the token's stream is public.
		Stream profile = result == null ? null : result.stream;
		boolean youAreYou = profile != null && profile.isPublic;
		HomePresenter.initialLoad = false;
		TaskStackBuilder taskBuilder = TaskStackBuilder.create( activity );
		taskBuilder.addNextIntent( new Intent( activity, HomeTabsActivity.class ) );
		taskBuilder.addNextIntent( PresenterActivity.createIntent( activity, new ActivityTabsFactory( 0, youAreYou ) ) );
		finish();
		taskBuilder.startActivities();
	}
}
