/*
 * Binds TutorialHolder's body text into the name field and the finish_tutorial view into the
 * finish field as a plain View, and clears both on unbind.
 */
package cool.peach.feat.stream;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cool.peach.R;

public class StreamView$TutorialHolder$$ViewBinder<T extends cool.peach.feat.stream.StreamView.TutorialHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.body, "field 'name'");
    target.name = finder.castView(view, R.id.body, "field 'name'");
    // finish is only shown or hidden, so it stays an uncast View.
    view = finder.findRequiredView(source, R.id.finish_tutorial, "field 'finish'");
    target.finish = view;
  }

  @Override public void unbind(T target) {

    target.name = null;
    target.finish = null;
  }
}
