package cool.peach.feat.onboard;

/**
 * Builds a new LoginPresenter on every call and injects its fields before returning it; nothing is
 * cached.
 */
public final class LoginPresenterProvider implements a.a.b_2<LoginPresenter> {
  private final a.b_2<LoginPresenter> membersInjector;

  public LoginPresenterProvider(a.b_2<LoginPresenter> membersInjector) {
    // The assert runs only when assertions are enabled; otherwise a null is accepted here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override public LoginPresenter b() {
    return newInstance();
  }

  public LoginPresenter newInstance() {
    LoginPresenter instance = new LoginPresenter();
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.b_2<LoginPresenter> create(
      a.b_2<LoginPresenter> membersInjector) {
    return new LoginPresenterProvider(membersInjector);
  }
}
