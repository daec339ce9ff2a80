package cool.peach.feat.requests;

import cool.peach.model.Connections;

import dagger.internal.Factory;

public final class RequestsConnectionsFactory implements Factory<Connections> {
  private final RequestsFactory factory;

  public RequestsConnectionsFactory(RequestsFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public Connections get() {
    // Null when the tabs screen had no friend requests to hand on; the presenter then loads them.
    return factory.getConnections();
  }

  public static Factory<Connections> create(RequestsFactory factory) {
    return new RequestsConnectionsFactory(factory);
  }
}
