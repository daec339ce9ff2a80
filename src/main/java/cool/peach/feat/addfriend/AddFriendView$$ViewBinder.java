/*
 * Binds AddFriendView's invite and recommended views by id after the PromptView binder has bound
 * the inherited fields, and clears both again on unbind. Both lookups are required, so a layout
 * missing either id fails at bind time.
 */
package cool.peach.feat.addfriend;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.feat.register.PromptView$$ViewBinder;

public class AddFriendView$$ViewBinder<T extends AddFriendView> extends PromptView$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.invite, "field 'invite'");
    target.invite = view;
    view = finder.findRequiredView(source, R.id.recommended, "field 'recommended'");
    target.recommended = view;
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.invite = null;
    target.recommended = null;
  }
}
