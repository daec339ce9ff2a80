/*
 * Binds a HomeTabsPill's home and chat tabs by id and sends each tab's clicks to clickHome or
 * clickChat; unbind nulls the two fields.
 */
package cool.peach.feat.hometabs.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cool.peach.R;

public class HomeTabsPill$$ViewBinder<T extends HomeTabsPill> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home, "field 'home' and method 'clickHome'");
    target.home = finder.castView(view, R.id.home, "field 'home'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls clickHome only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHome();
      }
    });
    view = finder.findRequiredView(source, R.id.chat, "field 'chat' and method 'clickChat'");
    target.chat = finder.castView(view, R.id.chat, "field 'chat'");
    // Chat gets its own listener in the same way, so each tab's clicks reach only its own method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickChat();
      }
    });
  }

  @Override public void unbind(T target) {
    target.home = null;
    target.chat = null;
  }
}
