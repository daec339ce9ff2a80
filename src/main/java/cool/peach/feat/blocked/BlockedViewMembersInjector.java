/*
 * Completes a blocked view after it is created. The paginating base-view injector runs first, and
 * then the view receives an adapter from the provider. The adapter must be in place before the
 * view attaches to a window, because attaching installs it on the recycler and pageSignal returns
 * it directly.
 */
package cool.peach.feat.blocked;

import cool.peach.model.BlockedList;
import cool.peach.ui.BasePaginatingView;

public final class BlockedViewMembersInjector implements dagger.MembersInjector<BlockedView> {
  private final dagger.MembersInjector<BasePaginatingView<BlockedList.Response>> parentInjector;
  private final javax.inject.Provider<BlockedView.BlockedAdapter> adapterProvider;

  public BlockedViewMembersInjector(
      dagger.MembersInjector<BasePaginatingView<BlockedList.Response>> parentInjector,
      javax.inject.Provider<BlockedView.BlockedAdapter> adapterProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  /**
   * A null target throws immediately rather than reaching the base-view injector.
   */
  @Override public void injectMembers(BlockedView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.adapter = adapterProvider.get();
  }

  public static dagger.MembersInjector<BlockedView> create(
      dagger.MembersInjector<BasePaginatingView<BlockedList.Response>> parentInjector,
      javax.inject.Provider<BlockedView.BlockedAdapter> adapterProvider) {
    return new BlockedViewMembersInjector(parentInjector, adapterProvider);
  }
}
