package cool.peach.feat.comments;

/**
 * Provides the CommentsFactory itself through self(). A null result throws instead of being
 * injected.
 */
@SuppressWarnings("all")
public final class CommentsFactoryFactory implements a.a.b_2<CommentsFactory> {
  private final CommentsFactory factory;

  public CommentsFactoryFactory(CommentsFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public CommentsFactory b() {
    CommentsFactory result = factory.self();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static a.a.b_2<CommentsFactory> create(CommentsFactory factory) {
    return new CommentsFactoryFactory(factory);
  }
}
