/*
 * Base presenter that drives a paginating view from a QueryLoader. On attach it starts loading and
 * subscribes to fetched pages and to refresh signals, updating the view's loading,
 * endless-loading, empty and error states. The firstPageLoaded flag splits the behaviour. Before
 * the first good page, errors appear in the view and refreshes show the full loading state.
 * Afterwards, errors go to errorSubject and refreshes show only the endless-loading indicator.
 * Subclasses can change the error text and whether an empty first page is allowed.
 */
package cool.peach.core;

import android.view.View;

import cool.peach.model.BaseResponse;
import cool.peach.model.Paged;
import cool.peach.ui.PaginatingView;
import cool.peach.ui.QueryLoader;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public abstract class PagedPresenter<Page extends BaseResponse<? extends Paged>, V extends View & PaginatingView<Page>> extends Presenter<V> {
    /**
     * Set when the first successful page arrives; onRefresh does not clear it, so later refreshes
     * stay in endless-loading mode.
     */
    boolean firstPageLoaded = false;
    public PublishSubject<CharSequence> errorSubject;

    public final QueryLoader<Page> pager;

    public PagedPresenter(PageFetcher<Page> pageFetcher, PublishSubject<CharSequence> errorSubject) {
        this.errorSubject = errorSubject;
        pager = new QueryLoader<>(pageFetcher);
    }

    @Override
    protected void onAttachView(V newView) {
        V view = newView;
        // The full loading indicator is shown at once only when the loader reports itself enabled.
        addSubscription(pager.load((PaginatingView) view));
        if (pager.getEnabled()) {
            ((PaginatingView) view).setLoading(true);
        }
        addSubscription(pager.getResultSubject().subscribe(response -> handlePage(view, response)));
        addSubscription(pager.refresh().subscribe(o -> handleLoading(view, o)));
    }

    private void handlePage(View view, Page response) {
        // A failed page turns off both indicators. errorText receives true when no page has loaded
        // yet. The text goes to the view for the first page and to errorSubject for later pages.
        if (!response.isSuccess()) {
            boolean z = !firstPageLoaded;
            Page page = response;
            CharSequence text = errorText(z, page);
            Timber.v("Error fetching page: %s", text);
            PaginatingView paginatingView = (PaginatingView) view;
            ((PaginatingView) view).setLoading(false);
            ((PaginatingView) view).setEndlessLoading(false);
            if (firstPageLoaded) {
                this.errorSubject.onNext(text);
            } else {
                paginatingView.setError(text);
            }
        } else if (!firstPageLoaded) {
            ((PaginatingView) view).setLoading(false);
            this.firstPageLoaded = true;
            // With an empty first page, the view shows its empty state when empty is not allowed;
            // when it is allowed, setEmpty is not called and the view keeps its current state. A
            // non-empty first page clears the empty state.
            if (((Paged) response.data).isEmpty() && !isEmptyAllowed()) {
                ((PaginatingView) view).setEmpty(true);
            } else if (!((Paged) response.data).isEmpty()) {
                ((PaginatingView) view).setEmpty(false);
            }
        } else {
            ((PaginatingView) view).setEndlessLoading(false);
            ((PaginatingView) view).setLoading(false);
        }
    }

    private void handleLoading(View view, Object o) {
        // After the first page, a refresh signal only shows the endless indicator. Before it, the
        // signal clears the empty state and shows full loading.
        if (this.firstPageLoaded) {
            ((PaginatingView) view).setEndlessLoading(true);
            return;
        }
        ((PaginatingView) view).setEmpty(false);
        ((PaginatingView) view).setLoading(true);
    }

    /**
     * By default firstPage is ignored and the response's own message is used; overrides can word
     * the two cases differently.
     */
    protected CharSequence errorText(boolean firstPage, Page response) {
        return getResponseMessage(response);
    }

    /**
     * The view is reset before the loader, and full loading is shown only while no page has loaded
     * yet.
     */
    protected void onRefresh() {
        V view = getView();
        if (!firstPageLoaded) {
            ((PaginatingView) view).setLoading(true);
        }
        ((PaginatingView) view).reset();
        this.pager.reset();
    }

    /**
     * Returning true lets an empty first page leave the view's empty state untouched.
     */
    protected boolean isEmptyAllowed() {
        return false;
    }
}
