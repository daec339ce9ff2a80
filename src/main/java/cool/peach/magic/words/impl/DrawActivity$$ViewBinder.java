/*
 * Butter Knife view binder for DrawActivity. bind looks up the main view into the target's view
 * field and attaches debounced click listeners that call save, onClickColorPicker, undo and cancel
 * on the target. Every lookup is required, so a layout missing any of these ids fails at bind time
 * with the given description. unbind clears only the view field, leaving the click listeners on
 * their views.
 */
package cool.peach.magic.words.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cool.peach.R;

public class DrawActivity$$ViewBinder<T extends cool.peach.magic.words.impl.DrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main, "field 'view'");
    target.view = finder.castView(view, R.id.main, "field 'view'");
    view = finder.findRequiredView(source, R.id.save, "method 'save'");
    // The debouncing listener ignores repeat clicks arriving in quick succession, so a fast double
    // tap on save reaches target.save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
    view = finder.findRequiredView(source, R.id.color_picker, "method 'onClickColorPicker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickColorPicker();
      }
    });
    view = finder.findRequiredView(source, R.id.undo, "method 'undo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.undo();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  /**
   * Only the field is released here; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.view = null;
  }
}
