/*
 * Supplies the CommentsFactory itself as an injectable value by returning factory.self() and
 * refusing null. This lets classes such as the presenter receive the factory that built their
 * component.
 */
package cool.peach.feat.comments;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class CommentsFactoryFactory implements Factory<CommentsFactory> {
  private final CommentsFactory factory;

  public CommentsFactoryFactory(CommentsFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public CommentsFactory get() {
    CommentsFactory result = factory.self();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<CommentsFactory> create(CommentsFactory factory) {
    return new CommentsFactoryFactory(factory);
  }
}
