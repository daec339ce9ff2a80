/*
 * Settings screen built on a preference list: onCreate injects dependencies, loads R.xml.prefs,
 * attaches click or change listeners to preferences by key, and adds a footer whose logout and
 * delete buttons are wired through ButterKnife. Account details arrive through authObservable into
 * userInfo, and updateSummaries redraws the privacy summaries from userInfo and from three privacy
 * PrefValues whenever either changes. Each privacy or account change opens a dialog and passes the
 * user's choice through Rx into a PeachApi request run on scheduler. It then returns to the main
 * thread to update a PrefValue or userInfo on success, or to push an error text into
 * messageSubject. onStart and onStop keep the shared CoreActivity.activeCount in step, and
 * onDestroy clears the subscriptions collected in subscriptions.
 */
package cool.peach.feat.prefs;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cool.peach.App;
import cool.peach.R;
import cool.peach.core.ActivityDelegate;
import cool.peach.core.CoreActivity;
import cool.peach.core.PresenterActivity;
import cool.peach.core.PresenterFactory;
import cool.peach.feat.blocked.BlockedFactory;
import cool.peach.feat.change.ChangeEmailFactory;
import cool.peach.feat.change.ChangeUsernameFactory;
import cool.peach.feat.onboard.OnboardActivity;
import cool.peach.feat.onboard.passreset.PassResetFactory;
import cool.peach.feat.phoneverify.PhoneVerifyFactory;
import cool.peach.feat.prefs.delegate.BasePreferenceActivity;
import cool.peach.inject.PeachApi;
import cool.peach.media.LogoutHandler;
import cool.peach.media.PrefValue;
import cool.peach.model.AllowPagination;
import cool.peach.model.AnyResponse;
import cool.peach.model.BaseResponse;
import cool.peach.model.FriendsSharing;
import cool.peach.model.PublicStatus;
import cool.peach.model.StreamVisibility;
import cool.peach.model.util.OnlineVisibility;
import cool.peach.ui.dialog.ItemListDialog;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.ui.dialog.TextPromptDialog;
import cool.peach.util.AuthToken;
import cool.peach.util.ErrorMessages;
import cool.peach.util.RxUtils;
import cool.peach.util.ViewUtils;
import cool.peach.util.error.LoggedOutException;

import java.util.Arrays;
import java.util.List;
import android.support.v7.app.AlertDialog;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class PrefsActivity extends BasePreferenceActivity {

    /**
     * Not injected; onCreate creates it when null, onStart and onStop forward to it, and
     * getSystemService hands it out under a custom service name.
     */
    ActivityDelegate activityModule;

    /**
     * Receives the modified token after a profile type change is saved.
     */
    Observer<AuthToken> userInfoStore;

    /**
     * Picker used for the visibility, sharability and paginability choices.
     */
    ItemListDialog choiceDialog;

    PeachApi profileApi;

    PrefValue<Boolean> friendsOnlyPref;

    PrefValue<Boolean> friendSharingPref;

    PrefValue<Boolean> paginabilityPref;

    /**
     * Decides in changePhoneNumber between the verification screen and the reset flow.
     */
    PrefValue<Boolean> phoneVerifiedPref;

    PromptFactory confirmDialog;

    TextPromptDialog inputDialog;

    /**
     * Scheduler that every PeachApi request here is subscribed on, keeping network work off the
     * main thread.
     */
    Scheduler scheduler;

    /**
     * Sink for user-facing error and success texts.
     */
    PublishSubject<CharSequence> messageSubject;

    Observable<AuthToken> authObservable;

    Observable<LoggedOutException> logoutEvents;

    LogoutHandler sessionManager;

    PublishSubject<Integer> activeCountSubject;

    /**
     * Latest token from authObservable; null until the first emission, and the readers below check
     * for that.
     */
    AuthToken userInfo;

    /**
     * Collects subscriptions so onDestroy can end them together.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    View logoutFooter;

    // Set while the show-online switch is being reverted after a failed update.
    boolean suppressChangeEvents;

    /**
     * Order matters here: activityModule exists before super.onCreate so getSystemService can
     * return it, injection precedes every use of an injected field, and addPreferencesFromResource
     * precedes the key lookups in bindAction.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (activityModule == null) {
            activityModule = new ActivityDelegate(this);
        }

        super.onCreate(savedInstanceState);

        App.getActivityComponent(this).injectPrefsActivity(this);

        // Show back arrow in the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_arrow);

        // Tokens are delivered on the main thread, where updateAuthInfo stores them and rewrites
        // preference summaries.
        subscriptions.add(authObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateAuthInfo));

        addPreferencesFromResource(R.xml.prefs);

        // Account
        bindAction("prefs_account_username", this::openChangeUsername);
        bindAction("prefs_account_email", this::openChangeEmail);
        bindAction("prefs_account_phone", this::changePhoneNumber);
        bindAction("prefs_account_password", this::openPassReset);
        // userInfo can still be null here, in which case only the summaries taken from PrefValues
        // are written.
        updateSummaries();

        // Privacy/sharing
        bindAction("prefs_profile_type", this::showProfileTypeDialog);
        bindAction("prefs_profile_visibility", this::showProfileVisibilityDialog);
        bindAction("prefs_profile_sharability", this::showSharabilityDialog);
        bindAction("prefs_profile_paginability", this::showPaginabilityDialog);
        // Sharing
        findPreferenceByKey("prefs_profile_show_online")
                .setOnPreferenceChangeListener(this::onShowOnlineChanged);

        // Help
        bindAction("prefs_about_help", this::openSupportPage);

        // Advanced
        findPreferenceByKey("prefs_about_version").setSummary("1.2.2");
        bindAction("prefs_blocked_users", this::openBlockedUsers);

        // weather-unit must be a ListPreference, or bindListPreference throws
        // IllegalArgumentException.
        bindListPreference("weather-unit");

        // An emission from any of the three privacy PrefValues, such as after a successful save
        // below, redraws the summaries; the emitted value itself is ignored.
        subscriptions.add(Observable.merge(
                friendsOnlyPref.observe(),
                friendSharingPref.observe(),
                paginabilityPref.observe())
                        .subscribe(this::onPrivacyChanged));

        // Logout events are handled on the main thread, because onLoggedOut shows a toast and
        // starts an activity.
        subscriptions.add(logoutEvents.observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoggedOut));

        // Inflated against the list view without attaching, then added as a non-selectable footer;
        // ButterKnife.bind then hooks its logout and delete buttons to onLogout and
        // onDeleteAccount.
        logoutFooter = getLayoutInflater().inflate(R.layout.widget_settings_logout, getListView(), false);
        getListView().addFooterView(logoutFooter, null, false);
        ButterKnife.bind(this, logoutFooter);
    }

    /**
     * Stores the token first, because updateSummaries reads userInfo. It then shows getStreamIdent
     * as the username summary and sessionId as the email summary.
     */
    private void updateAuthInfo(AuthToken newInfo) {
        Timber.v("new auth info=%s", newInfo);
        userInfo = newInfo;
        findPreferenceByKey("prefs_account_username").setSummary(newInfo.getStreamIdent());
        findPreferenceByKey("prefs_account_email").setSummary(newInfo.sessionId);
        updateSummaries();
    }

    private void openChangeUsername() {
        presentPresenter(new ChangeUsernameFactory());
    }

    private void openChangeEmail() {
        presentPresenter(new ChangeEmailFactory());
    }

    /**
     * getEmail is null before the first token arrives, so PassResetFactory can receive null.
     */
    private void openPassReset() {
        presentPresenter(new PassResetFactory(getEmail()));
    }

    private void openSupportPage() {
        ViewUtils.openUrl(this, Uri.parse("http://support.example/android/support"));
    }

    private void openBlockedUsers() {
        startActivity(PresenterActivity.createIntent((Context) this, new BlockedFactory()));
    }

    /**
     * The Boolean is not used; any privacy change redraws every summary.
     */
    private void onPrivacyChanged(Boolean noop) {
        updateSummaries();
    }

    /**
     * Cancels all of this app's shown notifications, shows a short toast, and finishes this
     * activity together with those below it in the task through finishAffinity. It then starts
     * OnboardActivity.
     */
    private void onLoggedOut(LoggedOutException event) {
        Timber.v("Logged out; clear all notifications");
        NotificationManager notifMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notifMgr.cancelAll();

        Toast.makeText(this, R.string.error_logged_out, Toast.LENGTH_SHORT).show();
        finishAffinity();
        startActivity(new Intent(this, OnboardActivity.class));
    }

    /**
     * Returning true accepts the switch change at once, and revertShowOnline undoes it only when
     * the server reports failure. While suppressChangeEvents is set, no request is sent, so the
     * revert cannot start a second update.
     */
    boolean onShowOnlineChanged(Preference preference, Object newValue) {
        Timber.v("show online=%s", newValue);
        if (!suppressChangeEvents) {
            boolean showOnline = (boolean) newValue;
            subscriptions.add(profileApi.setOnlineVisibility(OnlineVisibility.of(showOnline))
                    .subscribeOn(scheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> revertShowOnline(preference, response)));
        }

        return true;
    }

    /**
     * The flag is held only for the setChecked call, so any change callback raised by the revert
     * is ignored. Example: the user turns the switch on, the request fails, the switch is set back
     * to off, and the generic error text is published.
     */
    private void revertShowOnline(Preference preference, AnyResponse response) {
        if (!response.isSuccess()) {
            suppressChangeEvents = true;
            ((SwitchPreference) preference).setChecked(!((SwitchPreference) preference).isChecked());
            suppressChangeEvents = false;
            messageSubject.onNext(getString(R.string.error_generic_client));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (activityModule != null) {
            activityModule.onStart();
        }

        // activeCount is shared across activities; this start adds one and publishes the new
        // total, so 1 becomes 2 when one other counted activity is already started.
        int activeCount = CoreActivity.activeCount.incrementAndGet();
        activeCountSubject.onNext(activeCount);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (activityModule != null) {
            activityModule.onStop();
        }

        // Mirrors onStart, so the shared count drops back by one when this activity stops.
        int activeCount = CoreActivity.activeCount.decrementAndGet();
        activeCountSubject.onNext(activeCount);
    }

    /**
     * Code holding this context can fetch activityModule with the custom name; that lookup yields
     * null until onCreate has created it, and every other name goes to the platform lookup.
     */
    @Override
    public Object getSystemService(String name) {
        if ("cool.peach.ACTIVITY_MODULE".equals(name)) {
            return activityModule;
        }

        return super.getSystemService(name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // clear() unsubscribes everything added so far and leaves the composite reusable.
        subscriptions.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow finishes the screen; the event is still passed to super
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            // Handle back button from the action bar
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs action on every click of the preference found by key, which exists only after the
     * preferences resource has been loaded.
     */
    void bindAction(String key, Action0 action) {
        findPreferenceByKey(key)
                .setOnPreferenceClickListener(
                        (preference) -> runPreferenceAction(action, preference));
    }

    private static boolean runPreferenceAction(Action0 action, Preference preference) {
        action.call();
        // false leaves the click unconsumed, so the preference's default click handling still runs
        // after the action.
        return false;
    }

    /**
     * Starts the presenter as a full PresenterActivity, whereas presentPresenter shows it as a
     * dialog over this screen.
     */
    void openPresenter(PresenterFactory<?> presenter) {
        startActivity(PresenterActivity.createIntent((Context) this, presenter));
    }

    void presentPresenter(PresenterFactory<?> presenter) {
        PresenterActivity.showAsDialog(this, presenter);
    }

    /**
     * Shows the label of the stored value as the summary and keeps it in sync on every change. The
     * stored value must be one of entryValues: an unmatched value makes indexOfValue return -1,
     * and the entries lookup then throws ArrayIndexOutOfBoundsException.
     */
    void bindListPreference(String key) {
        Preference preference = findPreferenceByKey(key);
        if (!(preference instanceof ListPreference)) {
            throw new IllegalArgumentException("This only supports ListPreference");
        }

        ListPreference listPref = (ListPreference) preference;
        String current = listPref.getValue();
        CharSequence[] entryValues = listPref.getEntryValues();
        CharSequence[] entries = listPref.getEntries();

        listPref.setSummary(entries[indexOfValue(entryValues, current)]);
        preference.setOnPreferenceChangeListener(
                (pref, newValue) -> onListValueChanged(listPref, entries, entryValues, pref, newValue));
    }

    /**
     * Finds the label of the new value in the same parallel arrays; returning true lets the
     * ListPreference store the new value.
     */
    private static boolean onListValueChanged(ListPreference listPref, CharSequence[] entries,
                                              CharSequence[] entryValues,
                                              Preference pref, Object newValue) {
        listPref.setSummary(entries[indexOfValue(entryValues, newValue.toString())]);
        return true;
    }

    /**
     * Linear scan that returns the first index whose value equals current under TextUtils.equals,
     * or -1 when none does, including for an empty array. Example: entryValues {"c","f"} with
     * current "f" gives 1.
     */
    static int indexOfValue(CharSequence[] entryValues, String current) {
        int len = entryValues.length;
        for (int i = 0; i < len; i++) {
            if (TextUtils.equals(entryValues[i], current)) {
                return i;
            }
        }
        return -1;
    }

    // -----------------------------------------------------------------------------------
    // Logout handler
    // -----------------------------------------------------------------------------------

    @OnClick(R.id.logout)
    void onLogout() {
        // The prompt has an empty title; when the user confirms, it emits and performLogout asks
        // sessionManager to log out.
        confirmDialog.createPrompt("", getString(R.string.prefs_logout_confirm), R.string.prefs_logout)
                .subscribe(this::performLogout);
    }

    /**
     * The emitted String is not used; the emission alone means the user confirmed.
     */
    private void performLogout(String noop) {
        sessionManager.logout();
    }

    @OnClick(R.id.delete)
    void onDeleteAccount() {
        // First of two confirmations: this titled prompt must be accepted before the username
        // prompt opens.
        confirmDialog.createTitledPrompt("", getString(R.string.prefs_delete_account_title),
                getString(R.string.prefs_delete_account_confirm), R.string.prefs_delete_account_submit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::confirmDeleteAccount);
    }

    private void confirmDeleteAccount(String noop) {
        promptUsername();
    }

    /**
     * Each call opens a new prompt and adds a new subscription, which is how a retry from the
     * mismatch dialog restarts the chain. Only text that passes checkUsernameMatch reaches
     * deleteUser on scheduler, and its response goes to onDeleteAccountResponse.
     */
    void promptUsername() {
        subscriptions.add(inputDialog.prompt(getString(R.string.prefs_delete_account_enter_username),
                getString(R.string.prefs_delete_account_enter_username_prompt),
                R.string.prefs_delete_account_enter_username_submit)
                .filter((Func1<CharSequence, Boolean>) this::checkUsernameMatch)
                .flatMap(this::deleteAccountRequest)
                .subscribe(this::onDeleteAccountResponse));
    }

    /**
     * Compares the input with the stream ident, case-sensitively: with ident "abc", typing "ABC"
     * fails, and so does a null input or a null userInfo. On failure it shows a dialog whose
     * positive button prompts again, and it returns false so the filter drops the text.
     */
    private Boolean checkUsernameMatch(CharSequence username) {
        if (username != null && userInfo != null && TextUtils.equals(username, userInfo.getStreamIdent())) {
            return true;
        } else {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.prefs_delete_account_wrong_username)
                    .setMessage(R.string.prefs_delete_account_wrong_username_msg)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.try_again, this::retryUsernamePrompt)
                    .show();
            return false;
        }
    }

    private void retryUsernamePrompt(DialogInterface dialog, int which) {
        promptUsername();
    }

    /**
     * The typed text is not needed here, because the filter has already matched it.
     */
    private Observable<AnyResponse> deleteAccountRequest(CharSequence noop) {
        return profileApi.deleteUser().subscribeOn(scheduler);
    }

    /**
     * A successful deletion logs the session out; a failure publishes a message that ErrorMessages
     * derives from the response.
     */
    private void onDeleteAccountResponse(AnyResponse response) {
        if (response.isSuccess()) {
            sessionManager.logout();
        } else {
            messageSubject.onNext(ErrorMessages.getErrorMessage(getResources(), response));
        }
    }

    // -----------------------------------------------------------------------------------
    // Email
    // -----------------------------------------------------------------------------------

    String getEmail() {
        // Null until updateAuthInfo has received the first token.
        return userInfo == null ? null : userInfo.sessionId;
    }

    // -----------------------------------------------------------------------------------
    // Change Phone Number
    // -----------------------------------------------------------------------------------
    void changePhoneNumber() {
        // An unverified number goes straight to the verification screen; a verified one is first
        // reset on the server after the user confirms.
        if (!phoneVerifiedPref.get()) {
            openPresenter(new PhoneVerifyFactory());
        } else {
            subscriptions.add(confirmDialog.createTitledPrompt("",
                    getString(R.string.prefs_account_phone_reset_title),
                    getString(R.string.prefs_account_phone_reset_prompt),
                    R.string.prefs_account_phone_reset_submit)
                    .flatMap(this::resetPhoneRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPhoneResetResponse));
        }
    }

    private Observable<AnyResponse> resetPhoneRequest(String noop) {
        return profileApi.resetPhone().subscribeOn(scheduler);
    }

    private void onPhoneResetResponse(AnyResponse response) {
        if (response.isSuccess()) {
            messageSubject.onNext(getString(R.string.prefs_account_phone_reset_success));
            // Marks the number as unverified, so the next tap takes the verification path.
            phoneVerifiedPref.onNext(false);
        } else {
            messageSubject.onNext(ErrorMessages.getErrorMessage(getResources(), response));
        }
    }

    // -----------------------------------------------------------------------------------
    // Privacy/sharing
    // -----------------------------------------------------------------------------------

    void updateSummaries() {
        // With no token yet, the type summary and the enabled states are left unchanged, and only
        // the summaries below that come from PrefValues are written.
        if (userInfo != null) {
            boolean publicStream = userInfo.toStream().isPublic;

            findPreferenceByKey("prefs_profile_type").setSummary(
                    publicStream ? R.string.prefs_profile_type_public : R.string.prefs_profile_type_personal);

            // A public stream shows everyone for visibility and sharability, disables both, and
            // returns early, so none of the summaries below is rewritten, paginability included.
            if (publicStream) {
                findPreferenceByKey("prefs_profile_visibility").setEnabled(false);
                findPreferenceByKey("prefs_profile_sharability").setEnabled(false);

                findPreferenceByKey("prefs_profile_visibility").setSummary(R.string.everyone);
                findPreferenceByKey("prefs_profile_sharability").setSummary(R.string.everyone);
                return;
            } else {
                findPreferenceByKey("prefs_profile_visibility").setEnabled(true);
                findPreferenceByKey("prefs_profile_sharability").setEnabled(true);
            }
        }

        // These summaries come from the locally stored PrefValues, not from userInfo.
        findPreferenceByKey("prefs_profile_visibility").setSummary(friendsOnlyPref.get() ?
                R.string.profile_friends_only :
                R.string.profile_friends_of_friends);

        findPreferenceByKey("prefs_profile_sharability").setSummary(friendSharingPref.get() ?
                R.string.prefs_profile_sharability_friends :
                R.string.prefs_profile_sharability_onlyme);

        findPreferenceByKey("prefs_profile_paginability").setSummary(paginabilityPref.get() ?
                R.string.prefs_profile_sharability_friends :
                R.string.prefs_profile_sharability_onlyme);
    }

    void showProfileTypeDialog() {
        List<PublicStatus> items = Arrays.asList(
                PublicStatus.of(getString(R.string.prefs_profile_type_personal), false),
                PublicStatus.of(getString(R.string.prefs_profile_type_public), true));
        CharSequence[] textItems = ItemListDialog.toCharSequences(items);
        // The index follows the items order: 0 for personal and 1 for public, and 0 while userInfo
        // is null.
        int selected = userInfo != null && userInfo.toStream().isPublic ? 1 : 0;

        int padding = getResources().getDimensionPixelOffset(R.dimen.padding_large);
        TextView dialogView = new TextView(this);
        dialogView.setPadding(padding, padding, padding, padding);
        dialogView.setText(R.string.prefs_profile_type_desc);
        dialogView.setGravity(Gravity.CENTER);

        // Bridges the dialog callbacks into Rx: a tap emits the chosen item, and dismissal
        // completes the subject.
        PublishSubject<PublicStatus> selectSub = PublishSubject.create();
        new AlertDialog.Builder(this)
                .setCustomTitle(dialogView)
                .setOnDismissListener((DialogInterface.OnDismissListener) dialog -> completeProfileTypeDialog(selectSub, dialog))
                .setSingleChoiceItems(textItems, selected, (dialog, which) -> onProfileTypeSelected(selectSub, items, dialog, which))
                .show();

        // Each selection needs a confirmation and then a setPublic request on scheduler, and the
        // result is handled on the main thread.
        selectSub
                .flatMap(this::confirmProfileTypeChange)
                .flatMap(this::saveProfileType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileTypeSaved);
    }

    private static void completeProfileTypeDialog(PublishSubject<PublicStatus> selectSub, DialogInterface dialog) {
        selectSub.onCompleted();
    }

    private static void onProfileTypeSelected(PublishSubject<PublicStatus> selectSub, List<PublicStatus> items,
                                              DialogInterface dialog, int which) {
        Timber.v("onNext %d", which);
        // onNext runs before dismiss, so the item is emitted before the dismiss listener completes
        // the subject.
        selectSub.onNext(items.get(which));
        dialog.dismiss();
    }

    private Observable<PublicStatus> confirmProfileTypeChange(PublicStatus value) {
        // The prompt is typed by value, so confirming carries a PublicStatus on down the chain;
        // the title and the text depend on which type was chosen.
        return confirmDialog.createTitledPrompt(value,
                getString(value.isPublic ? R.string.prefs_profile_type_public_confirm_title : R.string.prefs_profile_type_personal_confirm_title),
                getString(value.isPublic ? R.string.prefs_profile_type_public_confirm : R.string.prefs_profile_type_personal_confirm),
                R.string.yes);
    }

    private Observable<BaseResponse<PublicStatus>> saveProfileType(PublicStatus value) {
        Observable<AnyResponse> request = profileApi.setPublic(value).subscribeOn(scheduler);
        // RxUtils.baseResponse combines value with the request into the BaseResponse whose data
        // onProfileTypeSaved reads.
        return RxUtils.baseResponse(value, request);
    }

    private void onProfileTypeSaved(BaseResponse<PublicStatus> response) {
        if (!response.isSuccess()) {
            Timber.v("Unable to update sharing: %s", response);
            messageSubject.onNext(getString(R.string.error_generic_client));
        } else {
            // The cached token's stream is changed in place from response.data, then the same
            // token is pushed to userInfoStore.
            userInfo.toStream().isPublic = response.data.isPublic;
            userInfoStore.onNext(userInfo);
        }
    }

    void showProfileVisibilityDialog() {
        // Delegates to the static helper with this activity's own dependencies.
        showVisibilityDialog(this, choiceDialog, friendsOnlyPref, scheduler, profileApi, messageSubject);
    }

    void showSharabilityDialog() {
        List<FriendsSharing> items = Arrays.asList(
                FriendsSharing.of(getString(R.string.prefs_profile_sharability_onlyme), false),
                FriendsSharing.of(getString(R.string.prefs_profile_sharability_friends), true));
        // The preselected index follows the items order: 0 for only me (false) and 1 for friends
        // (true).
        choiceDialog.pickAt(items, R.string.prefs_profile_sharability_prompt, friendSharingPref.get() ? 1 : 0)
                .observeOn(scheduler)
                .flatMap(this::saveSharability)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSharabilityError);
    }

    /**
     * Runs setSharing on scheduler; on success, doOnNext stores the new flag in friendSharingPref,
     * one of the sources merged in onCreate, before the response reaches onSharabilityError.
     */
    private Observable<AnyResponse> saveSharability(FriendsSharing value) {
        return profileApi.setSharing(value)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> onSharabilitySaved(value, response));
    }

    private void onSharabilitySaved(FriendsSharing value, AnyResponse response) {
        if (response.isSuccess()) {
            friendSharingPref.onNext(value.friendsSharing);
            Timber.v("Updated friend sharing -> %s (%s)", friendSharingPref, value.friendsSharing);
        }
    }

    /**
     * Receives every response, but only a failure publishes the generic error.
     */
    private void onSharabilityError(AnyResponse response) {
        if (!response.isSuccess()) {
            Timber.v("Unable to update sharing: %s", response);
            messageSubject.onNext(getString(R.string.error_generic_client));
        }
    }

    void showPaginabilityDialog() {
        List<AllowPagination> items = Arrays.asList(
                AllowPagination.create(getString(R.string.prefs_profile_sharability_onlyme), false),
                AllowPagination.create(getString(R.string.prefs_profile_sharability_friends), true));
        // 0 for only me and 1 for friends, matching the items list.
        choiceDialog.pickAt(items, R.string.prefs_profile_paginability_prompt, paginabilityPref.get() ? 1 : 0)
                .observeOn(scheduler)
                .flatMap(this::savePaginability)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPaginabilityError);
    }

    /**
     * Same shape as saveSharability, storing allowPagination into paginabilityPref when the
     * response succeeds.
     */
    private Observable<AnyResponse> savePaginability(AllowPagination value) {
        return profileApi.allowPagination(value)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> onPaginabilitySaved(value, response));
    }

    private void onPaginabilitySaved(AllowPagination value, AnyResponse response) {
        if (response.isSuccess()) {
            paginabilityPref.onNext(value.allowPagination);
            Timber.v("Updated paginability -> %s (%s)", paginabilityPref, value.allowPagination);
        }
    }

    private void onPaginabilityError(AnyResponse response) {
        if (!response.isSuccess()) {
            Timber.v("Unable to update paginability: %s", response);
            messageSubject.onNext(getString(R.string.error_generic_client));
        }
    }

    /**
     * Static, so the visibility picker can run from any context given its dependencies explicitly.
     * The index is 0 for friends of friends and 1 for friends only, the chosen item is sent with
     * setVisibility on scheduler, and a failure publishes error_visibility.
     */
    public static void showVisibilityDialog(Context context,
                                            ItemListDialog choiceDialog, PrefValue<Boolean> friendsOnlyPref,
                                            Scheduler scheduler, PeachApi profileApi, Observer<CharSequence> messageSubject) {
        List<StreamVisibility> items = Arrays.asList(
                StreamVisibility.of(context.getString(R.string.profile_friends_of_friends), false),
                StreamVisibility.of(context.getString(R.string.profile_friends_only), true));
        choiceDialog.pickAt(items, R.string.profile_visibility_prompt, friendsOnlyPref.get() ? 1 : 0)
                .observeOn(scheduler)
                .flatMap(value -> saveVisibility(profileApi, scheduler, friendsOnlyPref, value))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onVisibilityError(messageSubject, context, response));
    }

    private static Observable<AnyResponse> saveVisibility(PeachApi profileApi, Scheduler scheduler, PrefValue<Boolean> friendsOnlyPref, StreamVisibility value) {
        return profileApi.setVisibility(value)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> onVisibilitySaved(friendsOnlyPref, value, response));
    }

    /**
     * Only a successful response stores friendsOnly, so after a failed save the summary keeps
     * showing the previous choice.
     */
    private static void onVisibilitySaved(PrefValue<Boolean> friendsOnlyPref, StreamVisibility value, AnyResponse response) {
        if (response.isSuccess()) {
            friendsOnlyPref.onNext(value.friendsOnly);
            Timber.v("Updated friendsOnly -> %s (%s)", friendsOnlyPref, value.friendsOnly);
        }
    }

    private static void onVisibilityError(Observer<CharSequence> messageSubject, Context context, AnyResponse response) {
        if (!response.isSuccess()) {
            Timber.v("Unable to update vis: %s", response);
            messageSubject.onNext(context.getString(R.string.error_visibility));
        }
    }
}
