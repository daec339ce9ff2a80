package cool.peach.feat.hometabs;

import cool.peach.core.PresenterActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;
import rx.Observer;

/**
 * Fills HomeTabsActivity's fields after the PresenterActivity injector (which itself runs the
 * CoreActivity one) has run.
 */
public final class HomeTabsActivity_MembersInjector implements MembersInjector<HomeTabsActivity> {
  private final MembersInjector<PresenterActivity> supertypeInjector;
  private final Provider<Observer<Void>> refreshSignalProvider;
  private final Provider<Observable<Void>> refreshEventsProvider;

  public HomeTabsActivity_MembersInjector(MembersInjector<PresenterActivity> supertypeInjector,
      Provider<Observer<Void>> refreshSignalProvider,
      Provider<Observable<Void>> refreshEventsProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert refreshSignalProvider != null;
    this.refreshSignalProvider = refreshSignalProvider;
    assert refreshEventsProvider != null;
    this.refreshEventsProvider = refreshEventsProvider;
  }

  @Override
  public void injectMembers(HomeTabsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.refreshSignal = refreshSignalProvider.get();
    instance.refreshEvents = refreshEventsProvider.get();
  }

  public static MembersInjector<HomeTabsActivity> create(
      MembersInjector<PresenterActivity> supertypeInjector,
      Provider<Observer<Void>> refreshSignalProvider,
      Provider<Observable<Void>> refreshEventsProvider) {
    return new HomeTabsActivity_MembersInjector(supertypeInjector, refreshSignalProvider, refreshEventsProvider);
  }
}
