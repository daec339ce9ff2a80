/*
 * Fills StreamItemDecoration's resource fields for ButterKnife: bind reads two colors, two float
 * dimensions and two pixel-size dimensions from the source context's resources, and unbind has
 * nothing to clear because none of them are views.
 */
package cool.peach.ui.stream;

import android.content.res.Resources;

import butterknife.ButterKnife;

import cool.peach.R;

public class StreamItemDecoration$$ViewBinder<T extends StreamItemDecoration> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    Resources res = finder.getContext(source).getResources();
    target.dividerColor = res.getColor(R.color.text_faint);
    target.uploadingOverlayColor = res.getColor(R.color.stream_upload_overlay);
    target.sideOffset = res.getDimension(R.dimen.stream_border_padding);
    target.dividerWidth = res.getDimension(R.dimen.stream_divider_width);
    target.dividerHeight = res.getDimensionPixelSize(R.dimen.stream_divider_height);
    target.interPostPadding = res.getDimensionPixelSize(R.dimen.stream_inter_post);
  }

  @Override public void unbind(T target) {
  }
}
