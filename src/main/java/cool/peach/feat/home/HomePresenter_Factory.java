/*
 * Builds a HomePresenter with its no-argument constructor and then injects its fields. Each get()
 * returns a new instance.
 */
package cool.peach.feat.home;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> presenterInjector;

  public HomePresenter_Factory(MembersInjector<HomePresenter> presenterInjector) {
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
  }

  @Override
  public HomePresenter get() {
    HomePresenter instance = new HomePresenter();
    // Injection must finish before the presenter is used, because onAttachView reads the injected
    // fields right away.
    presenterInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HomePresenter> create(MembersInjector<HomePresenter> presenterInjector) {
    return new HomePresenter_Factory(presenterInjector);
  }
}
