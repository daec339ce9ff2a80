/*
 * Parcelable screen key for the add-friend feature. It carries an optional username to prefill,
 * and when asked it builds the screen's component from the activity component, passing itself in
 * so that the username can be reached from the graph.
 */
package cool.peach.feat.addfriend;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.PresenterProvider;

public class AddFriendFactory extends ComponentPresenterFactory {

    @Override
    public AddFriendComponent create(Context context) {
        return App.getActivityComponent(context).createAddFriendPresenter(this);
    }

    private final String username;

    public AddFriendFactory() {
        // The no-argument form leaves the username null.
        username = null;
    }

    public AddFriendFactory(String username) {
        this.username = username;
    }

    String getUsername() {
        return username;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the username is written, so the Parcel constructor must read exactly one string
        // back.
        dest.writeString(this.username);
    }

    public AddFriendFactory(Parcel in) {
        this.username = in.readString();
    }

    public static final Parcelable.Creator<AddFriendFactory> CREATOR = new Parcelable.Creator<AddFriendFactory>() {
        @Override
        public AddFriendFactory createFromParcel(Parcel source) {
            return new AddFriendFactory(source);
        }

        @Override
        public AddFriendFactory[] newArray(int size) {
            return new AddFriendFactory[size];
        }
    };
}
