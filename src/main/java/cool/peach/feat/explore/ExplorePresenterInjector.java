package cool.peach.feat.explore;

import cool.peach.core.PagedPresenter;
import cool.peach.model.Connections;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;

public final class ExplorePresenterInjector implements a.b_2<ExplorePresenter> {
  private final a.b_2<PagedPresenter<Connections.Response, ExploreView>> superMembersInjector;

  private final javax.a.a_2<e.a_2<AuthToken>> profileSourceProvider;

  private final javax.a.a_2<MixpanelTracker> analyticsProvider;

  /**
   * The asserts run only when assertions are enabled, so otherwise null providers are stored
   * unchecked.
   */
  public ExplorePresenterInjector(
      a.b_2<PagedPresenter<Connections.Response, ExploreView>> superMembersInjector,
      javax.a.a_2<e.a_2<AuthToken>> profileSourceProvider,
      javax.a.a_2<MixpanelTracker> analyticsProvider) {  
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void a(ExplorePresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.a(instance);
    instance.profileSource = profileSourceProvider.b();
    instance.analytics = analyticsProvider.b();
  }

  public static a.b_2<ExplorePresenter> create(
      a.b_2<PagedPresenter<Connections.Response, ExploreView>> superMembersInjector,
      javax.a.a_2<e.a_2<AuthToken>> profileSourceProvider,
      javax.a.a_2<MixpanelTracker> analyticsProvider) {  
    return new ExplorePresenterInjector(superMembersInjector, profileSourceProvider, analyticsProvider);
  }
}
