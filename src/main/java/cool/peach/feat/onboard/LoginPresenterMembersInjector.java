/*
 * Fills a LoginPresenter's fields after construction: the base Presenter injector runs first, then
 * each of the five fields gets one value from its provider. The constructor keeps the base
 * injector and the five providers; create is a static shorthand for the constructor. Field and
 * provider names differ in places, so errorSubjectProvider fills errorMessages and
 * tokenStoreProvider fills sessionStore.
 */
package cool.peach.feat.onboard;

import cool.peach.core.Presenter;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class LoginPresenterMembersInjector implements MembersInjector<LoginPresenter> {
  private final MembersInjector<Presenter<LoginView>> presenterMembersInjector;
  private final Provider<PublishSubject<CharSequence>> errorSubjectProvider;
  private final Provider<LoginService> loginServiceProvider;
  private final Provider<Observer<AuthToken>> sessionSubjectProvider;
  private final Provider<Scheduler> loginTransformerProvider;
  private final Provider<MixpanelTracker> tokenStoreProvider;

  public LoginPresenterMembersInjector(
      MembersInjector<Presenter<LoginView>> presenterMembersInjector,
      Provider<PublishSubject<CharSequence>> errorSubjectProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<Observer<AuthToken>> sessionSubjectProvider,
      Provider<Scheduler> loginTransformerProvider,
      Provider<MixpanelTracker> tokenStoreProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails at its first get in injectMembers.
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

  @Override public void injectMembers(LoginPresenter instance) {
    // A null target fails at once, before the base injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are filled first, so the superclass part is set up before the login fields
    // are assigned.
    presenterMembersInjector.injectMembers(instance);
    // Each provider's get is called once per injection, so a provider that builds new objects
    // gives each presenter its own.
    instance.errorMessages = errorSubjectProvider.get();
    instance.loginService = loginServiceProvider.get();
    instance.sessionSubject = sessionSubjectProvider.get();
    instance.loginTransformer = loginTransformerProvider.get();
    instance.sessionStore = tokenStoreProvider.get();
  }

  public static MembersInjector<LoginPresenter> create(
      MembersInjector<Presenter<LoginView>> presenterMembersInjector,
      Provider<PublishSubject<CharSequence>> errorSubjectProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<Observer<AuthToken>> sessionSubjectProvider,
      Provider<Scheduler> loginTransformerProvider,
      Provider<MixpanelTracker> tokenStoreProvider) {
    return new LoginPresenterMembersInjector(
        presenterMembersInjector,
        errorSubjectProvider,
        loginServiceProvider,
        sessionSubjectProvider,
        loginTransformerProvider,
        tokenStoreProvider);
  }
}
