/*
 * Binds LocationHolder's icon, title and address views, then reads the location icon size from the
 * row's resources into iconDimen. LocationHolder uses that size as both the width and the height
 * of the icon it loads. unbind clears only the three views, because iconDimen is a plain number.
 */
package cool.peach.feat.stream;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import cool.peach.R;

public class StreamView$LocationHolder$$ViewBinder<T extends cool.peach.feat.stream.StreamView.LocationHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'name'");
    target.name = finder.castView(view, R.id.title, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");

    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // getDimensionPixelSize rounds the dimension to whole pixels, which is the unit the image
    // loader's override needs.
    target.iconDimen = res.getDimensionPixelSize(R.dimen.location_icon_size);
  }

  @Override public void unbind(T target) {

    target.icon = null;
    target.name = null;
    target.address = null;
  }
}
