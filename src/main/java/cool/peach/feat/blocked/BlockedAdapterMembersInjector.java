/*
 * Fills the injectable fields of a blocked-list adapter in two steps. The injector for its
 * paginating superclass runs first, and then the adapter's own image loader is pulled from a
 * provider. The adapter needs that loader before it creates any row holder, because each holder
 * receives it in its constructor.
 */
package cool.peach.feat.blocked;

import cool.peach.model.BlockedList;
import cool.peach.ui.PaginatingRecyclerView;
import cool.peach.util.image.ImageLoader;

public final class BlockedAdapterMembersInjector implements dagger.MembersInjector<BlockedView.BlockedAdapter> {
  private final dagger.MembersInjector<PaginatingRecyclerView.PaginatingAdapter<BlockedView.UserHolder, BlockedList.Response>> parentInjector;
  private final javax.inject.Provider<ImageLoader> imageLoaderProvider;

  public BlockedAdapterMembersInjector(
      dagger.MembersInjector<PaginatingRecyclerView.PaginatingAdapter<BlockedView.UserHolder, BlockedList.Response>> parentInjector,
      javax.inject.Provider<ImageLoader> imageLoaderProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * A null target fails at once with an exception instead of being passed to the superclass
   * injector.
   */
  @Override public void injectMembers(BlockedView.BlockedAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The provider is asked again on every injection, so whether adapters share one loader depends
    // on how that provider is scoped.
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static dagger.MembersInjector<BlockedView.BlockedAdapter> create(
      dagger.MembersInjector<PaginatingRecyclerView.PaginatingAdapter<BlockedView.UserHolder, BlockedList.Response>> parentInjector,
      javax.inject.Provider<ImageLoader> imageLoaderProvider) {
    return new BlockedAdapterMembersInjector(parentInjector, imageLoaderProvider);
  }
}
