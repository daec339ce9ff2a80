/*
 * Wires a StreamView's user events to the API and to on-screen feedback. bindActions subscribes
 * four Rx chains: likes, post clicks, share menu items and flag menu items. Likes get an
 * optimistic toggle and a per-post debounce before being sent. Post clicks open a link or the
 * comments. Shares go through PostSharer behind a progress dialog, and flags are confirmed before
 * being sent. Each chain is registered on the given Presenter through addSubscription, and user
 * messages go out through the messenger subject. StreamPresenterFactory fills all fields through
 * StreamPresenterMembersInjector right after construction.
 */
package cool.peach.feat.stream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.feat.comments.CommentsFactory;
import cool.peach.model.AnyResponse;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;
import cool.peach.model.PostRequest;
import cool.peach.model.Stream;
import cool.peach.ui.DelayedProgressDialog;
import cool.peach.ui.PopupContextMenu;
import cool.peach.ui.dialog.PromptFactory;

import rx.Subscriber;

import java.util.concurrent.TimeoutException;
import dagger.Lazy;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class StreamPresenter {
    Context context;
    Activity activity;

    Scheduler scheduler;
    StreamApi service;
    Stream stream;
    boolean isFriend;

    /**
     * Lazy, so the progress dialog is created only when first needed; later get() calls return
     * that same dialog.
     */
    Lazy<DelayedProgressDialog> dialogProvider;
    /**
     * Each call site pushes either a string resource or a server response message here for display
     * to the user.
     */
    PublishSubject<CharSequence> messenger;

    PromptFactory flagDialog;
    Scheduler uiScheduler;

    StreamPresenter() {
    }

    public void bindActions(Presenter<StreamView> u, StreamView view, Func0<Stream> streamSupplier) {
        // Grouping by post id makes the 400-unit debounce apply per post. For example, three quick
        // taps on one post show liked, unliked, liked, but only the last is passed on and one like
        // request is sent. sendLike picks like or unlike from likedByMe, which toggleLike has
        // already flipped. Request errors are logged and dropped inside the inner flatMap, so
        // later likes still get through.
        u.addSubscription(view.likeClicks()
                // only valid if it has an id
                .filter((Func1<Post, Boolean>) post -> validatePost(post))
                .map(post -> toggleLike(view, post))
                .groupBy(post -> post.id)
                .flatMap(group -> group.debounce(400L, StreamPresenter2.timeUnit, scheduler))
                .observeOn(scheduler)
                .flatMap(post -> sendLike(post)
                        .doOnError((Action1<Throwable>) e1 -> logLikeError(e1))
                        .onErrorResumeNext(Observable.<Post.Response>empty()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showLikeResult(u, response)));

        // throttleFirst keeps the first click and drops further clicks within the 400-unit window,
        // so one burst of taps opens comments only once.
        u.addSubscription(view.postClicks()
                .throttleFirst(400L, StreamPresenter2.timeUnit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Post post) -> openComments(u, post)));

        // The progress dialog is scheduled in dismissMenu and hidden in onNext or showShareError.
        // Errors are handled inside the flatMap, so one failed share does not end this
        // subscription.
        u.addSubscription(view.menuSelections()
                // share actions
                .filter((Func1<PopupContextMenu.SelectedItem<Post>, Boolean>) item -> isShareAction(item))
                .doOnNext((PopupContextMenu.SelectedItem<Post> item) -> dismissMenu(item))
                .flatMap(item -> shareItem(streamSupplier, item)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(e -> showShareError(e))
                        .onErrorResumeNext(Observable.<Intent>empty()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Intent>() {
                    @Override
                    public void onError(Throwable e) {
                        showShareError(e);
                    }

                    @Override
                    public void onNext(Intent intent) {
                        // hide any progress
                        dialogProvider.get().scheduleHide();
                        // PostSharer produces a null Intent when the post's share URL is empty, or
                        // when attribution is needed but there is no stream.
                        if (intent == null) {
                            messenger.onNext(context.getString(R.string.share_unable));
                        } else {
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

        // The flag request runs after observeOn(uiScheduler). Failures are logged and dropped
        // inside the flatMap, so later flags still work.
        u.addSubscription(view.menuSelections()
                // flag actions
                .filter((Func1<PopupContextMenu.SelectedItem<Post>, Boolean>) item -> isFlagAction(item))
                .flatMap(item -> confirmFlag(item))
                .doOnNext(item -> showFlagging(item))
                .observeOn(uiScheduler)
                .flatMap(item -> flagPost(item)
                        .doOnError(e -> Timber.w(e, "Error flagging a post"))
                        .onErrorResumeNext(Observable.<AnyResponse>empty()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> showFlagResult(response)));
    }

    /**
     * TimeoutException covers both the fetch timeout and an unsuccessful share-URL response in
     * PostSharer, and gets the temporary message. Any other error is logged and gets the general
     * message.
     */
    private void showShareError(Throwable e) {
        dialogProvider.get().scheduleHide();
        if (e instanceof TimeoutException) {
            messenger.onNext(context.getString(R.string.share_unable_temp));
        } else {
            Timber.w(e, "Error sharing an item");
            messenger.onNext(context.getString(R.string.share_unable));
        }
    }

    /**
     * Returns false and shows an error for a missing post or one without an id, which removes it
     * from the like chain.
     */
    private Boolean validatePost(Post post) {
        if (post == null || post.id == null) {
            messenger.onNext(context.getString(R.string.error_post_not_uploaded));
            return false;
        }
        return true;
    }

    /**
     * Changes the post in place and refreshes its row before any request is sent, so the UI
     * reflects the tap immediately.
     */
    private static Post toggleLike(StreamView view, Post post) {
        if (post.likedByMe) {
            post.likeCount--;
            post.likedByMe = false;
        } else {
            post.likeCount++;
            post.likedByMe = true;
        }
        view.getAdapter().notifyPostChanged(post);
        return post;
    }

    private Observable<Post.Response> sendLike(Post post) {
        // Zipping with just(post) passes the post alongside the server response into
        // Post.Response::combine.
        return Observable.zip(Observable.just(post),
                post.likedByMe ? service.likePost(new PostRequest(post)) : service.unlikePost(post.id),
                Post.Response::combine);
    }

    private static void logLikeError(Throwable e) {
        Timber.w(e, "Error in like");
    }

    private void showLikeResult(Presenter u, Post.Response response) {
        // Success only logs; failure shows the response message through messenger.
        if (response.isSuccess()) {
            Timber.v("(un)Liked successfully!");
        } else {
            final CharSequence responseMessage = u.getResponseMessage(response);
            messenger.onNext(responseMessage);
            Timber.w("Error liking: %s", responseMessage);
        }
    }

    private void openComments(Presenter u, Post post) {
        // Posts without an id are ignored. Posts with a null or empty message list are logged and
        // ignored too.
        if (post.id == null) {
            return;
        }
        if (post.message == null || post.message.isEmpty()) {
            Timber.i(new RuntimeException("null message for post " + post.id), "Preventing weird crash with null (or empty) message list");
            return;
        }
        final MessagePart messagePart = post.message.get(0);

        // Only the first message part decides. A link opens its URL. Anything else opens comments
        // if the stream follows you, the user is a friend, or the stream is public; otherwise a
        // message says friendship is needed.
        if (messagePart.getType() == MessagePart.Type.LINK) {
            u.openUri(Uri.parse(((MessagePart.Link) messagePart).url));
        } else {
            if ((stream.followsYou || isFriend) || stream.isPublic) {
                u.navigateDialog(new CommentsFactory(post));
            } else {
                messenger.onNext(context.getString(R.string.stream_comments_need_friends));
            }
        }
    }

    private static Boolean isShareAction(PopupContextMenu.SelectedItem item) {
        return item.position == R.id.share;
    }

    /**
     * Schedules the progress dialog to show while the share Intent is prepared; the item itself is
     * not used.
     */
    private void dismissMenu(PopupContextMenu.SelectedItem item) {
        dialogProvider.get().scheduleShow();
    }

    private Observable<Intent> shareItem(final Func0<Stream> streamSupplier, final PopupContextMenu.SelectedItem item) {
        final Post post = (Post) item.getValue();
        // The stream comes from the supplier at the moment of sharing, not from the stream field,
        // and is used for the attribution.
        final Stream stream = streamSupplier.call();
        return PostSharer.from(activity)
                .prepareShare(post, stream, isFriend);
    }

    private static Boolean isFlagAction(PopupContextMenu.SelectedItem item) {
        return item.position == R.id.flag;
    }

    private Observable<PopupContextMenu.SelectedItem<Post>> confirmFlag(PopupContextMenu.SelectedItem<Post> item) {
        return flagDialog.createPrompt(item, context.getString(R.string.stream_flag_confirm), R.string.flag);
    }

    private void showFlagging(PopupContextMenu.SelectedItem item) {
        messenger.onNext(context.getString(R.string.stream_flagging));
    }

    private Observable<AnyResponse> flagPost(PopupContextMenu.SelectedItem item) {
        // Only the post id is sent.
        return service.flagPost(((Post) item.getValue()).id);
    }

    /**
     * The user is told the outcome through messenger whether the flag succeeded or failed.
     */
    private void showFlagResult(AnyResponse response) {
        if (response.isSuccess()) {
            // let them know it was handled
            messenger.onNext(context.getString(R.string.stream_flagged));
        } else {
            messenger.onNext(context.getString(R.string.error_generic_client));
        }
    }
}
