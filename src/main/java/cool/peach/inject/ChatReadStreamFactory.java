package cool.peach.inject;

import cool.peach.model.push.ChatReadPkt;
import cool.peach.model.push.PushPacket;

public final class ChatReadStreamFactory
    implements dagger.internal.Factory<e.a_2<ChatReadPkt>> {
  private final PubNubManager manager;
  private final javax.inject.Provider<e.a_2<PushPacket>> packetsProvider;

  public ChatReadStreamFactory(PubNubManager manager,
      javax.inject.Provider<e.a_2<PushPacket>> packetsProvider) {
    assert manager != null;
    this.manager = manager;
    assert packetsProvider != null;
    this.packetsProvider = packetsProvider;
  }

  @Override public e.a_2<ChatReadPkt> get() {
    e.a_2<ChatReadPkt> provided =
        manager.filterChatRead(packetsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<e.a_2<ChatReadPkt>> create(PubNubManager manager,
      javax.inject.Provider<e.a_2<PushPacket>> packetsProvider) {
    return new ChatReadStreamFactory(manager, packetsProvider);
  }
}
