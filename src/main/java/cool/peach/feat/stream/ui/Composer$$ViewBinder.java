/*
 * Connects Composer's view fields to the views found in the given source and wires two listeners:
 * every edit of input calls Composer.afterTextChanged, and taps on submit call onSubmit through a
 * debouncing click listener. Most views are looked up with findRequiredView, while jolt, sticker
 * and help use findOptionalView and may be left null. The binder also reads the max thumbnail
 * height dimension into maxThumbHeight. unbind nulls the view fields but leaves maxThumbHeight and
 * the attached listeners in place.
 */
package cool.peach.feat.stream.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.magic.MagicWordHost;
import cool.peach.views.ComposerEditText;

public class Composer$$ViewBinder<T extends Composer> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.input, "field 'input' and method 'afterTextChanged'");
		target.input = (ComposerEditText) finder.castView(view, R.id.input, "field 'input'");
		((TextView) view).addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(
					CharSequence s, 
					int start, 
					int before, 
					int count) {
			}
			@Override
			public void beforeTextChanged(
					CharSequence s, 
					int start, 
					int count, 
					int after) {
			}
			@Override
			public void afterTextChanged(
					Editable p0) {
				target.afterTextChanged(finder.castParam(p0, "afterTextChanged", 0, "afterTextChanged", 0));
			}
		});
		view = finder.findRequiredView(source, R.id.attach, "field 'attach'");
		target.attach = view;
		// These three may be absent from the layout, so the field becomes null instead of failing
		// the bind.
		view = finder.findOptionalView(source, R.id.jolt, null);
		target.jolt = view;
		view = finder.findOptionalView(source, R.id.sticker, null);
		target.sticker = view;
		view = finder.findOptionalView(source, R.id.help, null);
		target.help = view;
		view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onSubmit'");
		target.submit = view;
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
			@Override
			public void doClick(
					View p0) {
				target.onSubmit();
			}
		});
		view = finder.findRequiredView(source, R.id.magic_host, "field 'magicHost'");
		target.magicHost = (MagicWordHost) finder.castView(view, R.id.magic_host, "field 'magicHost'");
		view = finder.findRequiredView(source, R.id.magic_search, "field 'searchView'");
		target.searchView = (android.widget.EditText) finder.castView(view, R.id.magic_search, "field 'searchView'");
		view = finder.findRequiredView(source, R.id.magic_search_submit, "field 'searchSubmit'");
		target.searchSubmit = view;
		view = finder.findRequiredView(source, R.id.magic_search_container, "field 'searchContainer'");
		target.searchContainer = view;
		// getDimensionPixelSize gives whole pixels; the value is read once here and unbind does
		// not reset it.
		target.maxThumbHeight = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.max_thumbnail_height);
	}

	@Override
	public void unbind(T target) {
		target.input = null;
		target.attach = null;
		target.jolt = null;
		target.sticker = null;
		target.help = null;
		target.submit = null;
		target.magicHost = null;
		target.searchView = null;
		target.searchSubmit = null;
		target.searchContainer = null;
	}
}
