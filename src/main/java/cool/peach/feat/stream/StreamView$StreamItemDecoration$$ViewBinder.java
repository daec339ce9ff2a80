/*
 * Fills StreamItemDecoration's color and size fields from the list's resources, because the
 * decoration has no views of its own. sideOffset and dividerWidth keep fractional pixels as
 * floats, while dividerHeight and interPostPadding are rounded to whole pixels. The decoration's
 * constructor reads these values right after binding, so binding has to happen first.
 */
package cool.peach.feat.stream;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cool.peach.R;

public class StreamView$StreamItemDecoration$$ViewBinder<T extends cool.peach.feat.stream.StreamView.StreamItemDecoration> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The source is the RecyclerView that the decoration's constructor passes in, so its context
    // supplies the resources.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.dividerColor = res.getColor(R.color.text_faint);
    target.uploadingOverlayColor = res.getColor(R.color.stream_upload_overlay);
    target.sideOffset = res.getDimension(R.dimen.stream_border_padding);
    target.dividerWidth = res.getDimension(R.dimen.stream_divider_width);
    target.dividerHeight = res.getDimensionPixelSize(R.dimen.stream_divider_height);
    target.interPostPadding = res.getDimensionPixelSize(R.dimen.stream_inter_post);
  }

  @Override public void unbind(T target) {

    // StreamView$StreamItemDecoration has no bound views to clear
  }
}
