/*
 * Extends the stream-row binding for incoming request rows: the parent binder fills the avatar,
 * name and optional text views first, then the accept, decline and ignore buttons and the username
 * label are bound here.
 */
package cool.peach.feat.home;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class HomeView$IncomingInviteHolder$$ViewBinder<T extends HomeView.IncomingInviteHolder> extends HomeView$StreamHolder$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.accept, "field 'accept'");
    target.accept = view;
    view = finder.findRequiredView(source, R.id.decline, "field 'decline'");
    target.decline = view;
    view = finder.findRequiredView(source, R.id.ignore, "field 'ignore'");
    target.ignore = view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
  }

  @Override public void unbind(T target) {
    // Parent fields are cleared first, in the same order bind fills them.
    super.unbind(target);
    target.accept = null;
    target.decline = null;
    target.ignore = null;
    target.username = null;
  }
}
