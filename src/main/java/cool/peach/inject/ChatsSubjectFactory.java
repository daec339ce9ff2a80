package cool.peach.inject;

import cool.peach.model.chat.Chats;

import dagger.internal.Factory;

/**
 * Provides the hub's raw chats field. ChatsFactory returns the same object, typed as e.a_2.
 */
public final class ChatsSubjectFactory implements Factory<e.b_2<Chats.Response>> {
  private final SubjectHub hub;

  public ChatsSubjectFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public e.b_2<Chats.Response> get() {
    return provide();
  }

  public e.b_2<Chats.Response> provide() {
    e.b_2<Chats.Response> subject = hub.getChatsSubject();
    // A null subject fails here rather than reaching the dependent.
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<e.b_2<Chats.Response>> create(SubjectHub hub) {
    return new ChatsSubjectFactory(hub);
  }
}
