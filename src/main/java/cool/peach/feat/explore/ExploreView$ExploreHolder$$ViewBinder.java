/*
 * Binds an explore item holder's avatar image, display name, body and timestamp views by id from
 * the given source. Each lookup is required, so a layout missing any of the four ids fails at bind
 * time. Unbind nulls all four fields. The timestamp field maps to the view with id time.
 */
package cool.peach.feat.explore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;

public class ExploreView$ExploreHolder$$ViewBinder<T extends ExploreView.ExploreHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.avatar = finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'");
		target.displayName = finder.castView((View) finder.findRequiredView(source, R.id.display_name, "field 'displayName'"), R.id.display_name, "field 'displayName'");
		target.body = finder.castView((View) finder.findRequiredView(source, R.id.body, "field 'body'"), R.id.body, "field 'body'");
		target.timestamp = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'timestamp'"), R.id.time, "field 'timestamp'");
	}

	@Override public void unbind(T target) {
		target.avatar = null;
		target.displayName = null;
		target.body = null;
		target.timestamp = null;
	}
}
