/*
 * Supplies the Chat for the stream screen by passing the stream and text references from their
 * providers to ChatStreamFactory.resolveChat. The factory's own chat is returned when set.
 * Otherwise a direct chat is built from its stream and the referenced stream, linked to the text
 * reference. A null result throws NullPointerException, so get never returns null.
 */
package cool.peach.feat.chat.stream;

import dagger.internal.Factory;

import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

public final class ProvideChatFactory implements Factory<Chat> {
  private final ChatStreamFactory factory;
  private final Provider<AtomicReference<Stream>> streamRefProvider;
  private final Provider<AtomicReference<String>> textRefProvider;

  public ProvideChatFactory(
      ChatStreamFactory factory,
      Provider<AtomicReference<Stream>> streamRefProvider,
      Provider<AtomicReference<String>> textRefProvider) {
    assert factory != null;
    this.factory = factory;
    assert streamRefProvider != null;
    this.streamRefProvider = streamRefProvider;
    assert textRefProvider != null;
    this.textRefProvider = textRefProvider;
  }

  @Override
  public Chat get() {
    Chat provided = factory.resolveChat(streamRefProvider.get(), textRefProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Chat> create(
      ChatStreamFactory factory,
      Provider<AtomicReference<Stream>> streamRefProvider,
      Provider<AtomicReference<String>> textRefProvider) {
    return new ProvideChatFactory(factory, streamRefProvider, textRefProvider);
  }
}
