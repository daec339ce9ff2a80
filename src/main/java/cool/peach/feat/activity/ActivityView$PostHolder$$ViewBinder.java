/*
 * Extends the shared row binding with the post-like rows' body text, preview text, preview image
 * and reply views, and reads the preview image size in pixels from resources. Superclass binding
 * and unbinding run first so the shared fields are handled the same way.
 */
package cool.peach.feat.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class ActivityView$PostHolder$$ViewBinder<T extends ActivityView.PostHolder> extends ActivityView$ActivityHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.body, "field 'bodyText'");
    target.bodyText = finder.castView(view, R.id.body, "field 'bodyText'");
    view = finder.findRequiredView(source, R.id.preview, "field 'preview'");
    target.preview = finder.castView(view, R.id.preview, "field 'preview'");
    view = finder.findRequiredView(source, R.id.preview_image, "field 'previewImage'");
    target.previewImage = finder.castView(view, R.id.preview_image, "field 'previewImage'");
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    // reply is stored as a plain View, so no cast is needed.
    target.reply = view;
    // The dimensions are plain ints read from resources, so unbind has nothing to clear for them.
    final Resources res = finder.getContext(source).getResources();
    target.activityHeight = res.getDimensionPixelSize(R.dimen.activity_image_height);
    target.activityWidth = res.getDimensionPixelSize(R.dimen.activity_image_width);
  }

  @Override public void unbind(final T target) {
    super.unbind(target);
    target.bodyText = null;
    target.preview = null;
    target.previewImage = null;
    target.reply = null;
  }
}
