/*
 * Keeps a view's bottom margin equal to the height of a Marker sibling it depends on, so the view
 * ends where that sibling begins. layoutDependsOn picks the dependency and onDependentViewChanged
 * applies the margin. The static isReversedRecycler test is shared with ComposerScrolloffBehavior.
 */
package cool.peach.ui.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import cool.peach.feat.stream.ui.Composer;
import cool.peach.ui.Marker;

import timber.log.Timber;

public class ComposerBehavior extends CoordinatorLayout.Behavior<View> {

    public ComposerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (super.layoutDependsOn(parent, child, dependency)) return true;

        // A RecyclerView child in reverse layout is kept from depending on a Composer before the
        // Marker test runs, so that pairing yields false even if the Composer would pass that
        // test.
        if (isReversedRecycler(child) && dependency instanceof Composer) {
            return false;
        }

        return dependency instanceof Marker;
    }

    @Override
    public boolean onDependentViewChanged(final CoordinatorLayout parent, View child, View dependency) {
        if (super.onDependentViewChanged(parent, child, dependency)) return true;

        // The child's bottom margin tracks the dependency's height. Its layout params must be
        // CoordinatorLayout.LayoutParams or the cast throws.
        final int height = dependency.getHeight();
        Timber.v("dependency changed: %d", dependency.getHeight());
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // The margin is written and layout requested only on a real change. For example, a
        // dependency height of 120 with margin 0 sets 120 and relayouts once; a later callback at
        // 120 does nothing.
        if (lp.bottomMargin != height) {
            lp.bottomMargin = height;
            child.requestLayout();
        }

        // Always true, telling CoordinatorLayout the child may have changed even when the margin
        // already matched.
        return true;
    }

    /**
     * True only for a RecyclerView with a LinearLayoutManager whose getReverseLayout() returns
     * true.
     */
    static boolean isReversedRecycler(View view) {
        if (!(view instanceof RecyclerView)) return false;
        RecyclerView recycler = (RecyclerView) view;
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) return false;
        return ((LinearLayoutManager) layoutManager).getReverseLayout();
    }
}
