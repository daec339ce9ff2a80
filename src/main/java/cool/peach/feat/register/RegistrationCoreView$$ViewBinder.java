/*
 * Binds the four fields of RegistrationCoreView to child views by id and clears them on unbind.
 * findRequiredView fails when an id is missing from the layout, and castView converts each found
 * view to its field's EditText type, while login stays a plain View. unbind sets every field to
 * null.
 */
package cool.peach.feat.register;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class RegistrationCoreView$$ViewBinder<T extends cool.peach.feat.register.RegistrationCoreView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.pass, "field 'pass'");
    target.pass = finder.castView(view, R.id.pass, "field 'pass'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = view;
  }

  @Override public void unbind(T target) {
    target.username = null;
    target.email = null;
    target.pass = null;
    target.login = null;
  }
}
