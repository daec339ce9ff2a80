/*
 * Fills an OnboardPresenter after construction: the base Presenter injector runs first, then
 * intent is set from intentProvider. create is a static shorthand for the constructor.
 */
package cool.peach.feat.onboard;

import android.content.Intent;

import cool.peach.core.Presenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class OnboardPresenterMembersInjector implements MembersInjector<OnboardPresenter> {
  private final MembersInjector<Presenter<OnboardView>> presenterMembersInjector;
  private final Provider<Intent> intentProvider;

  public OnboardPresenterMembersInjector(
      MembersInjector<Presenter<OnboardView>> presenterMembersInjector,
      Provider<Intent> intentProvider) {
    // These null checks run only when assertions are enabled.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert intentProvider != null;
    this.intentProvider = intentProvider;
  }

  @Override public void injectMembers(OnboardPresenter instance) {
    // A null target throws before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are filled first, then the presenter's own field.
    presenterMembersInjector.injectMembers(instance);
    instance.intent = intentProvider.get();
  }

  public static MembersInjector<OnboardPresenter> create(
      MembersInjector<Presenter<OnboardView>> presenterMembersInjector,
      Provider<Intent> intentProvider) {
    return new OnboardPresenterMembersInjector(presenterMembersInjector, intentProvider);
  }
}
