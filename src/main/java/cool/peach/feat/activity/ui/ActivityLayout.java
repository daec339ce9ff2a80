/*
 * Lays out an activity row as a LinearLayout whose ordinary children sit to the right of an avatar
 * pinned top-left, with a timestamp pinned top-right. Both measuring and layout take the avatar
 * and timestamp out of the child list and widen the left padding by the avatar's width.
 * LinearLayout then handles the remaining children, after which the padding is restored and the
 * two views are appended again. The inLayout flag keeps those temporary padding changes from
 * requesting another layout pass.
 */
package cool.peach.feat.activity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cool.peach.R;

public class ActivityLayout extends LinearLayout {
    @Bind(R.id.avatar)
    public ImageView avatar;

    @Bind(R.id.display_name)
    public TextView displayName;

    @Bind(R.id.date)
    public TextView timestamp;

    /**
     * True while the padding is being changed temporarily; requestLayout ignores calls made in
     * that window.
     */
    private boolean inLayout;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Compute children's positions and sizes
        inLayout = true;
        final int l = getPaddingLeft(), t = getPaddingTop();
        final int r = getPaddingRight(), b = getPaddingBottom();
        // Example: a left padding of 16 and an avatar 48 wide give 64, so LinearLayout places the
        // other children from x = 64.
        setPadding(l + avatar.getMeasuredWidth(), t, r, b);

        // Removed so that the superclass positions only the remaining children.
        removeViewInLayout(timestamp);
        removeViewInLayout(avatar);

        super.onLayout(changed, left, top, right, bottom);

        // Re-added at the end of the child list without requesting layout, so after any pass these
        // two are the last children.
        addViewInLayout(avatar, getChildCount(), avatar.getLayoutParams(), true);
        addViewInLayout(timestamp, getChildCount(), timestamp.getLayoutParams(), true);

        avatar.layout(
                l, t, l + avatar.getMeasuredWidth(),
                t + avatar.getMeasuredHeight()
        );

        final int width = getWidth();
        // Right-aligned inside the right padding and top-aligned with the avatar.
        timestamp.layout(
                width - r - timestamp.getMeasuredWidth(), t,
                width - r, t + timestamp.getMeasuredHeight()
        );

        setPadding(l, t, r, b);
        inLayout = false;
    }

    @Override
    public void requestLayout() {
        if (!inLayout) {
            super.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure avatar/timestamp on their own, then measure the other children beside the avatar
        final int l = getPaddingLeft(), t = getPaddingTop();
        final int r = getPaddingRight(), b = getPaddingBottom();
        // Measured against the parent's full specs, with no width or height counted as already
        // used.
        measureChildWithMargins(avatar, widthMeasureSpec, 0, heightMeasureSpec, 0);
        measureChildWithMargins(timestamp, widthMeasureSpec, 0, heightMeasureSpec, 0);
        removeViewInLayout(timestamp);
        removeViewInLayout(avatar);

        inLayout = true;
        setPadding(l + avatar.getMeasuredWidth(), t, r, b);
        inLayout = false;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        inLayout = true;
        setPadding(l, t, r, b);
        inLayout = false;

        addViewInLayout(avatar, getChildCount(), avatar.getLayoutParams(), true);
        addViewInLayout(timestamp, getChildCount(), timestamp.getLayoutParams(), true);
    }

    protected ActivityLayout() {
        super(null);
    }

    public ActivityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
