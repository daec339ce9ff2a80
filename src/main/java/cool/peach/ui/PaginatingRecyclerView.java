/*
 * RecyclerView that signals when scrolling nears the end of its data and insists on a
 * PaginatingAdapter. A scroll listener compares the last laid-out position with the adapter's item
 * count and pushes an event into a PublishSubject, which loadMoreSignal exposes. The adapter in
 * turn receives loaded pages as an Observer. In the layout editor neither the subject nor the
 * listener is created.
 */
package cool.peach.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import rx.Observable;
import rx.Observer;
import rx.subjects.PublishSubject;

public class PaginatingRecyclerView extends RecyclerView {

    private PaginationScrollListener scrollListener;
    private PublishSubject<Void> loadMoreSubject;

    public PaginatingRecyclerView(Context context) {
        this(context, null);
    }

    public PaginatingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaginatingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Skipped in edit mode, so there loadMoreSignal returns null and setPaginateRange cannot
        // be used.
        if (!isInEditMode()) {
            loadMoreSubject = PublishSubject.create();
            scrollListener = new PaginationScrollListener(loadMoreSubject);
            addOnScrollListener(scrollListener);
        }
    }

    public Observable<Void> loadMoreSignal() { return loadMoreSubject; }

    /**
     * Sets how close to the end, in items, the list may scroll before more are requested; the
     * default is 7.
     */
    public void setPaginateRange(int range) {
        scrollListener.threshold = range;
    }

    @Override public void setAdapter(RecyclerView.Adapter adapter) {
        // Edit mode allows any adapter so that layout previews still render.
        if (!isInEditMode() && !(adapter instanceof PaginatingAdapter)) {
            throw new IllegalArgumentException(
                    "A PaginatingRecyclerView MUST have an appropriate Adapter"
            );
        }
        super.setAdapter(adapter);
    }

    @SuppressWarnings("unchecked") public <T> PaginatingAdapter<?, T> getPageAdapter() {
        return (PaginatingAdapter<?, T>) getAdapter();
    }

    /**
     * Pages arrive through onNext, which subclasses implement; completion and errors are ignored.
     */
    public abstract static class PaginatingAdapter<VH extends RecyclerView.ViewHolder, Page>
            extends RecyclerView.Adapter<VH>
            implements Observer<Page> {

        @Override public void onCompleted() {}

        @Override public void onError(Throwable e) {}
    }

    static class PaginationScrollListener extends RecyclerView.OnScrollListener {

        private final Observer<Void> subject;
        int threshold = 7;
        /**
         * Holds the item count at the last trigger, so one load is requested per page; -1 lets the
         * first qualifying scroll fire.
         */
        int lastTriggeredCount = -1;

        PaginationScrollListener(Observer<Void> subject) { this.subject = subject; }

        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int lastVisible = 0;
            int childCount = layoutManager.getChildCount();
            if (childCount > 0) {
                // The last child laid out stands for the furthest visible position.
                lastVisible = layoutManager.getPosition(layoutManager.getChildAt(childCount - 1));
            }

            // Nothing fires until the list scrolls past the count recorded at the previous
            // trigger, which can happen only once new items arrive.
            if (lastVisible <= lastTriggeredCount) return;

            int itemCount = recyclerView.getAdapter().getItemCount();
            // With threshold 7 and 20 items, reaching position 14 (over 13) fires and records 20;
            // the next event needs both more items and a position above 20, such as position 34 of
            // 40.
            if (lastVisible > itemCount - threshold) {
                lastTriggeredCount = itemCount;
                subject.onNext((Void) null);
            }
        }
    }
}
