/*
 * Holds one page of a user's stream lists, friend requests and counts, and can be passed between
 * Android components as a Parcelable. isEmpty and getStreams give paging code a view over the
 * lists: isEmpty checks all six lists, while getStreams picks one stream list by a fixed priority.
 * Only the requester stream, connections, the two friend request lists and their ignored counts
 * cross a parcel. followers, recommendedStreams, recentFollows and followerCount come back with
 * their defaults.
 */
package cool.peach.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Connections implements Parcelable, Paged {

    /**
     * Response envelope whose data is a Connections.
     */
    public static class Response extends BaseResponse<Connections> { }

    public Stream requesterStream;
    public List<Stream> connections;
    public List<FriendRequest> inboundFriendRequests;
    public int inboundFriendRequestsIgnored;
    public List<FriendRequest> outboundFriendRequests;
    public int outboundFriendRequestsIgnored;
    
    /**
     * These package-private lists are set directly by the JSON factory in the same package.
     */
    List<Stream> recommendedStreams;
    
    List<Stream> followers;
    public int followerCount;

    List<Stream> recentFollows;

    /**
     * A list counts as empty when it is null or has size zero, and the object is empty only when
     * all six lists are.
     */
    @Override
    public boolean isEmpty() {
        List<Stream> connections = this.connections;
        List<Stream> followersList = this.followers;
        List<Stream> recommendedStreams = this.recommendedStreams;
        List<Stream> recentFollows = this.recentFollows;
        List<FriendRequest> inboundFriendRequests = this.inboundFriendRequests;
        List<FriendRequest> outboundFriendRequests = this.outboundFriendRequests;

        return (connections == null || connections.isEmpty())
            && (inboundFriendRequests == null || inboundFriendRequests.isEmpty())
            && (outboundFriendRequests == null || outboundFriendRequests.isEmpty())
            && (followersList == null || followersList.isEmpty())
            && (recommendedStreams == null || recommendedStreams.isEmpty())
            && (recentFollows == null || recentFollows.isEmpty());
    }

    /**
     * Returns the first non-null list among connections, followers, recommendedStreams and
     * recentFollows, even if that list is empty. For example, with connections an empty list and
     * followers holding three streams, the empty connections list is returned. It returns null
     * when all four are null, and friend requests are never returned.
     */
    public List<Stream> getStreams() {
        if (connections != null)
            return connections;

        if (followers != null)
            return followers;

        if (recommendedStreams != null)
            return recommendedStreams;

        return recentFollows;
    }

    /**
     * No cursor is kept, so this always returns null.
     */
    @Override
    public String getCursor() {
        return null;
    }

    public Connections() { }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds values by position, so this write order must match the read order in the
        // Parcel constructor.
        dest.writeParcelable(this.requesterStream, 0);
        dest.writeTypedList(this.connections);
        dest.writeTypedList(this.inboundFriendRequests);
        dest.writeInt(this.inboundFriendRequestsIgnored);
        dest.writeTypedList(this.outboundFriendRequests);
        dest.writeInt(this.outboundFriendRequestsIgnored);
    }

    protected Connections(Parcel in) {
        // Reads the values back in the order writeToParcel wrote them; fields that were not
        // written keep their defaults.
        this.requesterStream = in.readParcelable(Stream.class.getClassLoader());
        this.connections = in.createTypedArrayList(Stream.CREATOR);
        this.inboundFriendRequests = in.createTypedArrayList(FriendRequest.CREATOR);
        this.inboundFriendRequestsIgnored = in.readInt();
        this.outboundFriendRequests = in.createTypedArrayList(FriendRequest.CREATOR);
        this.outboundFriendRequestsIgnored = in.readInt();
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to create typed arrays.
     */
    public static final Creator<Connections> CREATOR = new Creator<Connections>() {
        @Override
        public Connections createFromParcel(Parcel source) {
            return new Connections(source);
        }

        @Override
        public Connections[] newArray(int size) {
            return new Connections[size];
        }
    };

    /**
     * Only connections is copied, into a new ArrayList when not null, so list changes on the copy leave this
     * instance alone. The elements are shared, and every other field keeps its default.
     */
    public Connections copy() {
        final Connections copy = new Connections();
        copy.connections = connections == null ? null : new ArrayList<>(connections);
        return copy;
    }
}
