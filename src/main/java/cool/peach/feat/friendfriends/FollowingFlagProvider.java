/*
 * Exposes FFFactory.isFollowing as a Boolean, true when bit 4 is clear. Flags 0 or 1 give true,
 * while both tab factories, with flags 6 and 5, give false.
 */
package cool.peach.feat.friendfriends;

import dagger.internal.Factory;

public final class FollowingFlagProvider implements Factory<Boolean> {
  private final FFFactory factory;

  public FollowingFlagProvider(FFFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public Boolean get() {
    Boolean provided = factory.isFollowing();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Boolean> create(FFFactory factory) {
    return new FollowingFlagProvider(factory);
  }
}
