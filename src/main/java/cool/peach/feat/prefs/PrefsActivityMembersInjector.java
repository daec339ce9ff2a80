package cool.peach.feat.prefs;

import a.b_2;

import cool.peach.feat.prefs.delegate.BasePreferenceActivity;
import cool.peach.inject.PeachApi;
import cool.peach.media.LogoutHandler;
import cool.peach.media.PrefValue;
import cool.peach.ui.dialog.ItemListDialog;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.ui.dialog.TextPromptDialog;
import cool.peach.util.AuthToken;
import cool.peach.util.error.LoggedOutException;

/**
 * Fills PrefsActivity's injected fields. activityModule and userInfo are not among them, because
 * the activity sets those itself.
 */
public final class PrefsActivityMembersInjector implements b_2<PrefsActivity> {
  private final b_2<BasePreferenceActivity> baseInjector;
  private final javax.a.a_2<e.a_2<AuthToken>> authObservableProvider;
  private final javax.a.a_2<ItemListDialog> choiceDialogProvider;
  private final javax.a.a_2<PromptFactory> confirmDialogProvider;
  private final javax.a.a_2<TextPromptDialog> inputDialogProvider;
  private final javax.a.a_2<e.a_2<LoggedOutException>> logoutEventsProvider;
  private final javax.a.a_2<LogoutHandler> sessionManagerProvider;
  private final javax.a.a_2<PrefValue<Boolean>> friendsOnlyPrefProvider;
  private final javax.a.a_2<PrefValue<Boolean>> friendSharingPrefProvider;
  private final javax.a.a_2<PrefValue<Boolean>> paginabilityPrefProvider;
  private final javax.a.a_2<PrefValue<Boolean>> phoneVerifiedPrefProvider;
  private final javax.a.a_2<e.i.b_2<Integer>> activeCountSubjectProvider;
  private final javax.a.a_2<e.d_2> schedulerProvider;
  private final javax.a.a_2<PeachApi> profileApiProvider;
  private final javax.a.a_2<e.i.b_2<CharSequence>> messageSubjectProvider;
  private final javax.a.a_2<e.b_2<AuthToken>> userInfoStoreProvider;

  /**
   * Several arguments share the type PrefValue<Boolean>. Swapping two of them still compiles but
   * wires the wrong preference to the wrong field.
   */
  public PrefsActivityMembersInjector(
      b_2<BasePreferenceActivity> baseInjector,
      javax.a.a_2<e.a_2<AuthToken>> authObservableProvider,
      javax.a.a_2<ItemListDialog> choiceDialogProvider,
      javax.a.a_2<PromptFactory> confirmDialogProvider,
      javax.a.a_2<TextPromptDialog> inputDialogProvider,
      javax.a.a_2<e.a_2<LoggedOutException>> logoutEventsProvider,
      javax.a.a_2<LogoutHandler> sessionManagerProvider,
      javax.a.a_2<PrefValue<Boolean>> friendsOnlyPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> friendSharingPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> paginabilityPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> phoneVerifiedPrefProvider,
      javax.a.a_2<e.i.b_2<Integer>> activeCountSubjectProvider,
      javax.a.a_2<e.d_2> schedulerProvider,
      javax.a.a_2<PeachApi> profileApiProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> messageSubjectProvider,
      javax.a.a_2<e.b_2<AuthToken>> userInfoStoreProvider) {
    // These checks run only with assertions enabled. Otherwise a null argument is stored and fails
    // only when injection uses it.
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
  public void a(PrefsActivity instance) {
    // A null instance is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are set first, before any of this class's fields.
    baseInjector.a(instance);
    instance.authObservable = authObservableProvider.b();
    instance.choiceDialog = choiceDialogProvider.b();
    instance.confirmDialog = confirmDialogProvider.b();
    instance.inputDialog = inputDialogProvider.b();
    instance.logoutEvents = logoutEventsProvider.b();
    instance.sessionManager = sessionManagerProvider.b();
    instance.friendsOnlyPref = friendsOnlyPrefProvider.b();
    instance.friendSharingPref = friendSharingPrefProvider.b();
    instance.paginabilityPref = paginabilityPrefProvider.b();
    instance.phoneVerifiedPref = phoneVerifiedPrefProvider.b();
    instance.activeCountSubject = activeCountSubjectProvider.b();
    instance.scheduler = schedulerProvider.b();
    instance.profileApi = profileApiProvider.b();
    instance.messageSubject = messageSubjectProvider.b();
    instance.userInfoStore = userInfoStoreProvider.b();
  }

  /**
   * Takes the same arguments as the constructor, in the same order.
   */
  public static b_2<PrefsActivity> create(
      b_2<BasePreferenceActivity> baseInjector,
      javax.a.a_2<e.a_2<AuthToken>> authObservableProvider,
      javax.a.a_2<ItemListDialog> choiceDialogProvider,
      javax.a.a_2<PromptFactory> confirmDialogProvider,
      javax.a.a_2<TextPromptDialog> inputDialogProvider,
      javax.a.a_2<e.a_2<LoggedOutException>> logoutEventsProvider,
      javax.a.a_2<LogoutHandler> sessionManagerProvider,
      javax.a.a_2<PrefValue<Boolean>> friendsOnlyPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> friendSharingPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> paginabilityPrefProvider,
      javax.a.a_2<PrefValue<Boolean>> phoneVerifiedPrefProvider,
      javax.a.a_2<e.i.b_2<Integer>> activeCountSubjectProvider,
      javax.a.a_2<e.d_2> schedulerProvider,
      javax.a.a_2<PeachApi> profileApiProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> messageSubjectProvider,
      javax.a.a_2<e.b_2<AuthToken>> userInfoStoreProvider) {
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
