package cool.peach.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.model.chat.Chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * A post in a stream or, through Chat.Post, in a chat. Posts are equal when their keys match (see
 * {@link #key()}), whatever the other fields hold, so a row made by asPartPost equals the post it
 * came from.
 */
public class Post implements Parcelable {
    public String id;
    /**
     * Set by prepare on a post composed here; the server echoes it, so the post sent and the post
     * that comes back share a key.
     */
    String clientId;
    public String streamId;
    public String authorId;

    /**
     * The parts of the message, JSON key "message".
     */
    public List<MessagePart> message;
    /**
     * The same list as message, except on a row made by asPartPost or asMetaPost, which holds a
     * single part.
     */
    public List<MessagePart> parts;
    /**
     * The same list as message; Stream.copyWithoutContent clears it.
     */
    public List<MessagePart> content;

    public List<Comment> comments;
    public int commentCount;
    public int likeCount;
    public boolean likedByMe;
    /**
     * Takes likedByMe when the post is read from JSON; it is not written back.
     */
    public boolean liked;
    public boolean isFavorite;
    public boolean unread;
    public boolean pinned;
    public String shareUrl;
    public Date createdAt;
    public Date updatedAt;
    /**
     * The time the post is shown with: updatedAt when there is one, else createdAt. It is not a
     * JSON key; the reader fills it from those two.
     */
    public Date date;

    public Post() {
    }

    public Post(String id) {
        this.id = id;
    }

    /**
     * The client id once prepare has set one, otherwise the server id.
     */
    public String key() {
        return clientId != null ? clientId : id;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Post)) return false;

        Post post = (Post) o;

        // Two posts without a key are equal; hashCode uses the same key.
        final String key = key();
        return key != null ? key.equals(post.key()) : post.key() == null;
    }

    @Override
    public int hashCode() {
        final String key = key();
        return key != null ? key.hashCode() : 0;
    }

    /**
     * Unlike equals, posts without ids never match: the ids or the client ids must be set and
     * equal.
     */
    public boolean matches(Post other) {
        if (other == null) return false;
        if (id != null && id.equals(other.id)) return true;
        return clientId != null && clientId.equals(other.clientId);
    }

    /**
     * Same key, same message parts and same updatedAt.
     */
    public boolean isEquivalent(Post other) {
        if (!equals(other)) return false;
        if (message != null ? !message.equals(other.message) : other.message != null) return false;
        return updatedAt != null ? updatedAt.equals(other.updatedAt) : other.updatedAt == null;
    }

    /**
     * Takes every field of the other post. id and client id keep their values when the other post
     * has none.
     */
    public void updateWith(Post other) {
        if (other.id != null) id = other.id;
        if (other.clientId != null) clientId = other.clientId;
        streamId = other.streamId;
        authorId = other.authorId;
        message = other.message;
        parts = other.parts;
        content = other.content;
        comments = other.comments;
        commentCount = other.commentCount;
        likeCount = other.likeCount;
        likedByMe = other.likedByMe;
        liked = other.liked;
        isFavorite = other.isFavorite;
        unread = other.unread;
        pinned = other.pinned;
        shareUrl = other.shareUrl;
        createdAt = other.createdAt;
        updatedAt = other.updatedAt;
        date = other.date;
    }

    /**
     * A copy whose parts hold only the given part; the message keeps all of them.
     */
    public Post asPartPost(MessagePart part) {
        final Post post = new Post();
        post.updateWith(this);
        post.parts = Collections.singletonList(part);
        return post;
    }

    /**
     * A copy whose parts hold only the placeholder, for the row that shows the post's counts and
     * date.
     */
    public Post asMetaPost(MessagePart placeholder) {
        return asPartPost(placeholder);
    }

    /**
     * True until the server has given the post an id.
     */
    public boolean isUploading() {
        return id == null;
    }

    /**
     * Gives a post composed here a client id and a creation time, unless it has them already.
     */
    public void prepare() {
        if (clientId == null) clientId = UUID.randomUUID().toString();
        if (createdAt == null) createdAt = new Date();
        if (date == null) date = createdAt;
    }

    public void prepareForSending() {
        prepare();
    }

    /**
     * createdAt in epoch milliseconds, or 0 without one.
     */
    public long createdAt() {
        return createdAt != null ? createdAt.getTime() : 0;
    }

    /**
     * date in epoch milliseconds, or 0 without one.
     */
    public long timestamp() {
        return date != null ? date.getTime() : 0;
    }

    public Request toRequest(Stream stream) {
        final Request request = new Request();
        request.updateWith(this);
        request.stream = stream;
        return request;
    }

    /**
     * A chat without an id does not exist on the server yet, so the post goes out as the request
     * that creates it with the chat's streams.
     */
    public Request toRequest(Chat chat) {
        final Request request = chat.hasId()
                ? new Request()
                : Chat.CreateRequest.create(new HashSet<>(chat.getStreamIds()));
        request.updateWith(this);
        request.chat = chat;
        return request;
    }

    public static Post fromParts(List<MessagePart> parts) {
        final Post post = new Post();
        post.message = parts;
        post.parts = parts;
        post.content = parts;
        return post;
    }

    public static Post fromMessagePart(MessagePart part) {
        final List<MessagePart> parts = new ArrayList<>(1);
        parts.add(part);
        return fromParts(parts);
    }

    public static Post fromGif(MessagePart.Gif gif) {
        return fromMessagePart(gif);
    }

    /**
     * Text parts give their text, joined by spaces. A message without text is told by the count
     * of its first part's type, e.g. "2 photos". Null or empty parts give null.
     */
    public static CharSequence toText(Context context, List<MessagePart> parts) {
        if (parts == null || parts.isEmpty()) return null;

        StringBuilder text = null;
        for (MessagePart part : parts) {
            if (!(part instanceof MessagePart.Text)) continue;
            final String partText = ((MessagePart.Text) part).text;
            if (partText == null || partText.isEmpty()) continue;
            if (text == null) {
                text = new StringBuilder(partText);
            } else {
                text.append(' ').append(partText);
            }
        }
        if (text != null) return text;

        final MessagePart.Type type = countedType(parts.get(0));
        int count = 0;
        for (MessagePart part : parts) {
            if (countedType(part) == type) count++;
        }
        return type.formatCount(context, count);
    }

    /**
     * Types without a plural, and parts without a type, are counted as UNSUPPORTED.
     */
    private static MessagePart.Type countedType(MessagePart part) {
        final MessagePart.Type type = part != null ? part.getType() : null;
        return type == null || type.pluralResId == 0 ? MessagePart.Type.UNSUPPORTED : type;
    }

    public static CharSequence getDisplayText(Context context, List<MessagePart> parts) {
        return toText(context, parts);
    }

    public static CharSequence getPreviewText(Context context, List<MessagePart> parts) {
        return toText(context, parts);
    }

    public static CharSequence summarize(Context context, List<MessagePart> parts) {
        return toText(context, parts);
    }

    /**
     * The url of the first gif, image or video part, or null.
     */
    public static String getImageUrl(List<MessagePart> parts) {
        if (parts == null) return null;
        for (MessagePart part : parts) {
            if (part instanceof MessagePart.Gif) return ((MessagePart.Gif) part).getUrl();
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The Parcel constructor reads in this order.
        out.writeString(id);
        out.writeString(clientId);
        out.writeString(streamId);
        out.writeString(authorId);
        out.writeTypedList(message);
        writeParts(parts, message, out);
        writeParts(content, message, out);
        out.writeTypedList(comments);
        out.writeInt(commentCount);
        out.writeInt(likeCount);
        out.writeByte(likedByMe ? (byte) 1 : 0);
        out.writeByte(liked ? (byte) 1 : 0);
        out.writeByte(isFavorite ? (byte) 1 : 0);
        out.writeByte(unread ? (byte) 1 : 0);
        out.writeByte(pinned ? (byte) 1 : 0);
        out.writeString(shareUrl);
        // A null date is written as -1 and read back as null.
        out.writeLong(createdAt != null ? createdAt.getTime() : -1);
        out.writeLong(updatedAt != null ? updatedAt.getTime() : -1);
        out.writeLong(date != null ? date.getTime() : -1);
    }

    protected Post(Parcel in) {
        this.id = in.readString();
        this.clientId = in.readString();
        this.streamId = in.readString();
        this.authorId = in.readString();
        this.message = in.createTypedArrayList(MessagePart.CREATOR);
        this.parts = readParts(message, in);
        this.content = readParts(message, in);
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        this.commentCount = in.readInt();
        this.likeCount = in.readInt();
        this.likedByMe = in.readByte() != 0;
        this.liked = in.readByte() != 0;
        this.isFavorite = in.readByte() != 0;
        this.unread = in.readByte() != 0;
        this.pinned = in.readByte() != 0;
        this.shareUrl = in.readString();
        long time = in.readLong();
        this.createdAt = time == -1 ? null : new Date(time);
        time = in.readLong();
        this.updatedAt = time == -1 ? null : new Date(time);
        time = in.readLong();
        this.date = time == -1 ? null : new Date(time);
    }

    /**
     * 0 marks null and 1 the message list itself, so parts and content still share it after the
     * round trip; 2 is followed by a list of their own.
     */
    static void writeParts(List<MessagePart> parts, List<MessagePart> message, Parcel out) {
        if (parts == null) {
            out.writeInt(0);
        } else if (parts == message) {
            out.writeInt(1);
        } else {
            out.writeInt(2);
            out.writeTypedList(parts);
        }
    }

    static List<MessagePart> readParts(List<MessagePart> message, Parcel in) {
        switch (in.readInt()) {
            case 1:
                return message;
            case 2:
                return in.createTypedArrayList(MessagePart.CREATOR);
            default:
                return null;
        }
    }

    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };

    /**
     * A post on its way to the server. The stream or chat it goes to travels only in the parcel,
     * not in the JSON.
     */
    public static class Request extends Post {
        Stream stream;
        Chat chat;

        protected Request() {
        }

        protected Request(Parcel in) {
            super(in);
            stream = in.readParcelable(Stream.class.getClassLoader());
            chat = in.readParcelable(Chat.class.getClassLoader());
        }

        public String getClientId() {
            return clientId;
        }

        public Stream getStream() {
            return stream;
        }

        public Chat getChat() {
            return chat;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Parent fields first, then the stream and the chat.
            super.writeToParcel(out, flags);
            out.writeParcelable(stream, 0);
            out.writeParcelable(chat, 0);
        }

        public static final Parcelable.Creator<Request> CREATOR = new Parcelable.Creator<Request>() {
            @Override
            public Request createFromParcel(Parcel source) {
                return new Request(source);
            }

            @Override
            public Request[] newArray(int size) {
                return new Request[size];
            }
        };
    }

    public static class Response extends BaseResponse<Post> {

        /**
         * A successful response carrying the request itself.
         */
        public static Response of(Request request) {
            final Response response = new Response();
            response.data = request;
            response.success = 1;
            return response;
        }

        /**
         * The other response's outcome with the given post as data.
         */
        public static Response combine(Post post, AnyResponse response) {
            return new Response().from(post, response);
        }

        public Response from(Post post, BaseResponse<?> other) {
            return mergeFrom(post, other);
        }
    }
}
