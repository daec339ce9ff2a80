/*
 * Connects ShoutActivity to its inflated layout. The required R.id.main view is looked up and cast
 * into target.view, and the R.id.submit view gets a debouncing click listener that calls
 * target.submit(). unbind clears only the view field.
 */
package cool.peach.magic.words.impl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cool.peach.R;

public class ShoutActivity$$ViewBinder<T extends ShoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main, "field 'view'");
    target.view = finder.castView(view, R.id.main, "field 'view'");
    // The submit view is only looked up to attach the listener; no field holds it.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.view = null;
  }
}
