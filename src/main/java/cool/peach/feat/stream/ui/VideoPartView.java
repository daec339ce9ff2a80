/*
 * Shows one video part in three stacked layers: the player, a thumbnail over it and a centred
 * error label. Playback callbacks switch the thumbnail and label on and off. On the first playback
 * error it sends a HEAD request off the main thread to check the 720p URL. If that URL answers and
 * the view still shows the same video, it plays that URL instead; otherwise it shows the error.
 * Detaching or binding a new part cancels pending checks and resets the retry state.
 */
package cool.peach.feat.stream.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cool.peach.model.MessagePart;
import cool.peach.util.Schedulers;
import cool.peach.views.VideoTextureView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class VideoPartView extends FrameLayout implements VideoTextureView.PlaybackListener
{
	final VideoTextureView player;
	final ImageView thumbnail;
	final TextView errorText;
	MessagePart.Video video;
	/**
	 * Counts playback errors since the last setVideoPart; only the error that brings it to 1 can
	 * trigger the transcoded retry.
	 */
	int retryCount;
	/**
	 * Holds the pending reachability check; clearing it drops a result that would otherwise reach
	 * a view that has been rebound or detached.
	 */
	private CompositeSubscription subscriptions = new CompositeSubscription();

	public VideoPartView( Context context )
	{
		super( context );
		setBackgroundColor( 0xFF000000 );

		player = new VideoTextureView( context );
		addView( player, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );
		thumbnail = new ImageView( context );
		addView( thumbnail, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER ) );
		errorText = new TextView( context );
		addView( errorText, new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER ) );
		errorText.setTextColor( 0xFFFFFFFF );
		player.setListener( this );
		player.setVolume( 1f );
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// A null video makes onError show the message at once, and makes onTranscodeChecked ignore
		// a late result.
		video = null;
		subscriptions.clear();
	}

	@Override
	public void onStartTemporaryDetach()
	{
		super.onStartTemporaryDetach();
		video = null;
		subscriptions.clear();
	}

	@Override
	public void onFirstFrame()
	{
		thumbnail.setVisibility( GONE );
		errorText.setVisibility( GONE );
	}

	@Override
	public void onProgress( int progress, boolean playing )
	{
		// Each progress tick shows the thumbnail again if it holds an image, and hides the error.
		if ( thumbnail.getDrawable() != null )
			thumbnail.setVisibility( VISIBLE );

		errorText.setVisibility( GONE );
	}

	@Override
	public void onError( CharSequence message )
	{
		// On the first error, try once more with the transcoded version
		if ( video != null && ++retryCount == 1 )
		{
			String url = video.get720pUrl();
			if ( url != null && url.startsWith( "http" ) )
			{
				Timber.w( "Got error %s, but retrying with transcoded: %s", message, url );
				retryWithTranscoded( url, video, message );
				return;
			}
		}
		errorText.setVisibility( VISIBLE );
		errorText.setText( message );
	}

	public void setVideoPart( MessagePart.Video part )
	{
		subscriptions.clear();
		retryCount = 0;
		video = part;
		// The thumbnail comes from videoUrl while playback uses getUrl(). When videoUrl is empty,
		// the thumbnail is cleared and hidden.
		if ( !TextUtils.isEmpty( part.videoUrl ) )
		{
			thumbnail.setVisibility( VISIBLE );
			Glide.with( getContext() ).load( part.videoUrl ).into( thumbnail );
		}
		else
		{
			Glide.clear( thumbnail );
			thumbnail.setVisibility( GONE );
		}
		errorText.setVisibility( GONE );
		player.loadVideo( Uri.parse( part.getUrl() ), part );
	}

	private void retryWithTranscoded( String url, MessagePart.Video part, CharSequence errorMessage )
	{
		// defer delays the blocking HEAD call until subscription, so it runs on the serial
		// scheduler and not on the caller's main thread. The result then comes back to the main
		// thread for the view update.
		subscriptions.add( Observable.defer( () -> isUrlReachable( url ) )
							  .subscribeOn( Schedulers.getSerialScheduler() )
							  .observeOn( AndroidSchedulers.mainThread() )
							  .subscribe( isUrlReachable -> onTranscodeChecked( part, url, errorMessage, isUrlReachable ) ) );
	}

	// Sends a HEAD request to find out whether the transcoded file can be fetched
	private static Observable<Boolean> isUrlReachable( String url )
	{
		// execute blocks the calling thread; callers must run this off the main thread, as
		// retryWithTranscoded does.
		OkHttpClient client = new OkHttpClient();
		Call call = client.newCall( new Request.Builder().url( url ).head().build() );
		try
		{
			Response response = call.execute();
			if ( response == null )
				return Observable.just( false );

			// The body is closed before the status is checked, so the response is released on both
			// the success path and the failure path.
			response.body().close();
			if ( response.isSuccessful() )
				return Observable.just( true );

			Timber.w( "Transcoded video @%s returned: %d : %s", url, response.code(), response.message() );
			return Observable.just( false );
		}
		catch ( IOException e )
		{
			return Observable.just( false );
		}
	}

	private void onTranscodeChecked( MessagePart.Video part, String url, CharSequence errorMessage, Boolean transcodeAvailable )
	{
		// The URL comparison makes sure the view was not rebound to another video while the check
		// ran; if it was, or if the URL is unreachable, the original error is shown.
		MessagePart.Video view = video;
		if ( transcodeAvailable && view != null && view.getUrl().equals( part.getUrl() ) )
			player.loadVideo( Uri.parse( url ), part );
		else
		{
			errorText.setText( errorMessage );
			errorText.setVisibility( VISIBLE );
		}
	}
}
