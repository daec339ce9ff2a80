/*
 * Fills an AddFriendPresenter's injected fields from a set of providers. injectMembers first runs
 * the base injector for the fields inherited from Presenter. It then takes one value from each
 * provider for the API client, scheduler, username-change subject, success observer and prefill
 * username. The constructor asserts that every dependency is non-null, and create only forwards to
 * it.
 */
package cool.peach.feat.addfriend;

import cool.peach.core.Presenter;
import cool.peach.inject.PeachApi;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class AddFriendPresenter_MembersInjector implements MembersInjector<AddFriendPresenter> {
  private final MembersInjector<Presenter<AddFriendView>> baseInjector;

  private final Provider<PeachApi> apiServiceProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<PublishSubject<CharSequence>> usernameChangesProvider;

  private final Provider<Observer<Void>> successSignalProvider;

  private final Provider<String> usernameProvider;

  public AddFriendPresenter_MembersInjector(
      MembersInjector<Presenter<AddFriendView>> baseInjector, 
      Provider<PeachApi> apiServiceProvider, 
      Provider<Scheduler> schedulerProvider, 
      Provider<PublishSubject<CharSequence>> usernameChangesProvider, 
      Provider<Observer<Void>> successSignalProvider, 
      Provider<String> usernameProvider) {
    // These asserts only run when assertions are enabled; without them a null provider is stored
    // and fails later, on its first get().
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert usernameChangesProvider != null;
    this.usernameChangesProvider = usernameChangesProvider;
    assert successSignalProvider != null;
    this.successSignalProvider = successSignalProvider;
    assert usernameProvider != null;
    this.usernameProvider = usernameProvider;
  }

  @Override
  public void injectMembers(AddFriendPresenter instance) {
    // A null instance is rejected up front, with a message, instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector runs first, so Presenter-level fields are set before the subclass's own;
    // each provider's get() is called once per injection.
    baseInjector.injectMembers(instance);
    instance.apiService = apiServiceProvider.get();
    instance.scheduler = schedulerProvider.get();
    instance.usernameChanges = usernameChangesProvider.get();
    instance.successSignal = successSignalProvider.get();
    instance.username = usernameProvider.get();
  }

  public static MembersInjector<AddFriendPresenter> create(
      MembersInjector<Presenter<AddFriendView>> baseInjector, 
      Provider<PeachApi> apiServiceProvider, 
      Provider<Scheduler> schedulerProvider, 
      Provider<PublishSubject<CharSequence>> usernameChangesProvider, 
      Provider<Observer<Void>> successSignalProvider, 
      Provider<String> usernameProvider) {  
      return new AddFriendPresenter_MembersInjector(baseInjector, apiServiceProvider, schedulerProvider, usernameChangesProvider, successSignalProvider, usernameProvider);
  }
}
