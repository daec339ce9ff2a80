/*
 * Binds the avatar step's six views by id onto the target's fields, and clears them again on
 * unbind.
 */
package cool.peach.feat.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cool.peach.R;

public class AvatarAndDisplayNameStepView$$ViewBinder<T extends AvatarAndDisplayNameStepView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout; the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.avatar_container, "field 'avatarContainer'");
    target.avatarContainer = view;
    view = finder.findRequiredView(source, R.id.avatar_prompt, "field 'avatarPrompt'");
    target.avatarPrompt = view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatarView'");
    // castView checks the type against the field's declared type; a mismatch throws with the same
    // field description.
    target.avatarView = finder.castView(view, R.id.avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.display_name, "field 'displayName'");
    target.displayName = finder.castView(view, R.id.display_name, "field 'displayName'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = view;
    view = finder.findRequiredView(source, R.id.skip, "field 'skip'");
    target.skip = view;
  }

  /**
   * Nulls each reference so the view hierarchy is not kept alive through the target after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.avatarContainer = null;
    target.avatarPrompt = null;
    target.avatarView = null;
    target.displayName = null;
    target.submit = null;
    target.skip = null;
  }
}
