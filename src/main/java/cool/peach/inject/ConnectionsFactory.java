package cool.peach.inject;

import cool.peach.model.Connections;

import dagger.internal.Factory;

/**
 * Provides getConnections, which returns the field ConnectionsSubjectFactory hands out, with no
 * wrapper added.
 */
public final class ConnectionsFactory implements Factory<e.a_2<Connections.Response>> {
  private final SubjectHub hub;

  public ConnectionsFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public e.a_2<Connections.Response> get() {
    return provide();
  }

  public e.a_2<Connections.Response> provide() {
    e.a_2<Connections.Response> observable = hub.getConnections();
    // A null result fails here rather than reaching the dependent.
    if (observable == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return observable;
  }

  public static Factory<e.a_2<Connections.Response>> create(SubjectHub hub) {
    return new ConnectionsFactory(hub);
  }
}
