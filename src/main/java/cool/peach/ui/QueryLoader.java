package cool.peach.ui;

import cool.peach.core.PageFetcher;
import cool.peach.model.BaseResponse;
import cool.peach.model.Paged;
import cool.peach.util.Schedulers;

import rx.Subscription;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads pages of T one after another. The cursor of each valid page is kept in query and passed to
 * the next fetch. A page that has data but no cursor stops all fetching until reset() or
 * setQuery() with a non-null value.
 */
public class QueryLoader <T extends BaseResponse<? extends Paged>> {

    // fetcher which loads the data for the current query (e.g. page 2)
    final PageFetcher<T> fetcher;

    // receives the fetched responses; valid ones are passed on to the paginating view
    final PublishSubject<T> resultSubject;

    // receives the fetch triggers; observed through refresh()
    final PublishSubject<Object> refreshSubject;

    // full reset, initiate new query
    final PublishSubject<Void> resetSubject;

    // the scheduler which the fetchers will run on (limiting them to only one at a time)
    Scheduler subscribeScheduler;

    // scheduler which refresh() is observed on (e.g. the main thread)
    Scheduler refreshScheduler;

    Scheduler observeScheduler;

    // cursor of the next page to fetch
    String query;

    // last valid response
    private T response;

    // set once a page came back without a cursor; no further fetches until reset
    boolean emptyQuery;

    private boolean enabled;

    public QueryLoader(final PageFetcher<T> fetcher) {
        this.resultSubject = PublishSubject.create();
        this.refreshSubject = PublishSubject.create();
        this.resetSubject = PublishSubject.create();
        this.subscribeScheduler = Schedulers.getSerialScheduler();
        this.fetcher = fetcher;
        this.refreshScheduler = AndroidSchedulers.mainThread();
        this.observeScheduler = AndroidSchedulers.mainThread();
        this.enabled = true;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public PageFetcher<T> getFetcher() {
        return fetcher;
    }

    /**
     * enabled is read only here, so changing it later does not affect a load that is already
     * wired. When disabled, nothing is fetched until reset() or a load-more event.
     */
    public Subscription load(final PaginatingView<T> paginatingV) {
        // reset signals and user-initiated values such as tapping 'load more'
        final Observable
                loadMore = Observable.merge(resetSubject, paginatingV.loadMoreEvents());
        // populated with an initial value (if enabled) to kickstart the query
        final Observable<?> queryTriggers =
                enabled
                        ? Observable.concat(Observable.just((Object) null), loadMore)
                                .onBackpressureDrop()
                        : loadMore.onBackpressureDrop();

        final Subscription queryExecution =
                subscribeTo(queryTriggers.observeOn(subscribeScheduler));

        final Subscription dataLoad = resultSubject
                .observeOn(observeScheduler)
                .filter((Func1<BaseResponse, Boolean>) QueryLoader::isValid)
                .doOnNext(this::storeResponse)
                .subscribe(paginatingV.pageSignal());

        return new CompositeSubscription(queryExecution, dataLoad);
    }

    /**
     * Only responses that report success are stored and passed to the page signal.
     */
    private static Boolean isValid(final BaseResponse result) {
        return result.isSuccess();
    }

    private void storeResponse(final BaseResponse data) {
        //noinspection unchecked
        this.response = (T) data;
    }

    public Observable<Object> refresh() {
        return refreshSubject.observeOn(refreshScheduler);
    }

    public Observable<T> getResultSubject() {
        return resultSubject;
    }

    /**
     * The fields are cleared before the reset is signalled, so the fetch it triggers starts with a
     * null cursor and is not blocked by emptyQuery.
     */
    public void reset() {
        emptyQuery = false;
        query = null;
        response = null;
        resetSubject.onNext((Void) null);
    }

    public String getQuery() {
        return query;
    }

    /**
     * A null query marks the list as finished, so allowsFetch rejects every trigger from then on.
     */
    public void setQuery(final String query) {
        this.query = query;
        emptyQuery = query == null;
    }

    /**
     * Returns null until a response has been stored or set. The cast to P is unchecked.
     */
    public <P extends Paged> P getBody() {
        //noinspection unchecked
        return response == null ? null : (P) response.data;
    }

    public void setResponse(final T response) {
        this.response = response;
    }

    public Subscription subscribeTo(final Observable<?> pagingTrigger) {
        return pagingTrigger
                .filter((Func1<Object, Boolean>) this::allowsFetch)
                .doOnEach((Observer) refreshSubject)
                .flatMap(this::fetchQuery)
                // The cursor is kept on the fetch thread, before the next trigger's fetch reads it.
                .doOnEach(new Observer<T>(){
                    @Override
                    public void onNext(final T response) {
                        // A response without data leaves the cursor and emptyQuery unchanged, so
                        // the next trigger fetches the same cursor again.
                        final Paged data = response.data;
                        if (data != null) {
                            query = data.getCursor();
                            if (query == null) {
                                emptyQuery = true;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                })
                .observeOn(observeScheduler)
                .subscribe((Observer) resultSubject);
    }

    /**
     * The trigger value is ignored. Only emptyQuery decides whether to fetch.
     */
    private Boolean allowsFetch(final Object v) {
        return !emptyQuery;
    }

    private Observable fetchQuery(final Object signal) {
        return fetcher.fetch(query);
    }
}
