/*
 * Parcelable factory for the view-post screen holding a post id, a share id and an embedded flag.
 * Its package methods back the Dagger providers in this package with the id, flags, APIs and
 * placeholder stream. createViewPostPresenter returns the base class's presenter when a post id is
 * set, and otherwise the shared-post presenter from a component built with this factory. forPost
 * and forShare set exactly one id and leave embedded false.
 */
package cool.peach.feat.viewpost;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.Presenter;
import cool.peach.feat.stream.StreamApi;
import cool.peach.model.Stream;

import retrofit2.Retrofit;

public class ViewPostsFactory extends ComponentPresenterFactory
{
	/**
	 * Set only by the public constructor or read from a parcel; forPost and forShare always leave
	 * it false.
	 */
	private final boolean embedded;
	private String shareId;
	private String postId;

	/**
	 * Sets a post id only; shareId stays null, so getId returns postId.
	 */
	public ViewPostsFactory( String postId, boolean embedded )
	{
		this.postId = postId;
		this.shareId = null;
		this.embedded = embedded;
	}

	private ViewPostsFactory( String postId, String shareId)
	{
		this.postId = postId;
		this.shareId = shareId;
		this.embedded = false;
	}

	@Override
	public Presenter createPresenter( Context context )
	{
		return createViewPostPresenter( context );
	}

	Stream buildStream()
	{
		Stream singlePostStream = new Stream();
		singlePostStream.followsYou = true;
		singlePostStream.youFollow = true;
		return singlePostStream;
	}

	String getId()
	{
		// Prefers postId, so a factory holding both ids uses the post id; with neither set it
		// returns null, which PostIdProvider rejects.
		return postId == null ? shareId : postId;
	}

	boolean isCompact()
	{
		return false;
	}

	boolean isEmbedded()
	{
		return embedded;
	}

	PostApi createPostApi( Retrofit retrofit )
	{
		return retrofit.create( PostApi.class );
	}

	StreamApi createStreamApi( Retrofit retrofit )
	{
		return retrofit.create( StreamApi.class );
	}

	public ViewPostComponent buildComponent( Context from )
	{
		// A new component is built from the activity component on each call.
		return App.getActivityComponent( from ).createViewPostsPresenter( this );
	}

	@Override
	public Object create( Context from )
	{
		return buildComponent( from );
	}

	public ViewPostPresenter createViewPostPresenter( Context from )
	{
		if ( postId != null )
			return ( ViewPostPresenter ) super.createPresenter( from );

		// With no post id, this factory holds a share id, so the shared presenter loads by share
		// id.
		return buildComponent( from ).getSharedPresenter();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		// Fields are written in the order postId, shareId, embedded, and the Parcel constructor
		// must read them in the same order.
		dest.writeString( this.postId );
		dest.writeString( this.shareId );
		// The boolean is stored as a byte: 1 for true, 0 for false. Reading treats any nonzero
		// byte as true.
		dest.writeByte( this.embedded ? ( byte ) 1 : ( byte ) 0 );
	}

	protected ViewPostsFactory( Parcel in )
	{
		this.postId = in.readString();
		this.shareId = in.readString();
		this.embedded = in.readByte() != 0;
	}

	public static final Parcelable.Creator<ViewPostsFactory> CREATOR = new Parcelable.Creator<ViewPostsFactory>()
	{
		public ViewPostsFactory createFromParcel( Parcel source )
		{
			return new ViewPostsFactory( source );
		}

		public ViewPostsFactory[] newArray( int size )
		{
			return new ViewPostsFactory[ size ];
		}
	};

	/**
	 * Leaves shareId null, so createViewPostPresenter takes the post-id branch.
	 */
	public static ViewPostsFactory forPost( String postId )
	{
		return new ViewPostsFactory( postId, null );
	}

	/**
	 * Leaves postId null, so getId returns the share id and createViewPostPresenter returns a
	 * SharedPostPresenter.
	 */
	public static ViewPostsFactory forShare( String shareId )
	{
		return new ViewPostsFactory( null, shareId );
	}
}
