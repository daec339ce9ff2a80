/*
 * Exposes PostRepository's chat stream as an injectable Observable<Chat>.
 */
package cool.peach.inject;

import cool.peach.model.chat.Chat;

import dagger.internal.Factory;
import rx.Observable;

public final class ChatSubjectFactory implements Factory<Observable<Chat>> {
  private final PostRepository module;

  public ChatSubjectFactory(PostRepository module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Observable<Chat> get() {
    // chatObservable returns the module's one chatSubject field, so every get() on one module
    // yields the same subject, which emits the server's chat after a create-chat post.
    Observable<Chat> provided = module.chatObservable();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<Chat>> create(PostRepository module) {
    return new ChatSubjectFactory(module);
  }
}
