/*
 * ButterKnife binder for LinkHolder: bind looks up the required title and address views in the
 * source and casts them into the holder's name and address fields, and unbind clears both
 * references.
 */
package cool.peach.ui.stream;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;

public class LinkHolder$$ViewBinder<T extends LinkHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'name'");
    target.name = finder.castView(view, R.id.title, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.address = null;
  }
}
