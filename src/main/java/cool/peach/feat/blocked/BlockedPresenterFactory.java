/*
 * Creates blocked-list presenters in two phases. The constructor arguments, a page fetcher and a
 * title subject, come from providers, and then the members injector fills the remaining fields.
 * Every get() yields a new presenter and asks both providers again, so any sharing depends on the
 * providers.
 */
package cool.peach.feat.blocked;

import cool.peach.core.PageFetcher;
import cool.peach.model.BlockedList;
import rx.subjects.PublishSubject;

public final class BlockedPresenterFactory implements dagger.internal.Factory<BlockedPresenter> {
  private final dagger.MembersInjector<BlockedPresenter> presenterInjector;
  private final javax.inject.Provider<PageFetcher<BlockedList.Response>> responseProvider;
  private final javax.inject.Provider<PublishSubject<CharSequence>> titleProvider;

  public BlockedPresenterFactory(dagger.MembersInjector<BlockedPresenter> presenterInjector,
      javax.inject.Provider<PageFetcher<BlockedList.Response>> responseProvider,
      javax.inject.Provider<PublishSubject<CharSequence>> titleProvider) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert responseProvider != null;
    this.responseProvider = responseProvider;
    assert titleProvider != null;
    this.titleProvider = titleProvider;
  }

  @Override public BlockedPresenter get() {
    BlockedPresenter instance = new BlockedPresenter(responseProvider.get(), titleProvider.get());
    // Injection has to follow construction because the service, scheduler and prompt factory are
    // plain fields that the constructor does not receive.
    presenterInjector.injectMembers(instance);
    return instance;
  }

  public static dagger.internal.Factory<BlockedPresenter> create(
      dagger.MembersInjector<BlockedPresenter> presenterInjector,
      javax.inject.Provider<PageFetcher<BlockedList.Response>> responseProvider,
      javax.inject.Provider<PublishSubject<CharSequence>> titleProvider) {
    return new BlockedPresenterFactory(presenterInjector, responseProvider, titleProvider);
  }
}
