package cool.peach.inject;

import cool.peach.model.chat.Chat;

import dagger.internal.Factory;

/**
 * Provides SubjectHub.getChat. The chat field is created by whichever comes first, getChat or
 * getChatSubject.
 */
public final class ChatFactory implements Factory<e.a_2<Chat>> {
  private final SubjectHub hub;

  public ChatFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public e.a_2<Chat> get() {
    return provide();
  }

  public e.a_2<Chat> provide() {
    e.a_2<Chat> observable = hub.getChat();
    // A null result fails here rather than reaching the dependent.
    if (observable == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return observable;
  }

  public static Factory<e.a_2<Chat>> create(SubjectHub hub) {
    return new ChatFactory(hub);
  }
}
