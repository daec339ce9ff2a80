/*
 * Binds a contact row's avatar image and display-name text by id, casting each found view to the
 * holder's field type, and nulls both fields on unbind. A row layout lacking either id fails at
 * bind time.
 */
package cool.peach.feat.addressbook;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class AddressBookView$ContactHolder$$ViewBinder<T extends AddressBookView.ContactHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.display_name, "field 'displayName'");
    target.displayName = finder.castView(view, R.id.display_name, "field 'displayName'");
  }

  @Override public void unbind(T target) {
    target.avatar = null;
    target.displayName = null;
  }
}
