package cool.peach.inject;

import cool.peach.model.Connections;

import dagger.internal.Factory;

/**
 * Provides the hub's connections field, created with e.i.a_2.l(). ConnectionsFactory returns the
 * same object, typed as e.a_2.
 */
public final class ConnectionsSubjectFactory implements Factory<e.b_2<Connections.Response>> {
  private final SubjectHub hub;

  public ConnectionsSubjectFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public e.b_2<Connections.Response> get() {
    return provide();
  }

  public e.b_2<Connections.Response> provide() {
    e.b_2<Connections.Response> subject = hub.getConnectionsSubject();
    // A null subject fails here rather than reaching the dependent.
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<e.b_2<Connections.Response>> create(SubjectHub hub) {
    return new ConnectionsSubjectFactory(hub);
  }
}
