/*
 * Component for the tabs screen that supplies its presenter and binds an ActivityTabsView.
 */
package cool.peach.feat.activitytabs;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;

public interface ActivityTabsComponent extends PresenterProvider<ActivityTabsPresenter>, ViewBinder<ActivityTabsView> {

}
