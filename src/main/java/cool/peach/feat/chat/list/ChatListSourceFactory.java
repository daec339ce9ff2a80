package cool.peach.feat.chat.list;

import cool.peach.core.PageFetcher;
import cool.peach.model.chat.Chats;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Builds the page fetcher through ChatListFactory.pageSource. Every call asks both providers
 * again.
 */
public final class ChatListSourceFactory implements a.a.b_2<PageFetcher<Chats.Response>> {
  private final ChatListFactory factory;
  private final javax.a.a_2<AtomicReference<String>> cursorProvider;
  private final javax.a.a_2<ChatListApi> apiProvider;

  public ChatListSourceFactory(ChatListFactory factory,
      javax.a.a_2<AtomicReference<String>> cursorProvider, javax.a.a_2<ChatListApi> apiProvider) {
    // These asserts run only when assertions are enabled. Otherwise nulls pass through unchecked.
    assert factory != null;
    this.factory = factory;
    assert cursorProvider != null;
    this.cursorProvider = cursorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public PageFetcher<Chats.Response> b() {
    PageFetcher<Chats.Response> provided = factory.pageSource(cursorProvider.b(), apiProvider.b());
    // A null fetcher is rejected at once instead of reaching the presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.b_2<PageFetcher<Chats.Response>> create(ChatListFactory factory,
      javax.a.a_2<AtomicReference<String>> cursorProvider, javax.a.a_2<ChatListApi> apiProvider) {
    return new ChatListSourceFactory(factory, cursorProvider, apiProvider);
  }
}
