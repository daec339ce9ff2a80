/*
 * Supplies the Observer side of the hub's post subject so Post values can be pushed; a null from
 * the hub throws NullPointerException.
 */
package cool.peach.inject;

import cool.peach.model.Post;

import dagger.internal.Factory;
import rx.Observer;

public final class PostSubjectFactory implements Factory<Observer<Post>> {
  private final SubjectHub hub;

  public PostSubjectFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public Observer<Post> get() {
    return provide();
  }

  public Observer<Post> provide() {
    // Subscribers reach these values through the hub's getPost(), which delivers on the Android
    // main thread.
    Observer<Post> subject = hub.getPostSubject();
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<Observer<Post>> create(SubjectHub hub) {
    return new PostSubjectFactory(hub);
  }
}
