/*
 * Supplies the post-update Observable that SubjectHub's getPost returns.
 */
package cool.peach.inject;

import cool.peach.model.Post;
import rx.Observable;
import dagger.internal.Factory;

/**
 * Provides the hub's post updates through getPost.
 */
public final class PostProvideFactory implements Factory<Observable<Post>> {
  private final SubjectHub module;

  public PostProvideFactory(SubjectHub module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Observable<Post> get() {
    // SubjectHub is asked on every get, and a null from it throws instead of being injected.
    Observable<Post> provided = module.getPost();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<Post>> create(SubjectHub module) {
    return new PostProvideFactory(module);
  }
}
