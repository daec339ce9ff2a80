/*
 * Lays out a vertical column of children between two bookend views: a start view pinned at the
 * leading edge and an end view pinned at the trailing edge. Measure and layout both detach the
 * bookends and widen the start padding by the start view's width plus margins. LinearLayout then
 * handles the remaining children, after which the padding is restored and the bookends are
 * reattached. The laidOut flag stops these padding changes from requesting another layout. The
 * bookends are the first and last child unless the start or end attributes give ids.
 */
package cool.peach.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cool.peach.R;

public class BookendsLayout extends LinearLayout {
    /**
     * Ids from the start and end attributes; -1 means no id was given, so the first or last child
     * is used instead.
     */
    private final int startId;
    private final int endId;
    private View startView;
    private View endView;

    /**
     * True while this view changes its own padding during measure or layout; requestLayout ignores
     * calls while it is set.
     */
    private boolean laidOut;

    public BookendsLayout(Context context) {
        this(context, null);
    }

    public BookendsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookendsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BookendsLayout);
        try {
            startId = a.getResourceId(R.styleable.BookendsLayout_start, -1);
            endId = a.getResourceId(R.styleable.BookendsLayout_end, -1);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (startId == -1) {
            startView = getChildAt(0);
        } else {
            startView = findViewById(startId);
        }

        // A missing bookend fails at inflation, because measure and layout use both views without
        // null checks.
        if (startView == null) {
            String name = getResources().getResourceName(startId);
            throw new IllegalArgumentException("No start view found; id=" + name);
        }

        if (endId == -1) {
            endView = getChildAt(getChildCount() - 1);
        } else {
            endView = findViewById(endId);
        }

        if (endView == null) {
            String name = getResources().getResourceName(endId);
            throw new IllegalArgumentException("No start view found; id=" + name);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        laidOut = true;

        LayoutParams startLp = (LayoutParams) startView.getLayoutParams();
        // Margin start spaces the start view from the padding edge; margin end becomes the gap
        // between it and the middle column.
        int toStart = startLp == null ? 0 : startLp.getMarginStart();
        int fromStart = startLp == null ? 0 : startLp.getMarginEnd();

        LayoutParams endLp = (LayoutParams) endView.getLayoutParams();

        int paddingStart = getPaddingStart();
        int paddingTop = getPaddingTop();
        int paddingEnd = getPaddingEnd();
        int paddingBottom = getPaddingBottom();

        int startLeft = paddingStart + toStart;
        int startHeight = startView.getMeasuredHeight();
        int startWidth = startView.getMeasuredWidth();
        int startRight = startLeft + startWidth;
        int startTop;
        // Only a CENTER_VERTICAL layout gravity centres the bookend in this view's measured
        // height; any other gravity, or null params, aligns it to the top padding. Example: height
        // 100 and a start view 40 tall give top 50 - 20 = 30.
        if (startLp == null || (startLp.gravity & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.CENTER_VERTICAL) {
            startTop = paddingTop;
        } else {
            startTop = getMeasuredHeight() / 2 - (startHeight / 2);
        }

        int endHeight = endView.getMeasuredHeight();
        int endTop;
        if (endLp == null || (endLp.gravity & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.CENTER_VERTICAL) {
            endTop = paddingTop;
        } else {
            endTop = getMeasuredHeight() / 2 - (endHeight / 2);
        }

        // Push the start padding past the start view and its end margin, so super.onLayout places
        // the middle children to its right. Example: padding 8, margin start 4, width 40 and
        // margin end 6 give startLeft 12, startRight 52 and start padding 58.
        setPaddingRelative(startRight + fromStart, paddingTop, paddingEnd, paddingBottom);

        // The bookends are detached so LinearLayout stacks only the middle children. Reattaching
        // appends them, so after a pass the child order is middle children, start, end.
        removeViewInLayout(endView);
        removeViewInLayout(startView);
        super.onLayout(changed, l, t, r, b);
        addViewInLayout(startView, getChildCount(), startLp, true);
        addViewInLayout(endView, getChildCount(), endView.getLayoutParams(), true);

        startView.layout(startLeft, startTop, startRight, startTop + startHeight);

        // The end view's right edge sits at this view's width minus the end padding, and its left
        // edge comes from its own measured width.
        int endRight = getWidth() - paddingEnd;
        endView.layout(endRight - endView.getMeasuredWidth(), endTop, endRight, endTop + endHeight);

        // Restore the padding that callers and the next measure expect; laidOut is still true
        // here, so this does not request layout.
        setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);

        laidOut = false;
    }

    @Override
    public void requestLayout() {
        // changing padding requests layout, avoid recursion
        if (!laidOut) {
            super.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both bookends are measured against the full parent specs before they are detached, so
        // their sizes are known for the padding shift and the height check below.
        measureChildWithMargins(startView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        measureChildWithMargins(endView, widthMeasureSpec, 0, heightMeasureSpec, 0);

        removeViewInLayout(endView);
        removeViewInLayout(startView);

        MarginLayoutParams startLp = (ViewGroup.MarginLayoutParams) startView.getLayoutParams();
        int startMargins = 0;
        if (startLp != null) {
            startMargins = startLp.leftMargin + startLp.rightMargin;
        }

        // laidOut is raised only around each padding call and lowered for super.onMeasure, so only
        // the padding changes skip requestLayout.
        laidOut = true;
        int paddingStart = getPaddingStart();
        int paddingTop = getPaddingTop();
        int paddingEnd = getPaddingEnd();
        int paddingBottom = getPaddingBottom();

        setPaddingRelative(paddingStart + startMargins + startView.getMeasuredWidth(), paddingTop, paddingEnd, paddingBottom);
        laidOut = false;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        laidOut = true;
        setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        laidOut = false;

        addViewInLayout(startView, getChildCount(), startView.getLayoutParams(), true);
        addViewInLayout(endView, getChildCount(), endView.getLayoutParams(), true);

        // The height is at least the taller bookend plus vertical padding, so a short middle
        // column cannot clip a bookend. Example: padding 4 and 4, bookends 30 and 50 tall, and a
        // LinearLayout measure of 40 give max(40, 58) = 58.
        int measuredHeight = paddingTop + paddingBottom + Math.max(startView.getMeasuredHeight(), this.endView.getMeasuredHeight());

        setMeasuredDimension(getMeasuredWidth(), Math.max(getMeasuredHeight(), measuredHeight));
    }
}
