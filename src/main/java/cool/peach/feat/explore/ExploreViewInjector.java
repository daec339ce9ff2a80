package cool.peach.feat.explore;

import cool.peach.model.Connections;
import cool.peach.ui.BasePaginatingView;

public final class ExploreViewInjector implements a.b_2<ExploreView> {
  private final a.b_2<BasePaginatingView<Connections.Response>> superMembersInjector;

  private final javax.a.a_2<ExploreView.ExploreAdapter> adapterProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise nulls pass.
   */
  public ExploreViewInjector(
      a.b_2<BasePaginatingView<Connections.Response>> superMembersInjector,
      javax.a.a_2<ExploreView.ExploreAdapter> adapterProvider) {  
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void a(ExploreView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.a(instance);
    instance.adapter = adapterProvider.b();
  }

  public static a.b_2<ExploreView> create(
      a.b_2<BasePaginatingView<Connections.Response>> superMembersInjector,
      javax.a.a_2<ExploreView.ExploreAdapter> adapterProvider) {  
    return new ExploreViewInjector(superMembersInjector, adapterProvider);
  }
}
