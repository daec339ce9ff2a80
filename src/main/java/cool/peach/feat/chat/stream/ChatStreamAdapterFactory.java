/*
 * Builds a ChatStreamView.ChatAdapter for Dagger in two steps: the constructor gets a Context and
 * a Glide RequestManager fresh from their providers, then the members injector fills the adapter's
 * injected fields. Each get() call makes a new adapter, and create() is a static shorthand for the
 * constructor.
 */
package cool.peach.feat.chat.stream;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;
import com.bumptech.glide.RequestManager;

public final class ChatStreamAdapterFactory
    implements Factory<ChatStreamView.ChatAdapter> {
  private final MembersInjector<ChatStreamView.ChatAdapter> adapterInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RequestManager> glideProvider;

  public ChatStreamAdapterFactory(
      MembersInjector<ChatStreamView.ChatAdapter> adapterInjector,
      Provider<Context> contextProvider,
      Provider<RequestManager> glideProvider) {
    // These checks run only when the runtime enables assertions; with them off, a null provider is
    // stored and fails later at get().
    assert adapterInjector != null;
    this.adapterInjector = adapterInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
  }

  @Override
  public ChatStreamView.ChatAdapter get() {
    ChatStreamView.ChatAdapter instance = new ChatStreamView.ChatAdapter(
        contextProvider.get(), glideProvider.get());
    // Field injection can only happen on an existing instance, so it follows construction;
    // returning before this line would leave the adapter's injected fields null.
    adapterInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatStreamView.ChatAdapter> create(
      MembersInjector<ChatStreamView.ChatAdapter> adapterInjector,
      Provider<Context> contextProvider,
      Provider<RequestManager> glideProvider) {
    return new ChatStreamAdapterFactory(adapterInjector, contextProvider, glideProvider);
  }
}
