/*
 * Each get builds a new OnboardPresenter with its package-private constructor and has the members
 * injector fill it before returning it.
 */
package cool.peach.feat.onboard;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class OnboardPresenterProvider implements Factory<OnboardPresenter> {
  private final MembersInjector<OnboardPresenter> membersInjector;

  public OnboardPresenterProvider(MembersInjector<OnboardPresenter> membersInjector) {
    // This null check runs only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override public OnboardPresenter get() {
    return newInstance();
  }

  /**
   * newInstance is public, so a caller can build a presenter directly; it gives the same result as
   * get.
   */
  public OnboardPresenter newInstance() {
    OnboardPresenter instance = new OnboardPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OnboardPresenter> create(
      MembersInjector<OnboardPresenter> membersInjector) {
    return new OnboardPresenterProvider(membersInjector);
  }
}
