/*
 * Fills a StreamHolder's avatar and name, which the layout must contain, and the body text, time
 * and online views, which may be absent, then caches the unread and read text colors.
 */
package cool.peach.feat.home;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class HomeView$StreamHolder$$ViewBinder<T extends HomeView.StreamHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.display_name, "field 'name'");
    target.name = finder.castView(view, R.id.display_name, "field 'name'");
    // findOptionalView yields null for a missing id and the null passes through castView, so
    // bindStream has to null-check these three fields.
    view = finder.findOptionalView(source, R.id.body, null);
    target.preview = finder.castView(view, R.id.body, "field 'preview'");
    view = finder.findOptionalView(source, R.id.time, null);
    target.timestamp = finder.castView(view, R.id.time, "field 'timestamp'");
    view = finder.findOptionalView(source, R.id.online, null);
    target.online = view;
    Resources res = finder.getContext(source).getResources();
    target.colorUnread = res.getColor(R.color.text_bold);
    target.colorRead = res.getColor(R.color.text_light);
  }

  /**
   * Colors are left in place; only view references are released.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.preview = null;
    target.timestamp = null;
    target.online = null;
  }
}
