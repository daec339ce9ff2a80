/*
 * Fills ChatStreamView's injected fields: the BasePaginatingView<Chat.Response> injector runs
 * first, then currentUserId and chatAdapter are set from their providers. The adapter provider is
 * asked once per injection, so each view gets whatever that provider hands out, for example a new
 * adapter per call when it is bound to ChatStreamAdapterFactory.
 */
package cool.peach.feat.chat.stream;

import cool.peach.model.chat.Chat;
import cool.peach.ui.BasePaginatingView;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

public final class ChatStreamViewInjector implements MembersInjector<ChatStreamView> {
  private final MembersInjector<BasePaginatingView<Chat.Response>> injector;
  private final Provider<AtomicReference<String>> currentUserIdProvider;
  private final Provider<ChatStreamView.ChatAdapter> adapterProvider;

  public ChatStreamViewInjector(
      MembersInjector<BasePaginatingView<Chat.Response>> injector,
      Provider<AtomicReference<String>> currentUserIdProvider,
      Provider<ChatStreamView.ChatAdapter> adapterProvider) {
    assert injector != null;
    this.injector = injector;
    assert currentUserIdProvider != null;
    this.currentUserIdProvider = currentUserIdProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(ChatStreamView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited paginating-view members are injected before this class's own two fields.
    injector.injectMembers(instance);
    // Stores the reference object itself, so later set() calls on it are visible to the view.
    instance.currentUserId = currentUserIdProvider.get();
    instance.chatAdapter = adapterProvider.get();
  }

  public static MembersInjector<ChatStreamView> create(
      MembersInjector<BasePaginatingView<Chat.Response>> injector,
      Provider<AtomicReference<String>> currentUserIdProvider,
      Provider<ChatStreamView.ChatAdapter> adapterProvider) {
    return new ChatStreamViewInjector(injector, currentUserIdProvider, adapterProvider);
  }
}
