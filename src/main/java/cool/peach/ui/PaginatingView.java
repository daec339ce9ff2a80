package cool.peach.ui;

/**
 * Contract for views that show paged results. Page is the type delivered through pageSignal.
 */
public interface PaginatingView<Page> {
    e.a_2<Void> loadMoreEvents();
    e.b_2<Page> pageSignal();
    void setError(CharSequence errorMessage);
    void setLoading(boolean progress);
    void setEndlessLoading(boolean loading);
    void setEmpty(boolean hide);
    void reset();
}
