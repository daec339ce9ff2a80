/*
 * Fills a HomeTab's gray and red icon fields from views found by id in the source, and nulls both
 * fields again on unbind.
 */
package cool.peach.feat.hometabs.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cool.peach.R;

public class HomeTab$$ViewBinder<T extends HomeTab> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted field text is used in its error
    // message.
    view = finder.findRequiredView(source, R.id.icon_gray, "field 'gray'");
    target.gray = finder.castView(view, R.id.icon_gray, "field 'gray'");
    view = finder.findRequiredView(source, R.id.icon_red, "field 'red'");
    target.red = finder.castView(view, R.id.icon_red, "field 'red'");
  }

  @Override public void unbind(T target) {
    target.gray = null;
    target.red = null;
  }
}
