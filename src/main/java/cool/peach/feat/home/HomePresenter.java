/*
 * Drives the home screen. On attach it shows loading and binds the view's click streams, the
 * stream source, connection refreshes and the first auth token; a missing token sends the user to
 * onboarding, while a present one triggers a refresh. A refresh fetches connections on
 * refreshTrigger, feeds the result to connectionsRelay and the view, and publishes the requester's
 * stream to streamRelay. Friend-request actions call the server off the main thread and refresh on
 * success. The wallpaper lives in a string preference that is either picked through the camera API
 * with request code 9003 or cleared. The static initialLoad flag is shared by every instance, so
 * the own stream opens automatically at most once per process.
 */
package cool.peach.feat.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterFactory;
import cool.peach.core.contract.TitleProvider;
import cool.peach.feat.activitytabs.ActivityTabsFactory;
import cool.peach.feat.addfriend.AddFriendFactory;
import cool.peach.feat.addressbook.AddressBookFactory;
import cool.peach.feat.camera.CameraApi;
import cool.peach.feat.camera.CameraResult;
import cool.peach.feat.onboard.OnboardActivity;
import cool.peach.feat.recommended.RecommendedFactory;
import cool.peach.feat.stream.StreamFactory;
import cool.peach.inject.PeachApi;
import cool.peach.media.PrefValue;
import cool.peach.model.Connections;
import cool.peach.model.FriendRequest;
import cool.peach.model.Stream;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.Navigator;
import cool.peach.util.ShareData;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class HomePresenter extends Presenter<HomeView> implements TitleProvider {
    Scheduler refreshTrigger;
    Observable<AuthToken> authObservable;
    HomeService homeService;
    PeachApi connectionRepository;
    PublishSubject<CharSequence> messageNotifier;
    PromptFactory confirmDialog;
    Observable<Stream> streamSource;
    Observer<Stream> streamRelay;
    Observable<Void> connectionRefreshes;
    Activity activity;
    Intent intent;
    Observer<Connections.Response> connectionsRelay;
    MixpanelTracker sessionStore;
    PrefValue<String> wallpaperPreference;
    PromptFactory wallpaperDialog;
    CameraApi imagePicker;

    String currentUsername;
    /**
     * Set only by a successful refresh in onRefreshed; openTabs and createTabsFactory read its
     * isPublic, so they expect a successful refresh to have run first.
     */
    public Stream currentStream;
    /**
     * Holds the token from the last onAuthChanged; onPrepareIntent uses it and skips share
     * handling while it is still null.
     */
    AuthToken auth;
    // Cleared once the own stream or an add-friend dialog has been opened
    public static boolean initialLoad = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.feat_home;
    }

    @Override
    protected void onAttachView(HomeView homeView) {
        super.onAttachView(homeView);

        // Loading stays on until onRefreshed or onRefreshError turns it off.
        homeView.setLoading(true);

        // An add-friend link opens its dialog right away and clears initialLoad, so onAuthChanged
        // will not also open the own stream over it.
        String requestID = Navigator.getAddPathSegment(intent);
        if (requestID != null) {
            initialLoad = false;
            navigateDialog(new AddFriendFactory(requestID));
        }

        addSubscription(streamSource
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(homeView.getStreamSink())
        );

        Timber.v("Listen to connRefreshes: %s", connectionRefreshes);
        addSubscription(connectionRefreshes
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    onConnectionRefresh(homeView, value);
                })
        );

        // Only the first token is used, or null if the source completes without one. The filter
        // lets it through only when onAuthChanged returns true, so a missing token leads to
        // onboarding and no refresh.
        addSubscription(authObservable
                .firstOrDefault((AuthToken) null)
                .filter((Func1<AuthToken, Boolean>) auth1 -> onAuthChanged(auth1))
                .subscribe(token -> {
                    onAuthRefreshed(homeView, token);
                })
        );

        addSubscription(homeView.getNewStreamClicks().subscribe(this::showStream));
        addSubscription(homeView.getRolledUpSelections().subscribe(this::openTabs));
        addSubscription(homeView.getStreamClicks().subscribe(this::openStream));
        addSubscription(homeView.getInviteAddFriendClicks().subscribe(this::onAddFriendClicked));
        addSubscription(homeView.getAssembleAddFriendClicks().subscribe(this::onAddressBookClicked));
        addSubscription(homeView.getRecommendedClicks().subscribe(this::onRecommendedClicked));
        addSubscription(homeView.getTellFriendClicks().subscribe(this::onInviteClicked));

        // The request actions and the wallpaper are bound last, after the click streams above.
        bindActions(homeView);
        bindWallpaper(homeView);
    }

    private void onConnectionRefresh(HomeView homeView, Void value) {
        Timber.v("receive connectionRefresh event");
        refresh(homeView);
    }

    /**
     * Returns false and leaves the screen when there is no token. Otherwise it stores the token
     * and username and may open the own stream. For example, with initialLoad true, no share data
     * and streamIdent "a", it opens stream "a" and sets initialLoad to false, so later attaches
     * skip this. If streamIdent is null, nothing opens and initialLoad stays true.
     */
    private Boolean onAuthChanged(final AuthToken auth) {
        if (auth == null) {
            Timber.w("No auth!");
            navigateToActivity(OnboardActivity.class);
            finish();
            return false;
        }

        Timber.v("Got auth: %s", auth.streamIdent);

        this.auth = auth;
        this.currentUsername = auth.streamIdent;

        // Shared content in the launch intent forces the own stream to open even after the first
        // load, and that content is passed along to it.
        ShareData value = ShareData.fromIntent(intent);

        boolean hasShareData = value != null;
        if ((hasShareData || initialLoad) && auth.streamIdent != null) {
            initialLoad = false;
            navigateTo(new StreamFactory(auth.toStream(), value));
        }
        return true;
    }

    private void onAuthRefreshed(HomeView view, AuthToken authToken) {
        refresh(view);
    }

    private void showStream(Stream stream) {
        // A null stream from the view is ignored.
        if (stream == null) return;
        navigateTo(new StreamFactory(stream, 2));
    }

    private void openTabs(final Connections connections) {
        // The fallback argument is the same tab factory built by createTabsFactory, without the
        // inbound friend requests.
        navigateWithFallback(new ActivityTabsFactory(1,
                        connections.inboundFriendRequests, currentStream.isPublic),
                this::createTabsFactory
        );
    }

    private PresenterFactory createTabsFactory() {
        return new ActivityTabsFactory(1, currentStream.isPublic);
    }

    private void openStream(Stream stream) {
        // currentUsername is the token's streamIdent, so a stream whose id matches it opens as the
        // user's own stream with the true flag.
        if (stream.id.equals(currentUsername)) {
            navigateTo(new StreamFactory(stream, true));
        } else {
            navigateTo(new StreamFactory(stream));
        }
    }

    private void onAddFriendClicked(Void item) {
        navigateDialog(new AddFriendFactory());
    }


    private void onAddressBookClicked(Void item) {
        navigateTo(new AddressBookFactory());
    }


    private void onRecommendedClicked(Void item) {
        navigateTo(new RecommendedFactory());
    }

    private void onInviteClicked(Void item) {
        // Reads the first auth token afresh on each click rather than using the stored field.
        addSubscription(
            authObservable.firstOrDefault((AuthToken) null)
                .subscribe(this::sendInvite)
        );
    }

    private void sendInvite(final AuthToken authToken) {
        // The invite text is formatted with the own stream's name; with no name, the method logs
        // and sends nothing.
        final String username = authToken.toStream().name;

        if (username == null) {
            Timber.w("Unable to send invite; no stream name");
            return;
        }

        // A plain-text ACTION_SEND wrapped in the system chooser lets the user pick any app that
        // can share text.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources()
            .getString(R.string.invite_copy, username));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.invite_copy_subject));

        activity.startActivity(Intent.createChooser(sendIntent, getString(R.string.invite_copy_prompt)));
    }

    private void bindWallpaper(HomeView root) {
        // Each click reads the current wallpaper path, shows the matching prompt, and hands the
        // prompt's emitted string to updateWallpaper.
        addSubscription(root.getWallpaperClicks()
                .map(this::getWallpaper)
                .flatMap(this::wallpaperPrompt)
                .subscribe(this::updateWallpaper));

        // 9003 is the same request code that updateWallpaper passes to startChooser, so only
        // results of that chooser reach onWallpaperPicked.
        addSubscription(imagePicker
                .resultsFor(9003)
                .subscribe(this::onWallpaperPicked));
    }

    private String getWallpaper(Void c) {
        return wallpaperPreference.get();
    }

    private Observable<String> wallpaperPrompt(String existingPath) {
        // With no wallpaper set, the prompt offers to change it; with one set, it offers removal.
        // The existing path is the prompt's value either way.
        if (TextUtils.isEmpty(existingPath)) {
            final CharSequence changePrompt = getString(R.string.wallpaper_change_prompt);
            return wallpaperDialog.createPrompt(existingPath, changePrompt, R.string.wallpaper_change);
        }

        final CharSequence removePrompt = getString(R.string.wallpaper_remove);
        return wallpaperDialog.createPrompt(existingPath, removePrompt, R.string.remove);
    }

    private void updateWallpaper(String existing) {
        // Uses the same emptiness test as wallpaperPrompt, so an unset wallpaper opens the chooser
        // and a set one is cleared by storing an empty string.
        if (TextUtils.isEmpty(existing)) {
            imagePicker.startChooser(6, 9003, R.string.wallpaper_change);
        } else {
            wallpaperPreference.onNext("");
        }
    }

    private void onWallpaperPicked(CameraResult imageResult) {
        // A result with no uri stores nothing.
        if (imageResult.uri == null) return;
        // GIF paths are rejected with a message, and the preference keeps its old value.
        if (imageResult.uri.getPath().endsWith(".gif")) {
            messageNotifier.onNext(getString(R.string.wallpaper_error_gif));
            return;
        }

        Timber.v("got new wallpaper=%s", imageResult.uri);
        // The uri's string form becomes the new preference value, which later clicks read through
        // getWallpaper.
        wallpaperPreference.onNext(imageResult.uri.toString());
    }

    @Override public void onPrepareIntent(Intent intent) {
        // An add-friend link takes priority, and the method returns without looking at share data.
        final String requestId = Navigator.getAddPathSegment(intent);
        if (requestId != null) {
            navigateDialog(new AddFriendFactory(requestId));
            return;
        }

        final ShareData data = ShareData.fromIntent(intent);
        // Share data only opens the own stream once onAuthChanged has stored a token; before that
        // it is dropped.
        final AuthToken auth = this.auth;
        if (data != null && auth != null) {
            navigateTo(new StreamFactory(auth.toStream(), data));
        }
    }

    @Override
    public void navigateTo(PresenterFactory<?> factory) {
        // Stream screens go through navigateWithFallback with startPresenter as the fallback, and
        // then get their own transition animation. All other factories use the base navigation.
        if (factory instanceof StreamFactory) {
            // Stream screens slide in from the right
            navigateWithFallback(factory, () -> startPresenter(factory));
            activity.overridePendingTransition(R.anim.stream_slide_in_right, R.anim.dummy);
            return;
        }

        super.navigateTo(factory);
    }

    // Hands the stream screen a copy of its stream without the posts
    private static PresenterFactory startPresenter(PresenterFactory factory) {
        final StreamFactory streamFactory = (StreamFactory) factory;
        // The field is replaced with copy()'s result before posts is nulled, so posts is cleared
        // on that result rather than on the stream the factory was built with.
        streamFactory.stream = streamFactory.stream.copy();
        streamFactory.stream.posts = null;

        return streamFactory;
    }

    @Override public CharSequence getTitle() {
        return getString(R.string.app_name);
    }

    void refresh(HomeView view) {
        Timber.v("refresh");
        // subscribeOn runs the request on refreshTrigger, and observeOn moves the side effects
        // back to the main thread. The relay receives each response before onRefreshed updates the
        // view. Errors clear loading and then reach view.getResponses() as onError. Each call adds
        // a new subscription, so refreshes can overlap.
        addSubscription(connectionRepository.getConnections()
                .subscribeOn(refreshTrigger)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((Action1<Connections.Response>) connectionsRelay::onNext)
                .doOnError((Action1<Throwable>) error -> onRefreshError(view, error))
                .doOnNext(response -> {
                    onRefreshed(view, response);
                })
                .subscribe(view.getResponses()));
    }

    private static void onRefreshError(HomeView view, Throwable error) {
        error.printStackTrace();
        view.setLoading(false);
    }

    private void onRefreshed(HomeView view, final Connections.Response response) {
        // A failure with nothing loaded yet shows a full error state. A failure over data already
        // shown only posts a network message and keeps that data. A success clears the error and
        // republishes the requester's stream.
        if (!response.isSuccess() && !view.isDataLoaded()) {
            view.setError(getResponseMessage(response));
        } else if (!response.isSuccess()) {
            messageNotifier.onNext(getString(R.string.error_generic_network));
        } else {
            view.setError(null);

            currentStream = response.data.requesterStream;
            streamRelay.onNext(currentStream);
        }

        // Loading ends in all three cases.
        view.setLoading(false);
    }

    private void bindActions(HomeView homeView) {
        // Tapping a request pushes its id into the view's search sink before the server call
        // starts.
        Action1<FriendRequest> onTapped = request -> onRequestTapped(homeView, request);
        Action1<FriendRequest.Response> onResult = response -> onRequestResult(homeView, response);

        // Accept, decline and ignore share one pattern: the tap is handled on the current thread,
        // the server call runs on refreshTrigger, and the result is handled on the main thread.
        // Because flatMap is used, several calls can be in flight at once.
        addSubscription(
                homeView.getAcceptRequests()
                        .doOnNext(onTapped)
                        .observeOn(refreshTrigger)
                        .flatMap(this::acceptRequest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onResult)
        );

        addSubscription(
                homeView.getDeclineRequests()
                        .doOnNext(onTapped)
                        .observeOn(refreshTrigger)
                        .flatMap(this::declineRequest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onResult)
        );

        addSubscription(
                homeView.getIgnoreRequests()
                        .doOnNext(onTapped)
                        .observeOn(refreshTrigger)
                        .flatMap(this::blockRequest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onResult)
        );

        // Hiding asks for confirmation first, so the tap handling and the DELETE call run only for
        // requests that the prompt emits.
        addSubscription(
                homeView.getHideRequests()
                        .flatMap(this::confirmCancel)
                        .doOnNext(onTapped)
                        .observeOn(refreshTrigger)
                        .flatMap(this::cancelRequest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onResult)
        );
    }

    private static void onRequestTapped(HomeView view, FriendRequest request) {
        view.getSearchSink().onNext(request.id);
    }

    private void onRequestResult(HomeView view, FriendRequest.Response response) {
        // On failure, the request that AttachRequestFunc attached is pushed back to the view's
        // friend-request sink and an error message is shown. On success, the whole connection list
        // is reloaded.
        if (!response.isSuccess()) {
            view.getFriendRequestSink().onNext(response.data);
            messageNotifier.onNext(getResponseMessage(response));
        } else {
            refresh(view);
        }
    }

    /**
     * The raw Observable lets the raw AttachRequestFunc map the response and put the request back
     * onto it.
     */
    private Observable acceptRequest(FriendRequest request) {
        return connectionRepository.acceptFriendRequest(request.id)
                .map(new AttachRequestFunc(request));
    }

    private Observable declineRequest(FriendRequest request) {
        return connectionRepository.declineFriendRequest(request.id)
                .map(new AttachRequestFunc(request));
    }

    private Observable blockRequest(FriendRequest request) {
        return connectionRepository.ignoreFriendRequest(request.id)
                .map(new AttachRequestFunc(request));
    }

    /**
     * Unlike the other three actions, this one goes through HomeService's DELETE endpoint instead
     * of connectionRepository.
     */
    private Observable cancelRequest(FriendRequest request) {
        return homeService.deleteFriendRequest(request.id)
                .map(new AttachRequestFunc(request));
    }

    Observable<FriendRequest> confirmCancel(FriendRequest request) {
        Context context= this.getContext();
        // The confirmation text names the request's stream by its label, and the request itself is
        // the prompt's value.
        final String confirmation = context.getString(R.string.home_cancel_request, request.stream.getLabel());
        return confirmDialog.createPrompt(request, confirmation, R.string.remove);
    }

    // Puts the originating request into the response
    static class AttachRequestFunc implements Func1 {
        private final FriendRequest request;

        @Override
        public Object call(Object a0) {
            // Raw Func1 casts its input, so any element that is not a FriendRequest.Response
            // throws ClassCastException.
            return attachRequest((FriendRequest.Response) a0);
        }

        AttachRequestFunc(FriendRequest request) {
            this.request = request;
        }

        public FriendRequest.Response attachRequest(FriendRequest.Response r) {
            // Mutates the response in place and returns the same object.
            r.data = request;
            return r;
        }
    }
}
