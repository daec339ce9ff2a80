/*
 * Supplies the connections Observable from the shared SubjectHub; a null hub result throws
 * NullPointerException.
 */
package cool.peach.inject;

import cool.peach.model.Connections;

import dagger.internal.Factory;
import rx.Observable;

public final class ConnectionsFactory implements Factory<Observable<Connections.Response>> {
  private final SubjectHub hub;

  public ConnectionsFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public Observable<Connections.Response> get() {
    return provide();
  }

  public Observable<Connections.Response> provide() {
    // The hub backs this with a BehaviorSubject, so a new subscriber first gets the latest
    // Connections.Response, if one was emitted, and then later ones.
    Observable<Connections.Response> observable = hub.getConnections();
    if (observable == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return observable;
  }

  public static Factory<Observable<Connections.Response>> create(SubjectHub hub) {
    return new ConnectionsFactory(hub);
  }
}
