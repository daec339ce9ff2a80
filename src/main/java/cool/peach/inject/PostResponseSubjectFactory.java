/*
 * Supplies the upload pipelines' shared response stream as an Observable<Post.Response>, taken
 * from PostRepository.responseObservable.
 */
package cool.peach.inject;

import cool.peach.model.Post;

import dagger.internal.Factory;
import rx.Observable;

public final class PostResponseSubjectFactory implements Factory<Observable<Post.Response>> {
  private final PostRepository module;

  public PostResponseSubjectFactory(PostRepository module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Observable<Post.Response> get() {
    // The same responseSubject is returned on every get(), so subscribers receive responses from
    // every pipeline the module has built.
    Observable<Post.Response> provided = module.responseObservable();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<Post.Response>> create(PostRepository module) {
    return new PostResponseSubjectFactory(module);
  }
}
