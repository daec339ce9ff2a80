/*
 * Decorates stream rows in a RecyclerView whose adapter must be a PostAdapter. The constructor
 * loads colors and dimensions through ButterKnife, notes right-to-left layout and, when dividers
 * are on, prepares the divider paint and per-row spacing. getItemOffsets reserves that spacing
 * above or below PostRow holders depending on the adapter's layoutMode, onDraw paints a short
 * divider bar into it at the start edge, and onDrawOver tints rows whose post is uploading.
 */
package cool.peach.ui.stream;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.model.Post;

public class StreamItemDecoration extends RecyclerView.ItemDecoration {
    @BindColor(R.color.text_faint) int dividerColor;
    @BindColor(R.color.stream_upload_overlay) int uploadingOverlayColor;
    @BindDimen(R.dimen.stream_border_padding) float sideOffset;
    @BindDimen(R.dimen.stream_divider_width) float dividerWidth;
    @BindDimen(R.dimen.stream_divider_height) int dividerHeight;
    @BindDimen(R.dimen.stream_inter_post) int interPostPadding;

    private final boolean isRtl;
    private final Paint dividerPaint;
    /**
     * Divider height plus inter-post padding, e.g. 2 + 16 = 18 pixels; 0 when dividers are off,
     * which also disables row offsets.
     */
    private final int totalSpacing;

    public StreamItemDecoration(RecyclerView recycler) {
        this(recycler, true);
    }

    public StreamItemDecoration(RecyclerView recycler, boolean showDividers) {
        // Binding must run first because the paint color and totalSpacing read the bound fields.
        ButterKnife.bind(this, recycler);
        isRtl = recycler.getContext().getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
        if (showDividers) {
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStrokeCap(Paint.Cap.ROUND);
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerPaint.setAntiAlias(true);

            this.totalSpacing = dividerHeight + interPostPadding;
        } else {
            dividerPaint = null;
            this.totalSpacing = 0;
        }
    }

    @Override public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final PostAdapter adapter = (PostAdapter) parent.getAdapter();
        int l = parent.getChildCount();
        for (int i = 0; i < l; i++) {
            View view = parent.getChildAt(i);
            int childPosition = parent.getChildViewHolder(view).getAdapterPosition();
            // Rows without a current adapter position report a negative value and are skipped.
            if (childPosition >= 0) {
                Post item = adapter.getPost(childPosition);
                if (item != null && item.isUploading()) {
                    // Shifting by translationY keeps the overlay on the row while it animates;
                    // save and restore confine the clip to this row.
                    float translateY = view.getTranslationY();
                    c.save();
                    c.clipRect(view.getLeft(), view.getTop() + translateY,
                            view.getRight(), view.getBottom() + translateY);
                    c.drawColor(uploadingOverlayColor);
                    c.restore();
                }
            }
        }
    }
    @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final Paint dividerPaint = this.dividerPaint;
        if (dividerPaint == null) return;

        final PostAdapter adapter = (PostAdapter) parent.getAdapter();

        final int layoutMode = adapter.layoutMode;

        int l = parent.getChildCount();
        for (int i = 0; i < l; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            if (!(holder instanceof PostRow)) continue;

            int childPosition = holder.getAdapterPosition();
            // No divider at position 0, nor at 1 when row 0 has no post.
            if (childPosition <= 0) continue;
            if (childPosition == 1 && adapter.getPost(0) == null) continue;

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            final float start;
            // Mode 1 places the bar right below the bottom margin; mode 0 ends it at the top
            // margin, inside the space added above the row.
            if (layoutMode == 1) {
                start = view.getBottom() + lp.bottomMargin;
            } else {
                start = view.getTop() - lp.topMargin - dividerHeight;
            }
            final float end = start + dividerHeight;
            // The bar is dividerWidth wide, inset by sideOffset from the right edge in RTL and
            // from the left otherwise.
            if (isRtl) {
                final float right = parent.getWidth() - sideOffset;
                final float left = right - dividerWidth;
                c.drawRect(left, start, right, end, dividerPaint);
            } else {
                final float left = sideOffset;
                final float right = left + dividerWidth;
                c.drawRect(left, start, right, end, dividerPaint);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (totalSpacing == 0) return;
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (!(holder instanceof PostRow)) return;

        int childPosition = holder.getAdapterPosition();
        final PostAdapter adapter = (PostAdapter) parent.getAdapter();
        // Mode 1 adds spacing below every row except position 0 and a position 1 without a post;
        // mode 0 adds it above every row except the last.
        if (adapter.layoutMode == 1) {
            if (childPosition == 0) return;
            if (childPosition == 1 && adapter.getPost(childPosition) == null) return;
            outRect.set(0, 0, 0, totalSpacing);
        } else {
            if (childPosition == adapter.getItemCount() - 1) return;
            outRect.set(0, totalSpacing, 0, 0);
        }
    }
}
