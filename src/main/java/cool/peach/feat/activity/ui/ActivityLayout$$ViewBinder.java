/*
 * Looks up the avatar, display name and timestamp views of an ActivityLayout by id and stores them
 * in its public fields; unbind clears those fields again.
 */
package cool.peach.feat.activity.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cool.peach.R;

public class ActivityLayout$$ViewBinder<T extends ActivityLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView is given a field description to use in its error message, and castView
        // then narrows each found view to the field's type.
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
        target.avatar = finder.<ImageView>castView(view, R.id.avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.display_name, "field 'displayName'");
        target.displayName = finder.<TextView>castView(view, R.id.display_name, "field 'displayName'");
        view = finder.findRequiredView(source, R.id.date, "field 'timestamp'");
        target.timestamp = finder.<TextView>castView(view, R.id.date, "field 'timestamp'");
    }

    @Override
    public void unbind(T target) {
        target.avatar = null;
        target.displayName = null;
        target.timestamp = null;
    }
}
