/*
 * Binds LinkHolder's two text views: the title id fills the name field and the address id fills
 * the address field. unbind clears both fields so the holder no longer refers to the row's views.
 */
package cool.peach.feat.stream;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cool.peach.R;

public class StreamView$LinkHolder$$ViewBinder<T extends cool.peach.feat.stream.StreamView.LinkHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    // The shared title id goes into the field called name.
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
