/*
 * Joins the presenter-providing and view-binding contracts for ActivityPresenter and ActivityView.
 */
package cool.peach.feat.activity;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;

public interface ActivityComponent extends PresenterProvider<ActivityPresenter>, ViewBinder<ActivityView>{
}
