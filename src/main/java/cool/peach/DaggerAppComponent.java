/*
 * Builds and holds the app's dependency graph: each Provider field yields an object on get(), and
 * each MembersInjector fills the injected fields of an object that already exists. Builder gathers
 * module instances, insists on an AppModule, fills any other missing module with a default
 * instance and then constructs the component. ActivityComponentImpl nests inside this class and
 * OnboardComponentImpl inside that, and each inner class reads providers from its enclosing
 * instances through Outer.this. Because of this, the providers held by one DaggerAppComponent are
 * shared by every activity and onboard component created from it. Injector wiring happens in the
 * OnboardComponentImpl constructor, and its presenter accessors may only be used once that
 * constructor has finished.
 */
package cool.peach;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.inject.ChatModule;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.inject.MentionsAutocomplete_Binder_MembersInjector;
import cool.peach.inject.PeachApiModule;
import cool.peach.inject.StreamModule;
import cool.peach.inject.UserModule;
import cool.peach.inject.ViewModule;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.LocationMagic_MembersInjector;
import cool.peach.magic.words.SongMagic;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.ui.magichelp.MagicHelpView;
import cool.peach.ui.stickers.StickerPickerView;
import cool.peach.views.PeachyTextView;
import cool.peach.views.UserView;
import java.util.concurrent.atomic.AtomicReference;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Holds the app-wide providers and injectors. Several fields share a type, such as the
 * Provider<e.d_2> fields or the Pref<Boolean> flag fields. Arguments to the create methods are
 * matched by position only, so passing one of these for another still compiles and injects the
 * wrong value.
 */
public final class DaggerAppComponent implements AppComponent {
    private Provider<e.a_2<String>> stringSourceProvider;
    private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
    private Provider<e.b_2<Void>> taskSignalProvider;
    private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
    /**
     * The four fields from here down to streamSchedulerProvider are passed, in this order, to
     * StreamLoader_MembersInjector.create in initialize2(). StreamLoader's injected fields
     * therefore come from these four providers.
     */
    private Provider<String[]> stringArrayProvider;
    private Provider<Integer> streamIntegerProvider;
    private Provider<e.b_2<Integer>> integerSignalProvider;
    private Provider<e.d_2> streamSchedulerProvider;
    private MembersInjector<cool.peach.feat.stream.StreamLoader> streamLoaderMembersInjector;
    private Provider<cool.peach.feat.stream.StreamLoader> streamLoaderProvider;
    private Provider<Integer> countProvider;
    private Provider<e.a_2<Integer>> integerSourceProvider;
    /**
     * This is the general scheduler provider passed to most injectors in OnboardComponentImpl.
     * StreamLoader uses streamSchedulerProvider and TokenRefresher uses gcmSchedulerProvider
     * instead, even though all three fields have the same type.
     */
    private Provider<e.d_2> schedulerProvider;
    private Provider<cool.peach.util.TextHelper> textHelperProvider;
    private Provider<MentionsAutocomplete.ConnectionsAdapter> connectionsAdapterProvider;
    private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;
    private Provider<e.i.b_2<Integer>> integerSubjectProvider;
    private Provider<cool.peach.inject.prefs.PrefStore> prefStoreProvider;
    /**
     * These five Pref<Boolean> providers go to PrefSync in order, first to fifth, followed by
     * stringPrefProvider. PrefsActivity receives third, fourth, fifth and then second, which is a
     * different order. Keep each create call's argument order matched to the injector it builds.
     */
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> firstFlagProvider;
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> secondFlagProvider;
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> thirdFlagProvider;
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> fourthFlagProvider;
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> fifthFlagProvider;
    private Provider<cool.peach.inject.prefs.Pref<String>> stringPrefProvider;
    private Provider<e.a_2<Void>> voidSourceProvider;
    private Provider<cool.peach.inject.prefs.Pref<String>> homeStringPrefProvider;
    private Provider<e.a_2<Chats.Response>> chatsResponseSourceProvider;
    private Provider<e.a_2<Chat>> chatSourceProvider;
    private Provider<e.a_2<Stream>> streamSourceProvider;
    private Provider<AtomicReference<String>> stringReferenceProvider;
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> gameFlagProvider;
    private Provider<cool.peach.inject.AppState> appStateProvider;
    private Provider<io.imoji.sdk.b_2> imojiClientProvider;
    private Provider<c.a.a.d_2> clientProvider;
    private Provider<e.b_2<Stream>> streamSignalProvider;
    private Provider<cool.peach.util.AppInfo> appInfoProvider;
    private Provider<Blaster> blasterProvider;
    private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    private Provider<Context> contextProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<e.a_2<cool.peach.util.UserState>> userStateSourceProvider;
    /**
     * This scheduler is separate from schedulerProvider. It is read only by the TokenRefresher
     * injector in initialize2().
     */
    private Provider<e.d_2> gcmSchedulerProvider;
    private Provider<e.b_2<cool.peach.util.UserState>> userStateSignalProvider;
    private Provider<SharedPreferences> syncSharedPreferencesProvider;
    private Provider<e.b_2<cool.peach.util.events.AppEvent>> appEventSignalProvider;
    private Provider<cool.peach.inject.prefs.PrefHelper> prefHelperProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<SharedPreferences> gcmSharedPreferencesProvider;
    private Provider<Integer> registrationIntegerProvider;
    private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdSourceProvider;
    private Provider<cool.peach.gcm.GcmClient> gcmClientProvider;
    private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
    private Provider<e.a_2<cool.peach.util.events.AppEvent>> appEventSourceProvider;
    /**
     * homeSignalProvider is given both to the HomeTabsActivity injector and to the
     * PeachGcmListenerService injector, so both injectors draw from the same Provider object.
     */
    private Provider<e.b_2<Void>> homeSignalProvider;
    private Provider<e.b_2<Void>> listenerSignalProvider;
    private Provider<e.b_2<Void>> listenerUpdateSignalProvider;
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> listenerFlagProvider;

    /**
     * Provides the activity-level providers that OnboardComponentImpl reads through
     * ActivityComponentImpl.this. Examples are the glide, tracker, dialogs, launcher and
     * lifecycle-event providers. Several of these are also handed straight to injectors, such as
     * the Composer injector, rather than rebuilt in the inner component.
     */
    private final class ActivityComponentImpl implements cool.peach.core.ActivityComponent {
        private Provider<cool.peach.ui.widgets.ImageDialogs> imageDialogsProvider;
        private MembersInjector<cool.peach.ui.widgets.Dialogs> dialogsMembersInjector;
        private Provider<cool.peach.ui.widgets.Dialogs> dialogsProvider;
        private MembersInjector<cool.peach.ui.widgets.ImagePreviews> imagePreviewsMembersInjector;
        private Provider<cool.peach.ui.widgets.ImagePreviews> imagePreviewsProvider;
        private Provider<e.a_2<cool.peach.core.lifecycle.LifecycleEvent>> lifecycleEventSourceProvider;
        private MembersInjector<cool.peach.util.Launcher> launcherMembersInjector;
        private Provider<cool.peach.util.Launcher> launcherProvider;
        private MembersInjector<MentionsAutocomplete.Binder> mentionsBinderMembersInjector;
        private Provider<MentionsAutocomplete.Binder> mentionsBinderProvider;
        private MembersInjector<Composer> composerMembersInjector;
        private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;
        private Provider<cool.peach.util.Tracker> trackerProvider;
        private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
        private Provider<cool.peach.inject.prefs.PrefSync> prefSyncProvider;
        private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
        private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
        private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
        private MembersInjector<UserView> userViewMembersInjector;

        /**
         * Covers the onboarding screens and keeps its own injector fields. Some of these have the
         * same names as fields in the enclosing classes, but they are separate fields, assigned
         * only in initialize() and initialize2() from the enclosing components' providers. Its
         * only public results are the two presenters, each fetched from a provider built in
         * initialize().
         */
        private final class OnboardComponentImpl implements cool.peach.feat.onboard.OnboardComponent {
            private MembersInjector<PeachupGameActivity> peachupGameActivityMembersInjector;
            private MembersInjector<cool.peach.inject.prefs.PrefWatcher> prefWatcherMembersInjector;
            private MembersInjector<PrefsActivity> prefsActivityMembersInjector;
            private MembersInjector<JoltsView> joltsViewMembersInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewMembersInjector;
            private MembersInjector<MagicHelpView> magicHelpViewMembersInjector;
            private MembersInjector<cool.peach.feat.stream.StreamActions> streamActionsMembersInjector;
            private MembersInjector<GcmRegistrationService.TokenRefresher> tokenRefresherMembersInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
            private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
            private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
            private MembersInjector<cool.peach.feat.stream.StreamLoader> streamLoaderMembersInjector;
            private MembersInjector<cool.peach.feat.onboard.WelcomePresenter> welcomePresenterMembersInjector;
            private Provider<cool.peach.feat.onboard.WelcomePresenter> welcomePresenterProvider;
            private Provider<cool.peach.feat.onboard.OnboardApi> onboardApiProvider;
            private MembersInjector<cool.peach.feat.onboard.OnboardPresenter> onboardPresenterMembersInjector;
            private Provider<cool.peach.feat.onboard.OnboardPresenter> onboardPresenterProvider;
            private MembersInjector<cool.peach.magic.words.WordMagic> wordMagicMembersInjector;
            private MembersInjector<cool.peach.magic.words.LocationMagic> locationMagicMembersInjector;
            private MembersInjector<SongMagic> songMagicMembersInjector;
            private MembersInjector<cool.peach.magic.words.LookupMagic> lookupMagicMembersInjector;
            private MembersInjector<cool.peach.ui.widgets.ImageDialogs> imageDialogsMembersInjector;
            private MembersInjector<cool.peach.ui.widgets.Dialogs> dialogsMembersInjector;
            private MembersInjector<cool.peach.ui.widgets.ImagePreviews> imagePreviewsMembersInjector;
            private MembersInjector<cool.peach.util.Launcher> launcherMembersInjector;
            private MembersInjector<MentionsAutocomplete.Binder> mentionsBinderMembersInjector;
            private MembersInjector<Composer> composerMembersInjector;
            private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
            private MembersInjector<cool.peach.inject.prefs.PrefSync> prefSyncMembersInjector;
            private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
            private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
            private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
            private MembersInjector<UserView> userViewMembersInjector;
            private MembersInjector<PeachyTextView> peachyTextViewMembersInjector;
            private MembersInjector<cool.peach.feat.media.MediaPicker> mediaPickerMembersInjector;
            private MembersInjector<ShoutActivity> shoutActivityMembersInjector;
            /**
             * Each OnboardComponentImpl creates its own StickerBindings, and initialize2() writes
             * the sticker cell and header injectors straight into its fields. No outer component
             * shares this object.
             */
            private final cool.peach.ui.stickers.StickerBindings stickerBindings = new cool.peach.ui.stickers.StickerBindings();
            /**
             * This module instance belongs to this component alone. The OnboardApi provider is
             * built from it in initialize().
             */
            private final cool.peach.feat.onboard.OnboardModule onboardModule = new cool.peach.feat.onboard.OnboardModule();

            /**
             * The two initialization steps must finish before welcomePresenter() or
             * onboardPresenter() is called. Until then, the provider fields those methods read are
             * still null.
             */
            private OnboardComponentImpl() {
                initialize();
                initialize2();
            }

            /**
             * Statement order matters here. Each create call copies the current value of the
             * fields it is given, so an injector or provider used by a later line must already
             * have been assigned above it. Otherwise the later line would capture null.
             */
            private void initialize() {
                // MembersInjectors.noOp() stands for a supertype that has no injected fields. The
                // only dependency added for WelcomePresenter is the activity's intentProvider.
                welcomePresenterMembersInjector = cool.peach.feat.onboard.WelcomePresenter_MembersInjector.create(
                        MembersInjectors.noOp(), ActivityComponentImpl.this.intentProvider);
                // The factory needs the injector assigned on the previous line, so that each
                // WelcomePresenter it produces also gets its fields filled. Swapping these two
                // lines would hand the factory a null injector.
                welcomePresenterProvider = cool.peach.feat.onboard.WelcomePresenter_Factory.create(welcomePresenterMembersInjector);
                // This binds the component's own onboardModule to the app-wide retrofitProvider.
                // The resulting onboardApiProvider is consumed by the OnboardPresenter injector on
                // the next statement, so it has to be assigned first.
                onboardApiProvider = cool.peach.feat.onboard.OnboardModule_OnboardApiFactory.create(onboardModule,
                        DaggerAppComponent.this.retrofitProvider);
                // This call mixes scopes. The charSequence subject and tracker come from the
                // activity component, the API comes from this component, and the user-state signal
                // and scheduler come from the app component.
                onboardPresenterMembersInjector = cool.peach.feat.onboard.OnboardPresenter_MembersInjector.create(
                        MembersInjectors.noOp(), ActivityComponentImpl.this.charSequenceSubjectProvider, onboardApiProvider,
                        DaggerAppComponent.this.userStateSignalProvider, DaggerAppComponent.this.schedulerProvider,
                        ActivityComponentImpl.this.trackerProvider);
                // Like the WelcomePresenter factory, this factory wraps the injector built just
                // above, and onboardPresenter() returns whatever it produces.
                onboardPresenterProvider = cool.peach.feat.onboard.OnboardPresenter_Factory.create(onboardPresenterMembersInjector);
                // The word, location, song and lookup magic injectors all take the app Context
                // provider together with the activity's peachClientProvider. Location magic also
                // adds an API-client source and the app-level integer source, and song magic adds
                // the Blaster provider.
                wordMagicMembersInjector = cool.peach.magic.words.WordMagic_MembersInjector.create(MembersInjectors.noOp(),
                        DaggerAppComponent.this.contextProvider, ActivityComponentImpl.this.peachClientProvider);
                locationMagicMembersInjector = LocationMagic_MembersInjector.create(MembersInjectors.noOp(),
                        DaggerAppComponent.this.contextProvider, ActivityComponentImpl.this.apiClientSourceProvider,
                        ActivityComponentImpl.this.peachClientProvider, DaggerAppComponent.this.integerSourceProvider);
                songMagicMembersInjector = cool.peach.magic.words.SongMagic_MembersInjector.create(MembersInjectors.noOp(),
                        DaggerAppComponent.this.contextProvider, DaggerAppComponent.this.blasterProvider,
                        ActivityComponentImpl.this.peachClientProvider);
                lookupMagicMembersInjector = cool.peach.magic.words.LookupMagic_MembersInjector.create(MembersInjectors.noOp(),
                        DaggerAppComponent.this.contextProvider, ActivityComponentImpl.this.peachClientProvider);
                // The ImageDialogs, Dialogs and ImagePreviews injectors take no supertype
                // argument. All three are built from the activity's context provider, and two of
                // them also take the glide provider.
                imageDialogsMembersInjector = cool.peach.ui.widgets.ImageDialogs_MembersInjector.create(
                        ActivityComponentImpl.this.activityContextProvider, ActivityComponentImpl.this.glideProvider);
                dialogsMembersInjector = cool.peach.ui.widgets.Dialogs_MembersInjector.create(
                        ActivityComponentImpl.this.activityContextProvider);
                imagePreviewsMembersInjector = cool.peach.ui.widgets.ImagePreviews_MembersInjector.create(
                        ActivityComponentImpl.this.activityContextProvider, ActivityComponentImpl.this.glideProvider);
                launcherMembersInjector = cool.peach.util.Launcher_MembersInjector.create(DaggerAppComponent.this.contextProvider,
                        ActivityComponentImpl.this.peachClientProvider);
                // The mentions Binder injector is built only from app-level providers, namely the
                // connections adapter and the tokenizer. It has no supertype argument.
                mentionsBinderMembersInjector = MentionsAutocomplete_Binder_MembersInjector.create(
                        DaggerAppComponent.this.connectionsAdapterProvider, DaggerAppComponent.this.tokenizerProvider);
                // The image-dialog, dialog, preview, launcher and mentions-binder dependencies
                // come from ActivityComponentImpl's provider fields. They do not come from the
                // injectors assigned just above in this class.
                composerMembersInjector = cool.peach.feat.stream.ui.Composer_MembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.glideProvider, ActivityComponentImpl.this.magicRegistryProvider,
                        ActivityComponentImpl.this.charSequenceSubjectProvider, DaggerAppComponent.this.schedulerProvider,
                        ActivityComponentImpl.this.imageDialogsProvider, ActivityComponentImpl.this.dialogsProvider,
                        ActivityComponentImpl.this.imagePreviewsProvider, ActivityComponentImpl.this.lifecycleEventSourceProvider,
                        ActivityComponentImpl.this.launcherProvider, DaggerAppComponent.this.textHelperProvider,
                        ActivityComponentImpl.this.mentionsBinderProvider);
                // This is the root of the activity injector chain. It is passed as the supertype
                // injector to the PresenterActivity, ShoutActivity and PeachupGameActivity
                // injectors below, so it must be assigned before any of them.
                baseActivityMembersInjector = cool.peach.core.BaseActivity_MembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.trackerProvider, DaggerAppComponent.this.integerSubjectProvider);
                // PrefSync receives all five app-level Boolean flag providers in first-to-fifth
                // order, plus the sync SharedPreferences and the string pref. These are the same
                // provider objects that PrefsActivity receives later in this method.
                prefSyncMembersInjector = cool.peach.inject.prefs.PrefSync_MembersInjector.create(
                        DaggerAppComponent.this.prefStoreProvider, DaggerAppComponent.this.userStateSignalProvider,
                        DaggerAppComponent.this.schedulerProvider, DaggerAppComponent.this.syncSharedPreferencesProvider,
                        DaggerAppComponent.this.firstFlagProvider, DaggerAppComponent.this.secondFlagProvider,
                        DaggerAppComponent.this.thirdFlagProvider, DaggerAppComponent.this.fourthFlagProvider,
                        DaggerAppComponent.this.fifthFlagProvider, DaggerAppComponent.this.stringPrefProvider);
                // Wrapping baseActivityMembersInjector means that injecting a PresenterActivity
                // first fills its BaseActivity fields and then its own.
                presenterActivityMembersInjector = cool.peach.core.PresenterActivity_MembersInjector.create(
                        baseActivityMembersInjector, DaggerAppComponent.this.appEventSignalProvider,
                        DaggerAppComponent.this.appEventSourceProvider, DaggerAppComponent.this.userStateSourceProvider,
                        ActivityComponentImpl.this.prefSyncProvider, ActivityComponentImpl.this.trackerProvider);
                // This completes a three-level chain of HomeTabsActivity, PresenterActivity and
                // BaseActivity, so presenterActivityMembersInjector must already be set.
                homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivity_MembersInjector.create(
                        presenterActivityMembersInjector, DaggerAppComponent.this.homeSignalProvider,
                        DaggerAppComponent.this.voidSourceProvider);
                // The home string pref, chats-response source and chat source are app-wide. Glide
                // comes from the activity component.
                homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsView_MembersInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent.this.homeStringPrefProvider,
                        ActivityComponentImpl.this.glideProvider, DaggerAppComponent.this.chatsResponseSourceProvider,
                        DaggerAppComponent.this.chatSourceProvider);
                userViewMembersInjector = cool.peach.views.UserView_MembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.textStylerProvider, DaggerAppComponent.this.streamSourceProvider,
                        DaggerAppComponent.this.stringReferenceProvider);
                peachyTextViewMembersInjector = cool.peach.views.PeachyTextView_MembersInjector.create(MembersInjectors.noOp(),
                        DaggerAppComponent.this.userStateSourceProvider, ActivityComponentImpl.this.trackerProvider);
                mediaPickerMembersInjector = cool.peach.feat.media.MediaPicker_MembersInjector.create(
                        DaggerAppComponent.this.contextProvider, ActivityComponentImpl.this.activityProvider,
                        ActivityComponentImpl.this.lifecycleEventSourceProvider,
                        ActivityComponentImpl.this.charSequenceSubjectProvider, ActivityComponentImpl.this.launcherProvider);
                // ShoutActivity reuses the BaseActivity injector as its supertype and adds the
                // activity's media source and glide providers.
                shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivity_MembersInjector.create(
                        baseActivityMembersInjector, ActivityComponentImpl.this.mediaSourceProvider,
                        ActivityComponentImpl.this.glideProvider);
                // PeachupGameActivity also chains to the BaseActivity injector and adds only the
                // app-level gameFlagProvider.
                peachupGameActivityMembersInjector = cool.peach.magic.games.impl.PeachupGameActivity_MembersInjector.create(
                        baseActivityMembersInjector, DaggerAppComponent.this.gameFlagProvider);
                prefWatcherMembersInjector = cool.peach.inject.prefs.PrefWatcher_MembersInjector.create(
                        DaggerAppComponent.this.contextProvider, DaggerAppComponent.this.userStateSourceProvider,
                        DaggerAppComponent.this.appEventSignalProvider);
                // The flags arrive in the order third, fourth, fifth, second. Because all four
                // have the same type, only this positional order decides which pref fills which
                // field.
                prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivity_MembersInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent.this.userStateSourceProvider,
                        ActivityComponentImpl.this.dialogsProvider, ActivityComponentImpl.this.alertsProvider,
                        ActivityComponentImpl.this.promptsProvider, DaggerAppComponent.this.appEventSourceProvider,
                        ActivityComponentImpl.this.prefWatcherProvider, DaggerAppComponent.this.thirdFlagProvider,
                        DaggerAppComponent.this.fourthFlagProvider, DaggerAppComponent.this.fifthFlagProvider,
                        DaggerAppComponent.this.secondFlagProvider, DaggerAppComponent.this.integerSubjectProvider,
                        DaggerAppComponent.this.schedulerProvider, DaggerAppComponent.this.appStateProvider,
                        ActivityComponentImpl.this.charSequenceSubjectProvider, DaggerAppComponent.this.userStateSignalProvider);
            }

            /**
             * Nothing here reads a field assigned in initialize(), so the two methods do not
             * depend on each other's order. Both still have to run before the component is used.
             */
            private void initialize2() {
                joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsView_MembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.joltListSourceProvider);
                // These are plain field writes on the final stickerBindings object, not
                // assignments to fields of this class. The cell and header injectors are both
                // built with the activity's glide provider.
                stickerBindings.cellInjector = cool.peach.ui.stickers.StickerCell_MembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.glideProvider);
                stickerBindings.headerInjector = cool.peach.ui.stickers.StickerHeader_MembersInjector.create(
                        MembersInjectors.noOp(), ActivityComponentImpl.this.glideProvider);
                // The packs and recents providers are read from fields of the activity component's
                // stickersModule object. The MagicHelpView injector below reads its help items the
                // same way, from magicHelpModule.
                stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerView_MembersInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent.this.schedulerProvider,
                        DaggerAppComponent.this.imojiClientProvider, ActivityComponentImpl.this.stickersModule.packsProvider,
                        ActivityComponentImpl.this.stickersModule.recentsProvider);
                magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpView_MembersInjector.create(
                        MembersInjectors.noOp(), ActivityComponentImpl.this.magicHelpModule.helpItemsProvider);
                streamActionsMembersInjector = cool.peach.feat.stream.StreamActions_MembersInjector.create(
                        DaggerAppComponent.this.appStateProvider, DaggerAppComponent.this.schedulerProvider);
                // TokenRefresher uses the GCM-specific SharedPreferences and scheduler rather than
                // the general ones. It shares instanceIdSourceProvider with the
                // GcmRegistrationService injector that follows.
                tokenRefresherMembersInjector = cool.peach.gcm.TokenRefresher_MembersInjector.create(
                        DaggerAppComponent.this.contextProvider, DaggerAppComponent.this.gcmSharedPreferencesProvider,
                        DaggerAppComponent.this.gcmSchedulerProvider, DaggerAppComponent.this.instanceIdSourceProvider);
                // The registration injector combines the GCM preferences, the GCM client, the
                // instance-id source, app info and the registration integer, all taken from the
                // app component.
                gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationService_MembersInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent.this.gcmSharedPreferencesProvider,
                        DaggerAppComponent.this.gcmClientProvider, DaggerAppComponent.this.instanceIdSourceProvider,
                        DaggerAppComponent.this.appInfoProvider, DaggerAppComponent.this.registrationIntegerProvider);
                // The listener service gets three Void signal providers: the home signal, which it
                // shares with HomeTabsActivity, and two listener-specific ones. It also gets a
                // Boolean flag and a String source.
                peachGcmListenerServiceMembersInjector = cool.peach.gcm.PeachGcmListenerService_MembersInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent.this.appEventSourceProvider,
                        DaggerAppComponent.this.userStateSourceProvider, DaggerAppComponent.this.homeSignalProvider,
                        DaggerAppComponent.this.listenerSignalProvider, DaggerAppComponent.this.listenerUpdateSignalProvider,
                        DaggerAppComponent.this.listenerFlagProvider, DaggerAppComponent.this.stringSourceProvider);
                peachGcmTaskServiceMembersInjector = cool.peach.gcm.PeachGcmTaskService_MembersInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent.this.taskSignalProvider);
                // StreamLoader's injector has no supertype argument. It takes exactly the four
                // stream-related app providers, including streamSchedulerProvider rather than
                // schedulerProvider.
                streamLoaderMembersInjector = cool.peach.feat.stream.StreamLoader_MembersInjector.create(
                        DaggerAppComponent.this.stringArrayProvider, DaggerAppComponent.this.streamIntegerProvider,
                        DaggerAppComponent.this.integerSignalProvider, DaggerAppComponent.this.streamSchedulerProvider);
            }

            /**
             * The returned object comes from welcomePresenterProvider.get(). Whether each call
             * yields a new presenter depends on that factory, not on this method.
             */
            @Override
            public cool.peach.feat.onboard.WelcomePresenter welcomePresenter() {
                return welcomePresenterProvider.get();
            }

            /**
             * This works like welcomePresenter(). The presenter arrives with its fields injected
             * because its factory wraps onboardPresenterMembersInjector.
             */
            @Override
            public cool.peach.feat.onboard.OnboardPresenter onboardPresenter() {
                return onboardPresenterProvider.get();
            }
        }
    }

    /**
     * Collects module instances before the component is constructed. Modules left unset are
     * created with their no-argument constructors in build(), except AppModule, which must be
     * supplied.
     */
    public static final class Builder {
        private AppModule appModule;
        private cool.peach.inject.ApiModule apiModule;
        private cool.peach.inject.NetworkModule networkModule;
        private cool.peach.inject.ImojiModule imojiModule;
        private cool.peach.gcm.DeviceApiModule deviceApiModule;
        private cool.peach.inject.UtilModule utilModule;
        private MentionsAutocomplete mentionsAutocomplete;
        private cool.peach.inject.PrefModule prefModule;
        private StreamModule streamModule;
        private PeachApiModule peachApiModule;
        private ChatModule chatModule;
        private UserModule userModule;
        private ViewModule viewModule;

        /**
         * The private constructor stops code outside DaggerAppComponent from creating a Builder
         * directly.
         */
        private Builder() {}

        /**
         * Calling build() again on the same Builder reuses any defaults created by the first call,
         * because each module is replaced only when it is still null.
         */
        public AppComponent build() {
            // The AppModule check happens before any defaults are created, so a missing AppModule
            // fails without partly filling the builder.
            if (appModule == null) {
                throw new IllegalStateException("appModule must be set");
            }
            // The defaulting steps below all follow the same pattern. A module that was set
            // earlier is kept, and only a null one is replaced with a fresh instance.
            if (apiModule == null) {
                apiModule = new cool.peach.inject.ApiModule();
            }
            if (networkModule == null) {
                networkModule = new cool.peach.inject.NetworkModule();
            }
            if (imojiModule == null) {
                imojiModule = new cool.peach.inject.ImojiModule();
            }
            if (deviceApiModule == null) {
                deviceApiModule = new cool.peach.gcm.DeviceApiModule();
            }
            if (utilModule == null) {
                utilModule = new cool.peach.inject.UtilModule();
            }
            // MentionsAutocomplete is treated as a module here. When none was set, a new instance
            // is created the same way as for the other modules.
            if (mentionsAutocomplete == null) {
                mentionsAutocomplete = new MentionsAutocomplete();
            }
            if (prefModule == null) {
                prefModule = new cool.peach.inject.PrefModule();
            }
            if (streamModule == null) {
                streamModule = new StreamModule();
            }
            if (peachApiModule == null) {
                peachApiModule = new PeachApiModule();
            }
            if (chatModule == null) {
                chatModule = new ChatModule();
            }
            if (userModule == null) {
                userModule = new UserModule();
            }
            if (viewModule == null) {
                viewModule = new ViewModule();
            }
            // The builder passes itself to the constructor, so the component is built from the
            // modules held in these fields.
            return new DaggerAppComponent(this);
        }

        /**
         * This setter returns the builder so that calls can be chained, and a later call replaces
         * an earlier module.
         */
        public Builder appModule(AppModule appModule) {
            // A null argument is rejected at once with NullPointerException, so build() can rely
            // on a set appModule being non-null.
            if (appModule == null) {
                throw new NullPointerException("appModule");
            }
            this.appModule = appModule;
            return this;
        }
    }
}
