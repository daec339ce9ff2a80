package cool.peach.feat.explore;

import cool.peach.model.Connections;
import cool.peach.ui.PaginatingRecyclerView;
import cool.peach.util.image.ImageLoader;

public final class ExploreAdapterInjector implements a.b_2<ExploreView.ExploreAdapter> {
  private final a.b_2<PaginatingRecyclerView.PaginatingAdapter<ExploreView.ExploreHeaderHolder, Connections.Response>> superMembersInjector;

  private final javax.a.a_2<ImageLoader> imageLoaderProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise null providers pass.
   */
  public ExploreAdapterInjector(
      a.b_2<PaginatingRecyclerView.PaginatingAdapter<ExploreView.ExploreHeaderHolder, Connections.Response>> superMembersInjector,
      javax.a.a_2<ImageLoader> imageLoaderProvider) {  
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void a(ExploreView.ExploreAdapter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.a(instance);
    instance.imageLoader = imageLoaderProvider.b();
  }

  public static a.b_2<ExploreView.ExploreAdapter> create(
      a.b_2<PaginatingRecyclerView.PaginatingAdapter<ExploreView.ExploreHeaderHolder, Connections.Response>> superMembersInjector,
      javax.a.a_2<ImageLoader> imageLoaderProvider) {  
    return new ExploreAdapterInjector(superMembersInjector, imageLoaderProvider);
  }
}
