/*
 * Fills LoginView's email and password fields and its login and reset-password views from ids in
 * the source; unbind nulls all four.
 */
package cool.peach.feat.onboard;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cool.peach.R;

public class LoginView$$ViewBinder<T extends LoginView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    // The two text fields are cast to their declared EditText type, while login and resetPassword
    // are stored as plain views with no cast.
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.pass, "field 'pass'");
    target.pass = finder.castView(view, R.id.pass, "field 'pass'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = view;
    view = finder.findRequiredView(source, R.id.reset_password, "field 'resetPassword'");
    target.resetPassword = view;
  }

  @Override public void unbind(T target) {
    target.email = null;
    target.pass = null;
    target.login = null;
    target.resetPassword = null;
  }
}
