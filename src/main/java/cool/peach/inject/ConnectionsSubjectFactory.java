/*
 * Gives callers the Observer side of the hub's connections subject for publishing
 * Connections.Response values; a null from the hub throws NullPointerException.
 */
package cool.peach.inject;

import cool.peach.model.Connections;

import dagger.internal.Factory;
import rx.Observable;
import rx.Observer;
import rx.subjects.BehaviorSubject;

/**
 * Provides the hub's connections field, created with BehaviorSubject.create(). ConnectionsFactory
 * returns the same object, typed as Observable.
 */
public final class ConnectionsSubjectFactory implements Factory<Observer<Connections.Response>> {
  private final SubjectHub hub;

  public ConnectionsSubjectFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public Observer<Connections.Response> get() {
    return provide();
  }

  public Observer<Connections.Response> provide() {
    // Because the subject remembers the last value, an item sent here before any subscription
    // still reaches the next ConnectionsFactory subscriber. Calling onCompleted would end the
    // stream for all of them.
    Observer<Connections.Response> subject = hub.getConnectionsSubject();
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<Observer<Connections.Response>> create(SubjectHub hub) {
    return new ConnectionsSubjectFactory(hub);
  }
}
