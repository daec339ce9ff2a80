/*
 * Connects seven ShoutView fields to child views looked up by resource id. bind finds each
 * required view in the source, casts it to the field's type and assigns it. unbind sets the same
 * seven fields back to null. The quoted strings name the field in the finder's error messages.
 */
package cool.peach.magic.words.impl;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.views.ColorSliderView;

public class ShoutView$$ViewBinder<T extends ShoutView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.submitOrCancel = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.submit, "field 'submitOrCancel'"), R.id.submit, "field 'submitOrCancel'");
    target.pickImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'pickImage'"), R.id.image, "field 'pickImage'");
    target.colorSlider = (ColorSliderView) finder.castView((View) finder.findRequiredView(source, R.id.picker, "field 'colorSlider'"), R.id.picker, "field 'colorSlider'");
    // colorToggle is declared as a plain View, so no cast step is needed.
    target.colorToggle = (View) finder.findRequiredView(source, R.id.color, "field 'colorToggle'");
    target.input = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.input, "field 'input'"), R.id.input, "field 'input'");
    target.hidden = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.hidden, "field 'hidden'"), R.id.hidden, "field 'hidden'");
    target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.loading, "field 'progressBar'"), R.id.loading, "field 'progressBar'");
  }

  /**
   * After this the view fields are null, so ShoutView code that touches them must not run until
   * bind is called again.
   */
  @Override public void unbind(T target) {
    target.submitOrCancel = null;
    target.pickImage = null;
    target.colorSlider = null;
    target.colorToggle = null;
    target.input = null;
    target.hidden = null;
    target.progressBar = null;
  }
}
