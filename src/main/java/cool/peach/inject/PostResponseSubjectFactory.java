package cool.peach.inject;

import cool.peach.model.Post;

import dagger.internal.Factory;

public final class PostResponseSubjectFactory implements Factory<e.a_2<Post.Response>> {
  private final PostRepository module;

  public PostResponseSubjectFactory(PostRepository module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public e.a_2<Post.Response> get() {
    // All callers receive the same responseSubject, carrying results from every upload pipeline
    // this repository builds.
    e.a_2<Post.Response> provided = module.responseObservable();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<e.a_2<Post.Response>> create(PostRepository module) {
    return new PostResponseSubjectFactory(module);
  }
}
