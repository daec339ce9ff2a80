/*
 * Hands out the Observer side of the hub's chats subject so results can be pushed to ChatsFactory
 * subscribers; a null from the hub throws NullPointerException.
 */
package cool.peach.inject;

import cool.peach.model.chat.Chats;

import dagger.internal.Factory;
import rx.Observable;
import rx.Observer;

/**
 * Provides the hub's raw chats field. ChatsFactory returns the same object, typed as Observable.
 */
public final class ChatsSubjectFactory implements Factory<Observer<Chats.Response>> {
  private final SubjectHub hub;

  public ChatsSubjectFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public Observer<Chats.Response> get() {
    return provide();
  }

  public Observer<Chats.Response> provide() {
    // Values sent before anyone subscribes to ChatsFactory's Observable are lost, because the
    // underlying subject is a PublishSubject.
    Observer<Chats.Response> subject = hub.getChatsSubject();
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<Observer<Chats.Response>> create(SubjectHub hub) {
    return new ChatsSubjectFactory(hub);
  }
}
