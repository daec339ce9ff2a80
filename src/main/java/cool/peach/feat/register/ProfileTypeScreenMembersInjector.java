/*
 * Fills a ProfileTypeScreen's fields from Dagger providers. injectMembers first applies the
 * injector for the Presenter base class, then assigns the API, scheduler, error subject, token
 * source and token writer from their providers. Each provider's get() is called once per
 * injection, so whether screens share these objects depends on how the providers are scoped. The
 * static create method only wraps the constructor.
 */
package cool.peach.feat.register;

import cool.peach.inject.PeachApi;
import cool.peach.core.Presenter;
import cool.peach.util.AuthToken;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class ProfileTypeScreenMembersInjector implements dagger.MembersInjector<ProfileTypeScreen> {
  private final dagger.MembersInjector<Presenter<PublicPrivateView>> baseInjector;
  private final javax.inject.Provider<PeachApi> profileRepositoryProvider;
  private final javax.inject.Provider<Scheduler> schedulerProvider;
  private final javax.inject.Provider<PublishSubject<CharSequence>> inputProvider;
  private final javax.inject.Provider<Observable<AuthToken>> profileSourceProvider;
  private final javax.inject.Provider<Observer<AuthToken>> profileWriterProvider;

  public ProfileTypeScreenMembersInjector(dagger.MembersInjector<Presenter<PublicPrivateView>> baseInjector, javax.inject.Provider<PeachApi> profileRepositoryProvider, javax.inject.Provider<Scheduler> schedulerProvider, javax.inject.Provider<PublishSubject<CharSequence>> inputProvider, javax.inject.Provider<Observable<AuthToken>> profileSourceProvider, javax.inject.Provider<Observer<AuthToken>> profileWriterProvider) {  
    // These asserts check only when JVM assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert profileRepositoryProvider != null;
    this.profileRepositoryProvider = profileRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert inputProvider != null;
    this.inputProvider = inputProvider;
    assert profileSourceProvider != null;
    this.profileSourceProvider = profileSourceProvider;
    assert profileWriterProvider != null;
    this.profileWriterProvider = profileWriterProvider;
  }

  @Override
  public void injectMembers(ProfileTypeScreen instance) {  
    // A null instance fails fast with an explicit message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are set first, so the Presenter part is ready before the subclass fields
    // are assigned.
    baseInjector.injectMembers(instance);
    instance.profileRepository = profileRepositoryProvider.get();
    instance.observeScheduler = schedulerProvider.get();
    // The provider named inputProvider feeds errorConsumer, the subject that handleResponse pushes
    // failure messages into.
    instance.errorConsumer = inputProvider.get();
    instance.profileSource = profileSourceProvider.get();
    instance.profileWriter = profileWriterProvider.get();
  }

  public static dagger.MembersInjector<ProfileTypeScreen> create(dagger.MembersInjector<Presenter<PublicPrivateView>> baseInjector, javax.inject.Provider<PeachApi> profileRepositoryProvider, javax.inject.Provider<Scheduler> schedulerProvider, javax.inject.Provider<PublishSubject<CharSequence>> inputProvider, javax.inject.Provider<Observable<AuthToken>> profileSourceProvider, javax.inject.Provider<Observer<AuthToken>> profileWriterProvider) {    return new ProfileTypeScreenMembersInjector(baseInjector, profileRepositoryProvider, schedulerProvider, inputProvider, profileSourceProvider, profileWriterProvider);
  }
}
