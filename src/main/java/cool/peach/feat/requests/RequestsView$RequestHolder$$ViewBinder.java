/*
 * Fills a request row holder's UserView and its three button fields from the row layout, and
 * clears them on unbind.
 */
package cool.peach.feat.requests;

import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;
import cool.peach.views.UserView;

/**
 * Binds the requester view and the three answer buttons; all are required.
 */
public class RequestsView$RequestHolder$$ViewBinder<T extends RequestsView.RequestHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.user, "field 'user'");
        target.user = finder.<UserView>castView(view, R.id.user, "field 'user'");
        view = finder.findRequiredView(source, R.id.accept, "field 'accept'");
        // The buttons are plain View fields, so the found view is assigned as it is, with no cast.
        target.accept = view;
        view = finder.findRequiredView(source, R.id.decline, "field 'decline'");
        target.decline = view;
        view = finder.findRequiredView(source, R.id.ignore, "field 'ignore'");
        target.ignore = view;
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder keeps no references to its row's views.
        target.user = null;
        target.accept = null;
        target.decline = null;
        target.ignore = null;
    }
}
