/*
 * Creates FriendFriendsTabsScreen instances by calling the package-private no-argument constructor
 * and then letting the members injector set the screen's FFFactory.
 */
package cool.peach.feat.friendfriends;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class FriendFriendsTabsScreenFactory implements Factory<FriendFriendsTabsScreen> {
  private final MembersInjector<FriendFriendsTabsScreen> membersInjector;

  public FriendFriendsTabsScreenFactory(
      MembersInjector<FriendFriendsTabsScreen> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public FriendFriendsTabsScreen get() {
    return createScreen();
  }

  /**
   * Returns a new screen on every call; without the injection step the factory field would stay
   * null and inflating the view would fail.
   */
  public FriendFriendsTabsScreen createScreen() {
    FriendFriendsTabsScreen instance = new FriendFriendsTabsScreen();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FriendFriendsTabsScreen> create(
      MembersInjector<FriendFriendsTabsScreen> membersInjector) {
    return new FriendFriendsTabsScreenFactory(membersInjector);
  }
}
