/*
 * Stores OnboardView's login and register views, found by id in the source, and clears both on
 * unbind.
 */
package cool.peach.feat.onboard;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class OnboardView$$ViewBinder<T extends OnboardView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // No cast is needed, because both fields are plain views.
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = view;
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = view;
  }

  @Override public void unbind(T target) {
    target.login = null;
    target.register = null;
  }
}
