/*
 * Connects a row holder's four fields to views in its layout by id. bind looks each view up,
 * failing if it is absent, and casts it to the field's type. unbind clears all four fields so the
 * holder drops its view references.
 */
package cool.peach.feat.blocked;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;

// Generated code from Butter Knife. Do not modify!
public class BlockedView$UserHolder$$ViewBinder<T extends BlockedView.UserHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when the id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.display_name, "field 'displayName'");
    target.displayName = finder.castView(view, R.id.display_name, "field 'displayName'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.you_follow, "field 'youFollow'");
    target.youFollow = finder.castView(view, R.id.you_follow, "field 'youFollow'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.displayName = null;
    target.username = null;
    target.youFollow = null;
  }
}
