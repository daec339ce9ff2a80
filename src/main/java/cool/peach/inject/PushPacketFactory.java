package cool.peach.inject;

import cool.peach.model.push.PushPacket;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides PubNubManager.packetStream for the client. client.get() is resolved on every call, so
 * each get() builds from whatever client the provider returns.
 */
public final class PushPacketFactory implements Factory<e.a_2<PushPacket>> {
  private final PubNubManager module;

  private final Provider<com.c.a.p> client;

  public PushPacketFactory(PubNubManager module, Provider<com.c.a.p> client) {
    assert module != null;
    this.module = module;
    assert client != null;
    this.client = client;
  }

  @Override
  public e.a_2<PushPacket> get() {
    return provide();
  }

  public e.a_2<PushPacket> provide() {
    e.a_2<PushPacket> packets = module.packetStream(client.get());
    // A null stream fails here rather than reaching the dependent.
    if (packets == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return packets;
  }

  public static Factory<e.a_2<PushPacket>> create(
      PubNubManager module, Provider<com.c.a.p> client) {
    return new PushPacketFactory(module, client);
  }
}
