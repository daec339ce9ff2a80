/*
 * Drives the profile stream screen, either for the signed-in user's own stream or for another
 * user's stream, and isOwnStream decides which controls, subscriptions and requests apply. On
 * first attach, bindView sets up the header; when the opened Stream already carries posts, it
 * feeds them to the view as a synthetic page. Each attach then wires view events into Rx chains
 * that move to ioScheduler for API calls and back to the main thread for view changes. Loaded
 * pages pass through setStream, which keeps one shared Stream object current, and changes are
 * pushed to streamUpdates. Friend, favorite and boop actions update the view first and undo that
 * change when the response fails.
 */
package cool.peach.feat.stream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.gcm.OneoffTask;

import cool.peach.App;
import cool.peach.R;
import cool.peach.inject.PeachApi;
import cool.peach.media.ImageResizer;
import cool.peach.media.LogoutHandler;
import cool.peach.media.UploadParams;
import cool.peach.core.PageFetcher;
import cool.peach.core.PagedPresenter;
import cool.peach.core.contract.BackPressListener;
import cool.peach.core.contract.Refreshable;
import cool.peach.core.contract.Scoped;
import cool.peach.feat.activitytabs.ActivityTabsFactory;
import cool.peach.feat.camera.CameraApi;
import cool.peach.feat.camera.CameraResult;
import cool.peach.feat.change.ChangeBioFactory;
import cool.peach.feat.change.ChangeDisplayNameFactory;
import cool.peach.feat.change.ChangeUsernameFactory;
import cool.peach.feat.chat.stream.ChatStreamFactory;
import cool.peach.feat.friendfriends.FFFactory;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.model.ActivityUnread;
import cool.peach.model.AddFriendStatus;
import cool.peach.model.AnyResponse;
import cool.peach.model.BaseResponse;
import cool.peach.model.Boop;
import cool.peach.model.Connections;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.model.Syncable;
import cool.peach.ui.PopupContextMenu;
import cool.peach.ui.dialog.ItemListDialog;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.RxUtils;
import cool.peach.util.ShareData;
import cool.peach.util.ViewUtils;

import rx.Subscriber;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import com.google.android.gms.gcm.GcmNetworkManager;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class StreamPresenter2 extends PagedPresenter<Stream.Response, StreamView>
        implements Scoped, BackPressListener, Refreshable {
    /**
     * Unit for the favorite debounce, so 400L there means 400 milliseconds.
     */
    public static final TimeUnit timeUnit = TimeUnit.MILLISECONDS;

    /**
     * Tutorial session, set in bindView only for the own stream when streamIndex is above -1;
     * while it is non-null, onPageLoaded leaves enabling user actions to the tutorial.
     */
    StreamTutorial session;

    StreamPresenter streamData;
    AtomicReference<String> currentUserId;
    Observer<Stream> streamUpdates;
    Observable<Void> refreshEvents;
    Observable<Post> postEvents;
    Observable<Connections.Response> connections;
    Scheduler ioScheduler;
    Scheduler computationScheduler;
    Observer<Post.Request> postRequestSubject;
    Observable<Post.Response> postResponses;
    Observer<Void> dismissEvents;
    Observable<Void> blockEvents;

    PeachApi streamApi;
    PromptFactory dialogs;
    MixpanelTracker prefs;
    CameraApi imagePicker;
    Context context;
    Activity activity;
    LogoutHandler authStore;
    ImageResizer avatarUploader;
    ShareData shareData;
    ItemListDialog listDialog;
    StreamApi streamActions;

    /**
     * The stream on screen. setStream copies later loads into this same object rather than
     * replacing it, so the view and other holders of the reference keep seeing current data.
     */
    Stream stream;
    /**
     * Connection picked by onConnectionsLoaded as the next stream to open, or null when none
     * qualifies.
     */
    Stream nextStream;
    boolean shouldRefresh;
    boolean isOwnStream;
    /**
     * Becomes true once a tutorial has hidden the empty state, and isEmptyAllowed returns it.
     */
    boolean emptyResolved;
    /**
     * Set from whether the last loaded stream was non-empty; submitPost clears the empty state
     * only while this is false.
     */
    boolean hasMorePages;
    /**
     * Follow state saved by setFriendState before its optimistic change, and restored by
     * onFriendUpdated when the request fails.
     */
    boolean youFollowBefore;
    /**
     * On the own stream, a value above -1 starts the tutorial in bindView; any other value skips
     * it.
     */
    int streamIndex;

    /**
     * The pager of PagedPresenter, under the names this presenter uses for it.
     */
    final StreamPager fetcher = new StreamPager();

    /**
     * Each method forwards to the inherited pager, so reads and writes here share state with
     * PagedPresenter; the cursor is stored as the pager's query.
     */
    final class StreamPager {
        void setEnabled(boolean enabled) {
            pager.setEnabled(enabled);
        }

        void setCursor(String cursor) {
            pager.setQuery(cursor);
        }

        String getCursor() {
            return pager.getQuery();
        }

        /**
         * Keeps the response as the last valid page, as if it had been fetched.
         */
        void publish(Stream.Response response) {
            pager.setResponse(response);
        }

        Observable<Stream.Response> responses() {
            return pager.getResultSubject();
        }

        /**
         * Counts as loaded whenever the pager holds a body, whether it was fetched or placed there
         * by publish.
         */
        boolean isLoaded() {
            return pager.getBody() != null;
        }

        PageFetcher<Stream.Response> pager() {
            return pager.getFetcher();
        }

        /**
         * The stream of the last loaded page, or the one this screen was opened with.
         */
        Stream reload() {
            // Handed to streamData as a supplier, so each call reads the pager at that moment
            // rather than a copy taken at bind time.
            Stream body = pager.getBody();
            return body != null ? body : stream;
        }
    }

    /**
     * Runs on every attach; all per-attach subscriptions are set up in subscribeView.
     */
    @Override protected void onAttachView(StreamView view) {
        subscribeView(view);
    }

    /**
     * One-time view setup, done only on the first attach.
     */
    @Override protected void onFirstAttach(StreamView view) {
        bindView(view);
    }

    StreamPresenter2(
            PageFetcher<Stream.Response> fetcher,
            PublishSubject<CharSequence> errorSubject
    ) {
        super(fetcher, errorSubject);
    }

    /**
     * Refreshing navigates up to the home tabs instead of reloading in place; own-stream exits
     * also get the slide-out animation.
     */
    @Override public void refresh() {
        Intent intent = new Intent(context, HomeTabsActivity.class);
        NavUtils.navigateUpTo(activity, intent);
        playExitAnimation();
    }

    @Override public void finish() {
        super.finish();
        playExitAnimation();
    }

    /**
     * Always consumes the back press, and finishing goes through finish so the exit animation is
     * played.
     */
    @Override public boolean onBackPressed() {
        finish();
        return true;
    }

    private void playExitAnimation() {
        // Only the own stream slides out to the right; other streams keep the default transition.
        if (isOwnStream) activity.overridePendingTransition(R.anim.dummy, R.anim.stream_slide_out_right);
    }

    @Override protected int getLayoutResId() { return R.layout.feat_stream; }

    /**
     * The inherited first-attach setup runs before any stream-specific binding.
     */
    protected void bindView(StreamView view) {
        super.onFirstAttach(view);

        if (isOwnStream) {
            // A tutorial session is only taken for an own stream opened with an index. User
            // actions are disabled here, and onPageLoaded does not enable them while the session
            // is set.
            if (streamIndex > -1) {
                session = App.getComponent(view.getContext()).getStreamComponent();
                view.setUserActionsEnabled(false);
            }
            else {
                view.skipTutorial();
            }
            view.setShareData(shareData);
            view.setEmptyBioText(R.string.stream_bio_empty_self);
            view.showOwnHeader();
        }
        else {
            // The branches are checked in order. A stream with an id that follows you can be
            // booped and shows actions. Failing that, a public stream shows actions. Failing that,
            // a stream that does not follow you only gets user actions enabled. A non-public
            // stream without an id that follows you matches none of them.
            if (stream.id != null && stream.followsYou) {
                view.setBoopable(true);
                view.showActions();
            }
            else if (stream.isPublic) {
                view.showActions();
                view.setUserActionsEnabled(true);
            }
            else if (!stream.followsYou) {
                view.setUserActionsEnabled(true);
            }

            view.setFavoritable(stream.youFollow);
            view.setEmptyBioText(R.string.stream_bio_empty_other);
            view.showOtherHeader();
            // Only the first connections response is used; firstOrDefault turns an empty source
            // into null, which onConnectionsLoaded ignores.
            addSubscription(
                connections
                    .observeOn(AndroidSchedulers.mainThread())
                    .firstOrDefault((Connections.Response) null)
                    .subscribe(response -> onConnectionsLoaded(view, response))
            );
        }

        // Posts that came with the stream are shown without fetching them
        if (stream.posts != null && !stream.posts.isEmpty()) {
            Timber.v("Receive posts from parcelable!");
            // Fetching is switched off and the pager receives a synthetic successful response
            // wrapping the passed stream. fetcher.isLoaded therefore becomes true, and
            // buildStreamSubscription does not fetch again for a stream with an id.
            fetcher.setEnabled(false);
            fetcher.setCursor(stream.getCursor());
            view.setUserActionsEnabled(false);
            Stream.Response response = new Stream.Response();
            response.success = 1;
            response.data = stream;
            view.pageSignal().onNext(response);
            fetcher.publish(response);
            view.setEndlessLoading(false);
            view.setLoading(false);
            hasMorePages = !response.data.isEmpty();
            // Only other users' streams are marked read; markPostsRead also pushes a stream update
            // when any post was unread.
            if (!isOwnStream) markPostsRead(stream);
        }
        if (shouldRefresh) {
            view.startRefresh();
        }
    }

    /**
     * Scans for the first connection that is neither this stream nor the current user and whose
     * last post is a favorite; current only marks passing this stream, for the early exit.
     * Example: [me, this, X not favorite, Y favorite, Z favorite] picks Y at index 3 and stops
     * there. With no match, nextStream is cleared and setNextUp gets the caught-up text and false.
     */
    private void onConnectionsLoaded(StreamView view, Connections.Response response) {
        if (response == null || response.data == null) return;

        final List<Stream> streams = response.data.connections;
        final int length = streams.size();
        boolean found = false;
        boolean current = false;
        int index = -1;
        for (int i = 0; i < length; i++) {
            Stream s = streams.get(i);
            if (!found && !s.id.equals(stream.id) && !s.id.equals(currentUserId.get())&& s.isLastPostFavorite()) {
                index = i;
                found = true;
            } else if (!current && s.id.equals(this.stream.id)) {
                current = true;
            }
            if (current && found) break;
        }
        if (index > -1) {
            nextStream = streams.get(index);
            view.setNextUp(getResources().getString(R.string.stream_next_up, nextStream.getLabel()), true);
        }
        else {
            nextStream = null;
            view.setNextUp(getString(R.string.stream_caught_up), false);
        }
    }

    private void bindEmptyState(StreamView view) {
    }

    /**
     * The empty state is only allowed after a tutorial has taken it over.
     */
    @Override protected boolean isEmptyAllowed() {
        return emptyResolved;
    }

    /**
     * Runs on every attach. The inherited attach work, stream loading and the shared subscriptions
     * come first, then the own-stream or other-stream handlers.
     */
    protected void subscribeView(StreamView view) {
        super.onAttachView(view);
        buildStreamSubscription(view);

        addSubscription(
                view.friendsClicks()
                        .subscribe(this::openFriends)
        );

        if (isOwnStream) {
            subscribeAttachments(view);
            subscribeMenus(view);
            bindEmptyState(view);
            subscribeActivityUnread(view);

            addSubscription(
                view.settingsClicks()
                    .subscribe(this::openSettings)
            );

            addSubscription(
                    view.bioClicks()
                            .subscribe(this::openChangeBio)
            );

            addSubscription(
                    view.activityClicks()
                            .subscribe(empty -> openActivity(view, empty))
            );

            addSubscription(
                    view.whatsNewClicks()
                            .subscribe(v -> openWhatsNew(view, v))
            );

            addSubscription(
                    view.logoutClicks()
                            .subscribe(this::logout)
            );

            // Delete chain: the filter drops other menu items and unsent posts, a deleting notice
            // is shown, the request runs on ioScheduler, and the result is handled on the main
            // thread.
            addSubscription(
                    view.postMenuSelections()
                            .filter((Func1<PopupContextMenu.SelectedItem<Post>, Boolean>) this::isDeletable)
                            .doOnNext(this::showDeleting)
                            .observeOn(ioScheduler)
                            .flatMap(this::deleteRequest)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onPostDeleted(view, response))
            );

            // Handle "close" action
            addSubscription(
                    view.closeClicks()
                            .subscribe(this::onCloseRequested)
            );

            // Hide the empty state for a tutorial
            if (session != null && session.startTutorial(view.postComposer(), view.postRemovals(), view.postSubmissions())) {
                // When startTutorial returns true the tutorial owns the screen, so empty and
                // loading are cleared and emptyResolved lets isEmptyAllowed report true.
                view.setEmpty(false);
                view.setLoading(false);
                emptyResolved = true;
            }
        }
        else {
            // Initial button states come from the opened stream; setStream updates them on later
            // loads.
            view.setIsFriend(stream.youFollow);
            view.setIsFavorite(stream.isFavorite);

            addSubscription(
                    view.nextClicks()
                            .subscribe(this::openNextStream)
            );

            // Friend chain: the dialog yields an action code (0 connect, 1 disconnect, 2 block)
            // and blocks are confirmed. The view then flips optimistically on the main thread, the
            // request runs on ioScheduler, and onFriendUpdated handles the result on the main
            // thread.
            addSubscription(
                    view.friendToggles()
                            .observeOn(AndroidSchedulers.mainThread())
                            .flatMap(this::showFriendOptions)
                            .flatMap(this::confirmBlock)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(action -> setFriendState(view, action))
                            .observeOn(ioScheduler)
                            .flatMap(this::performFriendAction)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onFriendUpdated(view, (BaseResponse<Integer>) response))
            );

            // The view flips on every tap, but debounce forwards a toggle only after 400 ms
            // without another. For example, on, off, on within that time sends a single favorite
            // request for the last value.
            addSubscription(
                    view.favoriteToggles()
                            .filter((Func1<Boolean, Boolean>) this::checkFavoriteToggle)
                            .doOnNext(c -> setFavorite(view, c))
                            .debounce(400L, timeUnit, computationScheduler)
                            .observeOn(ioScheduler)
                            .flatMap(this::favoriteAction)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onFavoriteUpdated(view, response))
            );

            // The boop button is disabled before the request, so no second boop is sent while one
            // is in flight; onBoopResult re-enables it only on failure.
            addSubscription(
                    view.boops()
                            .doOnNext(type -> onBoopSent(view, type))
                            .observeOn(ioScheduler)
                            .flatMap(this::boopStream)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> onBoopResult(view, response))
            );

            addSubscription(
                    view.chatClicks()
                            .subscribe(this::openChat)
            );
        }
    }

    private void buildStreamSubscription(StreamView view) {
        // Only the first pager response, or null if it completes empty, is passed to
        // onStreamLoaded.
        addSubscription(
            fetcher.responses()
                .firstOrDefault((Stream.Response) null)
                .subscribe(response -> onStreamLoaded(response))
        );
        if (stream.id != null) view.setToolbarFromStream(stream);
        // Loads when the stream has no id yet or the pager holds no page, so a stream with an id
        // and a published page is not fetched again.
        if (stream.id == null || !fetcher.isLoaded()) loadStream(view);

        // Post events go straight into the view's post updates.
        addSubscription(
            postEvents.subscribe(view.postUpdates())
        );

        // Schedule a stream refresh once airplane mode is switched off
        addSubscription(
            RxUtils.broadcasts(view.getContext(), new IntentFilter(Intent.ACTION_AIRPLANE_MODE_CHANGED))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> onAirplaneModeChanged(view, intent))
        );

        // Reload anytime a "block" event happens
        addSubscription(
            blockEvents.observeOn(AndroidSchedulers.mainThread())
                       .subscribe(v -> onRefresh(view, v))
        );

        // streamData receives this presenter, the view, and a supplier of the current stream taken
        // from the pager.
        streamData.bindActions(
            this,
            view,
            fetcher::reload
        );
    }

    /**
     * Null or failed responses are ignored, and read marking here only happens while
     * fetcher.isLoaded is false.
     */
    private void onStreamLoaded(Stream.Response response) {
        if (response == null || !response.isSuccess()) {
            return;
        }
        setStream(response.data);
        hasMorePages = !response.data.isEmpty();
        if (!isOwnStream && !fetcher.isLoaded()) markPostsRead(response.data);
    }

    private static void onAirplaneModeChanged(StreamView view, Intent intent) {
        // A missing state extra counts as airplane mode on, so no task is scheduled.
        boolean airplaneMode = intent.getBooleanExtra("state", true);
        Timber.v("Airplane mode changed: %s", airplaneMode);
        if (!airplaneMode) {
            // Kick off the GCM task
            OneoffTask task = new OneoffTask.Builder()
                .setService(PeachGcmTaskService.class)
                .setRequiredNetwork(OneoffTask.NETWORK_STATE_CONNECTED)
                .setExecutionWindow(0L, 15L)
                .setTag("refresh-stream")
                .build();
            GcmNetworkManager.getInstance(view.getContext()).schedule(task);
        }
    }

    /**
     * Block events reload the first page through loadStream.
     */
    private void onRefresh(StreamView view, Void v) {
        loadStream(view);
    }

    private void openFriends(@SuppressWarnings("unused") Void v) {
        navigateTo(new FFFactory(stream));
    }

    private void openSettings(@SuppressWarnings("unused") Void v) {
        activity.startActivity(new Intent(activity, PrefsActivity.class));
    }

    private void openChangeBio(Stream stream) {
        navigateDialog(new ChangeBioFactory(stream));
    }

    /**
     * Clears the unread marker locally before opening the activity screen; the next unread fetch
     * can set it again.
     */
    private void openActivity(StreamView view, Void v) {
        view.setHasUnreadActivity(false);
        navigateTo(new ActivityTabsFactory(0, stream.isPublic));
    }

    private static void openWhatsNew(StreamView view, Void v) {
        ViewUtils.openUrl(view.getContext(), Uri.parse("http://app.example/android/whatsnew"));
    }

    private void logout(Void v) {
        authStore.logout();
    }

    /**
     * Returns Boolean so it can serve as an Rx filter. Only the delete item passes, and only for a
     * post with an id. A null post is logged, and a post without an id reports that it is not
     * uploaded yet.
     */
    private Boolean isDeletable(PopupContextMenu.SelectedItem<Post> item) {
        if (item.position != R.id.delete) return false;
        if (item.getValue() == null) {
            Timber.i(new NullPointerException("Null event post object"), "Post is null!?");
            return false;
        }
        if (item.getValue().id == null) {
            errorSubject.onNext(getString(R.string.error_post_not_uploaded));
            return false;
        }
        return true;
    }

    private void showDeleting(PopupContextMenu.SelectedItem<Post> item) {
        errorSubject.onNext(getString(R.string.stream_deleting));
    }

    /**
     * Zips the selected post with the delete response so Post.Response.combine has both;
     * onPostDeleted then removes that post.
     */
    private Observable<Post.Response> deleteRequest(PopupContextMenu.SelectedItem<Post> item) {
        Post temp = item.getValue();
        return Observable.zip(
            Observable.just(temp),
            streamActions.deletePost(item.getValue().id),
            Post.Response::combine
        );
    }

    /**
     * On success the post leaves the view. Without a local post list, dismissEvents fires;
     * otherwise the post is removed from stream.posts and the changed stream is pushed to
     * streamUpdates.
     */
    private void onPostDeleted(StreamView view, Post.Response response) {
        if (response.isSuccess()) {
            view.postRemovals().onNext(response.data);
            if (stream.posts == null) {
                dismissEvents.onNext((Void) null);
            }
            else {
                stream.posts.remove(response.data);
                streamUpdates.onNext(stream);
            }
            errorSubject.onNext(getString(R.string.stream_deleted));
        }
        else {
            errorSubject.onNext(getResponseMessage(response));
        }
    }

    private void onCloseRequested(Void v) {
        finish();
    }

    /**
     * Opens the picked next stream as a new screen, then finishes this activity with a
     * slide-in-from-bottom transition.
     */
    private void openNextStream(Void v) {
        final Stream stream = nextStream;
        Timber.v("PopNext: %s", stream.getHandle());
        navigateTo(new StreamFactory(stream));
        activity.finish();
        activity.overridePendingTransition(R.anim.stream_slide_in_from_bottom, R.anim.stream_slide_out_top);
    }

    /* Friends / follow / block */

    private Observable<Integer> showFriendOptions(Boolean v) {
        // Without an id no request can be made, so the toggle is dropped by returning an empty
        // Observable.
        if (stream.id == null) {
            Timber.w("Dropping toggleFriendEvent due to missing stream.id");
            return Observable.empty();
        }
        // true offers follow or friend plus block, and false offers unfollow or unfriend plus
        // block; the picked label is mapped back to an action code by its position in the list.
        if (v) {
            final List<CharSequence> actions = Arrays.asList(getString(followLabel(stream)), getString(R.string.stream_block));
            return listDialog.pick(actions, stream.getLabel())
                    .map(action -> toFollowAction(actions, action));
        }
        final List<CharSequence> actions = Arrays.asList(getString(unfollowLabel(stream)), getString(R.string.stream_block));
        return listDialog.pick(actions, stream.getLabel())
                .map(action -> toFriendAction(actions, action));
    }

    /**
     * The first item maps to 0 (connect) and anything else to 2 (block); a label not in the list
     * gives index -1 and so also maps to 2.
     */
    private static Integer toFollowAction(List<CharSequence> actions, CharSequence language) {
        final int i = actions.indexOf(language);
        return i == 0 ? 0 : 2;
    }

    /**
     * Same mapping for the unfollow menu: the first item is 1 (disconnect), anything else is 2
     * (block).
     */
    private static Integer toFriendAction(List<CharSequence> actions, CharSequence language) {
        final int i = actions.indexOf(language);
        return i == 0 ? 1 : 2;
    }

    /**
     * Only blocking needs confirmation; codes 0 and 1 pass straight through.
     */
    private Observable<Integer> confirmBlock(Integer action) {
        if (action == 2) {
            return dialogs.createPrompt(action, getString(R.string.stream_block_confirm), R.string.block);
        }
        return Observable.just(action);
    }

    /**
     * Optimistic update: youFollow becomes true only for code 0, so both disconnect and block
     * clear it.
     */
    private void setFriendState(StreamView view, Integer action) {
        youFollowBefore = stream.youFollow;
        stream.youFollow = action == 0;
        view.setIsFriend(stream.youFollow);
    }

    /**
     * Uses a raw Observable because the calls return different response types. Connect is keyed by
     * name and mapped to AnyResponse, while the others use the id. RxUtils.baseResponse attaches
     * the action, which onFriendUpdated reads back as response.data. Unknown codes make no
     * request.
     */
    private Observable performFriendAction(final Integer action) {
        Observable request;
        switch (action) {
            case 0:
                request = streamApi.connectStream(stream.name)
                                   .map(StreamPresenter2::toAnyResponse);
                break;
            case 1:
                request = streamApi.disconnectStream(stream.id);
                break;
            case 2:
                request = streamApi.blockStream(stream.id);
                break;
            default:
                request = Observable.empty();
                break;
        }
        return RxUtils.baseResponse(action, request);
    }

    private static AnyResponse toAnyResponse(AddFriendStatus.Response response) {
        return (AnyResponse) new AnyResponse().mergeFrom(null, response);
    }

    /**
     * dismissEvents fires for both outcomes. On success only a block (code 2) closes the screen;
     * on failure the follow state saved in setFriendState is restored.
     */
    private void onFriendUpdated(StreamView view, BaseResponse<Integer> response) {
        dismissEvents.onNext((Void) null);
        if (response.isSuccess()) {
            // Stream was blocked, from option item
            if (response.data == 2) {
                finish();
            }
        }
        else {
            // Ghetto state rollback
            stream.youFollow = youFollowBefore;
            view.setIsFriend(stream.youFollow);
            errorSubject.onNext(getString(R.string.add_friend_error));
            Timber.w("Couldn't update friend status: %s", getResponseMessage(response));
        }
    }

    /* Favorites */

    private Boolean checkFavoriteToggle(Boolean favorite) {
        if (stream.id == null) {
            Timber.w("Dropping toggleFavoriteEvent due to missing stream.id");
            return false;
        }
        return true;
    }

    private void setFavorite(StreamView view, Boolean favorite) {
        stream.isFavorite = favorite;
        view.setIsFavorite(favorite);
    }

    private Observable<AnyResponse> favoriteAction(Boolean favorite) {
        return favorite
            ? streamActions.favoriteStream(stream.id)
            : streamActions.unfavoriteStream(stream.id);
    }

    /**
     * On failure the flag is inverted, undoing the last optimistic toggle; success fires
     * dismissEvents.
     */
    private void onFavoriteUpdated(StreamView view, AnyResponse response) {
        if (!response.isSuccess()) {
            errorSubject.onNext(getResponseMessage(response));
            stream.isFavorite = !stream.isFavorite;
            view.setIsFavorite(stream.isFavorite);
        }
        else {
            dismissEvents.onNext((Void) null);
        }
    }

    /* Boop */

    private static void onBoopSent(StreamView view, Boop.Type type) {
        view.setBoopable(false);
    }

    /**
     * Zip pairs the sent boop with the API response, so Boop.Response.create can build a result
     * carrying the type and stream used in the success message.
     */
    private Observable<Boop.Response> boopStream(final Boop.Type type) {
        final Boop boop = new Boop(type, stream);
        return Observable.zip(Observable.just(boop), streamApi.waveBoop(boop), Boop.Response::create);
    }

    private void onBoopResult(StreamView view, Boop.Response response) {
        if (response.isSuccess()) {
            errorSubject.onNext(response.data.type.formatVerb(context, response.getStream().getLabel()));
        }
        else {
            view.setBoopable(true);
            errorSubject.onNext(getResponseMessage(response));
        }
    }

    /* Chat */

    private void openChat(Stream stream) {
        navigateTo(new ChatStreamFactory(stream));
    }

    /* Loading */

    void loadStream(StreamView view) {
        // Another user's private stream that does not follow you is never fetched, matching the
        // restricted branch in bindView.
        if (!isOwnStream && !stream.isPublic && !stream.followsYou) return;
        addSubscription(
            fetcher.pager().fetch(null)
              .subscribeOn(ioScheduler)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(response -> onPageLoaded(view, response))
        );
    }

    /**
     * A failed response changes nothing here. A success with posts marks the view non-empty when
     * the stream has content, pushes each post to the view, and then updates the stream once.
     * markPostsRead emits that update itself when it returns true; otherwise streamUpdates is
     * called directly. A success with a null post list is shown as not allowed.
     */
    private void onPageLoaded(StreamView view, Stream.Response response) {
        if (response.isSuccess()) {
            Timber.v("Page loaded; updating posts");
            setStream(response.data);
            if (response.data.posts != null) {
                if (!response.data.isEmpty()) {
                    view.setEmpty(false);
                    hasMorePages = true;
                }
                for (Post post : response.data.posts) {
                    view.pagePosts().onNext(post);
                }
                if (!isOwnStream && markPostsRead(stream)) {
                    // markPostsRead triggers stream updates
                }
                else {
                    streamUpdates.onNext(stream);
                }
            }
            else {
                view.setError(R.string.stream_error_not_allowed);
                view.setLoading(false);
                view.setEmpty(false);
            }
            view.setToolbarFromStream(response.data);
            // With a tutorial session, enabling user actions is left to the tutorial.
            if (session == null) {
                if (isOwnStream || stream.isPublic || stream.followsYou) {
                    view.setUserActionsEnabled(true);
                }
            }
        }
    }

    /**
     * The first stream becomes the held object, and later ones are copied into it, keeping the old
     * id if the copy leaves it null. streamData receives the incoming object, not the held one.
     */
    void setStream(Stream stream) {
        if (this.stream == null) {
            this.stream = stream;
        }
        else {
            this.stream.copyFrom(stream);
            if (this.stream.id == null) this.stream.id = stream.id;
        }
        streamData.stream = stream;

        // The cursor is taken from the stream only when none is set, so an existing cursor is
        // kept.
        if (TextUtils.isEmpty(fetcher.getCursor())) {
            fetcher.setCursor(stream.getCursor());
        }

        StreamView v = getView();
        // Without an attached view, only the stored state changes.
        if (v == null) return;

        v.stream = this.stream;
        if (!isOwnStream) {
            v.setIsFriend(stream.youFollow);
            v.setIsFavorite(stream.isFavorite);
        }
    }

    /**
     * The leading null triggers one unread fetch at once, and each refresh event triggers another;
     * onBackpressureLatest keeps only the newest pending trigger.
     */
    private void subscribeActivityUnread(StreamView view) {
        addSubscription(
            Observable.concat(
                Observable.just((Void) null),
                refreshEvents
            )
                .onBackpressureLatest()
                .observeOn(ioScheduler)
                .flatMap(this::fetchActivityUnread)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onActivityUnread(view, response))
        );
    }

    private Observable<ActivityUnread.Response> fetchActivityUnread(Void v) {
        return streamActions.getActivityUnread();
    }

    private static void onActivityUnread(StreamView view, ActivityUnread.Response response) {
        if (!response.isSuccess()) return;
        view.setHasUnreadActivity(response.data.isUnread);
    }

    /* Stream creation*/

    private void subscribeAttachments(StreamView view) {
        // Camera clicks open the chooser, and its results arrive as view attachments. Submitted
        // posts are filtered and prepared by submitPost, forwarded to the view's composer and
        // turned into requests on postRequestSubject. Their responses come back on postResponses
        // and go to onPostSubmitted.
        addSubscription(
            view.cameraClicks()
                .subscribe(this::requestCamera)
        );
        Timber.w("Listen for attachments");
        // Request code 9002 is the one requestCamera passes. A full Subscriber is used so that a
        // camera error is logged and its message reported through errorSubject.
        addSubscription(
            imagePicker.resultsFor(9002)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CameraResult>() {
                    @Override public void onError(Throwable e) {
                        Timber.w(e, "Error in camera result");
                        errorSubject.onNext(e.getMessage());
                    }

                    @Override public void onNext(CameraResult result) {
                        view.attachments().onNext(result);
                    }

                    @Override public void onCompleted() { }
                }));

        // Handle submitted posts
        addSubscription(
                view.postSubmissions()
                        .filter((Func1<Post, Boolean>) post -> submitPost(view, post))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnEach(view.postComposer())
                        .map(this::buildPostRequest)
                        .subscribe(postRequestSubject)
        );

        // Handle post responses
        addSubscription(
                postResponses
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> onPostSubmitted(view, response))
        );
    }

    /**
     * Request code 9002 ties this chooser to the results read in subscribeAttachments.
     */
    private void requestCamera(Void v) {
        Timber.v("request camera");
        imagePicker.startChooser(15, 9002, R.string.camera_simple_title);
    }

    /**
     * True only for a non-null post with non-empty content.
     */
    public static boolean hasContent(Post post) {
        return post != null && post.content != null && !post.content.isEmpty();
    }

    /**
     * Filter with side effects: it prepares the post, clears the composer and hides the empty
     * state when the stream had no content.
     */
    private Boolean submitPost(StreamView view, Post post) {
        if (!hasContent(post)) return false;
        post.prepareForSending();
        view.clearComposer();
        if (!hasMorePages) {
            view.setEmpty(false);
        }
        return true;
    }

    /**
     * The request targets the stream currently held by this presenter.
     */
    private Post.Request buildPostRequest(Post post) {
        return post.toRequest(stream);
    }

    /**
     * On success, the server's post is pushed to the view's post updates.
     */
    private void onPostSubmitted(StreamView view, Post.Response response) {
        if (!response.isSuccess()) {
            final CharSequence errorMessage = getResponseMessage(response);
            errorSubject.onNext(errorMessage);
            Timber.w("Error posting: %s", errorMessage);
            return;
        }
        Timber.v("Posted successfully!");
        view.postUpdates().onNext(response.data);
    }

    /**
     * Avatar, username and display-name handlers, wired only for the own stream.
     */
    void subscribeMenus(StreamView view) {
        addSubscription(
            view.avatarClicks()
                .subscribe(this::requestAvatarUpdate)
        );

        // Upload errors are reported and end in Observable.empty() rather than an error. The
        // uploaded source is then sent as the new avatar.
        addSubscription(
            imagePicker.resultsFor(9001)
                .doOnNext(this::onAvatarUploading)
                .observeOn(ioScheduler)
                .flatMap(this::uploadAvatar)
                .flatMap(this::uploadedImageStream)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAvatarUploaded)
        );

        addSubscription(
                view.usernameClicks()
                        .subscribe(this::openChangeUsername)
        );
        addSubscription(
                view.displayNameClicks()
                        .subscribe(this::openChangeDisplayName)
        );
    }

    /**
     * Request code 9001 matches the avatar results read in subscribeMenus.
     */
    private void requestAvatarUpdate(Void v) {
        imagePicker.startChooser(12, 9001, R.string.stream_update_avatar_prompt);
    }

    private void onAvatarUploading(CameraResult result) {
        errorSubject.onNext(getString(R.string.avatar_uploading));
    }

    private Observable<Syncable> uploadAvatar(CameraResult result) {
        return avatarUploader.resize(result.toImage(), UploadParams.createDefault())
                             .onErrorResumeNext(this::onAvatarUploadError);
    }

    private Observable<Syncable> onAvatarUploadError(Throwable error) {
        Timber.v(error, "error uploading avatar");
        errorSubject.onNext(getString(R.string.error_avatar_upload));
        return Observable.empty();
    }

    /**
     * Expects the resizer to emit an image part, whose url is sent as the new avatar source.
     */
    private Observable<Stream.Response> uploadedImageStream(Syncable syncable) {
        MessagePart.Image imageSyncable = (MessagePart.Image) syncable;
        Stream updateStream = Stream.withAvatarSrc(imageSyncable.url);
        return streamApi.updateAvatar(updateStream);
    }

    /**
     * Only avatarSrc is taken from the response before the stream is pushed to streamUpdates.
     */
    private void onAvatarUploaded(Stream.Response response) {
        if (response.isSuccess()) {
            stream.avatarSrc = response.data.avatarSrc;
            streamUpdates.onNext(stream);
            errorSubject.onNext(getString(R.string.avatar_uploaded));
        }
        else {
            errorSubject.onNext(getResponseMessage(response));
        }
    }

    private void openChangeUsername(Void v) {
        navigateDialog(new ChangeUsernameFactory());
    }

    private void openChangeDisplayName(Void v) {
        navigateDialog(new ChangeDisplayNameFactory());
    }

    /* Utils */
    boolean markPostsRead(Stream stream) {
        // Clears unread on every post and returns whether any had been unread. The local update is
        // emitted before the server call, so it happens even without an id. Example: three posts
        // with one unread give true, one streamUpdates emission and one markStreamRead request.
        final List<Post> posts = stream.posts;
        if (posts == null) return false;
        boolean hadUnread = false;
        for (Post post : posts) {
            if (post.unread) hadUnread = true;
            post.unread = false;
        }
        if (!hadUnread) {
            Timber.v("No unread");
            return false;
        }
        Timber.v("Mark read");
        streamUpdates.onNext(stream);
        if (stream.id == null) {
            Timber.w("Stream ID is null; cannot mark read");
            return true;
        }
        // Only failures are acted on, by logging in onMarkReadResponse.
        streamActions.markStreamRead(stream.id)
            .subscribeOn(ioScheduler)
            .subscribe(this::onMarkReadResponse);
        return true;
    }

    private void onMarkReadResponse(AnyResponse response) {
        if (!response.isSuccess()) {
            Timber.w("Couldn't mark stream read: %s", getResponseMessage(response));
        }
    }

    /* Debug */

    @Override public String toString() {
        // Built from the inherited hashCode plus a description of the held stream.
        final StringBuilder sb = new StringBuilder("StreamPresenter@");
        sb.append(super.hashCode());
        sb.append("{stream=").append(StreamFactory.describeStream(stream));
        sb.append('}');
        return sb.toString();
    }

    /* Label helpers */
    static int followLabel(Stream stream) {
        // Public streams use follow wording and other streams use friend wording; unfollowLabel
        // chooses its text the same way.
        return stream.isPublic ? R.string.stream_follow : R.string.stream_friend;
    }

    static int unfollowLabel(Stream stream) {
        return stream.isPublic ? R.string.stream_unfollow : R.string.stream_unfriend;
    }
}
