/*
 * Turns a Pubnub client into an Observable of PushPacket through the PubNubManager's packetStream.
 * The client is taken from its Provider on each provide() call, and a null result throws
 * NullPointerException.
 */
package cool.peach.inject;

import cool.peach.model.push.PushPacket;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.pubnub.api.Pubnub;
import rx.Observable;

public final class PushPacketFactory implements Factory<Observable<PushPacket>> {
  private final PubNubManager module;

  private final Provider<Pubnub> client;

  public PushPacketFactory(PubNubManager module, Provider<Pubnub> client) {
    assert module != null;
    this.module = module;
    assert client != null;
    this.client = client;
  }

  @Override
  public Observable<PushPacket> get() {
    return provide();
  }

  public Observable<PushPacket> provide() {
    // ChatCreateFactory takes a Provider of this same Observable<PushPacket> type and passes the
    // stream to filterChatCreate.
    Observable<PushPacket> packets = module.packetStream(client.get());
    if (packets == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return packets;
  }

  public static Factory<Observable<PushPacket>> create(
      PubNubManager module, Provider<Pubnub> client) {
    return new PushPacketFactory(module, client);
  }
}
