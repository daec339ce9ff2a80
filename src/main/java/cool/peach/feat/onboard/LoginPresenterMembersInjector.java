package cool.peach.feat.onboard;

import cool.peach.core.Presenter;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;

/**
 * Sets the injected fields of a LoginPresenter. Field and provider names differ:
 * tokenStoreProvider fills sessionStore and errorSubjectProvider fills errorMessages.
 */
public final class LoginPresenterMembersInjector implements a.b_2<LoginPresenter> {
  private final a.b_2<Presenter<LoginView>> presenterMembersInjector;
  private final javax.a.a_2<e.i.b_2<CharSequence>> errorSubjectProvider;
  private final javax.a.a_2<LoginService> loginServiceProvider;
  private final javax.a.a_2<e.b_2<AuthToken>> sessionSubjectProvider;
  private final javax.a.a_2<e.d_2> loginTransformerProvider;
  private final javax.a.a_2<MixpanelTracker> tokenStoreProvider;

  public LoginPresenterMembersInjector(
      a.b_2<Presenter<LoginView>> presenterMembersInjector,
      javax.a.a_2<e.i.b_2<CharSequence>> errorSubjectProvider,
      javax.a.a_2<LoginService> loginServiceProvider,
      javax.a.a_2<e.b_2<AuthToken>> sessionSubjectProvider,
      javax.a.a_2<e.d_2> loginTransformerProvider,
      javax.a.a_2<MixpanelTracker> tokenStoreProvider) {
    // These asserts run only when assertions are enabled; otherwise null providers are accepted
    // and fail later, when inject is called.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert errorSubjectProvider != null;
    this.errorSubjectProvider = errorSubjectProvider;
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
    assert sessionSubjectProvider != null;
    this.sessionSubjectProvider = sessionSubjectProvider;
    assert loginTransformerProvider != null;
    this.loginTransformerProvider = loginTransformerProvider;
    assert tokenStoreProvider != null;
    this. tokenStoreProvider = tokenStoreProvider;
  }

  /**
   * A null instance is rejected with NullPointerException. Each provider is asked once per call,
   * so whether instances share a value depends on the provider.
   */
  @Override public void a(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Presenter fields go first, so the base part is filled before the LoginPresenter fields.
    presenterMembersInjector.a(instance);
    instance.errorMessages = errorSubjectProvider.b();
    instance.loginService = loginServiceProvider.b();
    instance.sessionSubject = sessionSubjectProvider.b();
    instance.loginTransformer = loginTransformerProvider.b();
    instance.sessionStore = tokenStoreProvider.b();
  }

  public static a.b_2<LoginPresenter> create(
      a.b_2<Presenter<LoginView>> presenterMembersInjector,
      javax.a.a_2<e.i.b_2<CharSequence>> errorSubjectProvider,
      javax.a.a_2<LoginService> loginServiceProvider,
      javax.a.a_2<e.b_2<AuthToken>> sessionSubjectProvider,
      javax.a.a_2<e.d_2> loginTransformerProvider,
      javax.a.a_2<MixpanelTracker> tokenStoreProvider) {
    return new LoginPresenterMembersInjector(
        presenterMembersInjector,
        errorSubjectProvider,
        loginServiceProvider,
        sessionSubjectProvider,
        loginTransformerProvider,
        tokenStoreProvider);
  }
}
