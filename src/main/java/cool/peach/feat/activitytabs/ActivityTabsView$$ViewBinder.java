/*
 * Binds the pager and tab strip of an ActivityTabsView by id, failing with an error naming the
 * field if either view is missing. Unbind clears both fields.
 */
package cool.peach.feat.activitytabs;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cool.peach.R;

public class ActivityTabsView$$ViewBinder<T extends ActivityTabsView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.<ViewPager>castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.<TabLayout>castView(view, R.id.tabs, "field 'tabs'");
    }

    /**
     * Unbinding nulls the references so the target no longer holds the views.
     */
    @Override
    public void unbind(T target) {
        target.pager = null;
        target.tabs = null;
    }
}
