/*
 * Binds the invites row: the tell-friend label is cast to its TextView field, while the add-friend
 * and wallpaper views stay plain View; unbind nulls all three.
 */
package cool.peach.feat.home;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class HomeView$InvitesHolder$$ViewBinder<T extends HomeView.InvitesHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three ids are required, so the layout inflated for this row must contain each of them.
    view = finder.findRequiredView(source, R.id.tell_friend, "field 'tellFriend'");
    target.tellFriend = finder.castView(view, R.id.tell_friend, "field 'tellFriend'");
    view = finder.findRequiredView(source, R.id.add_friend, "field 'addFriend'");
    target.addFriend = view;
    view = finder.findRequiredView(source, R.id.wallpaper, "field 'wallpaper'");
    target.wallpaper = view;
  }

  @Override public void unbind(T target) {
    target.tellFriend = null;
    target.addFriend = null;
    target.wallpaper = null;
  }
}
