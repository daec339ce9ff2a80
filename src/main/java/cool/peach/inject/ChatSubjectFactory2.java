/*
 * Supplies the Observer side of the hub's chat subject so code can push Chat values; provide()
 * throws NullPointerException if the hub returns null.
 */
package cool.peach.inject;

import cool.peach.model.chat.Chat;

import dagger.internal.Factory;
import rx.Observer;

public final class ChatSubjectFactory2 implements Factory<Observer<Chat>> {
  private final SubjectHub hub;

  public ChatSubjectFactory2(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public Observer<Chat> get() {
    return provide();
  }

  public Observer<Chat> provide() {
    // getChatSubject creates the subject through getChat when it is absent, then returns the raw
    // subject without main-thread scheduling.
    Observer<Chat> subject = hub.getChatSubject();
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<Observer<Chat>> create(SubjectHub hub) {
    return new ChatSubjectFactory2(hub);
  }
}
