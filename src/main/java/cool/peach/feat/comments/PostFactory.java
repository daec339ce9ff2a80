/*
 * Supplies the Post held by CommentsFactory as an injectable value and throws NullPointerException
 * when the factory holds none, so anything injected through it receives a non-null post.
 */
package cool.peach.feat.comments;

import cool.peach.model.Post;
import dagger.internal.Factory;

@SuppressWarnings("all")
public final class PostFactory implements Factory<Post> {
  private final CommentsFactory factory;

  public PostFactory(CommentsFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public Post get() {
    Post result = factory.getPost();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<Post> create(CommentsFactory factory) {
    return new PostFactory(factory);
  }
}
