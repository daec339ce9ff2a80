/*
 * Fills an ActivityTabsView after the CoordinatorLayout injector runs, taking connections from one
 * provider and friendsMode from an integer provider. These fields must be set before the view is
 * attached, because onAttachedToWindow reads them to build its adapter.
 */
package cool.peach.feat.activitytabs;

import android.support.design.widget.CoordinatorLayout;

import cool.peach.model.Connections;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityTabsView_MembersInjector implements MembersInjector<ActivityTabsView> {
  private final MembersInjector<CoordinatorLayout> supertypeInjector;
  private final Provider<Connections> connectionsProvider;
  private final Provider<Integer> friendsModeProvider;

  public ActivityTabsView_MembersInjector(MembersInjector<CoordinatorLayout> supertypeInjector,
      Provider<Connections> connectionsProvider, Provider<Integer> friendsModeProvider) {
    // These argument checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert connectionsProvider != null;
    this.connectionsProvider = connectionsProvider;
    assert friendsModeProvider != null;
    this.friendsModeProvider = friendsModeProvider;
  }

  @Override
  public void injectMembers(ActivityTabsView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.connections = connectionsProvider.get();
    // The Integer is unboxed into the int field, so a null from the provider throws here.
    instance.friendsMode = friendsModeProvider.get().intValue();
  }

  public static MembersInjector<ActivityTabsView> create(
      MembersInjector<CoordinatorLayout> supertypeInjector,
      Provider<Connections> connectionsProvider,
      Provider<Integer> friendsModeProvider) {
    return new ActivityTabsView_MembersInjector(supertypeInjector, connectionsProvider, friendsModeProvider);  }
}
