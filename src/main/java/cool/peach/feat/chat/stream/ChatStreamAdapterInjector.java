/*
 * Fills a ChatStreamView.ChatAdapter's injected fields: it first delegates to the
 * PostAdapter<Chat.Response> injector for the inherited members, then sets currentUserRef,
 * imageLoader and chat from their providers. ChatStreamAdapterFactory calls it right after
 * constructing the adapter, so the adapter's constructor cannot rely on any of these fields yet.
 */
package cool.peach.feat.chat.stream;

import cool.peach.model.chat.Chat;
import cool.peach.ui.stream.PostAdapter;
import cool.peach.util.image.ImageLoader;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

public final class ChatStreamAdapterInjector
    implements MembersInjector<ChatStreamView.ChatAdapter> {
  private final MembersInjector<PostAdapter<Chat.Response>>
      injector;
  private final Provider<AtomicReference<String>> currentUserRefProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<Chat> chatProvider;

  public ChatStreamAdapterInjector(
      MembersInjector<PostAdapter<Chat.Response>> injector,
      Provider<AtomicReference<String>> currentUserRefProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Chat> chatProvider) {
    assert injector != null;
    this.injector = injector;
    assert currentUserRefProvider != null;
    this.currentUserRefProvider = currentUserRefProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert chatProvider != null;
    this.chatProvider = chatProvider;
  }

  @Override
  public void injectMembers(ChatStreamView.ChatAdapter instance) {
    // A null target fails here with a clear message instead of somewhere inside the superclass
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled before this class's own fields, following Java's
    // parent-to-child order.
    injector.injectMembers(instance);
    // Stores the AtomicReference object rather than its current string, so a later set() on that
    // reference is visible to the adapter.
    instance.currentUserRef = currentUserRefProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.chat = chatProvider.get();
  }

  public static MembersInjector<ChatStreamView.ChatAdapter> create(
      MembersInjector<PostAdapter<Chat.Response>> injector,
      Provider<AtomicReference<String>> currentUserRefProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<Chat> chatProvider) {
    return new ChatStreamAdapterInjector(
        injector, currentUserRefProvider, imageLoaderProvider, chatProvider);
  }
}
