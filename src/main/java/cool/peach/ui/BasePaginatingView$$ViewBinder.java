/*
 * Copies the four child views of a BasePaginatingView into its fields and clears them again. bind
 * looks each id up in the source view and casts three of them to their field types.
 * findRequiredView throws, naming the field, when an id is absent. unbind nulls every field so the
 * views can be released.
 */
package cool.peach.ui;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class BasePaginatingView$$ViewBinder<T extends BasePaginatingView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.error, "field 'error'");
    target.error = finder.castView(view, R.id.error, "field 'error'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
  }

  @Override
  public void unbind(T target) {
    target.error = null;
    target.empty = null;
    target.recycler = null;
    target.loading = null;
  }
}
