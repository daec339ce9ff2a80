/*
 * Wires a HomeView to its inflated children and resources: bind looks up the recycler, loading
 * bar, error text, fab and search field by id and caches two colors and two pixel margins on the
 * target, and unbind drops the view references.
 */
package cool.peach.feat.home;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class HomeView$$ViewBinder<T extends HomeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of these views is required, so a layout without one of the ids fails here; castView
    // converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.error, "field 'error'");
    target.error = finder.castView(view, R.id.error, "field 'error'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    Resources res = finder.getContext(source).getResources();
    target.textColorPrimary = res.getColor(R.color.text_bold);
    target.textColorSecondary = res.getColor(R.color.text_medium);
    target.topMargin = res.getDimensionPixelSize(R.dimen.padding_medium_large);
    target.bottomMargin = res.getDimensionPixelSize(R.dimen.home_bottom_margin);
  }

  /**
   * Only view fields are cleared; the colors and margins keep their values.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.loading = null;
    target.error = null;
    target.fab = null;
    target.search = null;
  }
}
