/*
 * Fills an AddressBookPresenter's package-private fields, one Provider each. It runs the base
 * Presenter injector first, then stores whatever each provider returns at that moment.
 * AddressBookPresenterProvider calls it right after construction, so every field is set before the
 * presenter is attached. The constructor and create take the providers in the same positional
 * order.
 */
package cool.peach.feat.addressbook;

import android.app.Activity;
import android.content.Context;

import cool.peach.core.Presenter;
import cool.peach.inject.PeachApi;
import cool.peach.media.PrefValue;
import cool.peach.model.Contact;
import cool.peach.permission.PermissionRequester;
import cool.peach.util.AuthToken;
import cool.peach.util.MixpanelTracker;

import dagger.MembersInjector;

import javax.inject.Provider;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class AddressBookPresenterMembersInjector
    implements MembersInjector<AddressBookPresenter> {
  /**
   * Sets the fields inherited from Presenter; it runs before any subclass field is assigned.
   */
  private final MembersInjector<Presenter<AddressBookView>> supertypeInjector;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * Supplies the contact stream that the presenter splits into lookup batches.
   */
  private final Provider<Observable<Contact>> contactSourceProvider;

  private final Provider<PeachApi> friendsApiProvider;

  private final Provider<AddressBookService> addressBookServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<PermissionRequester> permissionCheckerProvider;

  private final Provider<PublishSubject<CharSequence>> errorSubjectProvider;

  /**
   * Typed as Observer<Void>, so the presenter can push signals into it but cannot subscribe to it.
   */
  private final Provider<Observer<Void>> resultSubjectProvider;

  private final Provider<PrefValue<Boolean>> permissionSettingProvider;

  private final Provider<MixpanelTracker> preferencesProvider;

  private final Provider<Observable<AuthToken>> inviteLinkSourceProvider;

  /**
   * Stores the fourteen collaborators. Each assert checks for null only when the JVM runs with
   * assertions enabled; otherwise a null provider would only fail later, inside injectMembers.
   */
  public AddressBookPresenterMembersInjector(
      MembersInjector<Presenter<AddressBookView>> supertypeInjector,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Observable<Contact>> contactSourceProvider, Provider<PeachApi> friendsApiProvider,
      Provider<AddressBookService> addressBookServiceProvider, Provider<Context> contextProvider,
      Provider<Activity> activityProvider, Provider<PermissionRequester> permissionCheckerProvider,
      Provider<PublishSubject<CharSequence>> errorSubjectProvider,
      Provider<Observer<Void>> resultSubjectProvider,
      Provider<PrefValue<Boolean>> permissionSettingProvider,
      Provider<MixpanelTracker> preferencesProvider,
      Provider<Observable<AuthToken>> inviteLinkSourceProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
    assert contactSourceProvider != null;
    this.contactSourceProvider = contactSourceProvider;
    assert friendsApiProvider != null;
    this.friendsApiProvider = friendsApiProvider;
    assert addressBookServiceProvider != null;
    this.addressBookServiceProvider = addressBookServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert permissionCheckerProvider != null;
    this.permissionCheckerProvider = permissionCheckerProvider;
    assert errorSubjectProvider != null;
    this.errorSubjectProvider = errorSubjectProvider;
    assert resultSubjectProvider != null;
    this.resultSubjectProvider = resultSubjectProvider;
    assert permissionSettingProvider != null;
    this.permissionSettingProvider = permissionSettingProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert inviteLinkSourceProvider != null;
    this.inviteLinkSourceProvider = inviteLinkSourceProvider;
  }

  /**
   * A null instance is rejected up front. Each provider's get() is called on every injection, so
   * whether two presenters share a scheduler or subject depends on how each provider is scoped.
   * Adding a presenter field means adding its provider here, in the constructor and in create.
   */
  @Override
  public void injectMembers(AddressBookPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.ioScheduler = ioSchedulerProvider.get();
    instance.mainScheduler = mainSchedulerProvider.get();
    instance.contactSource = contactSourceProvider.get();
    instance.friendsApi = friendsApiProvider.get();
    instance.addressBookService = addressBookServiceProvider.get();
    instance.context = contextProvider.get();
    instance.activity = activityProvider.get();
    instance.permissionChecker = permissionCheckerProvider.get();
    instance.errorSubject = errorSubjectProvider.get();
    instance.resultSubject = resultSubjectProvider.get();
    instance.permissionSetting = permissionSettingProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.inviteLinkSource = inviteLinkSourceProvider.get();
  }

  /**
   * Forwards the providers to the constructor in the same order and adds no checks of its own.
   */
  public static MembersInjector<AddressBookPresenter> create(
      MembersInjector<Presenter<AddressBookView>> supertypeInjector,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainSchedulerProvider,
      Provider<Observable<Contact>> contactSourceProvider, Provider<PeachApi> friendsApiProvider,
      Provider<AddressBookService> addressBookServiceProvider, Provider<Context> contextProvider,
      Provider<Activity> activityProvider, Provider<PermissionRequester> permissionCheckerProvider,
      Provider<PublishSubject<CharSequence>> errorSubjectProvider,
      Provider<Observer<Void>> resultSubjectProvider,
      Provider<PrefValue<Boolean>> permissionSettingProvider,
      Provider<MixpanelTracker> preferencesProvider,
      Provider<Observable<AuthToken>> inviteLinkSourceProvider) {
    return new AddressBookPresenterMembersInjector(supertypeInjector, ioSchedulerProvider,
        mainSchedulerProvider, contactSourceProvider, friendsApiProvider,
        addressBookServiceProvider, contextProvider, activityProvider, permissionCheckerProvider,
        errorSubjectProvider, resultSubjectProvider, permissionSettingProvider,
        preferencesProvider, inviteLinkSourceProvider);
  }
}
