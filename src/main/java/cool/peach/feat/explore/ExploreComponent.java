package cool.peach.feat.explore;

import cool.peach.core.PresenterProvider;
import cool.peach.core.ViewBinder;

/**
 * One component both provides ExplorePresenter and injects the fields of ExploreView.
 */
public interface ExploreComponent extends PresenterProvider<ExplorePresenter> {
    /**
     * ExploreView calls this on itself once inflated; a ViewBinder here would inject the view a
     * second time, after its adapter is set.
     */
    void inject(ExploreView view);
}
