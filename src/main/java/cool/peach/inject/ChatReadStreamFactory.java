/*
 * Supplies a Dagger graph with the stream of CHAT$READ packets. Each get() passes the provider's
 * current Observable<PushPacket> to PubNubManager.filterChatRead, which narrows it by packet type.
 */
package cool.peach.inject;

import cool.peach.model.push.ChatReadPkt;
import cool.peach.model.push.PushPacket;
import rx.Observable;

public final class ChatReadStreamFactory
    implements dagger.internal.Factory<Observable<ChatReadPkt>> {
  private final PubNubManager manager;
  private final javax.inject.Provider<Observable<PushPacket>> packetsProvider;

  public ChatReadStreamFactory(PubNubManager manager,
      javax.inject.Provider<Observable<PushPacket>> packetsProvider) {
    assert manager != null;
    this.manager = manager;
    assert packetsProvider != null;
    this.packetsProvider = packetsProvider;
  }

  @Override public Observable<ChatReadPkt> get() {
    // Each call builds a fresh lifted Observable over whatever packet stream the provider returns
    // at that moment.
    Observable<ChatReadPkt> provided =
        manager.filterChatRead(packetsProvider.get());
    // A null from the manager fails fast here instead of at the subscriber.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Observable<ChatReadPkt>> create(PubNubManager manager,
      javax.inject.Provider<Observable<PushPacket>> packetsProvider) {
    return new ChatReadStreamFactory(manager, packetsProvider);
  }
}
