/*
 * Fills an explore presenter's fields. The paged-presenter superclass injector runs first, then
 * profileSource and analytics are set from their providers. The two fields are read only after
 * injection, so the presenter must be injected before it is attached to a view.
 * ExplorePresenterFactory calls this right after construction.
 */
package cool.peach.feat.explore;

import cool.peach.core.PagedPresenter;
import cool.peach.model.Connections;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;

public final class ExplorePresenterInjector implements MembersInjector<ExplorePresenter> {
  private final MembersInjector<PagedPresenter<Connections.Response, ExploreView>> superMembersInjector;

  private final Provider<Observable<AuthToken>> profileSourceProvider;

  private final Provider<MixpanelTracker> analyticsProvider;

  public ExplorePresenterInjector(
      MembersInjector<PagedPresenter<Connections.Response, ExploreView>> superMembersInjector,
      Provider<Observable<AuthToken>> profileSourceProvider,
      Provider<MixpanelTracker> analyticsProvider) {  
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(ExplorePresenter instance) {  
    // A null instance is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own fields, matching the superclass-first
    // order of the other injectors here.
    superMembersInjector.injectMembers(instance);
    // onAttachView subscribes to this source; it must be set before the view is attached.
    instance.profileSource = profileSourceProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  public static MembersInjector<ExplorePresenter> create(
      MembersInjector<PagedPresenter<Connections.Response, ExploreView>> superMembersInjector,
      Provider<Observable<AuthToken>> profileSourceProvider,
      Provider<MixpanelTracker> analyticsProvider) {  
    return new ExplorePresenterInjector(superMembersInjector, profileSourceProvider, analyticsProvider);
  }
}
