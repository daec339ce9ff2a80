/*
 * Binds UserView's avatar, display name and username fields to the views with matching ids found
 * from the source, and sets all three to null on unbind.
 */
package cool.peach.views;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class UserView$$ViewBinder<T extends UserView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not found; the text names the field for that error.
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.display_name, "field 'displayName'");
    target.displayName = finder.castView(view, R.id.display_name, "field 'displayName'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.displayName = null;
    target.username = null;
  }
}
