/*
 * Builds the Observer<ChatMessage> by passing a Pubnub client, a Boolean preference value and a
 * String reference to the PubNubManager's chatMessages. Every provide() call pulls all three
 * dependencies from their Providers again, so whether instances are reused depends on how those
 * Providers are scoped. A null result throws NullPointerException.
 */
package cool.peach.inject;

import cool.peach.model.chat.ChatMessage;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.atomic.AtomicReference;
import com.pubnub.api.Pubnub;
import rx.Observer;

public final class ChatSessionFactory implements Factory<Observer<ChatMessage>> {
  private final PubNubManager module;

  private final Provider<Pubnub> client;

  private final Provider<cool.peach.media.PrefValue<Boolean>> preference;

  private final Provider<AtomicReference<String>> nameRef;

  public ChatSessionFactory(
      PubNubManager module,
      Provider<Pubnub> client,
      Provider<cool.peach.media.PrefValue<Boolean>> preference,
      Provider<AtomicReference<String>> nameRef) {
    // These asserts run only when assertions are enabled; otherwise a null argument surfaces as a
    // NullPointerException inside provide().
    assert module != null;
    this.module = module;
    assert client != null;
    this.client = client;
    assert preference != null;
    this.preference = preference;
    assert nameRef != null;
    this.nameRef = nameRef;
  }

  @Override
  public Observer<ChatMessage> get() {
    return provide();
  }

  public Observer<ChatMessage> provide() {
    Observer<ChatMessage> messages = module.chatMessages(client.get(), preference.get(), nameRef.get());
    if (messages == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return messages;
  }

  public static Factory<Observer<ChatMessage>> create(
      PubNubManager module,
      Provider<Pubnub> client,
      Provider<cool.peach.media.PrefValue<Boolean>> preference,
      Provider<AtomicReference<String>> nameRef) {
    return new ChatSessionFactory(module, client, preference, nameRef);
  }
}
