package cool.peach.feat.explore;

public final class ExploreAdapterFactory implements a.a.b_2<ExploreView.ExploreAdapter> {
  private final a.b_2<ExploreView.ExploreAdapter> membersInjector;

  public ExploreAdapterFactory(a.b_2<ExploreView.ExploreAdapter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ExploreView.ExploreAdapter b() {  
    ExploreView.ExploreAdapter adapter = new ExploreView.ExploreAdapter();
    membersInjector.a(adapter);
    return adapter;
  }

  public static a.a.b_2<ExploreView.ExploreAdapter> create(a.b_2<ExploreView.ExploreAdapter> membersInjector) {  
    return new ExploreAdapterFactory(membersInjector);
  }
}
