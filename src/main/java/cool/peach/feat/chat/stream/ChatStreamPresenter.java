/*
 * Drives one chat screen. It pages chat data through the inherited pager and keeps a single shared
 * Chat object current from page results, new-chat events, chat updates and push packets, then
 * pushes each change into the ChatStreamView. bindEvents runs on every attach and wires the view's
 * event streams (sending posts, likes, muting, deleting chats and posts, typing, camera) to
 * chatApi calls or outgoing subjects, each through addSubscription. Outgoing here and typing flags
 * are pushed into presenceThrottle and only leave once the chat has a server id. A null chat id
 * means the chat does not yet exist on the server, and most actions check for that before doing
 * anything. Resume and pause publish the visible chat id and switch presence on and off.
 */
package cool.peach.feat.chat.stream;

import android.app.Activity;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;

import com.pubnub.api.Pubnub;

import cool.peach.R;
import cool.peach.core.PageFetcher;
import cool.peach.core.PagedPresenter;
import cool.peach.core.PresenterFactory;
import cool.peach.core.contract.Refreshable;
import cool.peach.core.contract.Scoped;
import cool.peach.feat.camera.CameraApi;
import cool.peach.feat.camera.CameraResult;
import cool.peach.feat.home.HomePresenter;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.stream.StreamFactory;
import cool.peach.model.AnyResponse;
import cool.peach.model.BaseResponse;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.ChatMessage;
import cool.peach.model.push.ChatCreatePkt;
import cool.peach.model.push.ChatDeletePkt;
import cool.peach.model.push.ChatLikePkt;
import cool.peach.model.push.ChatReadPkt;
import cool.peach.presence.PresenceManager;
import cool.peach.presence.PresenceUpdate;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.util.IntStack;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.RxUtils;
import rx.schedulers.Schedulers;
import cool.peach.util.SoundPlayer;
import cool.peach.util.ViewUtils;

import rx.Subscriber;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.ReplaySubject;
import timber.log.Timber;

public class ChatStreamPresenter extends PagedPresenter<Chat.Response, ChatStreamView> implements Scoped, Refreshable {

    /**
     * Receives outgoing presence messages from presenceThrottle once canSendPresence lets them
     * through.
     */
    Observer<ChatMessage> presenceSubscriber;
    PresenceManager presenceManager;
    ChatApi chatApi;
    Scheduler uiScheduler;
    SoundPlayer soundPlayer;
    /**
     * Becomes true after the first successful, non-empty page. Until then handleChatResponse marks
     * the chat read and preparePost clears the empty and error states.
     */
    boolean hasAnyPage;
    /**
     * Last typing state sent to presence. sendTypingState compares against it so that only changes
     * go out.
     */
    boolean isTyping;
    /**
     * Set the first time updateChatView gets past its checks, so the composer hiding and menu
     * showing run once and later updates only refresh menu titles.
     */
    boolean hasInitializedView;
    Activity activity;
    Chat chat;
    MixpanelTracker tracker;
    /**
     * Id of the local stream. New posts are stamped with it, presence updates whose uuid equals it
     * are dropped, and markStreamsRead skips it.
     */
    AtomicReference<String> activeStreamId;
    /**
     * When true, hasBackArrow returns false.
     */
    boolean isLocked;
    CameraApi cameraResults;
    Pubnub pubnub;
    /**
     * Its top value gates presence and typing. onPause keeps presence subscribed while it is
     * non-zero, and composer changes only count as typing while it is 0.
     */
    IntStack typingTracker;
    PromptFactory confirmDialog;
    Observer<Post.Request> postSubscriber;
    Observable<Post.Response> postResponses;
    Observable<Chat> chatUpdates;
    Observer<Chat> saveSubject;
    Observer<Void> finishSubject;
    Observer<String> chatIdSubject;
    Observable<Chat> newChatStream;
    Observable<ChatCreatePkt> chatCreatePackets;
    Observable<ChatDeletePkt> chatDeletePackets;
    Observable<ChatReadPkt> chatReadPackets;
    Observable<ChatLikePkt> chatLikePackets;
    /**
     * Replays only items from the last 250 ms, timed on the computation scheduler. A presence flag
     * emitted shortly before bindEvents subscribes, for example from updateChat, therefore still
     * reaches presenceSubscriber, while older ones are dropped.
     */
    ReplaySubject<ChatMessage> presenceThrottle = ReplaySubject.createWithTime(250L, TimeUnit.MILLISECONDS, Schedulers.computation());
    /**
     * Keys of posts sent from this device. onChatCreatePacket skips create packets with these keys
     * because preparePost already inserted those posts into the view.
     */
    Set<String> sentPostIds = new HashSet<>();

    /**
     * Only the page store and the message subject come in through the constructor. chat, chatApi
     * and the other fields are not set here, yet renderChat and bindEvents read them.
     */
    ChatStreamPresenter(PageFetcher<Chat.Response> chatStore, PublishSubject<CharSequence> messageSubject) {
        super(chatStore, messageSubject);
    }

    @Override
    protected CharSequence errorText(boolean firstPage, Chat.Response response) {
        // Inverts the flag because getChatErrorMessage's hasPages is true for any page after the
        // first, so errors on the first page get the inherited default text.
        return getChatErrorMessage(!firstPage, response);
    }

    @Override
    protected void onAttachView(ChatStreamView view) {
        bindEvents(view);
    }

    @Override
    protected void onFirstAttach(ChatStreamView view) {
        renderChat(view);
    }

    @Override
    protected void onDetachView(ChatStreamView view) {
        releaseView(view);
    }

    @Override
    public void refresh() {
        HomePresenter.initialLoad = false;
        // Leaves the chat by building a task stack that starts at home tab 0.
        TaskStackBuilder tsb = TaskStackBuilder.create(activity);
        tsb.addNextIntent(HomeTabsActivity.createIntent(activity, 0));
        // This screen is finished before the home stack is started.
        finish();
        tsb.startActivities();
    }

    public boolean hasBackArrow() {
        return !isLocked;
    }

    /**
     * Runs the inherited first-attach work first. A chat not yet created is then bound directly,
     * while a created one goes through updateChatView's checks.
     */
    protected void renderChat(ChatStreamView view) {
        super.onFirstAttach(view);
        if (chat.id == null) {
            view.bindChat(chat);
        } else {
            updateChatView(chat, view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Publishes the visible chat id; onPause publishes null.
        chatIdSubject.onNext(chat.id);
        presenceManager.subscribe();
        // Announces "here" on every resume. Typing is announced again only if the composer still
        // holds non-blank text.
        presenceThrottle.onNext(chat.getKey().putBoolean("presence:here", true));
        if (!ViewUtils.isBlank(getView().getComposerText()))
            presenceThrottle.onNext(chat.getKey().putBoolean("presence:typing", true));
    }

    @Override
    protected void onPause() {
        super.onPause();
        chatIdSubject.onNext((String) null);
        // While the top of typingTracker is non-zero, presence stays subscribed and no "here =
        // false" is sent.
        if (typingTracker.peek() == 0) {
            presenceManager.unsubscribe();
            presenceThrottle.onNext(chat.getKey().putBoolean("presence:here", false));
        }
    }

    /**
     * Sounds are initialised and loaded before any subscription that could play them is made.
     */
    protected void bindEvents(ChatStreamView view) {
        super.onAttachView(view);
        soundPlayer.init(view.getContext());
        soundPlayer.loadSound(R.raw.sticker);
        soundPlayer.loadSound(R.raw.message_sent);
        soundPlayer.loadSound(R.raw.message_received);

        // Drops outgoing presence while the chat has no server id.
        addSubscription(presenceThrottle
            .filter((Func1<ChatMessage, Boolean>) presence -> canSendPresence(presence))
            .subscribe(presenceSubscriber));

        // Cancels the notification with id 1 when the chat view attaches.
        NotificationManagerCompat.from(getContext()).cancel(1);
        // Emits read receipts for the chat's current streams straight away.
        markStreamsRead(chat, view);
        addSubscription(pager.getResultSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> { handleChatResponse(response); }));

        // Only applied while this chat has no id; see onNewChat.
        addSubscription(newChatStream
            .subscribe(newChat -> { onNewChat(newChat); }));
        addSubscription(view.streamUpdates()
            .subscribe(stream -> { openStream(stream); }));

        bindCamera(view);

        // Outgoing post pipeline. preparePost drops empty posts and readies the rest. On the main
        // thread each post is inserted into the view (doOnEach also forwards error and completion
        // to postInserts), turned into a request, and handed to postSubscriber. Replies come back
        // through postResponses.
        addSubscription(
            view.sentPosts()
                .filter((Func1<Post, Boolean>) post -> preparePost(view, post))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(view.postInserts())
                .map((Post post) -> buildPostRequest(post))
                .subscribe(postSubscriber));
        addSubscription(
            postResponses.observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> { onPostResponse(view, response); }));

        addSubscription(chatUpdates
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(updated -> { onChatUpdated(view, updated); }));

        // Create and delete packets are filtered by chat id before switching to the main thread.
        // Read packets switch first, so matchesRead runs on the main thread.
        addSubscription(chatCreatePackets
            .filter((Func1<ChatCreatePkt, Boolean>) pkt -> matchesCreate(pkt))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(pkt -> { onChatCreatePacket(view, pkt); }));
        addSubscription(chatDeletePackets
            .filter((Func1<ChatDeletePkt, Boolean>) pkt -> matchesDelete(pkt))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(pkt -> { onChatDeletePacket(view, pkt); }));
        addSubscription(chatReadPackets
            .observeOn(AndroidSchedulers.mainThread())
            .filter((Func1<ChatReadPkt, Boolean>) pkt -> matchesRead(pkt))
            .subscribe(pkt -> { onChatReadPacket(view, pkt); }));

        // Like requests run on uiScheduler and only failures are logged. Like animations come from
        // chatLikePackets, not from this reply.
        addSubscription(view.likeEvents()
            .observeOn(uiScheduler)
            .flatMap((ChatLikePkt.LikeInfo info) -> requestLike(info))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> { logLikeFailure(response); }));
        addSubscription(chatLikePackets
            .filter((Func1<ChatLikePkt, Boolean>) pkt -> matchesLike(pkt))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(pkt -> { onChatLikePacket(view, pkt); }));

        // The muting toast appears before the request is made. requestMute sets chat.isMuted in
        // doOnNext, so onMuteResponse already sees the new flag on the main thread.
        addSubscription(view.muteStates()
            .doOnNext(muted -> { showMutingToast(muted); })
            .observeOn(uiScheduler)
            .flatMap((Boolean muted) -> requestMute(muted))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> { onMuteResponse(view, response); }));

        // A chat without an id stops at canDeleteChat. Otherwise every Chat emitted by the
        // confirmation prompt is deleted on uiScheduler, and the reply is handled on the main
        // thread.
        addSubscription(view.deleteClicks()
            .filter((Func1<Void, Boolean>) ignored -> canDeleteChat(ignored))
            .flatMap((Void ignored) -> confirmDeleteChat(ignored))
            .observeOn(uiScheduler)
            .flatMap((Chat target) -> deleteChat(target))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> { onChatDeleted(response); }));

        // Each post emitted by showLoading gets a progress message and then a delete request
        // through requestPost.
        addSubscription(view.showLoading()
            .doOnNext(post -> { showPostingProgress(post); })
            .observeOn(uiScheduler)
            .flatMap((Post post) -> requestPost(post))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> { handlePostDeleteResult(view, (BaseResponse) response); }));

        // Typing is sent when the composer has text or the typing tracker is empty.
        addSubscription(
            Observable.merge(view.composerTextChanges()
                .map((Func1<CharSequence, Boolean>) ViewUtils::isBlank)
                .filter((Func1<Boolean, Boolean>) willBeNotTyping -> isNoTypers(willBeNotTyping))
                .doOnNext(willBeNotTyping -> { logInputChange(willBeNotTyping); }),
                typingTracker.observeChanges()
                    .map((IntStack stack) -> hasNoTypers(stack))
                    .doOnNext(willBeNotTyping -> { logStateChange(willBeNotTyping); }))
            .debounce(50L, TimeUnit.MILLISECONDS)
            .subscribe(willBeNotTyping -> { sendTypingState(willBeNotTyping); }));

        // Incoming presence updates go to onPresenceChanged on the main thread.
        Timber.v("Subscribe to presence for %s on %s", chat.id, presenceManager);
        addSubscription(
            presenceManager.observePresence()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(update -> { onPresenceChanged(view, update); }));
    }

    /**
     * Logs the outgoing state and passes it only when the chat id is set.
     */
    private Boolean canSendPresence(ChatMessage presence) {
        Timber.v("Outgoing state(%s) %s; id=%s", presence.params, presence.method, chat.id);
        return chat.id != null;
    }

    private void handleChatResponse(Chat.Response response) {
        // Failed or empty pages leave the chat untouched.
        if (response.isSuccess() && !response.data.isEmpty()) {
            updateChat(response.data);
            // hasAnyPage is set after this check, so only the first non-empty page marks the chat
            // read.
            if (!hasAnyPage) {
                markChatRead(chat);
            }
            hasAnyPage = true;
        }
    }

    private void onNewChat(Chat newChat) {
        // Once the chat has an id, new-chat events are only logged and ignored.
        if (chat.id != null) {
            Timber.w("Received newChat(%s) but already have id %s", newChat.id, chat.id);
            return;
        }
        updateChat(newChat);
    }

    private void openStream(Stream stream) {
        // Tells StreamFactory whether the opened stream is the local one.
        boolean isActiveStream = stream.id.equals(activeStreamId.get());
        // The fallback supplier builds the factory from a copy of the stream without its content.
        navigateWithFallback(new StreamFactory(stream, isActiveStream), () -> createStreamFactory(stream, isActiveStream));
    }

    private static PresenterFactory createStreamFactory(Stream stream, boolean isActiveStream) {
        return new StreamFactory(stream.copyWithoutContent(), isActiveStream);
    }

    /**
     * Filter step for outgoing posts: returns false for empty posts so they are dropped. For the
     * rest it plays the sticker sound when the first part is a sticker (message_sent otherwise),
     * stamps the local stream id, clears the composer and records the key in sentPostIds.
     */
    private Boolean preparePost(ChatStreamView view, Post post) {
        if (!hasPostContent(post))
            return Boolean.FALSE;
        if (post.parts.get(0).subtype == MessagePart.Subtype.STICKER) {
            soundPlayer.play(R.raw.sticker);
        } else {
            soundPlayer.play(R.raw.message_sent);
        }
        post.prepare();
        post.streamId = activeStreamId.get();

        view.clearComposer();
        Timber.v("hasAnyPage=%s", Boolean.valueOf(hasAnyPage));
        // Until a page has loaded, the empty and error states are cleared here because the view is
        // about to gain a post.
        if (!hasAnyPage) {
            view.setEmpty(false);
            view.setError(null);
        }
        sentPostIds.add(post.key());
        return Boolean.TRUE;
    }

    private Post.Request buildPostRequest(Post post) {
        return post.toRequest(chat);
    }

    private void onPostResponse(ChatStreamView view, Post.Response response) {
        // A failure shows the response message. On success the returned data is pushed to the
        // view's postRemovals.
        if (!response.isSuccess()) {
            CharSequence message = getResponseMessage(response);
            errorSubject.onNext(message);
            Timber.w("Error posting: %s", message);
            return;
        }
        Timber.v("Posted successfully!");

        view.postRemovals().onNext(response.data);
    }

    private void onChatUpdated(ChatStreamView view, Chat updated) {
        // The old id is read before copyFrom so that the change from null to a server id can be
        // detected.
        String chatId = chat.id;
        chat.copyFrom(updated);

        if (chatId == null && chat.id != null) {
            // The chat has just received its server id.
            view.showDeletedMenu();
            view.showMuteMenu();
        }
        // Read receipts and the view are refreshed after every update, not just on the first id.
        markStreamsRead(chat, view);
        updateChatView(chat, view);
    }

    private Boolean matchesCreate(ChatCreatePkt pkt) {
        // Null-guarded, so create packets are ignored until the chat has an id.
        return chat.id != null && chat.id.equals(pkt.data.chatId);
    }

    private void onChatCreatePacket(ChatStreamView view, ChatCreatePkt pkt) {
        Chat.Post post = pkt.data;
        // Skips posts sent from this device, which preparePost already inserted. Any other post
        // plays a sound, clears its author's typing flag, is inserted, updates the chat, and
        // advances the author stream's lastRead to the post's time before read receipts are
        // emitted again.
        if (!sentPostIds.contains(post.key())) {
            // Packet posts are not prefiltered like composer posts, so parts are null- and
            // empty-checked before the first subtype is read.
            if (post.parts != null && !post.parts.isEmpty() && post.parts.get(0).subtype == MessagePart.Subtype.STICKER) {
                soundPlayer.play(R.raw.sticker);
            } else {
                soundPlayer.play(R.raw.message_received);
            }
            view.setUserTyping(post.streamId, false);
            view.postInserts().onNext(post);
            chat.updateFromPost(post);
            markChatRead(chat);
            Stream stream = chat.getStream(post.streamId);
            if (stream != null) {
                stream.lastRead = new Date(post.createdAt());
            }
            markStreamsRead(chat, view);
        }
    }

    private Boolean matchesDelete(ChatDeletePkt pkt) {
        return chat.id != null && chat.id.equals(pkt.data.chatId);
    }

    private static void onChatDeletePacket(ChatStreamView view, ChatDeletePkt pkt) {
        // Delete packets reuse the hideLoading observer, the same one a successful post delete
        // feeds.
        view.hideLoading().onNext(pkt.data);
    }

    private Boolean matchesRead(ChatReadPkt pkt) {
        return chat.id != null && chat.id.equals(pkt.data.chatID);
    }

    private static void onChatReadPacket(ChatStreamView view, ChatReadPkt pkt) {
        view.readReceipts().onNext(pkt.data);
    }

    private Observable<BaseResponse<ChatLikePkt.LikeInfo>> requestLike(ChatLikePkt.LikeInfo info) {
        // Pairs the like reply with the info that was liked.
        return RxUtils.baseResponse(info, chatApi.likeChat(chat.id, info));
    }

    private static void logLikeFailure(BaseResponse response) {
        if (!response.isSuccess()) {
            Timber.w("FAIL Liked post!!");
        }
    }

    private Boolean matchesLike(ChatLikePkt pkt) {
        // Matches when the author's stream belongs to this chat, rather than by comparing chat
        // ids.
        return chat.id != null
            && chat.getStream(pkt.data.authorStreamID) != null;
    }

    private static void onChatLikePacket(ChatStreamView view, ChatLikePkt pkt) {
        view.showLikeAnimation(pkt.data);
    }

    private void showMutingToast(Boolean muted) {
        errorSubject.onNext(getString(
            muted
                ? R.string.chat_muting
                : R.string.chat_unmuting));
    }
    /**
     * The local isMuted flag changes only when the server reports success.
     */
    private Observable<AnyResponse> requestMute(Boolean muted) {
        return chatApi.muteChat(chat.id, Chat.createMuted(muted))
            .doOnNext(response -> { applyMuteState(muted, response); });
    }
    private void applyMuteState(Boolean muted, AnyResponse response) {
        if (response.isSuccess()) {
            chat.isMuted = muted;
        }
    }

    private void onMuteResponse(ChatStreamView view, AnyResponse response) {
        if (!response.isSuccess()) {
            errorSubject.onNext(getResponseMessage(response));
            return;
        }
        // On success the chat is saved, marked read, and its menu titles and confirmation message
        // reflect the new mute state.
        saveSubject.onNext(chat);
        markChatRead(chat);
        view.refreshMenuTitles();
        errorSubject.onNext(getString(chat.isMuted ? R.string.chat_muted : R.string.chat_unmuted));
    }

    private Boolean canDeleteChat(Void ignored) {
        // Without an id it shows an error and logs a RuntimeException for its stack trace, then
        // returns false so the click goes no further.
        if (chat.id == null) {
            errorSubject.onNext(getString(R.string.chat_delete_unable));
            Timber.i(new RuntimeException("Attempting to delete chat without id"),
                "Attempting to delete chat without id");
            return false;
        }
        return true;
    }
    private Observable<Chat> confirmDeleteChat(Void ignored) {
        // The prompt observable carries the chat that will be deleted.
        return confirmDialog.createTitledPrompt(chat,
            getString(R.string.chat_delete_confirm_title),
            getString(R.string.chat_delete_confirm),
            R.string.delete);
    }
    private Observable<AnyResponse> deleteChat(Chat target) {
        // The deleting message is shown before the request is made.
        errorSubject.onNext(getString(R.string.chat_deleting));
        return chatApi.deleteChat(target.id);
    }
    private void onChatDeleted(AnyResponse response) {
        if (response.isSuccess()) {
            // After a successful delete, refresh() navigates home and then finishSubject is
            // notified.
            refresh();
            finishSubject.onNext((Void) null);
        } else {
            errorSubject.onNext(getResponseMessage(response));
        }
    }

    private void showPostingProgress(Post post) {
        errorSubject.onNext(getString(R.string.chat_post_deleting));
    }
    private Observable<BaseResponse<Post>> requestPost(Post post) {
        // Wraps the deleteChatPost reply together with the post, so handlePostDeleteResult gets
        // the post as its data.
        return RxUtils.baseResponse(post, chatApi.deleteChatPost(chat.id, post.id));
    }
    private void handlePostDeleteResult(ChatStreamView view, BaseResponse response) {
        if (response.isSuccess()) {
            ((Observer) view.hideLoading()).onNext(response.data);
            errorSubject.onNext(getString(R.string.chat_post_deleted));
        } else {
            errorSubject.onNext(getString(R.string.error_generic_client));
        }
    }

    private Boolean isNoTypers(Boolean ignored) {
        // Ignores its argument. Composer changes pass only while the top of typingTracker is 0.
        return typingTracker.peek() == 0;
    }
    private static void logInputChange(Boolean willBeNotTyping) { Timber.v("inputChange:willBeNotTyping = %s", willBeNotTyping); }
    private static Boolean hasNoTypers(IntStack stack) { return stack.peek() == 0; }
    private static void logStateChange(Boolean willBeNotTyping) { Timber.v("stateChange:willBeNotTyping = %s", willBeNotTyping); }

    private void sendTypingState(Boolean willBeNotTyping) {
        // Sends each typing change once. With isTyping false, typing "h" gives isBlank false, so
        // willBeNotTyping is false and newIsTyping true. That differs from isTyping and is sent.
        // Typing "hi" gives true again, equal to isTyping, so nothing more is sent until the state
        // flips.
        boolean newIsTyping = !willBeNotTyping;
        if (newIsTyping == isTyping)
            return;
        Timber.v("send isTyping=%s", Boolean.valueOf(newIsTyping));
        ChatMessage presence = chat.getKey();
        isTyping = newIsTyping;
        presenceThrottle.onNext(presence.putBoolean("presence:typing", newIsTyping));
    }

    private void onPresenceChanged(ChatStreamView view, PresenceUpdate update) {
        // Presence from the local stream is dropped, so the user's own here or typing state never
        // shows.
        if (update.uuid.equals(activeStreamId.get())) {
            Timber.v("Drop presence for activeStream: %s", update.uuid);
            return;
        }
        Timber.v("Got presence: %s is %d <- %s", update.uuid, Integer.valueOf(update.type), Boolean.valueOf(update.online));
        // Type 0 updates the here state and type 1 the typing state; any other type is ignored.
        switch (update.type) {
            case 0:
                view.setUserHere(update.uuid, update.online);
                break;
            case 1:
                view.setUserTyping(update.uuid, update.online);
                break;
            default:
                break;
        }
    }

    protected void releaseView(ChatStreamView view) {
        super.onDetachView(view);
        // Releases the sounds that bindEvents loaded.
        soundPlayer.release();
    }

    /**
     * Load or refresh a chat based on some update.
     */
    void updateChat(Chat chat) {
        // A chat that already has an id and another stream is kept as it is. Only a chat lacking
        // either of these is loaded from the update.
        if (this.chat.id != null && this.chat.hasOtherStream())
            return;
        this.chat.copyFrom(chat);
        // The presence channel follows the incoming chat's key.
        presenceManager.setChannel(chat.getChatKey());
        updateChatView(this.chat, getView());
        // Announces "here" after the chat is loaded.
        presenceThrottle.onNext(this.chat.getKey().putBoolean("presence:here", true));
    }

    void markStreamsRead(Chat chat, ChatStreamView view) {
        // Emits a read receipt for every stream except the active one.
        for (Stream stream : chat.getStreams()) {
            if (stream.id.equals(activeStreamId.get()))
                continue;
            ChatReadPkt.ReadInfo info = ChatReadPkt.ReadInfo.fromStream(stream);
            // Streams that yield no ReadInfo are skipped.
            if (info == null) continue;
            Timber.v("Emit markRead(%s) %s", info.streamID, stream.name);
            view.readReceipts().onNext(info);
        }
    }

    void updateChatView(Chat chat, ChatStreamView view) {
        if (chat.id == null || !chat.hasOtherStream())
            // Disable menu actions without a chat.
            return;

        // Menu titles refresh on every valid update; the rest below runs once.
        view.refreshMenuTitles();

        if (hasInitializedView)
            // Only once on initialize
            return;
        hasInitializedView = true;

        // A disabled chat loses its composer.
        if (chat.isDisabled) {
            view.hideComposer();
        }
        view.showMuteMenu();
        view.showDeletedMenu();
    }

    /**
     * Request code that links startChooser to the resultsFor stream below.
     */
    private static final int CAMERA_REQ = 9002;
    private void bindCamera(ChatStreamView view) {
        // Composer send events open the camera chooser.
        addSubscription(view.composerSends()
            .subscribe(ignored -> { requestCamera(ignored); }));
        Timber.w("Listen for attachments");
        addSubscription(cameraResults
            .resultsFor(CAMERA_REQ)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<CameraResult>() {
                // Shows the error message. After onError this subscriber receives no more camera
                // results.
                @Override public void onError(Throwable error) {
                    Timber.w(error, "Error in camera result");
                    ChatStreamPresenter.this.errorSubject.onNext(error.getMessage());
                }

                @Override public void onNext(CameraResult cameraResult) {
                    // Camera results are fed into the composer.
                    view.composerEvents().onNext(cameraResult);
                }

                @Override public void onCompleted() {
                }
            }));
    }
    private void requestCamera(Void ignored) {
        Timber.v("request camera");
        // Results come back through resultsFor(CAMERA_REQ) in bindCamera.
        cameraResults.startChooser(15, CAMERA_REQ, R.string.camera_simple_title);
    }

    protected CharSequence getChatErrorMessage(boolean hasPages, Chat.Response response) {
        // For pages after the first, codes 1502 and 1503 disable the view and 1501 clears the
        // pager query. The text is then looked up in errors_chat. The first page uses the
        // inherited text.
        if (hasPages) {
            if (response.error != null
                && (response.error.code == 1502
                || response.error.code == 1503)) {
                getView().setEnabled(false);
            } else if (response.error != null && response.error.code == 1501) {
                pager.setQuery((String) null);
            }
            return getResponseMessageForRes(R.array.errors_chat, response);
        }
        return super.errorText(true, response);
    }

    void markChatRead(Chat chat) {
        if (chat.id == null || !chat.isUnread)
            // Cannot mark a nonexistent chat read, or one already read.
            return;
        Timber.v("mark %s read...", chat.id);
        // The mark-read call is subscribed on uiScheduler.
        addSubscription(chatApi.markChatRead(chat.id)
            .subscribeOn(uiScheduler)
            .subscribe(response -> { onMarkReadResult(chat, response); }));
    }
    private void onMarkReadResult(Chat chat, AnyResponse response) {
        // Clears the unread state locally and saves it whatever the reply; success is only logged.
        Timber.v("mark %s read=%s", chat.id, Boolean.valueOf(response.isSuccess()));
        chat.isUnread = false;
        chat.unreadPostCount = 0;
        saveSubject.onNext(chat);
    }

    /**
     * False for no post (an empty composer) or null or empty parts.
     */
    static boolean hasPostContent(Post post) {
        return post != null && post.parts != null && !post.parts.isEmpty();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feat_chat_stream;
    }
}
