/*
 * Creates LoginPresenter instances: each get builds a new one with the package-private constructor
 * and hands it to the members injector, so callers receive a presenter whose fields are already
 * set.
 */
package cool.peach.feat.onboard;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LoginPresenterProvider implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  public LoginPresenterProvider(MembersInjector<LoginPresenter> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override public LoginPresenter get() {
    return newInstance();
  }

  public LoginPresenter newInstance() {
    LoginPresenter instance = new LoginPresenter();
    // Fields are filled only after construction, so the constructor cannot rely on them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> membersInjector) {
    return new LoginPresenterProvider(membersInjector);
  }
}
