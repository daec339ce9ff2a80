/*
 * Describes one friend list screen as a stream plus a bit field of flags, and can travel in a
 * Parcel. The flags choose the request: bit 8 gives recent follows, bit 2 gives followers, and
 * anything else gives following. Zero flags make createPresenter return the tabbed screen.
 * Components are built by passing this factory to the activity component, and the providers in
 * this package read it back through its package-private accessors.
 */
package cool.peach.feat.friendfriends;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cool.peach.App;
import cool.peach.core.PageFetcher;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterFactory;
import cool.peach.core.contract.ContextFactory;
import cool.peach.model.Connections;
import cool.peach.model.Stream;

import retrofit2.Retrofit;
import rx.Observable;

public class FFFactory implements PresenterFactory<Presenter<?>>, ContextFactory {
    public static final Parcelable.Creator<FFFactory> CREATOR = new Parcelable.Creator<FFFactory>() {
        @Override
        public FFFactory createFromParcel(Parcel parcel) {
            return new FFFactory(parcel);
        }

        @Override
        public FFFactory[] newArray(int size) {
            return new FFFactory[size];
        }
    };

    @Override
    public Object create(Context context) {
        return getComponent(context);
    }

    private int flags;
    public Stream stream;

    public FFFactory(int flags) {
        this(null, flags);
    }

    public FFFactory(Stream stream) {
        // A public stream gives flags 0, so createPresenter returns the tabbed screen. A
        // non-public one gives 1, a single list that uses the following requests. stream must not
        // be null here, because isPublic is read before delegating.
        this(stream, !stream.isPublic ? 1 : 0);
    }

    FFFactory(Stream stream, int flags) {
        // The stored stream is the result of copy() with posts set to null, so posts are never
        // parcelled with a factory made this way.
        this.stream = stream == null ? null : stream.copy();
        this.flags = flags;
        if (stream != null) {
            this.stream.posts = null;
        }
    }

    boolean isMutual() {
        return (flags & 8) != 0;
    }

    boolean isFollowing() {
        return (flags & 4) == 0;
    }

    boolean isFollowers() {
        return (flags & 2) != 0;
    }

    Stream getStream() {
        return stream;
    }

    ConnectionsApi createService(Retrofit retrofit) {
        return retrofit.create(ConnectionsApi.class);
    }

    PageFetcher<Connections.Response> selectRequest(ConnectionsApi api) {
        if (isMutual()) {
            return api::getRecentFollows;
        } else if (isFollowers()) {
            return (userId) -> requestFollowers(api, userId);
        } else {
            return (userId) -> requestFollowing(api, userId);
        }
    }

    private Observable requestFollowers(ConnectionsApi api, String userId) {
        // A null or empty cursor requests the first page, and any other cursor requests the page
        // after it. Both branches read stream.id, so a factory made only from flags needs the
        // mutual bit.
        return TextUtils.isEmpty(userId)
                ? api.getFollowers(stream.id)
                : api.getFollowersPage(stream.id, userId);
    }

    private Observable requestFollowing(ConnectionsApi api, String userId) {
        return TextUtils.isEmpty(userId)
                ? api.getConnections(stream.id)
                : api.getConnectionsPage(stream.id, userId);
    }

    public FFComponent getComponent(Context context) {
        return App.getActivityComponent(context).createFriendFriendsPresenter(this);
    }

    @Override
    public Presenter<?> createPresenter(Context context) {
        if (flags == 0) {
            return getComponent(context).getViewComponent();
        } else {
            return getComponent(context).get();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parameter flags shadows the field, so this.flags is what gets written, in the order
        // the Parcel constructor reads it back.
        dest.writeInt(this.flags);
        dest.writeParcelable(stream, 0);
    }

    protected FFFactory(Parcel in) {
        this.flags = in.readInt();
        this.stream = in.readParcelable(Stream.class.getClassLoader());
    }

    FFFactory self() {
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
