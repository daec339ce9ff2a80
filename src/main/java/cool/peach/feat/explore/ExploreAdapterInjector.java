/*
 * Fills an explore adapter's injectable fields. It first lets the injector for the
 * paginating-adapter superclass fill inherited fields, then sets the image loader from its
 * provider. Both collaborators are fixed at construction and are asserted non-null.
 */
package cool.peach.feat.explore;

import cool.peach.model.Connections;
import cool.peach.ui.PaginatingRecyclerView;
import cool.peach.util.image.ImageLoader;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExploreAdapterInjector implements MembersInjector<ExploreView.ExploreAdapter> {
  private final MembersInjector<PaginatingRecyclerView.PaginatingAdapter<ExploreView.ExploreHeaderHolder, Connections.Response>> superMembersInjector;

  private final Provider<ImageLoader> imageLoaderProvider;

  public ExploreAdapterInjector(
      MembersInjector<PaginatingRecyclerView.PaginatingAdapter<ExploreView.ExploreHeaderHolder, Connections.Response>> superMembersInjector,
      Provider<ImageLoader> imageLoaderProvider) {  
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(ExploreView.ExploreAdapter instance) {  
    // Fails at once on null rather than failing later inside the superclass injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superMembersInjector.injectMembers(instance);
    // The loader must be set before onCreateViewHolder runs, because each item holder captures it
    // when created.
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static MembersInjector<ExploreView.ExploreAdapter> create(
      MembersInjector<PaginatingRecyclerView.PaginatingAdapter<ExploreView.ExploreHeaderHolder, Connections.Response>> superMembersInjector,
      Provider<ImageLoader> imageLoaderProvider) {  
    return new ExploreAdapterInjector(superMembersInjector, imageLoaderProvider);
  }
}
