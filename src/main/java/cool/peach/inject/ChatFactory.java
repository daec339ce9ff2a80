/*
 * Supplies the chat Observable from the shared SubjectHub, delivered on the Android main thread; a
 * null from the hub becomes a NullPointerException.
 */
package cool.peach.inject;

import cool.peach.model.chat.Chat;

import dagger.internal.Factory;
import rx.Observable;

public final class ChatFactory implements Factory<Observable<Chat>> {
  private final SubjectHub hub;

  public ChatFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public Observable<Chat> get() {
    return provide();
  }

  public Observable<Chat> provide() {
    // Subscribers receive what ChatSubjectFactory2's Observer emits, since both sit on the hub's
    // single chatSubject.
    Observable<Chat> observable = hub.getChat();
    if (observable == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return observable;
  }

  public static Factory<Observable<Chat>> create(SubjectHub hub) {
    return new ChatFactory(hub);
  }
}
