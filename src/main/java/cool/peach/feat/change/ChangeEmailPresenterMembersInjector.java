package cool.peach.feat.change;

import cool.peach.util.AuthToken;

/**
 * Adds userSubject on top of the shared ChangeFieldPresenter fields.
 */
public final class ChangeEmailPresenterMembersInjector implements a.b_2<ChangeEmailPresenter> {
  private final a.b_2<ChangeFieldPresenter> baseInjector;
  private final javax.a.a_2<e.b_2<AuthToken>> userSubjectProvider;

  public ChangeEmailPresenterMembersInjector(
      a.b_2<ChangeFieldPresenter> baseInjector,
      javax.a.a_2<e.b_2<AuthToken>> userSubjectProvider) {  
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert userSubjectProvider != null;
    this.userSubjectProvider = userSubjectProvider;
  }

  @Override
  public void a(ChangeEmailPresenter instance) {
    // A null instance is rejected before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first, so the shared fields are set before userSubject.
    baseInjector.a(instance);
    instance.userSubject = userSubjectProvider.b();
  }

  public static a.b_2<ChangeEmailPresenter> create(
      a.b_2<ChangeFieldPresenter> baseInjector,
      javax.a.a_2<e.b_2<AuthToken>> userSubjectProvider) {  
      return new ChangeEmailPresenterMembersInjector(baseInjector, userSubjectProvider);
  }
}
