/*
 * Binds the four child views of a CommentsView from its layout by id, casting each one to its
 * field type, and clears them again on unbind. Every lookup is required, so a layout missing any
 * of the ids fails at bind time.
 */
package cool.peach.feat.comments;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.feat.comments.ui.CommentsComposer;

public class CommentsView$$ViewBinder<T extends CommentsView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.composer, "field 'composer'");
    target.composer = finder.castView(view, R.id.composer, "field 'composer'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    // empty is stored as a plain View, so no cast is made.
    target.empty = view;
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
    target.loading = null;
    target.composer = null;
    target.empty = null;
  }
}
