package cool.peach.inject;

import cool.peach.model.Post;

import dagger.internal.Factory;

/**
 * Provides the hub's raw post field. getPost creates it on whichever call comes first.
 */
public final class PostSubjectFactory implements Factory<e.b_2<Post>> {
  private final SubjectHub hub;

  public PostSubjectFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public e.b_2<Post> get() {
    return provide();
  }

  public e.b_2<Post> provide() {
    e.b_2<Post> subject = hub.getPostSubject();
    // A null subject fails here rather than reaching the dependent.
    if (subject == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return subject;
  }

  public static Factory<e.b_2<Post>> create(SubjectHub hub) {
    return new PostSubjectFactory(hub);
  }
}
