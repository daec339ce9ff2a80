/*
 * Binds the two account-type radio buttons and the submit view by id onto PublicPrivateView, and
 * clears them again on unbind.
 */
package cool.peach.feat.register;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import cool.peach.R;

public class PublicPrivateView$$ViewBinder<T extends PublicPrivateView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing, and castView also checks that the view is a
    // RadioButton.
    view = finder.findRequiredView(source, R.id.type_personal, "field 'typePersonal'");
    target.typePersonal = finder.<RadioButton>castView(view, R.id.type_personal, "field 'typePersonal'");
    view = finder.findRequiredView(source, R.id.type_public, "field 'typePublic'");
    target.typePublic = finder.<RadioButton>castView(view, R.id.type_public, "field 'typePublic'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = view;
  }

  /**
   * Clears the references so the target does not keep the hierarchy alive.
   */
  @Override public void unbind(T target) {
    target.typePersonal = null;
    target.typePublic = null;
    target.submit = null;
  }
}
