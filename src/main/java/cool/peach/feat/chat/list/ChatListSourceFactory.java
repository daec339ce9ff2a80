/*
 * Supplies the chat list PageFetcher by passing a cursor AtomicReference and the ChatListApi, each
 * taken from its provider, to ChatListFactory.pageSource. The fetcher it returns turns a cursor
 * into one page request, and each response from that request is handed the same reference.
 */
package cool.peach.feat.chat.list;

import cool.peach.core.PageFetcher;
import cool.peach.model.chat.Chats;

import java.util.concurrent.atomic.AtomicReference;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatListSourceFactory implements Factory<PageFetcher<Chats.Response>> {
  private final ChatListFactory factory;
  private final Provider<AtomicReference<String>> cursorProvider;
  private final Provider<ChatListApi> apiProvider;

  public ChatListSourceFactory(ChatListFactory factory,
      Provider<AtomicReference<String>> cursorProvider, Provider<ChatListApi> apiProvider) {
    assert factory != null;
    this.factory = factory;
    assert cursorProvider != null;
    this.cursorProvider = cursorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public PageFetcher<Chats.Response> get() {
    // Both providers are read on every get(), so each fetcher gets whatever cursor reference and
    // API instance the bindings supply at that moment.
    PageFetcher<Chats.Response> provided = factory.pageSource(cursorProvider.get(), apiProvider.get());
    // A null fetcher from pageSource fails here with a NullPointerException instead of reaching
    // the presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PageFetcher<Chats.Response>> create(ChatListFactory factory,
      Provider<AtomicReference<String>> cursorProvider, Provider<ChatListApi> apiProvider) {
    return new ChatListSourceFactory(factory, cursorProvider, apiProvider);
  }
}
