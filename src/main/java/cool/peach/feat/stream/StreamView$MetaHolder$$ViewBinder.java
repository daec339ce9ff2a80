/*
 * Binds MetaHolder's comments, date, like and more views for a post's footer row. The like id
 * fills the likes field. The more view is kept as a plain View, because the holder only shows or
 * hides it and anchors the popup menu to it. unbind clears all four fields.
 */
package cool.peach.feat.stream;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cool.peach.R;

public class StreamView$MetaHolder$$ViewBinder<T extends cool.peach.feat.stream.StreamView.MetaHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.comments, "field 'comments'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.like, "field 'likes'");
    target.likes = finder.castView(view, R.id.like, "field 'likes'");
    // No cast is needed here, since the field's type is View.
    view = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.more = view;
  }

  @Override public void unbind(T target) {

    target.comments = null;
    target.date = null;
    target.likes = null;
    target.more = null;
  }
}
