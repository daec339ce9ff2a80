/*
 * Models a like placed on a chat post, with the chat and post IDs, a fragment index and a point.
 * ChatLike can be sent through an Android Parcel, and its nested Post and CreateRequest copy the
 * same fields and Parcel-reading constructor. The nested Response types wrap a ChatLike or a Post
 * in BaseResponse for JSON replies. Equality and hashing depend on chatID alone.
 */
package cool.peach.model.chat;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.model.BaseResponse;

public class ChatLike implements Parcelable {
    public String chatID;
    public String postID;
    public Point coordinates;
    public long fragmentIndex;

    /**
     * Two likes are equal when their chatIDs are equal or both null. postID, coordinates and
     * fragmentIndex are ignored, so likes with the same chatID compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChatLike)) return false;

        ChatLike chat = (ChatLike) o;

        return this.chatID != null ? this.chatID.equals(chat.chatID): chat.chatID == null;
    }

    @Override
    public int hashCode() {
        // Hashes chatID alone, which is consistent with equals. A null chatID hashes to 0.
        return chatID != null ? chatID.hashCode() : 0;
    }

    public ChatLike() {
    }

    /**
     * Fields must be read in the same order that writeToParcel writes them: chatID, postID,
     * fragmentIndex, then the point. Swapping any step would misread the parcel.
     */
    protected ChatLike(Parcel in) {
        this.chatID = in.readString();
        this.postID = in.readString();
        this.fragmentIndex = in.readLong();
        // A new Point is always created and filled from the parcel, so coordinates is never null
        // after unparcelling.
        this.coordinates = new Point();
        this.coordinates.readFromParcel(in);

    }

    public static final Creator<ChatLike> CREATOR = new Creator<ChatLike>() {
        @Override
        public ChatLike createFromParcel(Parcel source) {
            return new ChatLike(source);
        }

        @Override
        public ChatLike[] newArray(int size) {
            return new ChatLike[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chatID);
        dest.writeString(this.postID);
        dest.writeLong(this.fragmentIndex);
        // The point is written last, with flags 0, matching the final read in the Parcel
        // constructor.
        this.coordinates.writeToParcel(dest, 0);
    }

    /**
     * Carries the same four fields as ChatLike and is the payload type of Post.Response.
     */
    public static class Post {

        public String chatID;
        public String postID;
        public Point coordinates;
        public long fragmentIndex;

        public Post() {
        }


        protected Post(Parcel in) {
            this.chatID = in.readString();
            this.postID = in.readString();
            this.fragmentIndex = in.readLong();
            this.coordinates = new Point();
            this.coordinates.readFromParcel(in);

        }

        public static final Creator<Post> CREATOR = new Creator<Post>() {
            @Override
            public Post createFromParcel(Parcel source) {
                return new Post(source);
            }

            @Override
            public Post[] newArray(int size) {
                return new Post[size];
            }
        };


        public static class Response extends BaseResponse<Post> {
        }

    }

    public static class CreateRequest {

        public String chatID;
        public String postID;
        public Point coordinates;
        public long fragmentIndex;

        /**
         * The no-argument constructor is package-private, so only code in this package can create
         * an empty request. ChatLike$CreateRequest$$Factory relies on it in read.
         */
        CreateRequest() {
        }

        protected CreateRequest(Parcel in) {
            this.chatID = in.readString();
            this.postID = in.readString();
            this.fragmentIndex = in.readLong();
            this.coordinates = new Point();
            this.coordinates.readFromParcel(in);

        }

        public static final Creator<CreateRequest> CREATOR = new Creator<CreateRequest>() {
            @Override
            public CreateRequest createFromParcel(Parcel source) {
                return new CreateRequest(source);
            }

            @Override
            public CreateRequest[] newArray(int size) {
                return new CreateRequest[size];
            }
        };
    }

    public static class Response extends BaseResponse<ChatLike> {
    }

}
