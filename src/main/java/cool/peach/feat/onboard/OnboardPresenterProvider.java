package cool.peach.feat.onboard;

/**
 * Creates a new OnboardPresenter on every call and injects its fields before returning it.
 */
public final class OnboardPresenterProvider implements a.a.b_2<OnboardPresenter> {
  private final a.b_2<OnboardPresenter> membersInjector;

  public OnboardPresenterProvider(a.b_2<OnboardPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override public OnboardPresenter b() {
    return newInstance();
  }

  public OnboardPresenter newInstance() {
    OnboardPresenter instance = new OnboardPresenter();
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.b_2<OnboardPresenter> create(
      a.b_2<OnboardPresenter> membersInjector) {
    return new OnboardPresenterProvider(membersInjector);
  }
}
