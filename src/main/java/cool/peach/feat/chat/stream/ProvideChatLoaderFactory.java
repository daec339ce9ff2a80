/*
 * Supplies the page loader for chat responses. It takes a ChatApi and the text reference from
 * their providers, and ChatStreamFactory wraps them in a PageFetcher that loads one page per
 * cursor. The loader keeps the api and reference it was built with, so later provider results do
 * not reach an existing loader. A null loader throws NullPointerException instead of being
 * returned.
 */
package cool.peach.feat.chat.stream;

import dagger.internal.Factory;

import cool.peach.core.PageFetcher;
import cool.peach.model.chat.Chat;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

public final class ProvideChatLoaderFactory implements Factory<PageFetcher<Chat.Response>> {
  private final ChatStreamFactory factory;
  private final Provider<ChatApi> apiProvider;
  private final Provider<AtomicReference<String>> textRefProvider;

  public ProvideChatLoaderFactory(
      ChatStreamFactory factory,
      Provider<ChatApi> apiProvider,
      Provider<AtomicReference<String>> textRefProvider) {
    assert factory != null;
    this.factory = factory;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert textRefProvider != null;
    this.textRefProvider = textRefProvider;
  }

  @Override
  public PageFetcher<Chat.Response> get() {
    PageFetcher<Chat.Response> provided = factory.createChatLoader(apiProvider.get(), textRefProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PageFetcher<Chat.Response>> create(
      ChatStreamFactory factory,
      Provider<ChatApi> apiProvider,
      Provider<AtomicReference<String>> textRefProvider) {
    return new ProvideChatLoaderFactory(factory, apiProvider, textRefProvider);
  }
}
