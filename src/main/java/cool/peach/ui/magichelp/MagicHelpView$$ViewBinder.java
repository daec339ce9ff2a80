/*
 * Binds MagicHelpView's recycler field: bind looks up the required R.id.recycler view in the
 * source and casts it into the field, and unbind sets the field back to null.
 */
package cool.peach.ui.magichelp;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class MagicHelpView$$ViewBinder<T extends cool.peach.ui.magichelp.MagicHelpView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override public void unbind(T target) {
    target.recycler = null;
  }
}
