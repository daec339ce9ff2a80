/*
 * Looks up the composer's input and submit views by id, failing if either is absent. Unbind nulls
 * both fields so the views are no longer held.
 */
package cool.peach.feat.comments.ui;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class CommentsComposer$$ViewBinder<T extends CommentsComposer> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.input = finder.castView((View) finder.findRequiredView(source, R.id.input, "field 'input'"), R.id.input, "field 'input'");
		target.submit = finder.findRequiredView(source, R.id.submit, "field 'submit'");
	}

	@Override
	public void unbind(T target) {
		target.input = null;
		target.submit = null;
	}
}
