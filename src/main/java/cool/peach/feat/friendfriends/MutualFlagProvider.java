/*
 * Exposes FFFactory.isMutual as a Boolean, true only when bit 8 of the factory's flags is set.
 * Flags 0, 1, 5 and 6 all give false.
 */
package cool.peach.feat.friendfriends;

import dagger.internal.Factory;

public final class MutualFlagProvider implements Factory<Boolean> {
  private final FFFactory factory;

  public MutualFlagProvider(FFFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public Boolean get() {
    Boolean provided = factory.isMutual();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Boolean> create(FFFactory factory) {
    return new MutualFlagProvider(factory);
  }
}
