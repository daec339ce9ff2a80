/*
 * Binds BoopHolder's button view and sends clicks on the more view to onClickMore through a
 * debouncing listener, which drops rapid repeat clicks. unbind clears only the button, because the
 * more view is held by its listener and by no field.
 */
package cool.peach.feat.stream;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cool.peach.R;

public class StreamView$BoopHolder$$ViewBinder<T extends cool.peach.feat.stream.StreamView.BoopHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    // The more view is looked up only to attach the listener, and onClickMore runs on each
    // accepted click.
    view = finder.findRequiredView(source, R.id.more, "method 'onClickMore'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClickMore();

        }
    });
  }

  @Override public void unbind(T target) {

    target.button = null;
  }
}
