/*
 * Hides a CoordinatorLayout child just below its measured position and lets the user pull it up by
 * over-scrolling a sibling scrolling view that is already at its bottom. Pre-scroll moves both
 * views while consuming the scroll. A touch listener on the scrolling view decides on release
 * whether to emit through the subject from popNext or to animate both views back. The nearest
 * SwipeBackLayout ancestor has setDisallowIntercept toggled along the way.
 */
package cool.peach.feat.stream.ui;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ScrollingView;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewStub;

import cool.peach.ui.SwipeBackLayout;
import rx.Observable;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class PopNextBehavior extends CoordinatorLayout.Behavior<View> {
    final float popDistance;
    private float resetDistance;
    PublishSubject<Void> popSubject;

    public PopNextBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        // At density 2, popDistance is 48 px and resetDistance is -20 px.
        float dp = context.getResources().getDisplayMetrics().density;
        popDistance = dp * 24f;
        resetDistance = dp * -10f;
    }

    Observable<Void> popNext() {
        // Each call replaces the subject, so only the most recently returned observable receives
        // later pops.
        popSubject = PublishSubject.create();
        return popSubject;
    }

    @Override public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);

        // Every measure pass pushes the child down by its full height again, hiding it.
        child.setTranslationY(child.getMeasuredHeight());

        return true;
    }

    @Override public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only a purely vertical nested scroll is accepted; combined axes fail this equality.
        if (nestedScrollAxes != ViewCompat.SCROLL_AXIS_VERTICAL) return false;

        if (child instanceof ViewStub) {
            return false;
        }

        // The direct target child must implement ScrollingView or this cast throws.
        final ScrollingView scrollingView = (ScrollingView) directTargetChild;
        final int scrollY = scrollingView.computeVerticalScrollOffset() + scrollingView.computeVerticalScrollExtent();

        // The view counts as at its bottom when offset plus extent reaches the range, for example
        // 900 + 600 against 1500.
        if (scrollY >= scrollingView.computeVerticalScrollRange()) {
            directTargetChild.setOnTouchListener((v, event) -> handleTouchEnd(directTargetChild, child, v, event));
        }

        return true;
    }

    private boolean handleTouchEnd(View directTargetChild, View child, View v, MotionEvent event) {
        final int action = event.getActionMasked();
        // Other actions return false so the scrolling view handles them normally.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) return false;

        v.setOnTouchListener(null);
        setParentEnabled(directTargetChild, false);

        PublishSubject<Void> subject = popSubject;
        // Pops only when less than popDistance of the child is still hidden and a subject exists;
        // otherwise a partly revealed child and the scrolling view animate back over 125 ms.
        if (subject != null && child.getTranslationY() < popDistance) {
            Timber.v("popNext!");
            subject.onNext((Void) null);
        } else if (child.getTranslationY() < child.getMeasuredHeight()) {
            Timber.v("Reset; translateY %f (< %f) -> %d", child.getTranslationY(), popDistance, child.getMeasuredHeight());

            android.support.v4.view.animation.LinearOutSlowInInterpolator interpolator = new android.support.v4.view.animation.LinearOutSlowInInterpolator();
            child.animate()
                    .setDuration(125)
                    .setInterpolator(interpolator)
                    .translationY(child.getMeasuredHeight());
            directTargetChild.animate()
                    .setDuration(125)
                    .setInterpolator(interpolator)
                    .translationY(0);
        }

        // Returning true means the scrolling view's own onTouchEvent does not receive this up or
        // cancel.
        return true;
    }

    @Override public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        final ScrollingView scrollingView = (ScrollingView) target;
        final int scrollY = scrollingView.computeVerticalScrollOffset() + scrollingView.computeVerticalScrollExtent();

        if (scrollY < scrollingView.computeVerticalScrollRange()) {
            target.setOnTouchListener(null);
            setParentEnabled(target, false);
            return;
        }

        if (dy > 0) {
            consumed[1] = dy;
            // Upward drags are damped: dy 30 moves both views by 20, with the child stopping at 0
            // and the target stopping at minus the child's height.
            float distance = dy * .66667f;
            child.setTranslationY(Math.max(0, child.getTranslationY() - distance));
            target.setTranslationY(Math.max(-child.getMeasuredHeight(), target.getTranslationY() - distance));
        } else if (dy < 0 && child.getTranslationY() < child.getMeasuredHeight()) {
            consumed[1] = dy;
            child.setTranslationY(Math.min(child.getMeasuredHeight(),child.getTranslationY() - dy));
            target.setTranslationY(Math.min(0,target.getTranslationY() - dy));
        }

        // Once the target is past resetDistance, for example below -20 px at density 2, the
        // SwipeBackLayout receives true.
        if (target.getTranslationY() < resetDistance) {
            setParentEnabled(target, true);
        }
    }

    void setParentEnabled(View directTargetChild, boolean enabled) {
        ViewParent view = directTargetChild.getParent();
        // Stops at the first SwipeBackLayout found; with none, the call does nothing.
        while (view != null) {
            if (view instanceof SwipeBackLayout) {
                ((SwipeBackLayout) view).setDisallowIntercept(enabled);
                return;
            }

            view = view.getParent();
        }
    }

    public static Observable<Void> popNextFor(View view) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        // A view with no layout params is rejected; a different behavior type fails the cast
        // below.
        if (params == null) throw new IllegalArgumentException("No CoordinatorLayout params on " + view);

        CoordinatorLayout.Behavior behavior = params.getBehavior();
        return ((PopNextBehavior) behavior).popNext();
    }
}
