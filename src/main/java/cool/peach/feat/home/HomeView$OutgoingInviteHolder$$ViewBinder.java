/*
 * Adds the R.id.preview label to the stream-row binding for outgoing request rows; the parent
 * binder runs first in both bind and unbind.
 */
package cool.peach.feat.home;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class HomeView$OutgoingInviteHolder$$ViewBinder<T extends HomeView.OutgoingInviteHolder> extends HomeView$StreamHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // This fills the subclass's own preview field, separate from the parent's optional body field.
    view = finder.findRequiredView(source, R.id.preview, "field 'preview'");
    target.preview = finder.castView(view, R.id.preview, "field 'preview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.preview = null;
  }
}
