/*
 * Fills a PopupContextMenu's three size fields from dimension resources, converted to whole pixels
 * through the source's context. No views are held, so unbind does nothing.
 */
package cool.peach.ui;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife;

import cool.peach.R;

public class PopupContextMenu$$ViewBinder<T extends PopupContextMenu> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.contextHeight = res.getDimensionPixelSize(R.dimen.context_item_height);
    target.contextWidth = res.getDimensionPixelSize(R.dimen.context_item_width);
    target.largePadding = res.getDimensionPixelSize(R.dimen.padding_large);
  }

  @Override
  public void unbind(T target) {
  }
}
