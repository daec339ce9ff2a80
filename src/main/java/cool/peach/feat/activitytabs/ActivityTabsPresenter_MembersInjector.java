/*
 * Fills an ActivityTabsPresenter by first running the injector for its Presenter superclass and
 * then setting initialTab from an integer provider.
 */
package cool.peach.feat.activitytabs;

import cool.peach.core.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityTabsPresenter_MembersInjector implements MembersInjector<ActivityTabsPresenter> {
  private final MembersInjector<Presenter<ActivityTabsView>> supertypeInjector;
  private final Provider<Integer> initialTabProvider;

  public ActivityTabsPresenter_MembersInjector(MembersInjector<Presenter<ActivityTabsView>> supertypeInjector,
      Provider<Integer> initialTabProvider) {
    // These null checks on the arguments run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert initialTabProvider != null;
    this.initialTabProvider = initialTabProvider;
  }

  @Override
  public void injectMembers(ActivityTabsPresenter instance) {
    // A null instance fails fast with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider's Integer is unboxed here, so a null value from it would throw.
    instance.initialTab = initialTabProvider.get().intValue();
  }

  public static MembersInjector<ActivityTabsPresenter> create(
      MembersInjector<Presenter<ActivityTabsView>> supertypeInjector,
      Provider<Integer> initialTabProvider) {
    return new ActivityTabsPresenter_MembersInjector(supertypeInjector, initialTabProvider);  }
}
