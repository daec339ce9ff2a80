/*
 * Creates a new ChatListPresenter on each get() call. The page fetcher and the search subject come
 * from providers and go to the constructor, then the members injector fills the remaining fields.
 * create only wraps the three dependencies.
 */
package cool.peach.feat.chat.list;

import cool.peach.core.PageFetcher;
import cool.peach.model.chat.Chats;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;
import rx.subjects.PublishSubject;

public final class ChatListPresenterFactory implements Factory<ChatListPresenter> {
  private final MembersInjector<ChatListPresenter> presenterMembers;
  private final Provider<PageFetcher<Chats.Response>> sourceProvider;
  private final Provider<PublishSubject<CharSequence>> searchProvider;

  public ChatListPresenterFactory(MembersInjector<ChatListPresenter> presenterMembers,
      Provider<PageFetcher<Chats.Response>> sourceProvider,
      Provider<PublishSubject<CharSequence>> searchProvider) {
    assert presenterMembers != null;
    this.presenterMembers = presenterMembers;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert searchProvider != null;
    this.searchProvider = searchProvider;
  }

  @Override
  public ChatListPresenter get() {
    // Constructor arguments are resolved first, so the injected fields are still null while the
    // constructor runs.
    ChatListPresenter instance = new ChatListPresenter(sourceProvider.get(), searchProvider.get());
    // Injection finishes before the presenter is returned, so the observables that onAttachView
    // subscribes to are already set.
    presenterMembers.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatListPresenter> create(
      MembersInjector<ChatListPresenter> presenterMembers,
      Provider<PageFetcher<Chats.Response>> sourceProvider,
      Provider<PublishSubject<CharSequence>> searchProvider) {
    return new ChatListPresenterFactory(presenterMembers, sourceProvider, searchProvider);
  }
}
