/*
 * Butter Knife view binder for DrawView. bind finds the five overlay image views by id and casts
 * them into the target's fields, and unbind sets all five back to null. Every lookup is required,
 * so the layout must contain each id. DrawView binds in onFinishInflate, and its attach, measure,
 * layout and fading code then rely on these fields being set.
 */
package cool.peach.magic.words.impl;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class DrawView$$ViewBinder<T extends cool.peach.magic.words.impl.DrawView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.undo, "field 'undo'");
    target.undo = finder.castView(view, R.id.undo, "field 'undo'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.color_picker, "field 'colorPicker'");
    target.colorPicker = finder.castView(view, R.id.color_picker, "field 'colorPicker'");
    view = finder.findRequiredView(source, R.id.color_picker_dot, "field 'colorPickerDot'");
    target.colorPickerDot = finder.castView(view, R.id.color_picker_dot, "field 'colorPickerDot'");
  }

  @Override public void unbind(T target) {
    target.save = null;
    target.undo = null;
    target.cancel = null;
    target.colorPicker = null;
    target.colorPickerDot = null;
  }
}
