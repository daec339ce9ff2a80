package cool.peach.ui;

import cool.peach.core.PageFetcher;
import cool.peach.model.BaseResponse;
import cool.peach.model.Paged;
import cool.peach.util.Schedulers;

import e.h_2;

/**
 * Loads pages of T one after another. The cursor of each valid page is kept in query and passed to
 * the next fetch. A page that has data but no cursor stops all fetching until reset() or
 * setQuery() with a non-null value.
 */
public class QueryLoader <T extends BaseResponse<? extends Paged>> {

    // fetcher which loads the data for the current query (e.g. page 2)
    final PageFetcher<T> fetcher;

    // receives the fetched responses; valid ones are passed on to the paginating view
    final e.i.b_2<T> resultSubject;

    // receives the fetch triggers; observed through refresh()
    final e.i.b_2<Object> refreshSubject;

    // full reset, initiate new query
    final e.i.b_2<Void> resetSubject;

    // the scheduler which the fetchers will run on (limiting them to only one at a time)
    e.d_2 subscribeScheduler;

    // scheduler which refresh() is observed on (e.g. the main thread)
    e.d_2 refreshScheduler;

    e.d_2 observeScheduler;

    // cursor of the next page to fetch
    String query;

    // last valid response
    private T response;

    // set once a page came back without a cursor; no further fetches until reset
    boolean emptyQuery;

    private boolean enabled;

    public QueryLoader(final PageFetcher<T> fetcher) {
        this.resultSubject = e.i.b_2.l();
        this.refreshSubject = e.i.b_2.l();
        this.resetSubject = e.i.b_2.l();
        this.subscribeScheduler = Schedulers.getSerialScheduler();
        this.fetcher = fetcher;
        this.refreshScheduler = e.a.b.a_2.a();
        this.observeScheduler = e.a.b.a_2.a();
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
    public h_2 load(final PaginatingView<T> paginatingV) {
        // reset signals and user-initiated values such as tapping 'load more'
        final e.a_2
                loadMore = e.a_2.b(resetSubject, paginatingV.loadMoreEvents());
        // populated with an initial value (if enabled) to kickstart the query
        final e.a_2<?> queryTriggers =
                enabled
                        ? e.a_2.a(e.a_2.b((Object) null), loadMore)
                                .g()
                        : loadMore.g();

        final h_2 queryExecution =
                subscribeTo(queryTriggers.a(subscribeScheduler));

        final h_2 dataLoad = resultSubject
                .a(observeScheduler)
                .a((e.c.f_2<BaseResponse, Boolean>) QueryLoader::isValid)
                .b(this::storeResponse)
                .b(paginatingV.pageSignal());

        return new e.j.b_2(queryExecution, dataLoad);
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

    public e.a_2<Object> refresh() {
        return refreshSubject.a(refreshScheduler);
    }

    public e.a_2<T> getResultSubject() {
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
        resetSubject.a((Void) null);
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

    public h_2 subscribeTo(final e.a_2<?> pagingTrigger) {
        return pagingTrigger
                .a((e.c.f_2<Object, Boolean>) this::allowsFetch)
                .a((e.b_2) refreshSubject)
                .b(this::fetchQuery)
                .a(observeScheduler)
                .a((e.b_2) resultSubject)
                .b(new e.b_2<T>(){
                    @Override
                    public void a(final T response) {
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
                    public void a(Throwable e) {

                    }

                    @Override
                    public void i_() {

                    }
                });
    }

    /**
     * The trigger value is ignored. Only emptyQuery decides whether to fetch.
     */
    private Boolean allowsFetch(final Object v) {
        return !emptyQuery;
    }

    private e.a_2 fetchQuery(final Object signal) {
        return fetcher.fetch(query);
    }
}
