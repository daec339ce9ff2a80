/*
 * Exposes FFFactory.isFollowers as a Boolean, true when bit 2 of the factory's flags is set. The
 * followers tab's flags 6 give true, and the following tab's flags 5 give false.
 */
package cool.peach.feat.friendfriends;

import dagger.internal.Factory;

public final class FollowersFlagProvider implements Factory<Boolean> {
  private final FFFactory factory;

  public FollowersFlagProvider(FFFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public Boolean get() {
    Boolean provided = factory.isFollowers();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Boolean> create(FFFactory factory) {
    return new FollowersFlagProvider(factory);
  }
}
