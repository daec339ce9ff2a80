/*
 * ButterKnife binder for LocationHolder: bind finds the required icon, title and address views,
 * casts them into the icon, name and address fields, and reads the location icon size in pixels
 * from the source's resources into iconDimen.
 */
package cool.peach.ui.stream;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;

public class LocationHolder$$ViewBinder<T extends LocationHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'name'");
    target.name = finder.castView(view, R.id.title, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    target.iconDimen = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.location_icon_size);
  }

  /**
   * Only view references are cleared; iconDimen is a plain int and keeps its value.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.name = null;
    target.address = null;
  }
}
