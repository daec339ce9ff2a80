/*
 * Binds CategoryHolder's image and title fields from the required R.id.image and R.id.title views
 * in the item source, casting each one to the field's declared type; unbind clears both. A missing
 * id makes findRequiredView fail during binding.
 */
package cool.peach.ui.stickers;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class StickerPickerView$CategoryHolder$$ViewBinder<T extends cool.peach.ui.stickers.StickerPickerView.CategoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
  }
}
