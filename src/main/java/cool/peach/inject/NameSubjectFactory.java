/*
 * Supplies the Observer side of the hub's name subject so a String name can be published; a null
 * from the hub throws NullPointerException.
 */
package cool.peach.inject;

import dagger.internal.Factory;
import rx.Observer;
import rx.subjects.BehaviorSubject;

/**
 * Provides the hub's name field, which is created through BehaviorSubject.create with a null String argument.
 */
public final class NameSubjectFactory implements Factory<Observer<String>> {
  private final SubjectHub hub;

  public NameSubjectFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public Observer<String> get() {
    return provide();
  }

  public Observer<String> provide() {
    // Subscribers to the hub's getName() see null until a name is pushed through this Observer,
    // and from then on the latest value.
    Observer<String> subject = hub.getNameSubject();
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<Observer<String>> create(SubjectHub hub) {
    return new NameSubjectFactory(hub);
  }
}
