package cool.peach.feat.friendfriends;

import dagger.internal.Factory;

/**
 * Hands back the same factory on every call. The constructor's assert only runs with assertions
 * enabled, so get() keeps its own null check.
 */
public final class FFFactoryProvider implements Factory<FFFactory> {
  private final FFFactory factory;

  public FFFactoryProvider(FFFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public FFFactory get() {
    FFFactory provided = factory.self();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FFFactory> create(FFFactory factory) {
    return new FFFactoryProvider(factory);
  }
}
