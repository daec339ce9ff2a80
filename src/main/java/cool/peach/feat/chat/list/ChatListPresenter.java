/*
 * Drives the chat list screen on top of PagedPresenter. When a view attaches, it connects injected
 * streams to view streams: pager results go to the responses observer, tapped chats open their
 * stream screen, and chat updates and refresh events are forwarded on the main thread. Search text
 * is matched against the user's connections on a computation thread, and incoming post packets
 * either update a row or trigger a refresh. currentStream and selfUserId are AtomicReferences that
 * are read when each event is handled, not when the view attaches.
 */
package cool.peach.feat.chat.list;

import cool.peach.R;
import cool.peach.core.PageFetcher;
import cool.peach.core.PagedPresenter;
import cool.peach.feat.chat.stream.ChatStreamFactory;
import cool.peach.model.Connections;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.model.push.ChatCreatePkt;
import cool.peach.util.RxUtils;
import cool.peach.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class ChatListPresenter extends PagedPresenter<Chats.Response, ChatListView> {

    Observer<Chats.Response> responses;
    Observable<Connections.Response> connectionsSource;
    Observable<Chat> chatClicks;
    Observable<Void> refreshEvents;
    AtomicReference<Stream> currentStream;
    AtomicReference<String> selfUserId;
    Observable<ChatCreatePkt> postEvents;

    /**
     * Only the fetcher and search subject arrive through the constructor; the stream fields below
     * stay null until members injection runs.
     */
    ChatListPresenter(final PageFetcher<Chats.Response> fetcher, final PublishSubject<CharSequence> search) {
        super(fetcher, search);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feat_chat_list;
    }

    @Override
    protected void onAttachView(final ChatListView view) {
        // The superclass attaches first, and only then does this method subscribe to pager.
        super.onAttachView(view);

        // Each page that the pager emits is also passed on to the injected responses observer.
        addSubscription(pager.getResultSubject().asObservable()
                .subscribe((Action1<Chats.Response>) responses::onNext));

        // view.showLoading() returns the adapter's chatClicks subject, so each emission is the
        // Chat behind a tapped row.
        addSubscription(view.showLoading()
                .subscribe(chat -> {
                    openChat(chat);
                }));

        // Chats from chatClicks reach adapter.updateChat through getChatUpdates; observeOn puts
        // the RecyclerView notification on the main thread.
        addSubscription(
                chatClicks
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view.getChatUpdates()));

        // A refresh event restarts paging through onRefresh on the main thread.
        addSubscription(
                refreshEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(v -> {
                            onConnectionRefresh(v);
                        }));

        // Search runs off the main thread; results are shown on the main thread.
        addSubscription(
                view.hideLoading()
                        .observeOn(Schedulers.computation())
                        .map(sequence -> {
                            return searchChats(view, sequence);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(view.getChatListUpdates()));

        // Post packets are handled on the main thread because handlePost can move and rebind
        // adapter rows.
        addSubscription(
                postEvents
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pkt -> {
                            handlePost(view, pkt);
                        }));
    }

    private void openChat(final Chat chat) {
        navigateTo(new ChatStreamFactory(chat));
    }

    private void onConnectionRefresh(final Void v) {
        Timber.v("receive connectionRefresh event");
        onRefresh();
    }

    private List<Chat> searchChats(final ChatListView view, final CharSequence query) {
        // A blank query restores originalChats, the list as built from loaded pages.
        if (ViewUtils.isBlank(query)) {
            return view.getOriginalConnections();
        }

        final String queryString = query.toString();
        final int clen = queryString.length();

        // No direct chat can be built without the current user's stream, so the search yields
        // nothing.
        Stream self = currentStream.get();
        if (self == null) return Collections.emptyList();

        // Blocks the computation thread for up to 50 ms, waiting for the first connections
        // response whose list is not null. If none arrives within that time, firstOrDefault
        // returns null.
        final List<Stream> connections =
                connectionsSource.take(50L, TimeUnit.MILLISECONDS)
                        .map(response -> {
                            return extractConnections(response);
                        })
                        .filter(RxUtils.notNull())
                        .toBlocking()
                        .firstOrDefault((List) null);

        if (connections == null) return Collections.emptyList();

        final List<Chat> matches = new ArrayList<>(connections.size());
        for (int i = 0, size = connections.size(); i < size; i++) {
            Stream c = connections.get(i);
            // Either name or displayName must start with the query, ignoring case. For example,
            // "an" matches name "Anna" with displayName "Andy". A string shorter than the query
            // never matches.
            boolean nameMatches = c.name != null
                    && c.name.regionMatches(true, 0, queryString, 0, clen);
            boolean displayNameMatches = c.displayName != null
                    && c.displayName.regionMatches(true, 0, queryString, 0, clen);
            if (!nameMatches && !displayNameMatches) {
                continue;
            }

            // A connection already in the list keeps its existing Chat object; otherwise a new
            // direct chat with the current user's stream is built.
            Chat known = view.findChat(c.id);
            if (known == null) {
                Chat chat = Chat.createDirect(c, self).withPostId(selfUserId);
                matches.add(chat);
            } else {
                matches.add(known);
            }
        }

        return matches;
    }

    /**
     * Returns null when the response has no data, and the notNull filter that follows drops it.
     */
    private static List extractConnections(final Connections.Response response) {
        return response.data == null ? null : response.data.connections;
    }

    private void handlePost(final ChatListView view, final ChatCreatePkt pkt) {
        // Posts whose author id equals the stored self user id are dropped.
        if (pkt.data.authorId.equals(selfUserId.get())) {
            Timber.v("Drop post %s by ourself", pkt.data.id);
            return;
        }

        Timber.v("Insert or update %s", pkt.data);
        // If no loaded chat has the post's chat id, or the view has no adapter, the whole list is
        // reloaded instead.
        if (!view.insertNewPost(pkt.data)) {
            Timber.w("Couldn't update; refreshing");
            onRefresh();
        }
    }
}
