/*
 * Provides the friends flag of an ActivityTabsFactory, 1 or 0, as an Integer read from the factory
 * on each get.
 */
package cool.peach.feat.activitytabs;

import dagger.internal.Factory;

public final class FriendsModeFactory implements Factory<Integer> {
  private final ActivityTabsFactory factory;

  public FriendsModeFactory(ActivityTabsFactory factory) {
    assert factory != null;
    this.factory = factory;
  }

  @Override
  public Integer get() {
    // The stored int is boxed into an Integer to fit the Provider contract.
    Integer friendsFlag = factory.getFriendsFlag();
    if (friendsFlag == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return friendsFlag;
  }

  public static Factory<Integer> create(ActivityTabsFactory factory) {
    return new FriendsModeFactory(factory);
  }
}
