/*
 * Holds one stream's profile fields, flags and posts, filled from JSON by Stream$$Factory or from
 * a Parcel, and offers label, handle, mention and last-post helpers for display. Identity rests on
 * id alone: equals and hashCode use it, while isEquivalent also compares the displayed fields.
 * copyFrom and mergePosts fold another Stream's state into this one, keeping the current posts
 * when the other has none. The rich text for the name and mention is built once and cached on the
 * instance.
 */
package cool.peach.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cool.peach.model.util.SpanUtils;

import java.util.Date;
import java.util.List;

/**
 * Implements Paged through cursor and an empty-or-null check on posts.
 */
public class Stream implements Parcelable, Paged {
    public String id;
    public String token;
    public String name;
    public String displayName;
    public String bio;
    public String avatarSrc;
    public boolean isPublic;
    public boolean isFavorite;
    public boolean youFollow;
    public boolean followsYou;
    public Date lastOnline;
    public Date lastRead;
    public List<Post> posts;
    public String cursor;
    /**
     * Package-private, yet read and written by Stream$$Factory in this package. A non-empty tag
     * takes priority in getLabel.
     */
    String tag;
    public String streamId;

    /**
     * Caches for getNameText and getMention. They are not written to the Parcel, and copyFrom
     * leaves them untouched.
     */
    private CharSequence nameText;
    private CharSequence mentionText;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * A plain Stream does not implement Cloneable, so Object.clone throws
     * CloneNotSupportedException and the catch branch builds the copy. That branch copies id,
     * token and name and then calls copyFrom, so cursor, tag and streamId stay null. Because the
     * copy starts with no posts, it ends up sharing the original's posts list.
     */
    public Stream copy() {
        Stream s;
        try {
            s = (Stream) super.clone();

        } catch (CloneNotSupportedException e) {
            s = new Stream();
            s.id = id;
            s.token = token;
            s.name = name;
            s.copyFrom(this);
        }
        return s;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Stream)) return false;

        Stream stream = (Stream) o;

        // Two streams are equal when their ids match, including when both ids are null. hashCode
        // uses the same id, so hashed collections agree with equals.
        return id != null ? id.equals(stream.id) : stream.id == null;
    }


    /**
     * Extends equals with a null-safe comparison of displayName, name, avatarSrc, bio, isFavorite
     * and isPublic. youFollow, followsYou, the dates and posts are ignored.
     */
    public boolean isEquivalent(Stream stream) {
        if (stream == null) return false;
        if (!equals(stream)) return false;
        if (displayName != null && !displayName.equals(stream.displayName)) return false;
        if (displayName == null && stream.displayName != null) return false;
        if (name != null && !name.equals(stream.name)) return false;
        if (name == null && stream.name != null) return false;
        if (avatarSrc != null && !avatarSrc.equals(stream.avatarSrc)) return false;
        if (avatarSrc == null && stream.avatarSrc != null) return false;
        if (bio != null && !bio.equals(stream.bio)) return false;
        if (bio == null && stream.bio != null) return false;
        if (isFavorite != stream.isFavorite) return false;
        if (isPublic != stream.isPublic) return false;
        return true;
    }


    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String getCursor() {
        return cursor;
    }

    @Override
    public boolean isEmpty() {
        return posts == null || posts.isEmpty();
    }

    /**
     * Returns tag when it is non-empty, else displayName when it is non-null even if empty, else
     * name. For example, tag "" with displayName "Ann" gives "Ann".
     */
    public String getLabel() {
        if (!TextUtils.isEmpty(tag)) return tag;
        if (displayName != null) return displayName;
        return name;
    }


    /**
     * Reads the last element of posts and returns null when the list is null or empty.
     * getLastPostText and isLastPostFavorite use the same position.
     */
    public Date getLastPostDate() {
        if (posts != null && !posts.isEmpty()) {
            return posts.get(posts.size() - 1).date;
        }
        return null;
    }

    public CharSequence getLastPostText(Context context) {
        if (posts != null && !posts.isEmpty()) {
            return Post.getDisplayText(context, posts.get(posts.size() - 1).message);
        }
        return null;
    }


    public String getHandle() {
        return String.format("@%s", name);
    }

    /**
     * The first result is cached, so later calls return it even with a different context, icon or
     * isPublic value. Public streams get the icon span appended through SpanUtils; others get the
     * plain handle.
     */
    public CharSequence getMention(Context context, int iconResId) {
        if (mentionText != null) return mentionText;
        if (!isPublic) {
            mentionText = getHandle();
        } else {
            mentionText = SpanUtils.appendImageSpan(context, iconResId, getHandle());
        }
        return mentionText;
    }

    /**
     * For non-public streams, name is returned without caching, so a later switch to public still
     * builds the span. Once built, the span is cached.
     */
    public CharSequence getNameText(Context context, int iconResId) {
        if (nameText != null) return nameText;
        if (!isPublic) {
            return name;
        } else {
            nameText = SpanUtils.appendImageSpan(context, iconResId, name);
        }
        return nameText;
    }

    public boolean isRecentlyOnline() {
        if (lastOnline == null) return false;
        long millis = lastOnline.getTime();
        // A lastOnline in the future gives a negative difference and also counts as recent.
        return (System.currentTimeMillis() - millis < 300000); // 5 minutes.
    }

    public boolean isLastPostFavorite() {
        if (posts != null && !posts.isEmpty()) {
            return posts.get(posts.size() - 1).isFavorite;
        }
        return false;
    }


    /**
     * copyFrom on a fresh Stream makes stream.posts the same list as this.posts. The list is
     * therefore round-tripped through a Parcel to get separate Post objects before each content is
     * cleared, and the original posts keep their content. id, token, name, cursor, tag and
     * streamId are not copied and stay null.
     */
    public Stream copyWithoutContent() {
        Stream stream = new Stream();
        stream.copyFrom(this);
        if (stream.posts != null) {
            Parcel parcel = Parcel.obtain();
            parcel.writeTypedList(stream.posts);
            parcel.setDataPosition(0);
            stream.posts = parcel.createTypedArrayList(Post.CREATOR);
            // The Parcel is recycled only after the new list has been created from it.
            parcel.recycle();
            for (Post post : stream.posts) {
                post.content = null;
            }
        }
        return stream;
    }


    /**
     * Copies the flags, profile fields and dates, but not id, token, name, cursor, tag or
     * streamId. Posts are replaced unless this stream has posts and the source has none, in which
     * case the old list is kept. This guard also means mergePosts never gets a non-null old list
     * with a null new one from here.
     */
    public void copyFrom(Stream stream) {
        isPublic = stream.isPublic;
        isFavorite = stream.isFavorite;
        youFollow = stream.youFollow;
        followsYou = stream.followsYou;
        if (posts == null || stream.posts != null) {
            posts = mergePosts(posts, stream.posts);
        }
        avatarSrc = stream.avatarSrc;
        displayName = stream.displayName;

        lastOnline = stream.lastOnline;
        lastRead = stream.lastRead;
        bio = stream.bio;
    }

    /**
     * Returns newPosts, mutated in place. A null old list or a size mismatch returns the new list
     * untouched. With equal sizes, posts are paired by index: old [A, not favorite] with new [A
     * equivalent, favorite] sets the new post's isFavorite to false.
     */
    static List<Post> mergePosts(List<Post> oldPosts, List<Post> newPosts) {
        if (oldPosts == null) return newPosts;
        if (oldPosts.size() != newPosts.size()) return newPosts;
        int size = newPosts.size();
        for (int i = 0; i < size; i++) {
            Post oldPost = oldPosts.get(i);
            Post newPost = newPosts.get(i);
            // A flag already cleared on the old post stays cleared when the post is unchanged.
            if (!oldPost.isFavorite && oldPost.isEquivalent(newPost)) newPost.isFavorite = false;
        }
        return newPosts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.token);
        dest.writeString(this.name);
        dest.writeString(this.displayName);
        dest.writeString(this.bio);
        dest.writeString(this.avatarSrc);
        dest.writeByte(this.isPublic ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.youFollow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.followsYou ? (byte) 1 : (byte) 0);
        dest.writeLong(lastOnline != null ? lastOnline.getTime() : -1);
        dest.writeLong(lastRead != null ? lastRead.getTime() : -1);
        dest.writeTypedList(posts);
        dest.writeString(cursor);
        dest.writeString(tag);
        dest.writeString(streamId);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; posts come back as new Post objects
     * built by Post.CREATOR.
     */
    protected Stream(Parcel in) {
        this.id = in.readString();
        this.token = in.readString();
        this.name = in.readString();
        this.displayName = in.readString();
        this.bio = in.readString();
        this.avatarSrc = in.readString();
        this.isPublic = in.readByte() != 0;
        this.isFavorite = in.readByte() != 0;
        this.youFollow = in.readByte() != 0;
        this.followsYou = in.readByte() != 0;
        long time = in.readLong();
        this.lastOnline = time == -1 ? null : new Date(time);
        time = in.readLong();
        this.lastRead = time == -1 ? null : new Date(time);
        this.posts = in.createTypedArrayList(Post.CREATOR);
        this.cursor = in.readString();
        this.tag = in.readString();
        this.streamId = in.readString();
    }

    public static final Parcelable.Creator<Stream> CREATOR = new Parcelable.Creator<Stream>() {
        @Override
        public Stream createFromParcel(Parcel source) {
            return new Stream(source);
        }

        @Override
        public Stream[] newArray(int size) {
            return new Stream[size];
        }
    };

    /**
     * Each with* factory returns a Stream with one field set and all others at their defaults.
     */
    public static Stream withAvatarSrc(String avatarSrc) {
        Stream stream = new Stream();
        stream.avatarSrc = avatarSrc;
        return stream;
    }

    public static Stream withBio(String bio) {
        Stream stream = new Stream();
        stream.bio = bio;
        return stream;
    }

    public static Stream withName(String name) {
        Stream stream = new Stream();
        stream.name = name;
        return stream;
    }

    public static Stream withDisplayName(String displayName) {
        Stream stream = new Stream();
        stream.displayName = displayName;
        return stream;
    }

    public Stream() {
    }

    public static class Response extends BaseResponse<Stream> implements PostHolder<Post> {

        /**
         * Builds an empty Response, lets BaseResponse.mergeFrom fill it from stream and response,
         * and casts the result back to Response.
         */
        public static Response of(Stream stream, AnyResponse response) {
            return (Response) new Response().mergeFrom(stream, response);
        }

        @Override
        public List<Post> getPosts() {
            return data.posts;
        }
    }

    public static class ListResponse extends BaseResponse<List<Stream>> {
    }

}
