/*
 * A chat thread model that is filled from JSON by its generated factory, copied between Android
 * components as a Parcelable, and paged by its cursor. Participant streams live in a map, and
 * withPostId, given a pending ID, selects the first stream with a different ID as the other side,
 * whose name, title and avatar the getters expose. Instances are updated in place by copyFrom from
 * a freshly loaded chat and by updateFromPost when a new post arrives. The nested Post,
 * CreateRequest and Response classes extend the shared post and response models with chat fields.
 */
package cool.peach.model.chat;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cool.peach.model.BaseResponse;
import cool.peach.model.MessagePart;
import cool.peach.model.PostHolder;
import cool.peach.model.Paged;
import cool.peach.model.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class Chat implements Parcelable, Paged {
    public String id;

    public boolean isDirect;
    public boolean isDisabled;

    /**
     * Package-private, so only code in this package, such as the JSON factory, fills it;
     * createDirect keys it by each stream's id.
     */
    Map<String, Stream> streams;

    public Date lastRead;
    public Date lastUpdated;

    public boolean isMuted;
    public boolean isUnread;

    public int unreadPostCount;

    public List<MessagePart> lastMessage;
    public Stream lastMessageStream;

    public List<Post> chatPosts;

    /**
     * The paging cursor, returned by getCursor and never set outside the JSON factory and the
     * parcel.
     */
    String cursor;

    /**
     * Built lazily by getChatKey and reused by every later call.
     */
    private String cachedChatKey;

    /**
     * Set only through withPostId, copyFrom or the parcel; the getters below return null until
     * then.
     */
    private Stream otherStream;
    /**
     * Compared with a post's streamId in matchesPost and paired with the chat key in getKey.
     */
    private String postId;

    /**
     * Whether the other participant is here, as the chat screen last saw it. Neither the JSON
     * factory nor the parcel carries it, and copyFrom leaves it alone.
     */
    public boolean here;

    @Override
    public String getCursor() {
        return cursor;
    }

    /**
     * Identity is the id alone, so two chats with null ids are equal, and equal chats share the
     * hashCode below.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Chat)) return false;

        Chat chat = (Chat) o;

        return id != null ? id.equals(chat.id) : chat.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public boolean isEmpty() {
        // A chat with a null post list counts as empty, as does one with a list of size zero.
        return chatPosts == null || chatPosts.isEmpty();
    }

    public boolean hasId() {
        return !TextUtils.isEmpty(id);
    }

    public ChatMessage getKey() {
        // Pairs the cached chat key with the pending ID; either part can be null.
        return new ChatMessage(getChatKey(), postId);
    }

    /**
     * Example: id "42" gives "chatID.42"; once computed, the cached string is returned without
     * rebuilding it.
     */
    public String getChatKey() {
        if (id == null) return null;

        if (cachedChatKey != null) return cachedChatKey;

        return cachedChatKey = "chatID." + id;
    }

    /**
     * Returns a live view of the map's values, or an immutable empty set when there is no map.
     */
    public Collection<Stream> getStreams() {
        if (streams == null) return Collections.emptySet();

        return streams.values();
    }

    public Set<String> getStreamIds() {
        if (streams == null) return Collections.emptySet();

        return streams.keySet();
    }

    public String getOtherStreamId() {
        return otherStream == null ? null : otherStream.id;
    }

    public Stream getOtherStream() {
        return otherStream;
    }

    public boolean matchesPost(cool.peach.model.Post post) {
        // False when no pending ID is set, whatever the post's stream is.
        return postId != null && postId.equals(post.streamId);
    }

    /**
     * Sets the fields in this object to match the other.
     * <p/>
     * Streams, {@link #postId} and {@link #otherStream} are only copied when the other chat has them.
     */
    public void copyFrom(Chat other) {
        // lastRead, isMuted, cursor and here are left unchanged, and lists and maps are shared
        // with the other chat, not copied.
        this.id = other.id;

        this.unreadPostCount = other.unreadPostCount;
        this.lastMessage = other.lastMessage;
        this.lastMessageStream = other.lastMessageStream;

        this.chatPosts = other.chatPosts;

        this.isDirect = other.isDirect;
        this.isDisabled = other.isDisabled;
        this.isUnread = other.isUnread;

        this.lastUpdated = other.lastUpdated;

        if (other.streams != null) {
            this.streams = other.streams;
        }
        if (other.postId != null) {
            this.postId = other.postId;
        }
        if (other.otherStream != null) {
            this.otherStream = other.otherStream;
        }
    }

    /**
     * Marks the chat unread and shows the post's message; unreadPostCount is left as is.
     */
    public void updateFromPost(Post post) {
        this.isUnread = true;

        this.lastMessage = post.message;

        // The timestamp falls back from the post's update time to its creation time to the current
        // time.
        if (post.updatedAt != null) {
            this.lastUpdated = post.updatedAt;
        } else if (post.createdAt != null) {
            this.lastUpdated = post.createdAt;
        } else {
            this.lastUpdated = new Date();
        }
    }

    public String getOtherStreamName() {
        return otherStream == null ? null : otherStream.name;
    }

    public String getOtherStreamTitle() {
        if (otherStream == null) return null;
        // The display text comes from Stream.getLabel.
        return otherStream.getLabel();
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }

    public CharSequence getLastMessageText(Context context) {
        // Post.toText renders the message parts into text for this context.
        return Post.toText(context, lastMessage);
    }

    public Stream getStream(String streamId) {
        return streams == null ? null : streams.get(streamId);
    }

    public boolean hasOtherStream() {
        return otherStream != null;
    }

    /**
     * The other stream's avatar, or null when no other stream has been set.
     */
    public String getAvatarUrl() {
        return otherStream == null ? null : otherStream.avatarSrc;
    }

    /**
     * Stores the pending ID and picks the first stream whose ID differs from it as the other stream.
     * Does nothing if the reference holds null.
     */
    public Chat withPostId(AtomicReference<String> postIdRef) {
        // streams must be non-null whenever the reference holds an ID, because the loop below
        // reads its values.
        final String postId = postIdRef.get();

        if (postId == null) return this;

        this.postId = postId;

        // Picks the first stream in the map's iteration order whose id differs. Example: streams a
        // and b with ID "a" select b; if every stream has that ID, otherStream keeps its earlier
        // value.
        for (Stream stream : streams.values()) {
            if (!postId.equals(stream.id)) {
                this.otherStream = stream;
                return this;
            }
        }

        return this;
    }

    public static Chat createDirect(Stream source, Stream target) {
        final Chat chat = new Chat();
        // Capacity two for the pair; if both streams share an id, the second put replaces the
        // first and one entry remains.
        chat.streams = new HashMap<>(2);
        chat.streams.put(source.id, source);
        chat.streams.put(target.id, target);
        chat.chatPosts = new ArrayList<>();
        // Both timestamps are set to the moment of creation, so a new direct chat starts out read
        // and current.
        chat.lastRead = new Date();
        chat.lastUpdated = new Date();
        return chat;
    }

    public static Chat createMuted(boolean muted) {
        // Only isMuted is set, so everything else keeps its default and streams stays null.
        final Chat chat = new Chat();
        chat.isMuted = muted;
        return chat;
    }

    /**
     * A post inside a chat, which adds the chat ID to the shared post model.
     */
    public static class Post extends cool.peach.model.Post {

        public String chatId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The parent's fields are written first, and the Parcel constructor reads them back in
            // the same order.
            super.writeToParcel(out, flags);
            out.writeString(chatId);
        }

        protected Post(Parcel in) {
            super(in);
            chatId = in.readString();
        }

        public Post() {
        }

        public static class Response extends BaseResponse<Post> {
        }

        /**
         * Rebuilds posts from parcels, for example when createTypedArrayList restores chatPosts.
         */
        public static final Creator<Post> CREATOR = new Creator<Post>() {
            public Post createFromParcel(Parcel source) {
                return new Post(source);
            }

            public Post[] newArray(int size) {
                return new Post[size];
            }
        };

    }

    /* Chat */

    public Chat() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order of these writes is a contract with Chat(Parcel): adding or moving a field
        // means changing both in step.
        out.writeString(this.id);
        // Booleans are stored as a byte, 1 or 0, and any nonzero byte reads back as true.
        out.writeByte(isDirect ? (byte) 1 : 0);
        out.writeByte(isDisabled ? (byte) 1 : 0);
        writeStreams(this.streams, out);
        // A null date is written as -1 and a present one as epoch milliseconds; the reader maps -1
        // back to null.
        out.writeLong(lastRead != null ? lastRead.getTime() : -1);
        out.writeLong(lastUpdated != null ? lastUpdated.getTime() : -1);
        out.writeByte(isMuted ? (byte) 1 : 0);
        out.writeByte(isUnread ? (byte) 1 : 0);
        out.writeInt(this.unreadPostCount);
        out.writeTypedList(lastMessage);
        out.writeParcelable(this.lastMessageStream, 0);
        out.writeTypedList(chatPosts);
        out.writeString(cursor);
        // otherStream and postId are parcelled too, so a restored chat keeps its chosen other
        // side, unlike here.
        out.writeParcelable(this.otherStream, 0);
        out.writeString(postId);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected Chat(Parcel in) {
        this.id = in.readString();
        this.isDirect = in.readByte() != 0;
        this.isDisabled = in.readByte() != 0;
        this.streams = readStreams(in);
        long tmpLastRead = in.readLong();
        this.lastRead = tmpLastRead == -1 ? null : new Date(tmpLastRead);
        long tmpLastUpdated = in.readLong();
        this.lastUpdated = tmpLastUpdated != -1 ? new Date(tmpLastUpdated) : null;
        this.isMuted = in.readByte() != 0;
        this.isUnread = in.readByte() != 0;
        this.unreadPostCount = in.readInt();
        this.lastMessage = in.createTypedArrayList(MessagePart.CREATOR);
        this.lastMessageStream = in.readParcelable(Stream.class.getClassLoader());
        this.chatPosts = in.createTypedArrayList(Post.CREATOR);
        this.cursor = in.readString();
        this.otherStream = in.readParcelable(Stream.class.getClassLoader());
        this.postId = in.readString();
    }

    /**
     * A size of -1 marks a null map, which keeps it apart from an empty one (size 0). Example: two
     * entries write 2, then key, stream, key, stream.
     */
    static void writeStreams(Map<String, Stream> streams, Parcel out) {
        if (streams == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(streams.size());
        for (Map.Entry<String, Stream> entry : streams.entrySet()) {
            out.writeString(entry.getKey());
            out.writeParcelable(entry.getValue(), 0);
        }
    }

    static Map<String, Stream> readStreams(Parcel in) {
        final int size = in.readInt();
        // Any negative size restores null, matching the -1 written for a missing map.
        if (size < 0) return null;
        final Map<String, Stream> streams = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            streams.put(in.readString(), in.<Stream>readParcelable(Stream.class.getClassLoader()));
        }
        return streams;
    }

    public static class CreateRequest extends cool.peach.model.Post.Request {
        /**
         * Package-private, so it is filled only through create, the JSON factory or the parcel.
         */
        Set<String> streamIds;

        CreateRequest() {
        }

        protected CreateRequest(Parcel in) {
            super(in);
            final String[] ids = in.createStringArray();
            // A null array restores a null set; otherwise duplicate IDs collapse in the HashSet.
            streamIds = ids == null ? null : new HashSet<>(Arrays.asList(ids));
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Parent fields first, then the stream ids, as the Parcel constructor reads them.
            super.writeToParcel(out, flags);
            // Writes null when there is no set, which createStringArray reads back as null.
            out.writeStringArray(streamIds == null ? null : streamIds.toArray(new String[streamIds.size()]));
        }

        public static CreateRequest create(Set<String> streamIds) {
            final CreateRequest request = new CreateRequest();
            // Stores the caller's set as given, so later changes to it show up in the request.
            request.streamIds = streamIds;
            return request;
        }

        public static final Creator<CreateRequest> CREATOR = new Creator<CreateRequest>() {
            public CreateRequest createFromParcel(Parcel source) {
                return new CreateRequest(source);
            }

            public CreateRequest[] newArray(int size) {
                return new CreateRequest[size];
            }
        };
    }

    public static class Response extends BaseResponse<Chat> implements PostHolder<Post> {

        @Override
        public List<Post> getPosts() {
            // data must already hold a chat; the returned list is the chat's own, not a copy.
            return data.chatPosts;
        }
    }

    /**
     * Used with readParcelable and createTypedArrayList to rebuild a Chat through the Parcel
     * constructor.
     */
    public static final Creator<Chat> CREATOR = new Creator<Chat>() {
        public Chat createFromParcel(Parcel source) {
            return new Chat(source);
        }

        public Chat[] newArray(int size) {
            return new Chat[size];
        }
    };
}
