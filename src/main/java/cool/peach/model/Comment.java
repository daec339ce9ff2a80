package cool.peach.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment on a post. Comments are equal when their ids match, whatever the other fields hold.
 */
public class Comment implements Parcelable {
    public String id;
    public Stream author;
    public String body;

    public Comment() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Comment)) return false;

        Comment comment = (Comment) o;

        // Two comments with null ids are equal; hashCode uses the same single field.
        return id != null ? id.equals(comment.id) : comment.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order.
        dest.writeString(this.id);
        dest.writeParcelable(this.author, 0);
        dest.writeString(this.body);
    }

    protected Comment(Parcel in) {
        this.id = in.readString();
        this.author = in.readParcelable(Stream.class.getClassLoader());
        this.body = in.readString();
    }

    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    /**
     * Body of POST /comment: the id of the commented post and the comment's text.
     */
    public static class Request {
        public String postId;
        public String body;

        Request() {
        }

        public Request(Post post, String body) {
            this.postId = post.id;
            this.body = body;
        }
    }

    public static class Response extends BaseResponse<Comment> {
    }
}
