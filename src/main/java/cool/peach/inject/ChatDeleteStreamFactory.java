package cool.peach.inject;

import cool.peach.model.push.ChatDeletePkt;
import cool.peach.model.push.PushPacket;

public final class ChatDeleteStreamFactory
    implements dagger.internal.Factory<e.a_2<ChatDeletePkt>> {
  private final PubNubManager manager;
  private final javax.inject.Provider<e.a_2<PushPacket>> packetsProvider;

  public ChatDeleteStreamFactory(PubNubManager manager,
      javax.inject.Provider<e.a_2<PushPacket>> packetsProvider) {
    assert manager != null;
    this.manager = manager;
    assert packetsProvider != null;
    this.packetsProvider = packetsProvider;
  }

  @Override public e.a_2<ChatDeletePkt> get() {
    e.a_2<ChatDeletePkt> provided =
        manager.filterChatDelete(packetsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<e.a_2<ChatDeletePkt>> create(PubNubManager manager,
      javax.inject.Provider<e.a_2<PushPacket>> packetsProvider) {
    return new ChatDeleteStreamFactory(manager, packetsProvider);
  }
}
