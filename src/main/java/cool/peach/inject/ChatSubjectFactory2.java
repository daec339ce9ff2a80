package cool.peach.inject;

import cool.peach.model.chat.Chat;

import dagger.internal.Factory;

/**
 * Provides the hub's raw chat field, the same object that ChatFactory exposes through getChat.
 */
public final class ChatSubjectFactory2 implements Factory<e.b_2<Chat>> {
  private final SubjectHub hub;

  public ChatSubjectFactory2(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public e.b_2<Chat> get() {
    return provide();
  }

  public e.b_2<Chat> provide() {
    e.b_2<Chat> subject = hub.getChatSubject();
    // A null subject fails here rather than reaching the dependent.
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<e.b_2<Chat>> create(SubjectHub hub) {
    return new ChatSubjectFactory2(hub);
  }
}
