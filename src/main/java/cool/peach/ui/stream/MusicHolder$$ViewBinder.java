/*
 * ButterKnife binder for MusicHolder: bind finds the required text view and casts it into the
 * holder's title field, and unbind sets that field back to null.
 */
package cool.peach.ui.stream;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;

public class MusicHolder$$ViewBinder<T extends MusicHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'title'");
    target.title = finder.castView(view, R.id.text, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
