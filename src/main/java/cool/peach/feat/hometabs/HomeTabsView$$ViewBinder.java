package cool.peach.feat.hometabs;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

/**
 * All four ids are required; a missing one makes findRequiredView throw, naming the field.
 */
public class HomeTabsView$$ViewBinder<T extends HomeTabsView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.home_wallpaper, "field 'wallpaper'");
    target.wallpaper = finder.castView(view, R.id.home_wallpaper, "field 'wallpaper'");
    view = finder.findRequiredView(source, R.id.chat_unread, "field 'chatUnread'");
    target.chatUnread = view;
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.tabs = null;
    target.wallpaper = null;
    target.chatUnread = null;
  }
}
