/*
 * Presents a paged list of a stream's followers or connections and turns users from the view into
 * either an add or follow request or navigation to their stream. onAttachView chooses the count
 * header and the empty text from the injected stream and the followers flag, then calls bindFlow.
 * bindFlow is static and takes all of its inputs as parameters, so it reads no presenter state. It
 * sends each clicked user to exactly one of two pipelines: private users who are not mutual go to
 * the invite prompt, and public or mutual users open their stream.
 */
package cool.peach.feat.friendfriends;

import android.content.res.Resources;

import cool.peach.R;
import cool.peach.core.PageFetcher;
import cool.peach.core.PagedPresenter;
import cool.peach.core.Presenter;
import cool.peach.core.contract.Scoped;
import cool.peach.core.contract.TitleProvider;
import cool.peach.feat.stream.StreamFactory;
import cool.peach.inject.PeachApi;
import cool.peach.model.AddFriendStatus;
import cool.peach.model.Connections;
import cool.peach.model.Stream;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.util.AuthToken;
import cool.peach.util.ErrorMessages;

import java.util.concurrent.atomic.AtomicReference;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class FriendFriendsPresenter extends PagedPresenter<Connections.Response, FFView>
        implements TitleProvider, Scoped {

    PeachApi api;
    PromptFactory invitePrompt;
    PublishSubject<CharSequence> subtitleSubject;
    Scheduler scheduler;
    Observable<AuthToken> stateObservable;
    Observer<Void> addedSignal;
    /**
     * True for a followers list; only then can the count header appear.
     */
    boolean followers;
    /**
     * Read with get() at attach time, not at injection, so a value stored in the holder after
     * injection is still used in the self check.
     */
    AtomicReference<String> currentUserId;

    /**
     * Whose connections are listed; when it is null, getTitle returns null and the generic
     * followers empty text is used.
     */
    Stream stream;
    /**
     * Latest AuthToken from stateObservable; openFriendsTabs falls back to its stream only when no
     * stream was injected.
     */
    AuthToken pendingState;

    /**
     * autoList goes to PagedPresenter; the subtitleSubject field used by bindFlow is set
     * separately by injection.
     */
    public FriendFriendsPresenter(PageFetcher<Connections.Response> pageFetcher, PublishSubject<CharSequence> autoList) {
        super(pageFetcher, autoList);
    }

    @Override public CharSequence getTitle() {
        if (stream == null) return null;
        return getResources().getString(R.string.friends_of_friend_title, stream.getLabel());
    }

    @Override
    protected void onAttachView(FFView ffView) {
        super.onAttachView(ffView);

        // Caches every token so that a view-all click made later has a fallback stream.
        addSubscription(stateObservable.subscribe(this::setPendingState));
        // Example: with followers true and stream.id equal to the stored id, the header shows.
        // With followers false it never shows, whatever the stream.
        if (followers && (stream == null || stream.id.equals(currentUserId.get()))) {
            ffView.showCountHeader();
        }
        // A private, non-null stream sets no empty text here, so the view keeps whatever text it
        // already had.
        if (stream == null) {
            ffView.setEmptyText(getResources().getString(R.string.followers_empty));
        } else if (stream.isPublic) {
            if (followers) {
                ffView.setEmptyText(getResources().getString(R.string.friends_of_friend_empty_followers, stream.name));
            } else {
                ffView.setEmptyText(getResources().getString(R.string.friends_of_friend_empty_following, stream.name));
            }
        }
        addSubscription(ffView.getViewAllClicks().subscribe(this::openFriendsTabs));

        // Runs after the attach-specific setup; its subscriptions are added to this presenter as
        // well, so they are released together with the ones above.
        bindFlow(this, stateObservable, subtitleSubject, invitePrompt, addedSignal, api, scheduler, getResources(), ffView);
    }

    private void setPendingState(AuthToken authToken) {
        this.pendingState = authToken;
    }

    private void openFriendsTabs(Void nothing) {
        // Prefers the injected stream and then the cached token's stream; if both are missing,
        // FFFactory receives null.
        Stream stream = this.stream == null ? pendingState == null ? null : pendingState.stream : this.stream;
        navigateTo(new FFFactory(stream, 0));
    }

    /**
     * Sets up two subscriptions fed by the view's hideLoading() and getUserClicks() streams. The
     * second pipeline opens a stream on the main thread. Both subscriptions are registered on
     * presenter, so they share its lifetime.
     */
    public static void bindFlow(Presenter<FFView> presenter,
                                Observable<AuthToken> stateObservable,
                                PublishSubject<CharSequence> subtitleSubject,
                                PromptFactory invitePrompt,
                                Observer<Void> addedSignal,
                                PeachApi api,
                                Scheduler scheduler,
                                Resources resources,
                                FFView view) {


        // Unfollowed streams and private non-mutual clicks pass, in order, through the self check,
        // the prompt, the subtitle, the add request and the result. addFriend sits between the
        // step taking scheduler and the one taking AndroidSchedulers.mainThread().
        presenter.addSubscription(
            Observable.merge(
                view.hideLoading().filter(FriendFriendsPresenter::isNotAdded),
                view.getUserClicks().filter(stream -> isNotPublic(stream) && !canAddFriend(stream)))
                .flatMap(stream -> { return ifNotSelf(stateObservable, stream); })
                .flatMap(stream -> { return promptInvite(invitePrompt, resources, stream); })
                .doOnNext(stream -> showInviting(subtitleSubject, resources, stream))
                .observeOn(scheduler)
                .flatMap(stream -> { return addFriend(api, stream).onErrorResumeNext(Observable.<AddFriendStatus.Response>empty()); })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleAddResult(subtitleSubject, resources, view, addedSignal, response))
        );

        // Mutual users reported by hideLoading() fail isNotAdded, and clicks passing canConnect
        // fail the invite filter, so no single event reaches both pipelines. A reported user who
        // is followed but not following back matches neither pipeline.
        presenter.addSubscription(
            Observable.merge(
                view.hideLoading().filter(FriendFriendsPresenter::canAddFriend),
                view.getUserClicks().filter(FriendFriendsPresenter::canConnect))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stream -> openStream(presenter, stream))
        );
    }

    private static Boolean isNotAdded(Stream stream) {
        return !stream.youFollow;
    }

    private static Boolean isNotPublic(Stream stream) {
        return !stream.isPublic;
    }

    /**
     * take(1) uses one token and then completes, so each event's inner Observable ends instead of
     * staying subscribed to every later token.
     */
    private static Observable<Stream> ifNotSelf(Observable<AuthToken> stateObservable, Stream stream) {
        return stateObservable.take(1).flatMap((authToken) -> {
            return emptyIfSameUser(stream, authToken);
        });
    }

    /**
     * Dropping the user's own entry means no prompt or add request is ever made for yourself.
     */
    private static Observable<Stream> emptyIfSameUser(Stream stream, AuthToken authToken) {
        return authToken.streamIdent.equals(stream.id) ? Observable.empty() : Observable.just(stream);
    }

    /**
     * Public streams get the follow wording and action, and the others get add-friend wording. The
     * message is formatted with the label first and then the handle; whatever the returned
     * Observable emits continues to the subtitle and add steps.
     */
    private static Observable<Stream> promptInvite(PromptFactory invitePrompt, Resources resources, Stream stream) {
        int msgRes = stream.isPublic ? R.string.friends_of_friend_invite_public : R.string.friends_of_friend_invite;
        int actionRes = stream.isPublic ? R.string.follow : R.string.add_friend;
        return invitePrompt.createPrompt(stream, resources.getString(msgRes, stream.getLabel(), stream.getHandle()), actionRes);
    }

    private static void showInviting(PublishSubject<CharSequence> subtitleSubject, Resources resources, Stream stream) {
        // The stream argument is unused; the same inviting text is shown for every user.
        subtitleSubject.onNext(resources.getString(R.string.friends_of_friend_inviting));
    }

    /**
     * In bindFlow an error from this call is replaced by an empty Observable, so a failed request
     * shows no result but leaves the pipeline subscribed for later clicks.
     */
    private static Observable<AddFriendStatus.Response> addFriend(PeachApi api, Stream stream) {
        return api.connectStream(stream.name).map(response -> { return attachStream(stream, response); });
    }

    /**
     * Puts the clicked stream on the response so that handleAddResult can update its flags and
     * label; nothing is attached when data is null.
     */
    private static AddFriendStatus.Response attachStream(Stream stream, AddFriendStatus.Response response) {
        if (response.data != null) response.data.stream = stream;
        return response;
    }

    /**
     * On success the stream is marked followed. A pending result only reports the invite;
     * otherwise followsYou is also set and the public or friend wording is chosen. The updated
     * stream is then pushed back to the view and addedSignal fires once. A failure only shows an
     * error subtitle.
     */
    private static void handleAddResult(PublishSubject<CharSequence> subtitleSubject, Resources resources, FFView view, Observer<Void> addedSignal, AddFriendStatus.Response response) {
        if (response.isSuccess()) {
            response.data.stream.youFollow = true;
            if (response.data.isPending()) {
                subtitleSubject.onNext(resources.getString(R.string.friends_of_friend_invited));
            } else {
                response.data.stream.followsYou = true;
                if (response.data.stream.isPublic) {
                    subtitleSubject.onNext(resources.getString(R.string.friends_of_friend_added_public, response.data.stream.getLabel()));
                } else {
                    subtitleSubject.onNext(resources.getString(R.string.friends_of_friend_added, response.data.stream.getLabel()));
                }
            }
            view.showLoading().onNext(response.data.stream);
            addedSignal.onNext(null);
        } else {
            subtitleSubject.onNext(ErrorMessages.getErrorMessage(resources, response));
        }
    }

    /**
     * Mutual follow; example: youFollow true and followsYou false gives false, so clicking that
     * private user prompts again.
     */
    private static Boolean canAddFriend(Stream stream) {
        return stream.youFollow && stream.followsYou;
    }

    /**
     * A public stream opens directly even when neither side follows the other.
     */
    private static Boolean canConnect(Stream stream) {
        return stream.isPublic || (stream.youFollow && stream.followsYou);
    }

    private static void openStream(Presenter presenter, Stream stream) {
        presenter.navigateTo(new StreamFactory(stream));
    }

    @Override protected int getLayoutResId() {
        return R.layout.feat_friendfriends;
    }
}
