/*
 * Holds lazily created Rx subjects and exposes each through an Observer getter for emitting and an
 * Observable getter for subscribing, both backed by one field. Either getter creates the subject
 * on first call, so call order does not matter. Connections and chats return the raw subject.
 * Chat, post and stream add main-thread delivery, and the five Void actions pass through a
 * throttled chain. Stream updates are also copied into the matching AuthToken and republished.
 */
package cool.peach.inject;

import cool.peach.model.Connections;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.util.AuthToken;

import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class SubjectHub {

    /**
     * These stay null until first requested; each getter checks its field before creating, so
     * later calls reuse the stored subject.
     */
    BehaviorSubject<Connections.Response> connectionsSubject;
    BehaviorSubject<String> nameSubject;
    PublishSubject<Chats.Response> chatsSubject;
    PublishSubject<Stream> streamSubject;

    PublishSubject<Chat> chatSubject;
    PublishSubject<Post> postSubject;
    PublishSubject<Void> followSubject, unfollowSubject;
    PublishSubject<Void> blockSubject, unblockSubject;
    PublishSubject<Void> leaveSubject;

    Observer<Connections.Response> getConnectionsSubject() {
        if (connectionsSubject != null) return connectionsSubject;
        return connectionsSubject = BehaviorSubject.create();
    }

    Observable<Connections.Response> getConnections() {
        getConnectionsSubject();
        return connectionsSubject;
    }

    Observer<Chats.Response> getChatsSubject() {
        if (chatsSubject != null) return chatsSubject;
        return chatsSubject = PublishSubject.create();
    }

    Observable<Chats.Response> getChats() {
        getChatsSubject();
        return chatsSubject;
    }

    Observable<Chat> getChat() {
        // Each call returns a new observeOn wrapper, but all wrappers share the one chatSubject,
        // so an emit reaches every subscriber on the main thread.
        if (chatSubject != null) return chatSubject.observeOn(AndroidSchedulers.mainThread());
        return (chatSubject = PublishSubject.create()).observeOn(AndroidSchedulers.mainThread());
    }

    Observer<Chat> getChatSubject() {
        getChat();
        return chatSubject;
    }

    Observable<Post> getPost() {
        if (postSubject != null) return postSubject.observeOn(AndroidSchedulers.mainThread());
        return (postSubject = PublishSubject.create()).observeOn(AndroidSchedulers.mainThread());
    }

    Observer<Post> getPostSubject() {
        getPost();
        return postSubject;
    }

    /**
     * The session arguments matter only on the first call: once streamSubject exists, they are
     * ignored and only a main-thread view is returned.
     */
    Observable<Stream> createStreamSubject(final Observable<AuthToken> sessions,
                                      final Observer<AuthToken> sessionSubject) {
        if (streamSubject != null) return streamSubject.observeOn(AndroidSchedulers.mainThread());

        PublishSubject<Stream> subject = PublishSubject.create();
        // The field is set here, so the session-sync subscriber below is attached only when the
        // subject is first created.
        streamSubject = subject;
        subject.subscribe((Action1<Stream>) stream -> syncSession(sessions, sessionSubject, stream));
        return subject.observeOn(AndroidSchedulers.mainThread());
    }

    private static void syncSession(Observable<AuthToken> sessions, Observer<AuthToken> sessionSubject,
                             Stream stream) {
        // firstOrDefault takes only the first token that sessions emits, so each Stream triggers
        // one lookup. If sessions completes empty, the token is null and applyStream returns
        // early.
        sessions.firstOrDefault((AuthToken) null).subscribe(token -> applyStream(stream, sessionSubject, token));
    }

    // Copies an updated stream into the token's own stream when both refer to the same id.
    private static void applyStream(Stream stream, Observer<AuthToken> sessionSubject, AuthToken token) {
        if (token == null) return;
        if (token.stream == null) return;
        // Example: if the token's stream id is "a" and the incoming stream id is "b", nothing
        // changes and nothing is emitted.
        if (!token.stream.id.equals(stream.id)) return;

        if (token.stream.isEquivalent(stream)) {
            Timber.v("already deeply equal; drop it");
        } else {
            Timber.v("updating auth (%s) with %s", token.stream, stream);
            // The token's existing stream object is mutated in place, so anyone already holding it
            // sees the new values before the onNext below.
            token.stream.copyFrom(stream);
            // The name is assigned after copyFrom, so it ends up equal to the incoming stream's
            // name whatever copyFrom copies.
            token.stream.name = stream.name;
            sessionSubject.onNext(token);
        }
    }

    Observer<Stream> getStream(Observable<AuthToken> sessions,
                             Observer<AuthToken> sessionSubject) {
        createStreamSubject(sessions, sessionSubject);
        return streamSubject;
    }

    Observable<String> getName() {
        if (nameSubject != null) return nameSubject;
        return nameSubject = BehaviorSubject.create((String) null);
    }

    Observer<String> getNameSubject() {
        getName();
        return nameSubject;
    }

    Observable<Void> getFollow() {
        // Each call wraps the same followSubject in a fresh withTimeout chain, so each
        // subscriber's 4-second throttle runs independently.
        if (followSubject != null) return withTimeout(followSubject);
        return withTimeout(followSubject = PublishSubject.create());
    }

    Observer<Void> getFollowSubject() {
        getFollow();
        return followSubject;
    }

    Observable<Void> getUnfollow() {
        if (unfollowSubject != null) return withTimeout(unfollowSubject);
        return withTimeout(unfollowSubject = PublishSubject.create());
    }

    Observer<Void> getUnfollowSubject() {
        getUnfollow();
        return unfollowSubject;
    }

    Observable<Void> getBlock() {
        if (blockSubject != null) return withTimeout(blockSubject);
        return withTimeout(blockSubject = PublishSubject.create());
    }

    Observer<Void> getBlockSubject() {
        getBlock();
        return blockSubject;
    }

    Observable<Void> getUnblock() {
        if (unblockSubject != null) return withTimeout(unblockSubject);
        return withTimeout(unblockSubject = PublishSubject.create());
    }

    Observer<Void> getUnblockSubject() {
        getUnblock();
        return unblockSubject;
    }

    Observable<Void> getLeave() {
        if (leaveSubject != null) return withTimeout(leaveSubject);
        return withTimeout(leaveSubject = PublishSubject.create());
    }

    Observer<Void> getLeaveSubject() {
        getLeave();
        return leaveSubject;
    }

    /**
     * All five Void actions share this chain, so the 4-second value passed to throttleFirst(...) applies to
     * each of them.
     */
    private Observable<Void> withTimeout(Observable<Void> source) {
        // Example: events at 0 s, 1 s, 3 s and 5 s let through only those at 0 s and 5 s, because
        // the first opens a 4-second window that drops the next two. onBackpressureBuffer queues
        // surviving events if the main thread falls behind.
        return source.throttleFirst(4L, TimeUnit.SECONDS)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread());
    }

}
