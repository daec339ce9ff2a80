/*
 * Binds the add-friend and recommended views of the assemble row onto an AssembleHolder, and
 * clears both on unbind.
 */
package cool.peach.feat.home;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class HomeView$AssembleHolder$$ViewBinder<T extends HomeView.AssembleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both fields are plain View, so no cast step is needed.
    view = finder.findRequiredView(source, R.id.add_friend, "field 'addFriend'");
    target.addFriend = view;
    view = finder.findRequiredView(source, R.id.recommended, "field 'recommended'");
    target.recommended = view;
  }

  @Override public void unbind(T target) {
    target.addFriend = null;
    target.recommended = null;
  }
}
