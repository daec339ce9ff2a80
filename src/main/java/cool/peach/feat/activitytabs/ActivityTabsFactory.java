/*
 * Parcelable recipe for the tabs screen that carries the initial tab, a friends flag and optional
 * inbound friend requests. It asks the activity component to build an ActivityTabsComponent from
 * itself. Its package-private getters are read by ConnectionsFactory, FriendsModeFactory and
 * TabPositionFactory.
 */
package cool.peach.feat.activitytabs;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.model.Connections;
import cool.peach.model.FriendRequest;

import java.util.List;

public class ActivityTabsFactory extends ComponentPresenterFactory {
    public static final Parcelable.Creator<ActivityTabsFactory> CREATOR = new Parcelable.Creator<ActivityTabsFactory>() {
        @Override
        public ActivityTabsFactory createFromParcel(Parcel in) {
            return new ActivityTabsFactory(in);
        }

        @Override
        public ActivityTabsFactory[] newArray(int size) {
            return new ActivityTabsFactory[size];
        }
    };

    private final int tabPosition;
    /**
     * 1 when built with isFriendFriends true, otherwise 0; it is stored as an int so it can be
     * written to a Parcel.
     */
    private final int friendsFlag;
    private final Connections connections;

    public ActivityTabsFactory(int tabPosition, boolean isFriendFriends) {
        this(tabPosition, null, isFriendFriends);
    }

    public ActivityTabsFactory(int tabPosition, List<FriendRequest> requests, boolean isFriendFriends) {
        this.tabPosition = tabPosition;
        this.friendsFlag = isFriendFriends ? 1 : 0;
        // A null request list leaves connections null rather than holding an empty Connections.
        if (requests == null) {
            connections = null;
        } else {
            connections = new Connections();
            connections.inboundFriendRequests = requests;
        }
    }

    Connections getConnections() {
        return connections;
    }

    int getTabPosition() {
        return tabPosition;
    }

    int getFriendsFlag() {
        return friendsFlag;
    }

    @Override
    public ActivityTabsComponent create(Context context) {
        return App.getActivityComponent(context).createActivityTabsPresenter(this);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the read order in the Parcel constructor: tab position, then
        // friends flag, then connections.
        parcel.writeInt(tabPosition);
        parcel.writeInt(friendsFlag);
        parcel.writeParcelable(connections, 0);
    }

    protected ActivityTabsFactory(Parcel in) {
        tabPosition = in.readInt();
        friendsFlag = in.readInt();
        // The Connections class loader is passed so the nested parcelable can be rebuilt.
        connections = in.readParcelable(Connections.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
