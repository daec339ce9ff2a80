/*
 * Binds a JoltsView's pager and submit views by resource id, failing through the finder when
 * either is missing, and nulls both fields again on unbind.
 */
package cool.peach.feat.stream.ui;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.views.TouchRelinquishingViewPager;

public class JoltsView$$ViewBinder<T extends JoltsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = view;
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.submit = null;
  }
}
