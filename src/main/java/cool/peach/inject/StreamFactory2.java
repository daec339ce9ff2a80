/*
 * Supplies the Observer side of the hub's stream subject. It passes the session Observable and
 * session Observer so the hub can copy stream updates into the current AuthToken. A null from the
 * hub throws NullPointerException.
 */
package cool.peach.inject;

import cool.peach.model.Stream;
import cool.peach.util.AuthToken;

import dagger.internal.Factory;
import javax.inject.Provider;
import rx.Observable;
import rx.Observer;

public final class StreamFactory2 implements Factory<Observer<Stream>> {
  private final SubjectHub hub;

  private final Provider<Observable<AuthToken>> sessions;

  private final Provider<Observer<AuthToken>> sessionSubject;

  public StreamFactory2(
      SubjectHub hub,
      Provider<Observable<AuthToken>> sessions,
      Provider<Observer<AuthToken>> sessionSubject) {
    assert hub != null;
    this.hub = hub;
    assert sessions != null;
    this.sessions = sessions;
    assert sessionSubject != null;
    this.sessionSubject = sessionSubject;
  }

  @Override
  public Observer<Stream> get() {
    return provide();
  }

  public Observer<Stream> provide() {
    // Both Providers are queried on every call, but the hub uses the pair only when it first
    // creates the stream subject; later calls keep the first pair.
    Observer<Stream> subject = hub.getStream(sessions.get(), sessionSubject.get());
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<Observer<Stream>> create(
      SubjectHub hub,
      Provider<Observable<AuthToken>> sessions,
      Provider<Observer<AuthToken>> sessionSubject) {
    return new StreamFactory2(hub, sessions, sessionSubject);
  }
}
