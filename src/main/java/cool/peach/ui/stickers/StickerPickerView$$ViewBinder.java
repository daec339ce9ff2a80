/*
 * Wires StickerPickerView's loading and recycler fields: bind fetches each required view by id
 * from the source, loading first, and casts it to the field's type. unbind sets both fields back
 * to null so the view no longer holds them.
 */
package cool.peach.ui.stickers;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class StickerPickerView$$ViewBinder<T extends cool.peach.ui.stickers.StickerPickerView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override public void unbind(T target) {
    target.loading = null;
    target.recycler = null;
  }
}
