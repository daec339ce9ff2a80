/*
 * Slides a view down off the bottom edge in step with a reverse-layout RecyclerView and moves the
 * recycler by the same amount, so the two stay flush. layoutDependsOn never declares a dependency
 * but uses its calls to offset the recycler and install one scroll listener. onNestedScroll moves
 * both views as the user scrolls. When a drag ends, ComposerScrollListener snaps them to fully
 * shown or fully hidden, using the last scroll direction stored in scrollDy. At translation 0 the
 * view is fully shown; at its measured height it is fully hidden.
 */
package cool.peach.ui.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import java.lang.ref.WeakReference;

public class ComposerScrolloffBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * Last vertical scroll delta, read by ComposerScrollListener to choose the snap direction;
     * zeroed once the view is fully shown.
     */
    int scrollDy;
    /**
     * Running sum of negative consumed deltas; while the view is fully shown it stays put until
     * this drops to -120 or below.
     */
    int accumulatedScroll = 0;
    /**
     * Set around the recycler's own scrollBy so the nested scroll that call produces is dropped at
     * the top of onNestedScroll.
     */
    private boolean ignoreScroll;
    private RecyclerView.OnScrollListener scrollListener;

    public ComposerScrolloffBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, final View dependency) {
        if (!(dependency instanceof RecyclerView)) return false;

        if (child instanceof ViewStub) return false;

        RecyclerView recycler = (RecyclerView) dependency;
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) return false;
        if (!((LinearLayoutManager) layoutManager).getReverseLayout()) return false;

        // Runs on every dependency check and keeps the recycler raised by the child's height less
        // its translation; height 150 at translation 0 gives -150.
        recycler.setTranslationY(child.getTranslationY() - child.getMeasuredHeight());
        // The listener is added once per behavior and holds the child only weakly.
        if (scrollListener == null) {
            recycler.addOnScrollListener(scrollListener = new ComposerScrollListener(this, child));
        }

        // Always false, so onDependentViewChanged never fires; this method is used only for its
        // side effects.
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        if (target instanceof RecyclerView && nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            return ComposerBehavior.isReversedRecycler(target);
        }
        return false;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout parent, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (ignoreScroll) return;

        // Uses the consumed delta, or a positive unconsumed delta when nothing was consumed, so
        // pushing past the scroll end still records a direction.
        scrollDy = dyConsumed;
        if (dyConsumed == 0 && dyUnconsumed > 0) {
            scrollDy = dyUnconsumed;

        }

        // Running snap animations are cancelled so they don't overwrite the translations set
        // below.
        target.animate().cancel();
        child.animate().cancel();

        if (dyConsumed < 0) accumulatedScroll += dyConsumed;
        // While fully shown, upward scrolls must accumulate first: deltas -50 and -50 leave the
        // view in place, and a third -50 brings the sum to -150, after which it starts to slide.
        if (accumulatedScroll > -120 && child.getTranslationY() == 0) return;

        // Clamped to [0, height]. For example, with height 150, translation 100 and dyConsumed
        // -80, min(150, 180) gives 150.
        int translation = (int) Math.max(0, Math.min(child.getMeasuredHeight(),
                child.getTranslationY() - dyConsumed));
        child.setTranslationY(translation);

        int targetTranslation = translation - child.getMeasuredHeight();
        target.setTranslationY(targetTranslation);

        // While the recycler is still raised, it is scrolled back by the consumed amount, with
        // ignoreScroll guarding against re-entry.
        if (targetTranslation < 0 && target instanceof RecyclerView) {
            ignoreScroll = true;
            ((RecyclerView) target).scrollBy(0, -dyConsumed);
            ignoreScroll = false;
        }

        // Reaching fully shown resets the threshold and the direction, so the next hide needs
        // another 120 pixels.
        if (translation == 0) {
            accumulatedScroll = 0;
            scrollDy = 0;
        }
    }

    static class ComposerScrollListener extends RecyclerView.OnScrollListener {
        ComposerScrolloffBehavior behavior;
        WeakReference<View> viewRef;

        public ComposerScrollListener(ComposerScrolloffBehavior behavior, View view) {
            this.behavior = behavior;
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Acts only once the finger lifts, that is on settling or idle.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) return;

            float translationY = recyclerView.getTranslationY();
            View view = viewRef.get();
            // A translation of 0 or more means the view is already fully hidden. A collected view
            // also stops the snap.
            if (translationY >= 0 || view == null) return;

            // A positive last delta snaps the view fully shown (recycler at -height, view at 0),
            // and a negative one snaps it fully hidden. A delta of zero leaves both views where
            // they are.
            if (behavior.scrollDy > 0) {
                recyclerView.animate().translationY(-view.getMeasuredHeight());
                view.animate().translationY(0);
            } else if (behavior.scrollDy < 0) {
                recyclerView.animate().translationY(0);
                view.animate().translationY(view.getMeasuredHeight());
            }
        }
    }
}
