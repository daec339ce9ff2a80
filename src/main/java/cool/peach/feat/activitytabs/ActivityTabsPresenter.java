/*
 * Presenter for the tabs screen that inflates feat_activitytabs and, once a view is attached,
 * moves it to the injected initial tab.
 */
package cool.peach.feat.activitytabs;

import android.view.View;

import cool.peach.R;
import cool.peach.core.Presenter;
import cool.peach.core.contract.Scoped;

public class ActivityTabsPresenter extends Presenter<ActivityTabsView> implements Scoped {
    int initialTab;

    ActivityTabsPresenter() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.feat_activitytabs;
    }

    @Override
    protected void onAttachView(ActivityTabsView view) {
        bindTabs(view);
    }

    protected void bindTabs(ActivityTabsView view) {
        super.onAttachView(view);
        // Passing false skips the scroll animation, so the view opens directly on that tab.
        view.selectTab(initialTab, false);
    }
}
