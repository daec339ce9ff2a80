/*
 * Fills the injected fields of PrefsActivity. The constructor, also reached through create, keeps
 * one Provider per dependency plus an injector for the BasePreferenceActivity fields.
 * injectMembers runs that base injector first and then assigns each field from its Provider's
 * get(). activityModule, userInfo, subscriptions, logoutFooter and suppressChangeEvents are not
 * assigned here, so PrefsActivity sets those itself.
 */
package cool.peach.feat.prefs;

import dagger.MembersInjector;

import cool.peach.feat.prefs.delegate.BasePreferenceActivity;
import cool.peach.inject.PeachApi;
import cool.peach.media.LogoutHandler;
import cool.peach.media.PrefValue;
import cool.peach.ui.dialog.ItemListDialog;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.ui.dialog.TextPromptDialog;
import cool.peach.util.AuthToken;
import cool.peach.util.error.LoggedOutException;
import javax.inject.Provider;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

/**
 * Each Provider matches one non-private field of PrefsActivity with the same type.
 */
public final class PrefsActivityMembersInjector implements MembersInjector<PrefsActivity> {
  /**
   * Handles the fields declared by BasePreferenceActivity and runs before the subclass fields are
   * set.
   */
  private final MembersInjector<BasePreferenceActivity> baseInjector;
  private final Provider<Observable<AuthToken>> authObservableProvider;
  private final Provider<ItemListDialog> choiceDialogProvider;
  private final Provider<PromptFactory> confirmDialogProvider;
  private final Provider<TextPromptDialog> inputDialogProvider;
  private final Provider<Observable<LoggedOutException>> logoutEventsProvider;
  private final Provider<LogoutHandler> sessionManagerProvider;
  private final Provider<PrefValue<Boolean>> friendsOnlyPrefProvider;
  private final Provider<PrefValue<Boolean>> friendSharingPrefProvider;
  private final Provider<PrefValue<Boolean>> paginabilityPrefProvider;
  private final Provider<PrefValue<Boolean>> phoneVerifiedPrefProvider;
  private final Provider<PublishSubject<Integer>> activeCountSubjectProvider;
  private final Provider<Scheduler> schedulerProvider;
  private final Provider<PeachApi> profileApiProvider;
  private final Provider<PublishSubject<CharSequence>> messageSubjectProvider;
  private final Provider<Observer<AuthToken>> userInfoStoreProvider;

  /**
   * The parameter order is fixed, and create must pass its arguments in the same order.
   */
  public PrefsActivityMembersInjector(
      MembersInjector<BasePreferenceActivity> baseInjector,
      Provider<Observable<AuthToken>> authObservableProvider,
      Provider<ItemListDialog> choiceDialogProvider,
      Provider<PromptFactory> confirmDialogProvider,
      Provider<TextPromptDialog> inputDialogProvider,
      Provider<Observable<LoggedOutException>> logoutEventsProvider,
      Provider<LogoutHandler> sessionManagerProvider,
      Provider<PrefValue<Boolean>> friendsOnlyPrefProvider,
      Provider<PrefValue<Boolean>> friendSharingPrefProvider,
      Provider<PrefValue<Boolean>> paginabilityPrefProvider,
      Provider<PrefValue<Boolean>> phoneVerifiedPrefProvider,
      Provider<PublishSubject<Integer>> activeCountSubjectProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<PeachApi> profileApiProvider,
      Provider<PublishSubject<CharSequence>> messageSubjectProvider,
      Provider<Observer<AuthToken>> userInfoStoreProvider) {
    // The asserts check only when assertions are enabled; otherwise a null provider first shows up
    // as a NullPointerException inside injectMembers.
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert authObservableProvider != null;
    this.authObservableProvider = authObservableProvider;
    assert choiceDialogProvider != null;
    this.choiceDialogProvider = choiceDialogProvider;
    assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;
    assert inputDialogProvider != null;
    this.inputDialogProvider = inputDialogProvider;
    assert logoutEventsProvider != null;
    this.logoutEventsProvider = logoutEventsProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert friendsOnlyPrefProvider != null;
    this.friendsOnlyPrefProvider = friendsOnlyPrefProvider;
    assert friendSharingPrefProvider != null;
    this.friendSharingPrefProvider = friendSharingPrefProvider;
    assert paginabilityPrefProvider != null;
    this.paginabilityPrefProvider = paginabilityPrefProvider;
    assert phoneVerifiedPrefProvider != null;
    this.phoneVerifiedPrefProvider = phoneVerifiedPrefProvider;
    assert activeCountSubjectProvider != null;
    this.activeCountSubjectProvider = activeCountSubjectProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert profileApiProvider != null;
    this.profileApiProvider = profileApiProvider;
    assert messageSubjectProvider != null;
    this.messageSubjectProvider = messageSubjectProvider;
    assert userInfoStoreProvider != null;
    this.userInfoStoreProvider = userInfoStoreProvider;
  }

  @Override
  public void injectMembers(PrefsActivity instance) {
    // A null instance is rejected before any provider is queried, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, so they are in place before any PrefsActivity field is
    // assigned.
    baseInjector.injectMembers(instance);
    // Each get() is called once per injection; whether it returns a shared or a new object depends
    // on the provider supplied.
    instance.authObservable = authObservableProvider.get();
    instance.choiceDialog = choiceDialogProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.inputDialog = inputDialogProvider.get();
    instance.logoutEvents = logoutEventsProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.friendsOnlyPref = friendsOnlyPrefProvider.get();
    instance.friendSharingPref = friendSharingPrefProvider.get();
    instance.paginabilityPref = paginabilityPrefProvider.get();
    instance.phoneVerifiedPref = phoneVerifiedPrefProvider.get();
    instance.activeCountSubject = activeCountSubjectProvider.get();
    instance.scheduler = schedulerProvider.get();
    instance.profileApi = profileApiProvider.get();
    instance.messageSubject = messageSubjectProvider.get();
    // This observer is the one PrefsActivity pushes the modified token into after a profile type
    // change is saved.
    instance.userInfoStore = userInfoStoreProvider.get();
  }

  /**
   * Static factory with the same parameters as the constructor, returning the instance as a
   * MembersInjector for PrefsActivity.
   */
  public static MembersInjector<PrefsActivity> create(
      MembersInjector<BasePreferenceActivity> baseInjector,
      Provider<Observable<AuthToken>> authObservableProvider,
      Provider<ItemListDialog> choiceDialogProvider,
      Provider<PromptFactory> confirmDialogProvider,
      Provider<TextPromptDialog> inputDialogProvider,
      Provider<Observable<LoggedOutException>> logoutEventsProvider,
      Provider<LogoutHandler> sessionManagerProvider,
      Provider<PrefValue<Boolean>> friendsOnlyPrefProvider,
      Provider<PrefValue<Boolean>> friendSharingPrefProvider,
      Provider<PrefValue<Boolean>> paginabilityPrefProvider,
      Provider<PrefValue<Boolean>> phoneVerifiedPrefProvider,
      Provider<PublishSubject<Integer>> activeCountSubjectProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<PeachApi> profileApiProvider,
      Provider<PublishSubject<CharSequence>> messageSubjectProvider,
      Provider<Observer<AuthToken>> userInfoStoreProvider) {
    return new PrefsActivityMembersInjector(
        baseInjector,
        authObservableProvider,
        choiceDialogProvider,
        confirmDialogProvider,
        inputDialogProvider,
        logoutEventsProvider,
        sessionManagerProvider,
        friendsOnlyPrefProvider,
        friendSharingPrefProvider,
        paginabilityPrefProvider,
        phoneVerifiedPrefProvider,
        activeCountSubjectProvider,
        schedulerProvider,
        profileApiProvider,
        messageSubjectProvider,
        userInfoStoreProvider);
  }
}
