/*
 * Binds a match row's avatar, display name, username label and following indicator by id, and
 * clears all four on unbind. The first three are cast to the holder's field types, while following
 * stays a plain View. Every lookup is required, so a row layout lacking any of these ids fails at
 * bind time.
 */
package cool.peach.feat.addressbook;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class AddressBookView$MatchHolder$$ViewBinder<T extends AddressBookView.MatchHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.display_name, "field 'displayName'");
    target.displayName = finder.castView(view, R.id.display_name, "field 'displayName'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.you_follow, "field 'following'");
    target.following = view;
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.displayName = null;
    target.username = null;
    target.following = null;
  }
}
