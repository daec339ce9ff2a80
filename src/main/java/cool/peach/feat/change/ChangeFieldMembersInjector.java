/*
 * Sets the injected fields that every field-editing presenter shares. injectMembers first lets the
 * Presenter base injector fill the superclass. It then takes one value from each provider into
 * validator, api, nameSubject, userObservable and streamSubject. Those fields are package-private,
 * so this injector must stay in the presenter's package.
 */
package cool.peach.feat.change;

import cool.peach.model.Stream;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class ChangeFieldMembersInjector implements MembersInjector<ChangeFieldPresenter> {
  private final MembersInjector<cool.peach.core.Presenter<cool.peach.feat.register.PromptView>> baseInjector;
  /**
   * Supplies the scheduler the presenter switches to before it builds and sends a change request.
   */
  private final Provider<Scheduler> validatorProvider;
  private final Provider<ChangeService> apiProvider;
  private final Provider<PublishSubject<CharSequence>> nameSubjectProvider;
  private final Provider<Observable<cool.peach.util.AuthToken>> userObservableProvider;
  private final Provider<Observer<Stream>> streamSubjectProvider;

  public ChangeFieldMembersInjector(
      MembersInjector<cool.peach.core.Presenter<cool.peach.feat.register.PromptView>> baseInjector,
      Provider<Scheduler> validatorProvider,
      Provider<ChangeService> apiProvider,
      Provider<PublishSubject<CharSequence>> nameSubjectProvider,
      Provider<Observable<cool.peach.util.AuthToken>> userObservableProvider,
      Provider<Observer<Stream>> streamSubjectProvider) {  
    // Asserts fire only when enabled. Otherwise a null provider is stored and fails on the first
    // injection.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert nameSubjectProvider != null;
    this.nameSubjectProvider = nameSubjectProvider;
    assert userObservableProvider != null;
    this.userObservableProvider = userObservableProvider;
    assert streamSubjectProvider != null;
    this.streamSubjectProvider = streamSubjectProvider;
  }

  @Override
  public void injectMembers(ChangeFieldPresenter instance) {
    if (instance == null) {
      // A null instance is rejected before any provider is called, so nothing is fetched for it.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseInjector.injectMembers(instance);
    // Each provider is asked once per injection, so whether presenters share a value depends on
    // how that provider is scoped.
    instance.validator = validatorProvider.get();
    instance.api = apiProvider.get();
    instance.nameSubject = nameSubjectProvider.get();
    instance.userObservable = userObservableProvider.get();
    instance.streamSubject = streamSubjectProvider.get();
  }

  public static MembersInjector<ChangeFieldPresenter> create(
      MembersInjector<cool.peach.core.Presenter<cool.peach.feat.register.PromptView>> baseInjector,
      Provider<Scheduler> validatorProvider,
      Provider<ChangeService> apiProvider,
      Provider<PublishSubject<CharSequence>> nameSubjectProvider,
      Provider<Observable<cool.peach.util.AuthToken>> userObservableProvider,
      Provider<Observer<Stream>> streamSubjectProvider) {  
      return new ChangeFieldMembersInjector(
          baseInjector, validatorProvider, apiProvider, nameSubjectProvider, userObservableProvider, streamSubjectProvider);
  }
}
