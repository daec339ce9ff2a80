/*
 * Fills the four view fields of a RequestsView from its inflated layout and clears them again;
 * bind looks each view up by id, casts it to the field's type and assigns it.
 */
package cool.peach.feat.requests;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;

/**
 * Binds the list, empty, error and loading views; all four are required.
 */
public class RequestsView$$ViewBinder<T extends RequestsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the error ButterKnife raises when the id is not in
        // the layout or when the view has another type.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = finder.<RecyclerView>castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
        target.empty = finder.<TextView>castView(view, R.id.empty, "field 'empty'");
        view = finder.findRequiredView(source, R.id.error, "field 'error'");
        target.error = finder.<TextView>castView(view, R.id.error, "field 'error'");
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.<ProgressBar>castView(view, R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind(T target) {
        // Once unbound, the target keeps no references to the views it was bound to.
        target.recycler = null;
        target.empty = null;
        target.error = null;
        target.loading = null;
    }
}
