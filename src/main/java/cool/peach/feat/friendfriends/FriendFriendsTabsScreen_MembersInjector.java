/*
 * Injects a FriendFriendsTabsScreen by running the Presenter base injector and then assigning the
 * FFFactory that createTabbedView later uses to inject the inflated view.
 */
package cool.peach.feat.friendfriends;

import cool.peach.core.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendFriendsTabsScreen_MembersInjector
    implements MembersInjector<FriendFriendsTabsScreen> {
  private final MembersInjector<Presenter<FFTabbedView>> baseInjector;

  private final Provider<FFFactory> factoryProvider;

  public FriendFriendsTabsScreen_MembersInjector(
      MembersInjector<Presenter<FFTabbedView>> baseInjector,
      Provider<FFFactory> factoryProvider) {
    // Both arguments are required; the checks run only with assertions enabled.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(FriendFriendsTabsScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Each screen gets its own get() call, so whether screens share one FFFactory depends on the
    // provider.
    instance.factory = factoryProvider.get();
  }

  public static MembersInjector<FriendFriendsTabsScreen> create(
      MembersInjector<Presenter<FFTabbedView>> baseInjector,
      Provider<FFFactory> factoryProvider) {
    return new FriendFriendsTabsScreen_MembersInjector(baseInjector, factoryProvider);
  }
}
