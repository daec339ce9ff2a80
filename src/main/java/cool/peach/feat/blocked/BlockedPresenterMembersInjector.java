/*
 * Completes a blocked-list presenter after it is built. The paged-presenter superclass injector
 * runs first, and then the service, scheduler and prompt factory are each pulled from their own
 * provider into the presenter's package-private fields. The presenter uses all three only inside
 * the chain built when its view attaches, so this injection must happen before that attach.
 */
package cool.peach.feat.blocked;

import cool.peach.core.PagedPresenter;
import cool.peach.model.BlockedList;
import cool.peach.ui.dialog.PromptFactory;
import rx.Scheduler;

public final class BlockedPresenterMembersInjector implements dagger.MembersInjector<BlockedPresenter> {
  private final dagger.MembersInjector<PagedPresenter<BlockedList.Response, BlockedView>> parentInjector;
  private final javax.inject.Provider<BlockedService> serviceProvider;
  private final javax.inject.Provider<Scheduler> schedulerProvider;
  private final javax.inject.Provider<PromptFactory> dialogsProvider;

  public BlockedPresenterMembersInjector(
      dagger.MembersInjector<PagedPresenter<BlockedList.Response, BlockedView>> parentInjector,
      javax.inject.Provider<BlockedService> serviceProvider,
      javax.inject.Provider<Scheduler> schedulerProvider,
      javax.inject.Provider<PromptFactory> dialogsProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert dialogsProvider != null;
    this.dialogsProvider = dialogsProvider;
  }

  /**
   * A null target throws at once. Otherwise superclass fields are set first, then this class's
   * three.
   */
  @Override public void injectMembers(BlockedPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.service = serviceProvider.get();
    // The scheduler set here is the one the unblock request runs on.
    instance.scheduler = schedulerProvider.get();
    instance.dialogs = dialogsProvider.get();
  }

  public static dagger.MembersInjector<BlockedPresenter> create(
      dagger.MembersInjector<PagedPresenter<BlockedList.Response, BlockedView>> parentInjector,
      javax.inject.Provider<BlockedService> serviceProvider,
      javax.inject.Provider<Scheduler> schedulerProvider,
      javax.inject.Provider<PromptFactory> dialogsProvider) {
    return new BlockedPresenterMembersInjector(parentInjector, serviceProvider, schedulerProvider, dialogsProvider);
  }
}
