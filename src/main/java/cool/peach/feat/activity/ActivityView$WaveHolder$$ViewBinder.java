/*
 * Adds the wave row's message text and reply view to the shared row binding, calling the
 * superclass first in both bind and unbind.
 */
package cool.peach.feat.activity;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class ActivityView$WaveHolder$$ViewBinder<T extends ActivityView.WaveHolder> extends ActivityView$ActivityHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.body, "field 'body'");
    target.body = finder.castView(view, R.id.body, "field 'body'");
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    // reply stays a plain View; the adapter sets its click listener when the holder is created.
    target.reply = view;
  }

  @Override public void unbind(final T target) {
    super.unbind(target);
    target.body = null;
    target.reply = null;
  }
}
