package cool.peach.feat.chat.list;

import cool.peach.core.PageFetcher;
import cool.peach.model.chat.Chats;

public final class ChatListPresenterFactory implements a.a.b_2<ChatListPresenter> {
  private final a.b_2<ChatListPresenter> presenterMembers;
  private final javax.a.a_2<PageFetcher<Chats.Response>> sourceProvider;
  private final javax.a.a_2<e.i.b_2<CharSequence>> searchProvider;

  public ChatListPresenterFactory(a.b_2<ChatListPresenter> presenterMembers,
      javax.a.a_2<PageFetcher<Chats.Response>> sourceProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> searchProvider) {
    assert presenterMembers != null;
    this.presenterMembers = presenterMembers;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert searchProvider != null;
    this.searchProvider = searchProvider;
  }

  @Override
  public ChatListPresenter b() {
    // The constructor gets the fetcher and search subject. Fields are injected only after it
    // returns, so they are null during construction.
    ChatListPresenter instance = new ChatListPresenter(sourceProvider.b(), searchProvider.b());
    presenterMembers.a(instance);
    return instance;
  }

  public static a.a.b_2<ChatListPresenter> create(
      a.b_2<ChatListPresenter> presenterMembers,
      javax.a.a_2<PageFetcher<Chats.Response>> sourceProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> searchProvider) {
    return new ChatListPresenterFactory(presenterMembers, sourceProvider, searchProvider);
  }
}
