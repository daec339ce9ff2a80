/*
 * Binds the name, time and avatar views shared by every activity row holder, looking each up by ID
 * in the row and casting it to the field's type; unbind clears the three references.
 */
package cool.peach.feat.activity;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class ActivityView$ActivityHolder$$ViewBinder<T extends ActivityView.ActivityHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks the ID, and the string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.display_name, "field 'displayName'");
    target.displayName = finder.castView(view, R.id.display_name, "field 'displayName'");
    view = finder.findRequiredView(source, R.id.time, "field 'timestamp'");
    target.timestamp = finder.castView(view, R.id.time, "field 'timestamp'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
  }

  @Override public void unbind(final T target) {
    target.displayName = null;
    target.timestamp = null;
    target.avatar = null;
  }
}
