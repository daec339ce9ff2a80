/*
 * Hosts one child view that the user can drag to the right to close the hosting activity. A
 * ViewDragHelper driven by SwipeDragCallback moves the child with resistance and swaps backgrounds
 * to show a shadow. On release, onTouchEvent uses the tracked velocity to either animate the child
 * off the right edge and finish the activity, or animate it back and reset it.
 * setDisallowIntercept, and touches on a Snackbar inside a CoordinatorLayout child, keep the
 * layout from taking the gesture.
 */
package cool.peach.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import cool.peach.R;
import cool.peach.core.PresenterActivity;
import cool.peach.util.ViewUtils;
import timber.log.Timber;

public class SwipeBackLayout extends ViewGroup {

    private final ViewDragHelper dragHelper;
    private final SwipeDragCallback dragCallback;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private boolean disallowIntercept;

    public SwipeBackLayout(final View view) {
        this(view.getContext());
        this.addView(view);
    }

    public SwipeBackLayout(final Context context) {
        this(context, null);
    }

    public SwipeBackLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor the drag helper and callback are left null.
        if (isInEditMode()) {
            dragHelper = null;
            dragCallback = null;
        } else {
            dragCallback = new SwipeDragCallback();
            dragHelper = ViewDragHelper.create(this, dragCallback);
        }

        setBackground(new ColorDrawable(context.getResources().getColor(R.color.global_bg)));

        // Minimum fling speed in pixels per second, used on release to accept a quick swipe that
        // has not yet covered a quarter of the width.
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The layout takes exactly the first child's measured size, and onLayout places the child
        // at the origin, filling the bounds.
        final View firstChild = getChildAt(0);
        firstChild.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(firstChild.getMeasuredWidth(), firstChild.getMeasuredHeight());
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        if (getChildCount() == 0) {
            return;
        }

        final View firstChild = getChildAt(0);
        firstChild.layout(0, 0, r - l, b - t);
    }

    /**
     * Sets a flag that makes both touch callbacks ignore events; onTouchEvent clears it again on
     * the next up.
     */
    public void setDisallowIntercept(final boolean question) {
        this.disallowIntercept = question;
        super.requestDisallowInterceptTouchEvent(question);
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if (disallowIntercept) {
            return false;
        }

        // Touches over a Snackbar are passed on to the child hierarchy instead of starting a
        // swipe.
        if (isTouchingSnackbar(event)) {
            return false;
        }

        boolean shouldIntercept;
        try {
            // An IndexOutOfBoundsException from the helper is treated as not intercepting.
            shouldIntercept = dragHelper.shouldInterceptTouchEvent(event);
        } catch (final IndexOutOfBoundsException iooe) {
            return false;
        }

        if (shouldIntercept) {
            // A velocity tracker starts once interception begins and is recycled on up or cancel
            // in onTouchEvent.
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
                this.velocityTracker = velocityTracker;
            }
            if (velocityTracker != null) {
                velocityTracker.addMovement(event);
            }
        }

        return shouldIntercept;
    }

    /**
     * Checks only when the first child is a CoordinatorLayout, testing each direct SnackbarLayout
     * child for the touch point.
     */
    private boolean isTouchingSnackbar(MotionEvent event) {
        final View firstChild = getChildAt(0);

        if (!(firstChild instanceof CoordinatorLayout)) {
            return false;
        }

        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) firstChild;
        for (int index = 0, endIndex = coordinatorLayout.getChildCount(); index < endIndex; index++) {
            final View childView = coordinatorLayout.getChildAt(index);

            if (!(childView instanceof Snackbar.SnackbarLayout)) {
                continue;
            }

            if (coordinatorLayout.isPointInChildBounds(childView, (int) event.getX(), (int) event.getY())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final int action = event.getActionMasked();

        // While the flag is set, events are not consumed and the drag helper never sees them.
        if (disallowIntercept) {
            Timber.v("disallowed %s", event);
            if (action == MotionEvent.ACTION_UP) {
                Timber.v("reset touch state");
                disallowIntercept = false;
            }
            return false;
        }

        dragHelper.processTouchEvent(event);


        final VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(event);
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // if xVelocity > yVelocity then its a horizontal fling, otherwise it isn't (return 0)
            float xVelocity;
            if (velocityTracker == null) {
                xVelocity = 0;
            } else {
                velocityTracker.computeCurrentVelocity(1000);
                xVelocity = velocityTracker.getXVelocity();
                if (xVelocity > Math.abs(velocityTracker.getYVelocity())) {
                    xVelocity = velocityTracker.getXVelocity();
                } else {
                    xVelocity = 0;
                }
                velocityTracker.recycle();
                this.velocityTracker = null;
            }
            final float width = getWidth();
            // Reject the change if not at least 1/4 shown, or we aren't going very quickly
            final float minPosition = width * 0.25F;

            final View child = dragCallback.child;

            final float position = child.getX();

            long millis;
            // The duration scales with the distance left at the fling speed, clamped to 25–275 ms.
            // Example with width 1000: x 400 at 2000 px/s gives 300, capped to 275, and x 900 at
            // 4000 px/s gives 25.
            if (xVelocity <= 0) {
                millis = 275;
            } else {
                millis = (long) ((width - position) * (1F / (xVelocity / 1000)));
                millis = Math.min(millis, 275);
                millis = Math.max(25, millis);
            }

            // A cancel always snaps back. An up closes the activity when the child is at least a
            // quarter of the width across, such as 250 of 1000 px, or flung fast enough.
            if (action == MotionEvent.ACTION_UP && (position >= minPosition || xVelocity >= minFlingVelocity)) {

                // snap to x = width
                child.animate().translationX(width).setDuration(millis).setUpdateListener(this::updateShadow).setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator()).withEndAction(this::finishActivity);
            } else {

                // Reset back to 0
                child.animate().translationX(-child.getLeft()).setInterpolator(new android.support.v4.view.animation.LinearOutSlowInInterpolator()).withEndAction(() -> resetChild(child));
            }
        }

        // The superclass still sees the event, but it is always reported as consumed.
        super.onTouchEvent(event);
        return true;
    }

    /**
     * Fades the background from alpha 127 at the start of the close animation to 0 at its end.
     * This applies only to a ColorDrawable background, the kind onViewPositionChanged sets.
     */
    private void updateShadow(final ValueAnimator valueAnimator) {
        final float position = valueAnimator.getAnimatedFraction();

        final Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            ((ColorDrawable)background).setColor(Color.argb((int) ((1 - position) * 127), 0, 0, 0));
        }
    }

    /**
     * Finishes with no transition animation, since the child has already slid off. The log names
     * the presenter when the activity has one.
     */
    private void finishActivity() {
        final Activity activity = ViewUtils.findActivity(getContext());

        if (activity != null) {
            final PresenterActivity psActivity = activity instanceof PresenterActivity ? (PresenterActivity) activity : null;
            final Object presenter = psActivity == null ? null : psActivity.getPresenter();
            Timber.i("finishViaBackSwipe (%s)", presenter == null ? activity : presenter);

            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Clears the animated translation and any drag offset, then reports left 0 so the callback
     * restores the backgrounds without a shadow.
     */
    private void resetChild(View child) {
        child.setTranslationX(0);
        child.offsetLeftAndRight(-child.getLeft());
        dragCallback.onViewPositionChanged(child, 0, 0, 0, 0);
    }

    /**
     * Lets the helper drag only the first child, horizontally, and shows a shadow behind it while
     * it is away from the left edge.
     */
    private class SwipeDragCallback extends ViewDragHelper.Callback {
        private View child;
        private boolean shadowShown;

        public SwipeDragCallback() {
            super();
        }

        @Override
        public boolean tryCaptureView(final View child, final int pointerId) {
            // The first child is cached on the first capture, so later children never become
            // draggable.
            if (this.child == null) {
                if (getChildCount() == 0) {
                    return false;
                }

                final View firstChild = getChildAt(0);
                this.child = firstChild;
            }

            return this.child == child;
        }

        @Override
        public int getViewHorizontalDragRange(final View child) {
            // A non-zero range lets the helper treat horizontal movement as a drag.
            return child.getWidth() / 2;
        }

        @Override
        public int clampViewPositionHorizontal(final View child, final int left, final int dx) {
            // Takes back more of dx the closer the view gets to half its width
            final float widthOffset = child.getWidth() / 2;

            final float distanceRemaining = left;
            final float currentCompletion = Math.max(0, widthOffset - distanceRemaining) / widthOffset;

            final float inverseCompletion = 1 - currentCompletion;
            final float includeInCompletion = inverseCompletion * 1.1F;
            final float reversedX = dx * includeInCompletion;
            final float newLeft = distanceRemaining - reversedX;

            return (int) Math.max(0, newLeft);
        }

        @Override
        public void onViewPositionChanged(final View capturedChild, final int left, final int top, final int dx, final int dy) {
            // shadowShown makes the shadow backgrounds get set once when the child leaves 0 and
            // undone when it returns.
            if (left > 0 && !shadowShown) {
                shadowShown = true;
                SwipeBackLayout.this.setBackground(new ColorDrawable(0x80000000));
                capturedChild.setBackground(new ColorDrawable(0xFFFFFFFF));
            } else if (left == 0) {
                shadowShown = false;
                SwipeBackLayout.this.setBackground(new ColorDrawable(0xFFFFFFFF));
                capturedChild.setBackground(null);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }
    }

    @Override
    public void addView(View child) {
        if (getChildCount() == 0) {
            super.addView(child);
        } else {
            throw new IllegalStateException("SwipeBackLayout may have only one child; adding: " + child);
        }
    }
}
