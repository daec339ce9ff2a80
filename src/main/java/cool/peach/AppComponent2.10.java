/*
 * Wires an object graph in three nested scopes, using Dagger's Provider and MembersInjector types.
 * The outer component holds application-wide providers, CoreComponent adds activity-level ones,
 * and the address book and explore scopes combine both into per-screen injectors. Each inner
 * scope's constructor runs initialize and then initialize2, and these call static create factories
 * with the current values of outer fields. So every outer provider a scope reads must already be
 * set when that scope is built. After that, presenter() hands out the screen's presenter through a
 * Provider, and inject(view) fills a view's fields through a MembersInjector.
 */
package cool.peach;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.core.PresenterActivity;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.data.MentionsControllerMembersInjector;
import cool.peach.feat.addressbook.AddressBookFactory;
import cool.peach.feat.addressbook.AddressBookView;
import cool.peach.feat.explore.ExploreFactory;
import cool.peach.feat.explore.ExploreView;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.EventsMagicMembersInjector;
import cool.peach.magic.words.SongMagic;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.model.Connections;
import cool.peach.model.Contact;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.ui.magichelp.MagicHelpView;
import cool.peach.ui.stickers.StickerPickerView;
import cool.peach.views.PeachyTextView;
import cool.peach.views.UserView;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import java.util.concurrent.atomic.AtomicReference;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Application-level scope. Nested classes read its fields through AppComponent2.this, and each
 * create call keeps the provider reference it was given at that moment, not a later reassignment
 * of the field.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * In the shown wiring, read only by the GCM listener service injector of each inner scope.
     */
    private Provider<e.a_2<String>> tokenRefreshProvider;
    /**
     * Both inner scopes declare their own field with this name, so an unqualified use there means
     * their copy. The same holds for the task service, stream tutorial and registration service
     * injector fields here.
     */
    private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
    /**
     * Passed only to the GCM task service injector, as its single provider argument.
     */
    private Provider<e.b_2<Void>> gcmTaskObserverProvider;
    private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
    /**
     * The tutorial messages, label, step observer and background scheduler providers are the four
     * inputs of the stream tutorial injector, in that argument order.
     */
    private Provider<String[]> tutorialMessagesProvider;
    private Provider<Integer> tutorialLabelProvider;
    private Provider<e.b_2<Integer>> tutorialStepObserverProvider;
    /**
     * Given to the address book presenter injector and the stream tutorial injector; most other
     * injectors take schedulerProvider instead, which has the same Provider<e.d_2> type.
     */
    private Provider<e.d_2> backgroundSchedulerProvider;
    private MembersInjector<cool.peach.feat.stream.StreamTutorial> streamTutorialMembersInjector;
    private Provider<cool.peach.feat.stream.StreamTutorial> streamTutorialProvider;
    private Provider<Integer> savedTabProvider;
    /**
     * Reaches only the EventsMagic injector, as its last argument after the location and
     * permission helper providers.
     */
    private Provider<e.a_2<Integer>> magicLimitProvider;
    /**
     * Handed to the address book presenter, composer, notification settings, prefs activity,
     * sticker picker and post sharer injectors.
     */
    private Provider<e.d_2> schedulerProvider;
    /**
     * Consumed only by the composer injector, just before the mentions controller provider.
     */
    private Provider<cool.peach.util.IntStack> intStackProvider;
    /**
     * The connections adapter and tokenizer are the two inputs of
     * MentionsControllerMembersInjector, which takes no supertype injector.
     */
    private Provider<MentionsAutocomplete.ConnectionsAdapter> connectionsAdapterProvider;
    private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;
    /**
     * Read by the CoreActivity and PrefsActivity injectors, so both get their subject through this
     * one provider.
     */
    private Provider<e.i.b_2<Integer>> tabSubjectProvider;
    /**
     * The settings API, account observer, scheduler, account preferences, the five notification
     * toggles and the ringtone preference together feed the notification settings injector.
     */
    private Provider<cool.peach.data.settings.SettingsApi> settingsApiProvider;
    private Provider<cool.peach.data.settings.Pref<Boolean>> newPostNotificationsProvider;
    /**
     * Besides the notification and prefs wiring, this toggle is also passed to the address book
     * presenter injector.
     */
    private Provider<cool.peach.data.settings.Pref<Boolean>> likeNotificationsProvider;
    private Provider<cool.peach.data.settings.Pref<Boolean>> shoutNotificationsProvider;
    private Provider<cool.peach.data.settings.Pref<Boolean>> chatNotificationsProvider;
    private Provider<cool.peach.data.settings.Pref<Boolean>> followNotificationsProvider;
    private Provider<cool.peach.data.settings.Pref<String>> chatRingtoneProvider;
    /**
     * Used only by the HomeTabsActivity injector, after refreshObserverProvider.
     */
    private Provider<e.a_2<Void>> blasterPresenceProvider;
    /**
     * Read, together with chatsProvider and chatProvider, only by the HomeTabsView injector.
     */
    private Provider<cool.peach.data.settings.Pref<String>> selectedTabPrefProvider;
    private Provider<e.a_2<Chats.Response>> chatsProvider;
    private Provider<e.a_2<Chat>> chatProvider;
    /**
     * Given, with accountIdProvider, only to the UserView injector, after the navigator provider.
     */
    private Provider<e.a_2<Stream>> streamProvider;
    private Provider<AtomicReference<String>> accountIdProvider;
    /**
     * The single extra input of the PeachupGameActivity injector beyond its CoreActivity chain.
     */
    private Provider<cool.peach.data.settings.Pref<Boolean>> peachupSeenProvider;
    /**
     * Taken by the address book presenter, prefs activity and post sharer injectors.
     */
    private Provider<cool.peach.data.ApiClient> apiClientProvider;
    /**
     * Passed only to the sticker picker view injector.
     */
    private Provider<io.imoji.sdk.b_2> imojiProvider;
    private Provider<c.a.a.d_2> s3ClientProvider;
    private Provider<e.b_2<Stream>> streamObserverProvider;
    /**
     * Read only by the GCM registration service injector.
     */
    private Provider<cool.peach.util.BuildInfo> buildInfoProvider;
    /**
     * Reaches only the SongMagic injector.
     */
    private Provider<Blaster> blasterProvider;
    private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    /**
     * Application context. It goes to the contacts provider, the magic-word, media loader, camera,
     * logout and GCM injectors; the dialog injectors take CoreComponent's activity context
     * instead.
     */
    private Provider<Context> contextProvider;
    private Provider<SharedPreferences> preferencesProvider;
    /**
     * Read by more injectors here than any other outer provider: presenters, activities, prefs,
     * logout, text views and the GCM listener.
     */
    private Provider<e.a_2<cool.peach.util.Account>> accountProvider;
    /**
     * Used only by the TokenRefresher injector.
     */
    private Provider<e.d_2> gcmSchedulerProvider;
    private Provider<e.b_2<cool.peach.util.Account>> accountObserverProvider;
    /**
     * Read only by the notification settings injector.
     */
    private Provider<SharedPreferences> accountPreferencesProvider;
    /**
     * Shared by the PresenterActivity and LogoutHandler injectors.
     */
    private Provider<e.b_2<cool.peach.util.AuthToken>> authTokenObserverProvider;
    private Provider<cool.peach.data.settings.ClientConfig> clientConfigProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Source of both feature services: the address book and explore scopes each build their
     * service from this Retrofit provider plus their own factory object.
     */
    private Provider<Retrofit> retrofitProvider;
    /**
     * Shared by the TokenRefresher and GCM registration injectors, which also both take
     * instanceIdProvider.
     */
    private Provider<SharedPreferences> versionPreferencesProvider;
    private Provider<Integer> versionProvider;
    private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdProvider;
    /**
     * Read only by the GCM registration service injector.
     */
    private Provider<cool.peach.gcm.DeviceApi> deviceApiProvider;
    private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
    /**
     * Read by the PresenterActivity, PrefsActivity and GCM listener injectors.
     */
    private Provider<e.a_2<cool.peach.util.AuthToken>> authTokenProvider;
    /**
     * Read by the address book presenter, HomeTabsActivity and GCM listener injectors.
     */
    private Provider<e.b_2<Void>> refreshObserverProvider;
    /**
     * This provider, rebuildClientObserverProvider and wordPackUpgradeProvider are read only by
     * the GCM listener injector. Three of its arguments share the Provider<e.b_2<Void>> type, so
     * only the create signature fixes which is which.
     */
    private Provider<e.b_2<Void>> refreshAuthTokenObserverProvider;
    private Provider<e.b_2<Void>> rebuildClientObserverProvider;
    private Provider<cool.peach.data.settings.Pref<Boolean>> wordPackUpgradeProvider;

    /**
     * Activity-level scope nested in the application component. The inner scopes reach its
     * providers through CoreComponent.this, and several of its injector field names are reused by
     * fields in those scopes, which shadow them.
     */
    private final class CoreComponent implements cool.peach.core.AppComponent {
        /**
         * This provider and the text picker and item list dialog providers feed the composer
         * injector; the text picker provider also feeds the prefs activity injector.
         */
        private Provider<cool.peach.ui.dialog.GifPicker> gifPickerProvider;
        private MembersInjector<cool.peach.ui.dialog.TextPicker> textPickerMembersInjector;
        private Provider<cool.peach.ui.dialog.TextPicker> textPickerProvider;
        private MembersInjector<cool.peach.ui.dialog.ItemListDialog> itemListDialogMembersInjector;
        private Provider<cool.peach.ui.dialog.ItemListDialog> itemListDialogProvider;
        /**
         * Shared by the composer and camera feature injectors.
         */
        private Provider<e.a_2<cool.peach.core.contract.ActivityResult>> activityResultsProvider;
        private MembersInjector<cool.peach.util.MediaLoader> mediaLoaderMembersInjector;
        /**
         * Also shared by the composer and camera feature injectors.
         */
        private Provider<cool.peach.util.MediaLoader> mediaLoaderProvider;
        private MembersInjector<MentionsAutocomplete.Controller> mentionsControllerMembersInjector;
        /**
         * Passed as the composer injector's last argument.
         */
        private Provider<MentionsAutocomplete.Controller> mentionsControllerProvider;
        private MembersInjector<Composer> composerMembersInjector;
        private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;
        /**
         * Read by the address book and explore presenters, CoreActivity, PresenterActivity and
         * PeachyTextView injectors.
         */
        private Provider<cool.peach.util.MixpanelTracker> analyticsProvider;
        private MembersInjector<cool.peach.core.CoreActivity> coreActivityMembersInjector;
        /**
         * The PresenterActivity injector takes this provider, not the inner scopes' own
         * notificationSettingsMembersInjector.
         */
        private Provider<cool.peach.data.settings.NotificationSettings> notificationSettingsProvider;
        private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
        private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
        private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
        private MembersInjector<UserView> userViewMembersInjector;

        /**
         * Scope for the address book screen, built around a required AddressBookFactory. It
         * exposes the presenter and injects AddressBookView, and alongside them it builds its own
         * injectors for shared UI, magic-word and GCM types from the enclosing scopes.
         */
        private final class AddressBookComponent implements cool.peach.feat.addressbook.AddressBookComponent {
            private MembersInjector<PeachupGameActivity> peachupGameActivityMembersInjector;
            private MembersInjector<cool.peach.media.LogoutHandler> logoutHandlerMembersInjector;
            private MembersInjector<PrefsActivity> prefsActivityMembersInjector;
            private MembersInjector<JoltsView> joltsViewMembersInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewMembersInjector;
            private MembersInjector<MagicHelpView> magicHelpViewMembersInjector;
            private MembersInjector<cool.peach.feat.stream.PostSharer> postSharerMembersInjector;
            private MembersInjector<GcmRegistrationService.TokenRefresher> tokenRefresherMembersInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
            private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
            private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
            private MembersInjector<cool.peach.feat.stream.StreamTutorial> streamTutorialMembersInjector;
            /**
             * Built from the factory, the context and the permission helper. It must be set before
             * presenterInjector, because that create call takes its current value.
             */
            private Provider<e.a_2<Contact>> contacts;
            /**
             * Built from the factory and Retrofit, and also consumed by presenterInjector, so it
             * too must be assigned before it.
             */
            private Provider<cool.peach.feat.addressbook.AddressBookService> service;
            /**
             * The injector the presenter provider wraps; its supertype slot is a Dagger no-op
             * injector, so nothing is injected above the presenter's own fields.
             */
            private MembersInjector<cool.peach.feat.addressbook.AddressBookPresenter> presenterInjector;
            /**
             * Backs both addressBookPresenter() and presenter().
             */
            private Provider<cool.peach.feat.addressbook.AddressBookPresenter> presenterProvider;
            /**
             * The injector behind inject(AddressBookView); it needs only the navigator provider.
             */
            private MembersInjector<AddressBookView> memberInjector;
            private MembersInjector<cool.peach.magic.words.ThrowbackMagic> throwbackMagicMembersInjector;
            private MembersInjector<cool.peach.magic.words.EventsMagic> eventsMagicMembersInjector;
            private MembersInjector<SongMagic> songMagicMembersInjector;
            private MembersInjector<cool.peach.magic.words.LookupMagic> lookupMagicMembersInjector;
            private MembersInjector<cool.peach.ui.dialog.GifPicker> gifPickerMembersInjector;
            private MembersInjector<cool.peach.ui.dialog.TextPicker> textPickerMembersInjector;
            private MembersInjector<cool.peach.ui.dialog.ItemListDialog> itemListDialogMembersInjector;
            private MembersInjector<cool.peach.util.MediaLoader> mediaLoaderMembersInjector;
            private MembersInjector<MentionsAutocomplete.Controller> mentionsControllerMembersInjector;
            private MembersInjector<Composer> composerMembersInjector;
            private MembersInjector<cool.peach.core.CoreActivity> coreActivityMembersInjector;
            private MembersInjector<cool.peach.data.settings.NotificationSettings> notificationSettingsMembersInjector;
            private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
            private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
            private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
            private MembersInjector<UserView> userViewMembersInjector;
            private MembersInjector<PeachyTextView> peachyTextViewMembersInjector;
            private MembersInjector<cool.peach.feat.camera.CameraFeature> cameraFeatureMembersInjector;
            private MembersInjector<ShoutActivity> shoutActivityMembersInjector;
            // Holds the injectors of the sticker classes that live in their own package.
            private final cool.peach.ui.stickers.AddressBookStickersProxy stickersProxy = new cool.peach.ui.stickers.AddressBookStickersProxy();
            /**
             * Set once in the constructor before initialize runs, since the contacts and service
             * providers take it as their first argument.
             */
            private final AddressBookFactory addressBookFactory;

            /**
             * Satisfies the generic accessor by delegating to addressBookPresenter, so both return
             * what presenterProvider.get() yields on that call.
             */
            @Override
            public cool.peach.core.Presenter presenter() {
                return addressBookPresenter();
            }

            /**
             * A null factory raises a NullPointerException with no message before any field is
             * set.
             */
            private AddressBookComponent(AddressBookFactory addressBookFactory) {
                if (addressBookFactory == null) {
                    throw new NullPointerException();
                }
                // Must precede initialize, which passes addressBookFactory to two create calls and
                // would otherwise pass null.
                this.addressBookFactory = addressBookFactory;
                initialize();
                initialize2();
            }

            /**
             * The first five assignments follow their data flow: contacts and service, then
             * presenterInjector, which takes both, then presenterProvider, which takes
             * presenterInjector. The remaining shared injectors chain through
             * coreActivityMembersInjector, so that field must be set before the PresenterActivity,
             * Shout and Peachup injectors.
             */
            private void initialize() {
                contacts = cool.peach.feat.addressbook.AddressBookContactsProvider.create(addressBookFactory, AppComponent2.this.contextProvider, CoreComponent.this.permissionHelperProvider);
                service = cool.peach.feat.addressbook.AddressBookServiceProvider.create(addressBookFactory, AppComponent2.this.retrofitProvider);
                // Takes thirteen providers after the no-op supertype injector. schedulerProvider
                // and backgroundSchedulerProvider share Provider<e.d_2>, so swapping them would
                // still compile and only the create signature defines the order.
                presenterInjector = cool.peach.feat.addressbook.AddressBookPresenterMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.schedulerProvider, AppComponent2.this.backgroundSchedulerProvider, contacts, AppComponent2.this.apiClientProvider, service, AppComponent2.this.contextProvider,
                        CoreComponent.this.activityProvider, CoreComponent.this.permissionHelperProvider, CoreComponent.this.titleSubjectProvider, AppComponent2.this.refreshObserverProvider, AppComponent2.this.likeNotificationsProvider, CoreComponent.this.analyticsProvider, AppComponent2.this.accountProvider);
                // Built from presenterInjector alone; every presenter this scope hands out comes
                // through here.
                presenterProvider = cool.peach.feat.addressbook.AddressBookPresenterProvider.create(presenterInjector);
                // Needs only the navigator, taken from CoreComponent.
                memberInjector = cool.peach.feat.addressbook.AddressBookViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.navigatorProvider);
                // All four magic-word injectors take the context and the permission helper.
                // EventsMagic adds location and the magic limit, and SongMagic adds the blaster.
                throwbackMagicMembersInjector = cool.peach.magic.words.ThrowbackMagicMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.permissionHelperProvider);
                eventsMagicMembersInjector = EventsMagicMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.locationProvider, CoreComponent.this.permissionHelperProvider, AppComponent2.this.magicLimitProvider);
                songMagicMembersInjector = cool.peach.magic.words.SongMagicMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider, CoreComponent.this.permissionHelperProvider);
                lookupMagicMembersInjector = cool.peach.magic.words.LookupMagicMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.permissionHelperProvider);
                // The three dialog injectors take the activity context rather than the application
                // context, and have no supertype argument.
                gifPickerMembersInjector = cool.peach.ui.dialog.GifPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                textPickerMembersInjector = cool.peach.ui.dialog.TextPickerMembersInjector.create(CoreComponent.this.activityContextProvider);
                itemListDialogMembersInjector = cool.peach.ui.dialog.ItemListDialogMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                mediaLoaderMembersInjector = cool.peach.util.MediaLoaderMembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.permissionHelperProvider);
                // Reads both providers from the application scope, so its inputs are the same in
                // either inner scope.
                mentionsControllerMembersInjector = MentionsControllerMembersInjector.create(AppComponent2.this.connectionsAdapterProvider, AppComponent2.this.tokenizerProvider);
                // Takes eleven providers. The picker, dialog, media loader and mentions controller
                // inputs are CoreComponent's providers, not the local injectors assigned just
                // above.
                composerMembersInjector = cool.peach.feat.stream.ui.ComposerMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider, CoreComponent.this.magicWordsProvider, CoreComponent.this.titleSubjectProvider, AppComponent2.this.schedulerProvider,
                        CoreComponent.this.gifPickerProvider, CoreComponent.this.textPickerProvider, CoreComponent.this.itemListDialogProvider, CoreComponent.this.activityResultsProvider, CoreComponent.this.mediaLoaderProvider, AppComponent2.this.intStackProvider, CoreComponent.this.mentionsControllerProvider);
                // Root of the activity chain. The PresenterActivity, ShoutActivity and
                // PeachupGameActivity injectors take this field as their supertype injector, so it
                // is assigned first. The unqualified name means this scope's field, not
                // CoreComponent's.
                coreActivityMembersInjector = cool.peach.core.CoreActivityMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.analyticsProvider, AppComponent2.this.tabSubjectProvider);
                // Ten providers, five of them Pref<Boolean> toggles of one type, so their order
                // here (new post, like, shout, chat, follow) is checked only by the create
                // signature.
                notificationSettingsMembersInjector = cool.peach.data.settings.NotificationSettingsMembersInjector.create(AppComponent2.this.settingsApiProvider, AppComponent2.this.accountObserverProvider, AppComponent2.this.schedulerProvider, AppComponent2.this.accountPreferencesProvider, AppComponent2.this.newPostNotificationsProvider, AppComponent2.this.likeNotificationsProvider, AppComponent2.this.shoutNotificationsProvider,
                        AppComponent2.this.chatNotificationsProvider, AppComponent2.this.followNotificationsProvider, AppComponent2.this.chatRingtoneProvider);
                // Takes coreActivityMembersInjector as its supertype injector, the slot other
                // injectors fill with noOp. HomeTabsActivity chains onto this one in turn, giving
                // three levels.
                presenterActivityMembersInjector = cool.peach.core.PresenterActivityMembersInjector.create(coreActivityMembersInjector, AppComponent2.this.authTokenObserverProvider, AppComponent2.this.authTokenProvider, AppComponent2.this.accountProvider, CoreComponent.this.notificationSettingsProvider, CoreComponent.this.analyticsProvider);
                homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivityMembersInjector.create(presenterActivityMembersInjector, AppComponent2.this.refreshObserverProvider, AppComponent2.this.blasterPresenceProvider);
                // Reads the selected-tab preference, Glide and the chat providers.
                homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.selectedTabPrefProvider, CoreComponent.this.glideProvider, AppComponent2.this.chatsProvider, AppComponent2.this.chatProvider);
                // Mixes CoreComponent's navigator with the stream and account id providers from
                // the application scope.
                userViewMembersInjector = cool.peach.views.UserViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.navigatorProvider, AppComponent2.this.streamProvider, AppComponent2.this.accountIdProvider);
                // Needs the account and analytics providers only.
                peachyTextViewMembersInjector = cool.peach.views.PeachyTextViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.accountProvider, CoreComponent.this.analyticsProvider);
                // No supertype argument. It takes the activity, activity results, title subject
                // and media loader from CoreComponent.
                cameraFeatureMembersInjector = cool.peach.feat.camera.CameraFeatureMembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.activityProvider, CoreComponent.this.activityResultsProvider, CoreComponent.this.titleSubjectProvider, CoreComponent.this.mediaLoaderProvider);
                // Chains onto coreActivityMembersInjector, which is why it follows that field's
                // assignment.
                shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivityMembersInjector.create(coreActivityMembersInjector, CoreComponent.this.shoutPresenterProvider, CoreComponent.this.glideProvider);
                peachupGameActivityMembersInjector = cool.peach.magic.games.impl.PeachupGameActivityMembersInjector.create(coreActivityMembersInjector, AppComponent2.this.peachupSeenProvider);
                // Takes the context, account and auth token observer, with no supertype argument.
                logoutHandlerMembersInjector = cool.peach.data.settings.LogoutHandlerMembersInjector.create(AppComponent2.this.contextProvider, AppComponent2.this.accountProvider, AppComponent2.this.authTokenObserverProvider);
                // Fifteen providers. The four toggles come in shout, chat, follow, like order,
                // unlike the notification settings list, and all share one type, so only the
                // create signature defines which is which.
                prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivityMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.accountProvider, CoreComponent.this.textPickerProvider, CoreComponent.this.prefsAdapterProvider, CoreComponent.this.prefsSectionsProvider,
                        AppComponent2.this.authTokenProvider, CoreComponent.this.prefsLinksProvider, AppComponent2.this.shoutNotificationsProvider, AppComponent2.this.chatNotificationsProvider, AppComponent2.this.followNotificationsProvider, AppComponent2.this.likeNotificationsProvider, AppComponent2.this.tabSubjectProvider, AppComponent2.this.schedulerProvider,
                        AppComponent2.this.apiClientProvider, CoreComponent.this.titleSubjectProvider, AppComponent2.this.accountObserverProvider);
            }

            /**
             * Assigns injectors that read only outer-scope providers and stickersProxy, never
             * fields set in initialize, so their values do not depend on the two methods' order.
             * The constructor still runs this one second.
             */
            private void initialize2() {
                joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.joltsAdapterProvider);
                // The two sticker adapter injectors are stored on stickersProxy. The picker view
                // injector below reads its adapter providers from CoreComponent's
                // stickerProviders, a separate object.
                stickersProxy.stickerAdapterMembersInjector = cool.peach.ui.stickers.StickerAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                stickersProxy.stickerPackAdapterMembersInjector = cool.peach.ui.stickers.StickerPackAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.schedulerProvider, AppComponent2.this.imojiProvider, CoreComponent.this.stickerProviders.stickerAdapterProvider, CoreComponent.this.stickerProviders.stickerPackAdapterProvider);
                // Takes its adapter provider from CoreComponent's magicHelpProviders holder.
                magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.magicHelpProviders.adapterProvider);
                postSharerMembersInjector = cool.peach.feat.stream.PostSharerMembersInjector.create(AppComponent2.this.apiClientProvider, AppComponent2.this.schedulerProvider);
                // Shares the version preferences and instance id providers with the registration
                // service injector that follows.
                tokenRefresherMembersInjector = cool.peach.gcm.TokenRefresherMembersInjector.create(AppComponent2.this.contextProvider, AppComponent2.this.versionPreferencesProvider, AppComponent2.this.gcmSchedulerProvider, AppComponent2.this.instanceIdProvider);
                // Adds the device API, build info and version providers to the shared version
                // preferences and instance id.
                gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.versionPreferencesProvider, AppComponent2.this.deviceApiProvider, AppComponent2.this.instanceIdProvider, AppComponent2.this.buildInfoProvider, AppComponent2.this.versionProvider);
                // Seven providers. The three Provider<e.b_2<Void>> ones (refresh, auth token
                // refresh, client rebuild) must stay in this order.
                peachGcmListenerServiceMembersInjector = cool.peach.gcm.PeachGcmListenerServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.authTokenProvider, AppComponent2.this.accountProvider, AppComponent2.this.refreshObserverProvider, AppComponent2.this.refreshAuthTokenObserverProvider, AppComponent2.this.rebuildClientObserverProvider,
                        AppComponent2.this.wordPackUpgradeProvider, AppComponent2.this.tokenRefreshProvider);
                // Only the task observer provider is needed.
                peachGcmTaskServiceMembersInjector = cool.peach.gcm.PeachGcmTaskServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.gcmTaskObserverProvider);
                // No supertype argument; all four inputs come from the application scope.
                streamTutorialMembersInjector = cool.peach.feat.stream.StreamTutorialMembersInjector.create(AppComponent2.this.tutorialMessagesProvider, AppComponent2.this.tutorialLabelProvider, AppComponent2.this.tutorialStepObserverProvider, AppComponent2.this.backgroundSchedulerProvider);
            }

            /**
             * Returns presenterProvider.get(); whether repeated calls give the same presenter
             * depends on that provider.
             */
            public cool.peach.feat.addressbook.AddressBookPresenter addressBookPresenter() {
                return presenterProvider.get();
            }

            /**
             * Delegates to memberInjector, so only the navigator is injected into the view.
             */
            @Override
            public void inject(AddressBookView view) {
                memberInjector.injectMembers(view);
            }
        }

        /**
         * Scope for the explore screen. It needs no constructor argument because it creates its
         * own ExploreFactory. It adds an adapter chain for ExploreView and the same set of shared
         * injectors as the address book scope.
         */
        private final class ExploreComponent implements cool.peach.feat.explore.ExploreComponent {
            private MembersInjector<ShoutActivity> shoutActivityMembersInjector;
            private MembersInjector<PeachupGameActivity> peachupGameActivityMembersInjector;
            private MembersInjector<cool.peach.media.LogoutHandler> logoutHandlerMembersInjector;
            private MembersInjector<PrefsActivity> prefsActivityMembersInjector;
            private MembersInjector<JoltsView> joltsViewMembersInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewMembersInjector;
            private MembersInjector<MagicHelpView> magicHelpViewMembersInjector;
            private MembersInjector<cool.peach.feat.stream.PostSharer> postSharerMembersInjector;
            private MembersInjector<GcmRegistrationService.TokenRefresher> tokenRefresherMembersInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
            private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
            private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
            private MembersInjector<cool.peach.feat.stream.StreamTutorial> streamTutorialMembersInjector;
            /**
             * Takes only the account and analytics providers; connections and title reach the
             * presenter through presenterProvider instead.
             */
            private MembersInjector<cool.peach.feat.explore.ExplorePresenter> presenterInjector;
            /**
             * Built from the local factory and Retrofit, and must exist before connectionsFetcher.
             */
            private Provider<cool.peach.feat.explore.ExploreService> service;
            /**
             * A page fetcher of Connections.Response, built from the factory and service and
             * passed straight to presenterProvider.
             */
            private Provider<cool.peach.core.PageFetcher<Connections.Response>> connectionsFetcher;
            private Provider<cool.peach.feat.explore.ExplorePresenter> presenterProvider;
            /**
             * The injector behind inject(ExploreView); it takes only the adapter provider from
             * adapterBindings.
             */
            private MembersInjector<ExploreView> viewInjector;
            private MembersInjector<cool.peach.magic.words.ThrowbackMagic> throwbackMagicMembersInjector;
            private MembersInjector<cool.peach.magic.words.EventsMagic> eventsMagicMembersInjector;
            private MembersInjector<SongMagic> songMagicMembersInjector;
            private MembersInjector<cool.peach.magic.words.LookupMagic> lookupMagicMembersInjector;
            private MembersInjector<cool.peach.ui.dialog.GifPicker> gifPickerMembersInjector;
            private MembersInjector<cool.peach.ui.dialog.TextPicker> textPickerMembersInjector;
            private MembersInjector<cool.peach.ui.dialog.ItemListDialog> itemListDialogMembersInjector;
            private MembersInjector<cool.peach.util.MediaLoader> mediaLoaderMembersInjector;
            private MembersInjector<MentionsAutocomplete.Controller> mentionsControllerMembersInjector;
            private MembersInjector<Composer> composerMembersInjector;
            private MembersInjector<cool.peach.core.CoreActivity> coreActivityMembersInjector;
            private MembersInjector<cool.peach.data.settings.NotificationSettings> notificationSettingsMembersInjector;
            private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
            private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
            private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
            private MembersInjector<UserView> userViewMembersInjector;
            private MembersInjector<PeachyTextView> peachyTextViewMembersInjector;
            private MembersInjector<cool.peach.feat.camera.CameraFeature> cameraFeatureMembersInjector;
            // Holds the injector and provider of the explore adapter, which lives in its own package.
            private final cool.peach.feat.explore.ExploreAdapterBindings adapterBindings = new cool.peach.feat.explore.ExploreAdapterBindings();
            /**
             * Holder for this scope's sticker adapter injectors, filled in initialize2.
             */
            private final cool.peach.ui.stickers.ExploreStickersProxy stickersProxy = new cool.peach.ui.stickers.ExploreStickersProxy();
            /**
             * Field initializers run before the constructor body, so this factory exists by the
             * time initialize passes it to the service and fetcher factories.
             */
            private final ExploreFactory exploreFactory = new ExploreFactory();

            /**
             * Delegates to explorePresenter, returning what presenterProvider.get() yields.
             */
            @Override
            public cool.peach.core.Presenter presenter() {
                return explorePresenter();
            }

            /**
             * The adapterBindings, stickersProxy and exploreFactory initializers have already run
             * when initialize starts.
             */
            private ExploreComponent() {
                initialize();
                initialize2();
            }

            /**
             * The first six assignments follow their data flow. The service comes before
             * connectionsFetcher, presenterInjector and connectionsFetcher before
             * presenterProvider, and the adapter injector before the adapter provider, which comes
             * before viewInjector. Unlike the address book scope, this method also covers Shout
             * and Peachup, leaving logout and prefs to initialize2.
             */
            private void initialize() {
                presenterInjector = cool.peach.feat.explore.ExplorePresenterInjector.create(MembersInjectors.noOp(), AppComponent2.this.accountProvider, CoreComponent.this.analyticsProvider);
                service = cool.peach.feat.explore.ExploreServiceFactory.create(exploreFactory, AppComponent2.this.retrofitProvider);
                connectionsFetcher = cool.peach.feat.explore.ExploreConnectionsSourceFactory.create(exploreFactory, service);
                // Combines the injector, the connections fetcher and CoreComponent's title
                // subject.
                presenterProvider = cool.peach.feat.explore.ExplorePresenterFactory.create(presenterInjector, connectionsFetcher, CoreComponent.this.titleSubjectProvider);
                // Gives the adapter the navigator; the provider on the next step wraps this
                // injector.
                adapterBindings.adapterMembersInjector = cool.peach.feat.explore.ExploreAdapterInjector.create(MembersInjectors.noOp(), CoreComponent.this.navigatorProvider);
                adapterBindings.adapterProvider = cool.peach.feat.explore.ExploreAdapterFactory.create(adapterBindings.adapterMembersInjector);
                // Must follow the adapter provider's assignment, since it takes
                // adapterBindings.adapterProvider's current value.
                viewInjector = cool.peach.feat.explore.ExploreViewInjector.create(MembersInjectors.noOp(), adapterBindings.adapterProvider);
                // Same magic-word wiring as in the address book scope.
                throwbackMagicMembersInjector = cool.peach.magic.words.ThrowbackMagicMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.permissionHelperProvider);
                eventsMagicMembersInjector = EventsMagicMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.locationProvider, CoreComponent.this.permissionHelperProvider, AppComponent2.this.magicLimitProvider);
                songMagicMembersInjector = cool.peach.magic.words.SongMagicMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider, CoreComponent.this.permissionHelperProvider);
                lookupMagicMembersInjector = cool.peach.magic.words.LookupMagicMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.permissionHelperProvider);
                gifPickerMembersInjector = cool.peach.ui.dialog.GifPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                textPickerMembersInjector = cool.peach.ui.dialog.TextPickerMembersInjector.create(CoreComponent.this.activityContextProvider);
                itemListDialogMembersInjector = cool.peach.ui.dialog.ItemListDialogMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                mediaLoaderMembersInjector = cool.peach.util.MediaLoaderMembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.permissionHelperProvider);
                mentionsControllerMembersInjector = MentionsControllerMembersInjector.create(AppComponent2.this.connectionsAdapterProvider, AppComponent2.this.tokenizerProvider);
                // Reads CoreComponent's providers, not this scope's dialog or mentions injectors.
                composerMembersInjector = cool.peach.feat.stream.ui.ComposerMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider, CoreComponent.this.magicWordsProvider, CoreComponent.this.titleSubjectProvider, AppComponent2.this.schedulerProvider,
                        CoreComponent.this.gifPickerProvider, CoreComponent.this.textPickerProvider, CoreComponent.this.itemListDialogProvider, CoreComponent.this.activityResultsProvider, CoreComponent.this.mediaLoaderProvider, AppComponent2.this.intStackProvider, CoreComponent.this.mentionsControllerProvider);
                // Assigned before the PresenterActivity, Shout and Peachup injectors, which take
                // it as their supertype.
                coreActivityMembersInjector = cool.peach.core.CoreActivityMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.analyticsProvider, AppComponent2.this.tabSubjectProvider);
                notificationSettingsMembersInjector = cool.peach.data.settings.NotificationSettingsMembersInjector.create(AppComponent2.this.settingsApiProvider, AppComponent2.this.accountObserverProvider, AppComponent2.this.schedulerProvider, AppComponent2.this.accountPreferencesProvider, AppComponent2.this.newPostNotificationsProvider, AppComponent2.this.likeNotificationsProvider, AppComponent2.this.shoutNotificationsProvider,
                        AppComponent2.this.chatNotificationsProvider, AppComponent2.this.followNotificationsProvider, AppComponent2.this.chatRingtoneProvider);
                // Forms the same three-level CoreActivity, PresenterActivity, HomeTabsActivity
                // chain as in the address book scope.
                presenterActivityMembersInjector = cool.peach.core.PresenterActivityMembersInjector.create(coreActivityMembersInjector, AppComponent2.this.authTokenObserverProvider, AppComponent2.this.authTokenProvider, AppComponent2.this.accountProvider, CoreComponent.this.notificationSettingsProvider, CoreComponent.this.analyticsProvider);
                homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivityMembersInjector.create(presenterActivityMembersInjector, AppComponent2.this.refreshObserverProvider, AppComponent2.this.blasterPresenceProvider);
                homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.selectedTabPrefProvider, CoreComponent.this.glideProvider, AppComponent2.this.chatsProvider, AppComponent2.this.chatProvider);
                userViewMembersInjector = cool.peach.views.UserViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.navigatorProvider, AppComponent2.this.streamProvider, AppComponent2.this.accountIdProvider);
                peachyTextViewMembersInjector = cool.peach.views.PeachyTextViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.accountProvider, CoreComponent.this.analyticsProvider);
                cameraFeatureMembersInjector = cool.peach.feat.camera.CameraFeatureMembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.activityProvider, CoreComponent.this.activityResultsProvider, CoreComponent.this.titleSubjectProvider, CoreComponent.this.mediaLoaderProvider);
                // Chains onto coreActivityMembersInjector, assigned earlier in this method.
                shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivityMembersInjector.create(coreActivityMembersInjector, CoreComponent.this.shoutPresenterProvider, CoreComponent.this.glideProvider);
                peachupGameActivityMembersInjector = cool.peach.magic.games.impl.PeachupGameActivityMembersInjector.create(coreActivityMembersInjector, AppComponent2.this.peachupSeenProvider);
            }

            /**
             * Uses only outer-scope providers and stickersProxy, so nothing here waits on
             * initialize.
             */
            private void initialize2() {
                logoutHandlerMembersInjector = cool.peach.data.settings.LogoutHandlerMembersInjector.create(AppComponent2.this.contextProvider, AppComponent2.this.accountProvider, AppComponent2.this.authTokenObserverProvider);
                // Same fifteen-argument order as the address book scope, with the four same-typed
                // toggles in shout, chat, follow, like order.
                prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivityMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.accountProvider, CoreComponent.this.textPickerProvider, CoreComponent.this.prefsAdapterProvider, CoreComponent.this.prefsSectionsProvider,
                        AppComponent2.this.authTokenProvider, CoreComponent.this.prefsLinksProvider, AppComponent2.this.shoutNotificationsProvider, AppComponent2.this.chatNotificationsProvider, AppComponent2.this.followNotificationsProvider, AppComponent2.this.likeNotificationsProvider, AppComponent2.this.tabSubjectProvider, AppComponent2.this.schedulerProvider,
                        AppComponent2.this.apiClientProvider, CoreComponent.this.titleSubjectProvider, AppComponent2.this.accountObserverProvider);
                joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.joltsAdapterProvider);
                // These sticker injectors are stored on this scope's proxy; the picker below reads
                // CoreComponent's stickerProviders.
                stickersProxy.stickerAdapterMembersInjector = cool.peach.ui.stickers.StickerAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                stickersProxy.stickerPackAdapterMembersInjector = cool.peach.ui.stickers.StickerPackAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.schedulerProvider, AppComponent2.this.imojiProvider, CoreComponent.this.stickerProviders.stickerAdapterProvider, CoreComponent.this.stickerProviders.stickerPackAdapterProvider);
                magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.magicHelpProviders.adapterProvider);
                postSharerMembersInjector = cool.peach.feat.stream.PostSharerMembersInjector.create(AppComponent2.this.apiClientProvider, AppComponent2.this.schedulerProvider);
                tokenRefresherMembersInjector = cool.peach.gcm.TokenRefresherMembersInjector.create(AppComponent2.this.contextProvider, AppComponent2.this.versionPreferencesProvider, AppComponent2.this.gcmSchedulerProvider, AppComponent2.this.instanceIdProvider);
                gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.versionPreferencesProvider, AppComponent2.this.deviceApiProvider, AppComponent2.this.instanceIdProvider, AppComponent2.this.buildInfoProvider, AppComponent2.this.versionProvider);
                // The three same-typed Void observer providers must stay in refresh, auth token
                // refresh, rebuild order.
                peachGcmListenerServiceMembersInjector = cool.peach.gcm.PeachGcmListenerServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.authTokenProvider, AppComponent2.this.accountProvider, AppComponent2.this.refreshObserverProvider, AppComponent2.this.refreshAuthTokenObserverProvider, AppComponent2.this.rebuildClientObserverProvider,
                        AppComponent2.this.wordPackUpgradeProvider, AppComponent2.this.tokenRefreshProvider);
                peachGcmTaskServiceMembersInjector = cool.peach.gcm.PeachGcmTaskServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.gcmTaskObserverProvider);
                streamTutorialMembersInjector = cool.peach.feat.stream.StreamTutorialMembersInjector.create(AppComponent2.this.tutorialMessagesProvider, AppComponent2.this.tutorialLabelProvider, AppComponent2.this.tutorialStepObserverProvider, AppComponent2.this.backgroundSchedulerProvider);
            }

            /**
             * Each call goes to presenterProvider.get(), built from the injector, the fetcher and
             * the title subject.
             */
            public cool.peach.feat.explore.ExplorePresenter explorePresenter() {
                return presenterProvider.get();
            }

            /**
             * Injects only the explore adapter provider into the view.
             */
            @Override
            public void inject(ExploreView view) {
                viewInjector.injectMembers(view);
            }
        }
    }
}
