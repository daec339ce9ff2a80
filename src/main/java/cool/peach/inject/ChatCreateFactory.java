package cool.peach.inject;

import cool.peach.model.push.ChatCreatePkt;
import cool.peach.model.push.PushPacket;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides PubNubManager.filterChatCreate applied to the push-packet stream. The result is not
 * cached, so every get() calls the filter again.
 */
public final class ChatCreateFactory implements Factory<e.a_2<ChatCreatePkt>> {
  private final PubNubManager module;

  private final Provider<e.a_2<PushPacket>> pushPackets;

  public ChatCreateFactory(
      PubNubManager module, Provider<e.a_2<PushPacket>> pushPackets) {
    assert module != null;
    this.module = module;
    assert pushPackets != null;
    this.pushPackets = pushPackets;
  }

  @Override
  public e.a_2<ChatCreatePkt> get() {
    return provide();
  }

  public e.a_2<ChatCreatePkt> provide() {
    e.a_2<ChatCreatePkt> packets = module.filterChatCreate(pushPackets.get());
    // A null result fails here rather than reaching the dependent.
    if (packets == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return packets;
  }

  public static Factory<e.a_2<ChatCreatePkt>> create(
      PubNubManager module, Provider<e.a_2<PushPacket>> pushPackets) {
    return new ChatCreateFactory(module, pushPackets);
  }
}
