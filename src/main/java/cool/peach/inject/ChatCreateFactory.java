/*
 * Derives an Observable of ChatCreatePkt by handing the push-packet stream to the PubNubManager's
 * filterChatCreate. The packet stream is fetched from its Provider on every provide() call, not at
 * construction, and a null result from the module throws NullPointerException.
 */
package cool.peach.inject;

import cool.peach.model.push.ChatCreatePkt;
import cool.peach.model.push.PushPacket;

import dagger.internal.Factory;
import javax.inject.Provider;
import rx.Observable;

public final class ChatCreateFactory implements Factory<Observable<ChatCreatePkt>> {
  private final PubNubManager module;

  private final Provider<Observable<PushPacket>> pushPackets;

  public ChatCreateFactory(
      PubNubManager module, Provider<Observable<PushPacket>> pushPackets) {
    assert module != null;
    this.module = module;
    assert pushPackets != null;
    this.pushPackets = pushPackets;
  }

  @Override
  public Observable<ChatCreatePkt> get() {
    return provide();
  }

  public Observable<ChatCreatePkt> provide() {
    // Which packets pass is decided entirely by filterChatCreate; this factory adds no filtering
    // of its own.
    Observable<ChatCreatePkt> packets = module.filterChatCreate(pushPackets.get());
    if (packets == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return packets;
  }

  public static Factory<Observable<ChatCreatePkt>> create(
      PubNubManager module, Provider<Observable<PushPacket>> pushPackets) {
    return new ChatCreateFactory(module, pushPackets);
  }
}
