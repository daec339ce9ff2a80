/*
 * Binds MusicHolder's one text view, found under the text id, into its title field, and clears
 * that field again on unbind.
 */
package cool.peach.feat.stream;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cool.peach.R;

public class StreamView$MusicHolder$$ViewBinder<T extends cool.peach.feat.stream.StreamView.MusicHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'title'");
    target.title = finder.castView(view, R.id.text, "field 'title'");
  }

  @Override public void unbind(T target) {

    target.title = null;
  }
}
