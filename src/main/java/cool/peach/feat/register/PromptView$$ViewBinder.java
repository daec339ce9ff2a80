/*
 * Binds PromptView's input, submit and loading views by id, and clears them again on unbind.
 */
package cool.peach.feat.register;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cool.peach.R;

public class PromptView$$ViewBinder<T extends PromptView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and castView checks the view's type.
    view = finder.findRequiredView(source, R.id.input, "field 'input'");
    target.input = finder.<EditText>castView(view, R.id.input, "field 'input'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.<ContentLoadingProgressBar>castView(view, R.id.loading, "field 'loading'");
  }

  /**
   * Drops the view references so the unbound target no longer holds the hierarchy.
   */
  @Override public void unbind(T target) {
    target.input = null;
    target.submit = null;
    target.loading = null;
  }
}
