/*
 * Binds a comment row's avatar, display name and body views by id for CommentHolder and nulls them
 * on unbind.
 */
package cool.peach.feat.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;

public class CommentsView$CommentHolder$$ViewBinder<T extends CommentsView.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.display_name, "field 'displayName'");
    target.displayName = finder.castView(view, R.id.display_name, "field 'displayName'");
    // The view with the text id is stored in the field named body, which bindComment fills with
    // the comment's body.
    view = finder.findRequiredView(source, R.id.text, "field 'body'");
    target.body = finder.castView(view, R.id.text, "field 'body'");
  }

  @Override
  public void unbind(T target) {
    target.avatar = null;
    target.displayName = null;
    target.body = null;
  }
}
