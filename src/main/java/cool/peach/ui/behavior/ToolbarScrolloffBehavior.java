/*
 * Slides a Toolbar up out of view during vertical nested scrolls from a reverse-layout
 * RecyclerView with a LinearLayoutManager, and back down as the scroll reverses. Each override
 * casts the child to Toolbar and hands off to a public method. layoutDependsOn is used only to
 * move the recycler's top margin into an item decoration. accumulatedScroll holds the threshold a
 * hide must pass.
 */
package cool.peach.ui.behavior;

import android.content.Context;
import android.graphics.Rect;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import timber.log.Timber;

public class ToolbarScrolloffBehavior extends CoordinatorLayout.Behavior {
    /**
     * Sum of negative consumed deltas; a fully shown toolbar stays put until it reaches -120 or
     * below.
     */
    int accumulatedScroll = 0;

    @Override
    public void onNestedScroll(CoordinatorLayout parent, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Throws ClassCastException if the child with this behavior is not a Toolbar.
        scrollToolbar(parent, (Toolbar) child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return acceptsNestedScroll(parent, (Toolbar) child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public boolean layoutDependsOn(final CoordinatorLayout parent, View child, View dependency) {
        return stripTopMargin(parent, (Toolbar) child, dependency);
    }

    public ToolbarScrolloffBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean stripTopMargin(final CoordinatorLayout parent, Toolbar child, View dependency) {
        if (!(dependency instanceof RecyclerView)) return false;

        RecyclerView recycler = (RecyclerView) dependency;
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) return false;
        if (!((LinearLayoutManager) layoutManager).getReverseLayout()) return false;

        // The margin moves onto the last adapter item, which a reverse layout places at the top,
        // so the recycler itself starts flush while its top item keeps the gap.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recycler.getLayoutParams();
        int topMargin = lp.topMargin;

        // The margin is zeroed, so later dependency checks see 0 and add no second decoration.
        if (topMargin > 0) {
            lp.topMargin = 0;
            Timber.v("Add topMargin: %d", topMargin);
            recycler.addItemDecoration(new TopMarginDecoration(topMargin));
        }

        // Never declares a dependency, so onDependentViewChanged is not used.
        return false;
    }

    public boolean acceptsNestedScroll(CoordinatorLayout parent, Toolbar child, View directTargetChild, View target, int nestedScrollAxes) {
        if (target instanceof RecyclerView && nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            RecyclerView recycler = (RecyclerView) target;
            RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) return false;
            return ((LinearLayoutManager) layoutManager).getReverseLayout();
        }
        return false;
    }

    public void scrollToolbar(CoordinatorLayout parent, Toolbar child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Example: while shown, deltas of -60 and -60 reach -120, which passes the check and lets
        // the toolbar move.
        if (dyConsumed < 0) accumulatedScroll += dyConsumed;
        if (accumulatedScroll > -120 && child.getTranslationY() == 0) return;

        // Clamped to [-height, 0]. With height 150 and translation -100, a delta of 30 gives -70,
        // and a delta of -80 gives max(-150, -180) = -150.
        int translation = (int) Math.min(0, Math.max(-child.getMeasuredHeight(),
                child.getTranslationY() + dyConsumed));
        child.setTranslationY(translation);

        // Coming fully back into view resets the threshold for the next hide.
        if (translation == 0) accumulatedScroll = 0;
    }

    static class TopMarginDecoration extends RecyclerView.ItemDecoration {
        private int topMargin;

        TopMarginDecoration(int topMargin) {
            this.topMargin = topMargin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only the last adapter position gets the offset; with 10 items that is position 9.
            if (parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1)) {
                outRect.top = topMargin;
            }
        }
    }
}
