/*
 * Supplies a new ActivityTabsPresenter on each get call, built with the package-private
 * constructor and then filled by the members injector.
 */
package cool.peach.feat.activitytabs;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ActivityTabsPresenterFactory implements Factory<ActivityTabsPresenter> {
  private final MembersInjector<ActivityTabsPresenter> injector;

  public ActivityTabsPresenterFactory(MembersInjector<ActivityTabsPresenter> injector) {
    assert injector != null;
    this.injector = injector;
  }

  @Override
  public ActivityTabsPresenter get() {
    ActivityTabsPresenter presenter = new ActivityTabsPresenter();
    // Injection runs before the presenter is returned, so initialTab is already set when any view
    // is later attached.
    injector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ActivityTabsPresenter> create(MembersInjector<ActivityTabsPresenter> injector) {
    return new ActivityTabsPresenterFactory(injector);
  }
}
