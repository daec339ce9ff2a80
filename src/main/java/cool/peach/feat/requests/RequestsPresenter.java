package cool.peach.feat.requests;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.feat.stream.StreamFactory;
import cool.peach.inject.PeachApi;
import cool.peach.model.Connections;
import cool.peach.model.FriendRequest;
import cool.peach.model.Stream;
import cool.peach.util.MixpanelTracker;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import timber.log.Timber;

/**
 * The requests page of the activity tabs: inbound friend requests, each with accept, decline and
 * ignore. Starts from the connections the tabs screen handed on, or loads them when there are
 * none. After each answered request the connections are loaded again and passed to the relay, so
 * the home screen sees the change too.
 */
public class RequestsPresenter extends Presenter<RequestsView> {
    /**
     * Filled in by RequestsPresenter_MembersInjector; connections may be null.
     */
    Connections connections;
    PeachApi api;
    Scheduler scheduler;
    PublishSubject<CharSequence> messages;
    Observer<Void> followSignal;
    Observer<Connections.Response> connectionsRelay;
    MixpanelTracker tracker;

    RequestsPresenter() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feat_requests;
    }

    @Override
    protected void onAttachView(RequestsView view) {
        super.onAttachView(view);

        if (connections != null) {
            view.setRequests(connections.inboundFriendRequests);
        } else {
            view.setLoading(true);
            refresh(view);
        }

        addSubscription(view.getAcceptClicks()
                .observeOn(scheduler)
                .flatMap(request -> withRequest(request, api.acceptFriendRequest(request.id)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAnswered(view, response, true)));

        addSubscription(view.getDeclineClicks()
                .observeOn(scheduler)
                .flatMap(request -> withRequest(request, api.declineFriendRequest(request.id)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAnswered(view, response, false)));

        addSubscription(view.getIgnoreClicks()
                .observeOn(scheduler)
                .flatMap(request -> withRequest(request, api.ignoreFriendRequest(request.id)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onAnswered(view, response, false)));

        addSubscription(view.getStreamClicks().subscribe(this::openStream));
    }

    /**
     * Puts the answered request into its response, so onAnswered knows which row it was.
     */
    private static Observable<FriendRequest.Response> withRequest(FriendRequest request,
            Observable<FriendRequest.Response> call) {
        return call.map(response -> {
            response.data = request;
            return response;
        });
    }

    private void onAnswered(RequestsView view, FriendRequest.Response response, boolean accepted) {
        if (!response.isSuccess()) {
            messages.onNext(getResponseMessage(response));
            return;
        }
        if (accepted) {
            // The requester's stream is now followed.
            response.data.accept();
            followSignal.onNext(null);
        }
        view.removeRequest(response.data);
        refresh(view);
    }

    void refresh(RequestsView view) {
        addSubscription(api.getConnections()
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onRefreshed(view, response),
                        error -> onRefreshError(view, error)));
    }

    private void onRefreshed(RequestsView view, Connections.Response response) {
        view.setLoading(false);
        if (!response.isSuccess()) {
            view.setError(getResponseMessage(response));
            return;
        }
        view.setError(null);
        connectionsRelay.onNext(response);
        connections = response.data;
        view.setRequests(connections.inboundFriendRequests);
    }

    private static void onRefreshError(RequestsView view, Throwable error) {
        Timber.w(error, "Loading friend requests failed");
        view.setLoading(false);
    }

    private void openStream(Stream stream) {
        navigateTo(new StreamFactory(stream));
    }
}
