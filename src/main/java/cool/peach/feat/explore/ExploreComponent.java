package cool.peach.feat.explore;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;

/**
 * One component both provides ExplorePresenter and injects the fields of ExploreView.
 */
public interface ExploreComponent extends PresenterProvider<ExplorePresenter>, ViewBinder<ExploreView> {
}
