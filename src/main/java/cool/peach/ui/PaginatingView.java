/*
 * Contract for a paging screen: it emits load-more requests, accepts pages, and shows error,
 * loading, empty and reset states.
 */
package cool.peach.ui;

import rx.Observable;
import rx.Observer;

public interface PaginatingView<Page> {
    Observable<Void> loadMoreEvents();
    Observer<Page> pageSignal();
    void setError(CharSequence errorMessage);
    void setLoading(boolean progress);
    void setEndlessLoading(boolean loading);
    void setEmpty(boolean hide);
    void reset();
}
