/*
 * Parks a view above its own top edge and pulls it down when a vertical ScrollingView is
 * over-scrolled downward at its top, pushing the scroller down by the same distance. Scrolling
 * back up retracts the view first, consuming the scroll, before the scroller itself moves.
 * layoutDependsOn hides the view once, after its first layout if its height is still unknown.
 * Every scroll path acts only while state is 0, and this class only reads it.
 */
package cool.peach.ui.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Like a bookend but hides itself offscreen
 */
public class HiddenBookendBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Gate for all movement: hideOffscreen and both scroll callbacks do something only while it
     * equals 0.
     */
    int state = 0;
    /**
     * Makes the hide setup run only on the first dependency check for this behavior.
     */
    boolean attached;

    public HiddenBookendBehavior(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, final View child, View dependency) {
        if (!attached) {
            attached = true;
            // A height of 0 means the view is not yet measured, and translating by it would not
            // hide anything. So the hide waits for the next layout, and the listener removes
            // itself after one call.
            if (child.getMeasuredHeight() == 0) {
                child.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        child.removeOnLayoutChangeListener(this);
                        hideOffscreen(child);
                    }
                });
            } else {
                hideOffscreen(child);
            }
        }

        // No dependency is ever declared; the method serves only as a first-layout hook.
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                && target instanceof ScrollingView;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // A negative unconsumed delta means the scroller is already at its top and the user keeps
        // pulling down. With childY -200 and dyUnconsumed -30, the view moves to -170 and the
        // target shifts down 30, capped at the view's height.
        if (state == 0 && dyUnconsumed < 0) {
            float childY = child.getTranslationY();
            child.setTranslationY(Math.min(0, childY - dyUnconsumed));

            float targetY = target.getTranslationY() - dyUnconsumed;
            target.setTranslationY(Math.min(child.getMeasuredHeight(), targetY));
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy, int[] consumed) {
        // Only scroll in the default state
        if (state != 0) return;

        // Only scroll if we've scrolled to the top of the scrollable area
        if (((ScrollingView) target).computeVerticalScrollOffset() > 0) return;

        // Only scroll if we're scrolling down
        if (dy <= 0) return;

        // Only scroll if we're not fullscreen.
        if (target.getTranslationY() <= 0) return;

        // The whole dy is consumed so the scroller stays still while the view retracts. With
        // height 200, view at -100, target at 100 and dy 40, the view goes to -140 and the target
        // to 60.
        consumed[1] = dy;

        float childY = child.getTranslationY();
        child.setTranslationY(Math.max(-child.getMeasuredHeight(), childY - dy));
        target.setTranslationY(Math.max(0, target.getTranslationY() - dy));
    }

    void hideOffscreen(View view) {
        if (state == 0) {
            view.setTranslationY(-view.getMeasuredHeight());
        }
    }
}
