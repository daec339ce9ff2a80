package cool.peach.inject;

import cool.peach.model.Connections;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.util.AuthToken;

import java.util.concurrent.TimeUnit;

/**
 * Each field is created on first use and kept, so a getter pair such as getFollow/getFollowSubject
 * always works on the same object.
 */
public class SubjectHub {

    e.i.a_2<Connections.Response> connectionsSubject;
    e.i.a_2<String> nameSubject;
    e.i.b_2<Chats.Response> chatsSubject;
    e.i.b_2<Stream> streamSubject;

    e.i.b_2<Chat> chatSubject;
    e.i.b_2<Post> postSubject;
    e.i.b_2<Void> followSubject, unfollowSubject;
    e.i.b_2<Void> blockSubject, unblockSubject;
    e.i.b_2<Void> leaveSubject;

    e.b_2<Connections.Response> getConnectionsSubject() {
        if (connectionsSubject != null) return connectionsSubject;
        return connectionsSubject = e.i.a_2.l();
    }

    /**
     * getConnectionsSubject is called only for its side effect of creating the field. Both getters
     * then return that one field.
     */
    e.a_2<Connections.Response> getConnections() {
        getConnectionsSubject();
        return connectionsSubject;
    }

    e.b_2<Chats.Response> getChatsSubject() {
        if (chatsSubject != null) return chatsSubject;
        return chatsSubject = e.i.b_2.l();
    }

    e.a_2<Chats.Response> getChats() {
        getChatsSubject();
        return chatsSubject;
    }

    e.a_2<Chat> getChat() {
        if (chatSubject != null) return chatSubject;
        return (chatSubject = e.i.b_2.l()).a(e.a.b.a_2.a());
    }

    /**
     * getChat is called only to create the field; this method always returns the raw field.
     */
    e.b_2<Chat> getChatSubject() {
        getChat();
        return chatSubject;
    }

    e.a_2<Post> getPost() {
        if (postSubject != null) return postSubject;
        return (postSubject = e.i.b_2.l()).a(e.a.b.a_2.a());
    }

    e.b_2<Post> getPostSubject() {
        getPost();
        return postSubject;
    }

    /**
     * The callback is attached only on the creating call. The sessions and sessionSubject from
     * that first caller serve every later stream item, and arguments from later calls are ignored.
     */
    e.a_2<Stream> createStreamSubject(final e.a_2<AuthToken> sessions,
                                      final e.b_2<AuthToken> sessionSubject) {
        if (streamSubject != null) return streamSubject;

        e.i.b_2<Stream> subject = e.i.b_2.l();
        streamSubject = subject;
        subject.c((e.c.b_2<Stream>) stream -> syncSession(sessions, sessionSubject, stream));
        return subject.a(e.a.b.a_2.a());
    }

    private static void syncSession(e.a_2<AuthToken> sessions, e.b_2<AuthToken> sessionSubject,
                             Stream stream) {
        // applyStream returns early on a null token, so a null reaching it is dropped.
        sessions.c((AuthToken) null).c(token -> applyStream(stream, sessionSubject, token));
    }

    // Copies an updated stream into the token's own stream when both refer to the same id.
    private static void applyStream(Stream stream, e.b_2<AuthToken> sessionSubject, AuthToken token) {
        // Three guards leave the token untouched: no token, a token without a stream, or a
        // different id. token.stream.id must be non-null, or equals throws.
        if (token == null) return;
        if (token.stream == null) return;
        if (!token.stream.id.equals(stream.id)) return;

        // An equivalent stream causes no copy and no republish, so sessionSubject gets nothing for
        // a no-op update.
        if (token.stream.isEquivalent(stream)) {
            f.a.a_2.a("already deeply equal; drop it");
        } else {
            f.a.a_2.a("updating auth (%s) with %s", token.stream, stream);
            token.stream.copyFrom(stream);
            // The name is set after copyFrom, so the incoming name wins whatever copyFrom did.
            // Keep this order.
            token.stream.name = stream.name;
            // The same token object is mutated in place and then republished, so existing holders
            // of that token already see the change.
            sessionSubject.a(token);
        }
    }

    e.b_2<Stream> getStream(e.a_2<AuthToken> sessions,
                             e.b_2<AuthToken> sessionSubject) {
        createStreamSubject(sessions, sessionSubject);
        return streamSubject;
    }

    e.a_2<String> getName() {
        if (nameSubject != null) return nameSubject;
        return nameSubject = e.i.a_2.e((String) null);
    }

    e.b_2<String> getNameSubject() {
        getName();
        return nameSubject;
    }

    /**
     * Only the subject is cached. Each call builds a new withTimeout chain around it.
     */
    e.a_2<Void> getFollow() {
        if (followSubject != null) return withTimeout(followSubject);
        return withTimeout(followSubject = e.i.b_2.l());
    }

    e.b_2<Void> getFollowSubject() {
        getFollow();
        return followSubject;
    }

    e.a_2<Void> getUnfollow() {
        if (unfollowSubject != null) return withTimeout(unfollowSubject);
        return withTimeout(unfollowSubject = e.i.b_2.l());
    }

    e.b_2<Void> getUnfollowSubject() {
        getUnfollow();
        return unfollowSubject;
    }

    e.a_2<Void> getBlock() {
        if (blockSubject != null) return withTimeout(blockSubject);
        return withTimeout(blockSubject = e.i.b_2.l());
    }

    e.b_2<Void> getBlockSubject() {
        getBlock();
        return blockSubject;
    }

    e.a_2<Void> getUnblock() {
        if (unblockSubject != null) return withTimeout(unblockSubject);
        return withTimeout(unblockSubject = e.i.b_2.l());
    }

    e.b_2<Void> getUnblockSubject() {
        getUnblock();
        return unblockSubject;
    }

    e.a_2<Void> getLeave() {
        if (leaveSubject != null) return withTimeout(leaveSubject);
        return withTimeout(leaveSubject = e.i.b_2.l());
    }

    e.b_2<Void> getLeaveSubject() {
        getLeave();
        return leaveSubject;
    }

    /**
     * All five Void actions share this chain, so the 4-second value passed to d(...) applies to
     * each of them.
     */
    private e.a_2<Void> withTimeout(e.a_2<Void> source) {
        return source.d(4L, TimeUnit.SECONDS)
                .h()
                .a(e.a.b.a_2.a());
    }

}
