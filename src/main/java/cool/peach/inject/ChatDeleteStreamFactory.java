/*
 * Supplies a Dagger graph with the stream of CHAT$DELETE packets. Each get() takes the
 * Observable<PushPacket> the provider returns and passes it to PubNubManager.filterChatDelete,
 * which lifts a packet-type filter over it.
 */
package cool.peach.inject;

import cool.peach.model.push.ChatDeletePkt;
import cool.peach.model.push.PushPacket;
import rx.Observable;

public final class ChatDeleteStreamFactory
    implements dagger.internal.Factory<Observable<ChatDeletePkt>> {
  private final PubNubManager manager;
  private final javax.inject.Provider<Observable<PushPacket>> packetsProvider;

  public ChatDeleteStreamFactory(PubNubManager manager,
      javax.inject.Provider<Observable<PushPacket>> packetsProvider) {
    assert manager != null;
    this.manager = manager;
    assert packetsProvider != null;
    this.packetsProvider = packetsProvider;
  }

  @Override public Observable<ChatDeletePkt> get() {
    // Each call builds a new lifted Observable over the provided packet stream, so separate
    // injections do not share one filtered instance.
    Observable<ChatDeletePkt> provided =
        manager.filterChatDelete(packetsProvider.get());
    // The manager's result must be non-null, or get() throws NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Observable<ChatDeletePkt>> create(PubNubManager manager,
      javax.inject.Provider<Observable<PushPacket>> packetsProvider) {
    return new ChatDeleteStreamFactory(manager, packetsProvider);
  }
}
