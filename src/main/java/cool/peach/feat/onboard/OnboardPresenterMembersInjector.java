package cool.peach.feat.onboard;

import android.content.Intent;

import cool.peach.core.Presenter;

public final class OnboardPresenterMembersInjector implements a.b_2<OnboardPresenter> {
  private final a.b_2<Presenter<OnboardView>> presenterMembersInjector;
  private final javax.a.a_2<Intent> intentProvider;

  public OnboardPresenterMembersInjector(
      a.b_2<Presenter<OnboardView>> presenterMembersInjector,
      javax.a.a_2<Intent> intentProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert intentProvider != null;
    this.intentProvider = intentProvider;
  }

  /**
   * A null instance throws. The base Presenter fields are injected first, then intent from its
   * provider.
   */
  @Override public void a(OnboardPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    presenterMembersInjector.a(instance);
    instance.intent = intentProvider.b();
  }

  public static a.b_2<OnboardPresenter> create(
      a.b_2<Presenter<OnboardView>> presenterMembersInjector,
      javax.a.a_2<Intent> intentProvider) {
    return new OnboardPresenterMembersInjector(presenterMembersInjector, intentProvider);
  }
}
