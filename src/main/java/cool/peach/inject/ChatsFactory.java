/*
 * Supplies the Observable of Chats.Response from the shared SubjectHub, rejecting a null hub
 * result with NullPointerException.
 */
package cool.peach.inject;

import cool.peach.model.chat.Chats;

import dagger.internal.Factory;
import rx.Observable;

public final class ChatsFactory implements Factory<Observable<Chats.Response>> {
  private final SubjectHub hub;

  public ChatsFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public Observable<Chats.Response> get() {
    return provide();
  }

  public Observable<Chats.Response> provide() {
    // Unlike the chat stream, this is the raw PublishSubject with no main-thread scheduling, and
    // late subscribers miss values emitted before they subscribed.
    Observable<Chats.Response> observable = hub.getChats();
    if (observable == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return observable;
  }

  public static Factory<Observable<Chats.Response>> create(SubjectHub hub) {
    return new ChatsFactory(hub);
  }
}
