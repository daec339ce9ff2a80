/*
 * Adapts SubjectHub.createStreamSubject to Dagger's Factory, feeding it the token Observable and
 * the token Observer from their providers. Each get() calls the hub again, so any sharing of the
 * stream comes from the hub, not from this factory.
 */
package cool.peach.inject;

import cool.peach.model.Stream;
import cool.peach.util.AuthToken;
import rx.Observable;
import rx.Observer;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides the hub's stream updates through createStreamSubject. The sessions and sessionSubject
 * resolved here take effect only if this is the hub's first stream call.
 */
public final class StreamProvideFactory implements Factory<Observable<Stream>> {
  private final SubjectHub module;
  private final Provider<Observable<AuthToken>> sessions;
  private final Provider<Observer<AuthToken>> sessionSubject;

  /**
   * The asserts check the arguments only when assertions are enabled.
   */
  public StreamProvideFactory(SubjectHub module, Provider<Observable<AuthToken>> sessions, Provider<Observer<AuthToken>> sessionSubject) {
    assert module != null;
    this.module = module;
    assert sessions != null;
    this.sessions = sessions;
    assert sessionSubject != null;
    this.sessionSubject = sessionSubject;
  }

  @Override
  public Observable<Stream> get() {
    // Java evaluates both arguments before the call, so both providers are resolved on every
    // get(), even on calls where the hub disregards them.
    Observable<Stream> provided = module.createStreamSubject(sessions.get(), sessionSubject.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<Stream>> create(SubjectHub module, Provider<Observable<AuthToken>> sessions, Provider<Observer<AuthToken>> sessionSubject) {
    return new StreamProvideFactory(module, sessions, sessionSubject);
  }
}
