// Stands in for MaterialScrollBar's com.turingtechnologies.materialscrollbar.DragScrollBar (not
// served by Maven Central): a fast-scroll bar beside a RecyclerView. Here nothing is drawn: the bar
// follows the list's scrolling and tells its indicator the section letter of the first row shown,
// as the adapter (an INameableAdapter) names it.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class DragScrollBar {
    private final RecyclerView recyclerView;
    private AlphabetIndicator indicator;

    public DragScrollBar(Context context, RecyclerView recyclerView, boolean lightOnTouch) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView view, int dx, int dy) {
                updateIndicator();
            }
        });
    }

    /** The indicator shows letters only while the list's adapter is an INameableAdapter. */
    public DragScrollBar addIndicator(AlphabetIndicator indicator, boolean addSpaceSide) {
        this.indicator = indicator;
        updateIndicator();
        return this;
    }

    void updateIndicator() {
        if (indicator == null) return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (!(adapter instanceof INameableAdapter) || !(lm instanceof LinearLayoutManager)
                || adapter.getItemCount() == 0) {
            return;
        }
        int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) first = 0;
        indicator.setLetter(((INameableAdapter) adapter).getCharacterForElement(first));
    }
}
