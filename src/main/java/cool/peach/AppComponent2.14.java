/*
 * Wires the app's object graph with Dagger. The outer class keeps app-wide providers in fields.
 * The inner CoreComponent adds per-activity providers and injectors. Inside it, two feature
 * subcomponents (one for adding a friend, one for registration) each build a full set of
 * MembersInjector objects and hand out a presenter. Each subcomponent reads outer fields through
 * AppComponent2.this and CoreComponent.this when it is constructed, and keeps whatever provider
 * objects those fields hold at that moment. A subcomponent's constructor null-checks its module,
 * stores it, then runs its two setup methods.
 */
package cool.peach;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;
import blaster.Blaster;
import cool.peach.api.MentionAutoCompleteConfigMembersInjector;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.api.PeachApi;
import cool.peach.media.ClientConfigurer;
import cool.peach.media.LogoutHandler;
import cool.peach.api.prefs.LogoutHandlerMembersInjector;
import cool.peach.media.PrefValue;
import cool.peach.api.prefs.PrefsRepository;
import cool.peach.media.UserStatusSync;
import cool.peach.api.prefs.UserStatusSyncMembersInjector;
import cool.peach.core.ActivityComponent;
import cool.peach.core.CoreActivity;
import cool.peach.core.CoreActivityMembersInjector;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterActivity;
import cool.peach.core.PresenterActivityMembersInjector;
import cool.peach.core.contract.ActivityResult;
import cool.peach.feat.addfriend.AddFriendArgProvider;
import cool.peach.feat.addfriend.AddFriendComponent;
import cool.peach.feat.addfriend.AddFriendFactory;
import cool.peach.feat.addfriend.AddFriendPresenter;
import cool.peach.feat.addfriend.AddFriendPresenterProvider;
import cool.peach.feat.addfriend.AddFriendPresenter_MembersInjector;
import cool.peach.feat.camera.CameraFeature;
import cool.peach.feat.camera.CameraFeatureMembersInjector;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsActivityMembersInjector;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.hometabs.HomeTabsViewMembersInjector;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.prefs.PrefsActivityMembersInjector;
import cool.peach.feat.register.RegistrationApi;
import cool.peach.feat.register.RegistrationApiFactory;
import cool.peach.feat.register.RegistrationComponent;
import cool.peach.feat.register.RegistrationCredsFactory;
import cool.peach.feat.register.RegistrationFactory;
import cool.peach.feat.register.RegistrationPresenter;
import cool.peach.feat.register.RegistrationPresenterFactory;
import cool.peach.feat.register.RegistrationPresenterMembersInjector;
import cool.peach.feat.stream.PostSharer;
import cool.peach.feat.stream.PostSharerMembersInjector;
import cool.peach.feat.stream.StreamTutorial;
import cool.peach.feat.stream.StreamTutorialMembersInjector;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.ComposerMembersInjector;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.feat.stream.ui.JoltsViewMembersInjector;
import cool.peach.gcm.DeviceApi;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.GcmRegistrationServiceMembersInjector;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmListenerServiceMembersInjector;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.gcm.PeachGcmTaskServiceMembersInjector;
import cool.peach.gcm.TokenRefresherMembersInjector;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.games.impl.PeachupGameActivityMembersInjector;
import cool.peach.magic.words.EventsWord;
import cool.peach.magic.words.EventsWordMembersInjector;
import cool.peach.magic.words.MoveWord;
import cool.peach.magic.words.SongMagic;
import cool.peach.magic.words.SongMagicInjector;
import cool.peach.magic.words.ThrowbackMagic;
import cool.peach.magic.words.ThrowbackMagicInjector;
import cool.peach.magic.words.WordsInjector;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.magic.words.impl.ShoutActivityMembersInjector;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.model.onboard.Creds;
import cool.peach.ui.dialog.GifPicker;
import cool.peach.ui.dialog.GifPickerMembersInjector;
import cool.peach.ui.dialog.ItemListDialog;
import cool.peach.ui.dialog.ItemListDialogMembersInjector;
import cool.peach.ui.dialog.TextPicker;
import cool.peach.ui.dialog.TextPickerMembersInjector;
import cool.peach.ui.magichelp.MagicHelpView;
import cool.peach.ui.magichelp.MagicHelpViewMembersInjector;
import cool.peach.ui.stickers.AddFriendStickerInjectors;
import cool.peach.ui.stickers.RegistrationStickerInjectors;
import cool.peach.ui.stickers.StickerAdapterMembersInjector;
import cool.peach.ui.stickers.StickerPickerMembersInjector;
import cool.peach.ui.stickers.StickerPickerView;
import cool.peach.ui.stickers.StickerPickerViewMembersInjector;
import cool.peach.util.ApiEnvironment;
import cool.peach.util.AuthToken;
import cool.peach.util.IntStack;
import cool.peach.util.MediaLoader;
import cool.peach.util.MediaLoaderMembersInjector;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.error.LoggedOutException;
import cool.peach.views.PeachyTextView;
import cool.peach.views.PeachyTextViewMembersInjector;
import cool.peach.views.UserView;
import cool.peach.views.UserViewMembersInjector;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import java.util.concurrent.atomic.AtomicReference;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

// Dagger object graph of the app: the activity graph and its feature subcomponents.
public final class AppComponent2 implements AppComponent {
    /**
     * These app-wide fields are read by the subcomponents during their setup, so each must be
     * assigned before any subcomponent is created; otherwise the create call that reads it
     * receives null. loginTokenProvider goes last to the GCM listener service injector.
     */
    private Provider<e.a_2<String>> loginTokenProvider;
    /**
     * The subcomponents declare fields with this same name, as they do for gcmTaskServiceInjector,
     * streamTutorialInjector and gcmRegistrationServiceInjector. Inside a subcomponent the bare
     * name means its own field, and the outer one is reached only through AppComponent2.this.
     */
    private MembersInjector<PeachGcmListenerService> gcmListenerServiceInjector;
    /**
     * gcmTaskSignalProvider, dailySyncSignal, cleanupSubject and syncSignal share the type
     * Provider<e.b_2<Void>>. The compiler therefore cannot catch two of them being swapped in a
     * positional create call. PeachGcmTaskService receives gcmTaskSignalProvider alone.
     */
    private Provider<e.b_2<Void>> gcmTaskSignalProvider;
    private MembersInjector<PeachGcmTaskService> gcmTaskServiceInjector;
    /**
     * stringArrayProvider, integerProvider, retryCountProvider and completableProvider are passed,
     * in that order, to StreamTutorialMembersInjector.create in both subcomponents.
     */
    private Provider<String[]> stringArrayProvider;
    private Provider<Integer> integerProvider;
    /**
     * retryCountProvider also reaches the registration presenter injector, as its second-to-last
     * argument.
     */
    private Provider<e.b_2<Integer>> retryCountProvider;
    private Provider<e.d_2> completableProvider;
    private MembersInjector<StreamTutorial> streamTutorialInjector;
    private Provider<StreamTutorial> streamTutorialProvider;
    /**
     * integerProvider, intProvider and integerProvider2 are all Provider<Integer> and
     * interchangeable to the compiler. integerProvider feeds StreamTutorial and integerProvider2
     * feeds GcmRegistrationService, so check the name before moving one.
     */
    private Provider<Integer> intProvider;
    private Provider<e.a_2<Integer>> integerStreamProvider;
    /**
     * completionSubject goes to the AddFriendPresenter, Composer, LogoutHandler, PrefsActivity,
     * StickerPickerView, PostSharer and RegistrationPresenter injectors. It shares the type
     * Provider<e.d_2> with completableProvider and cacheHandlerProvider, so confirm which one a
     * create call expects before reordering arguments.
     */
    private Provider<e.d_2> completionSubject;
    /**
     * intStackProvider is the second-to-last argument of the Composer injector.
     */
    private Provider<IntStack> intStackProvider;
    /**
     * connectionsAdapterProvider and tokenizerProvider are the two inputs of the mention
     * autocomplete config injector, in that order.
     */
    private Provider<MentionsAutocomplete.ConnectionsAdapter> connectionsAdapterProvider;
    private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;
    /**
     * integerSubjectProvider is shared by the CoreActivity and PrefsActivity injectors.
     */
    private Provider<e.i.b_2<Integer>> integerSubjectProvider;
    /**
     * clientConfigurerProvider is the first argument of the LogoutHandler injector.
     */
    private Provider<ClientConfigurer> clientConfigurerProvider;
    /**
     * The five flag providers share the type Provider<PrefValue<Boolean>>. LogoutHandler receives
     * them first through fifth in order. PrefsActivity receives third, fourth, fifth, then second.
     * A reordered argument still compiles but binds the wrong preference.
     */
    private Provider<PrefValue<Boolean>> firstFlagProvider;
    private Provider<PrefValue<Boolean>> secondFlagProvider;
    private Provider<PrefValue<Boolean>> thirdFlagProvider;
    private Provider<PrefValue<Boolean>> fourthFlagProvider;
    private Provider<PrefValue<Boolean>> fifthFlagProvider;
    /**
     * stringPrefProvider is the last argument of the LogoutHandler injector, after the five flags.
     */
    private Provider<PrefValue<String>> stringPrefProvider;
    /**
     * refreshSignal follows dailySyncSignal in the HomeTabsActivity injector.
     */
    private Provider<e.a_2<Void>> refreshSignal;
    /**
     * homeTabsPrefProvider, chatsResponseProvider and chatProvider go to the HomeTabsView
     * injector, with CoreComponent's glideProvider between the first and the other two.
     */
    private Provider<PrefValue<String>> homeTabsPrefProvider;
    private Provider<e.a_2<Chats.Response>> chatsResponseProvider;
    private Provider<e.a_2<Chat>> chatProvider;
    private Provider<e.a_2<Stream>> streamProvider;
    /**
     * stringReferenceProvider and streamProvider go to the UserView injector after CoreComponent's
     * userCacheProvider.
     */
    private Provider<AtomicReference<String>> stringReferenceProvider;
    /**
     * peachupFlagProvider is the only dependency the PeachupGameActivity injector adds on top of
     * coreActivityInjector.
     */
    private Provider<PrefValue<Boolean>> peachupFlagProvider;
    /**
     * peachApiProvider is used by the AddFriendPresenter, PrefsActivity and PostSharer injectors.
     */
    private Provider<PeachApi> peachApiProvider;
    /**
     * imojiProvider feeds the StickerPickerView injector.
     */
    private Provider<io.imoji.sdk.b_2> imojiProvider;
    private Provider<c.a.a.d_2> externalServiceProvider;
    private Provider<e.b_2<Stream>> streamLazyProvider;
    private Provider<ApiEnvironment> apiEnvironmentProvider;
    /**
     * blasterProvider goes to the SongMagic injector between the context and settings providers.
     */
    private Provider<Blaster> blasterProvider;
    private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    /**
     * contextProvider is the outer Context. It is distinct from CoreComponent's
     * activityContextProvider, which the dialog injectors take instead.
     */
    private Provider<Context> contextProvider;
    /**
     * Three fields share the type Provider<SharedPreferences>. userPreferencesProvider feeds
     * LogoutHandler, and gcmPrefsProvider feeds the token refresher and GcmRegistrationService.
     * Mixing them up compiles but reads the wrong store.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * authTokenStreamProvider and authTokenLazyProvider wrap AuthToken in different types (e.a_2
     * and e.b_2), so each create call can only accept the one matching its parameter.
     * PrefsActivity takes both.
     */
    private Provider<e.a_2<AuthToken>> authTokenStreamProvider;
    private Provider<e.d_2> cacheHandlerProvider;
    private Provider<e.b_2<AuthToken>> authTokenLazyProvider;
    private Provider<SharedPreferences> userPreferencesProvider;
    /**
     * loggedOutLazyProvider and loggedOutStreamProvider are both handed to the PresenterActivity
     * injector, lazy one first.
     */
    private Provider<e.b_2<LoggedOutException>> loggedOutLazyProvider;
    private Provider<PrefsRepository> prefsRepositoryProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * retrofitProvider is read here only by RegistrationApiFactory when the registration
     * subcomponent builds its API provider.
     */
    private Provider<Retrofit> retrofitProvider;
    private Provider<SharedPreferences> gcmPrefsProvider;
    private Provider<Integer> integerProvider2;
    /**
     * instanceIdStreamProvider is shared by the token refresher and GcmRegistrationService
     * injectors.
     */
    private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdStreamProvider;
    private Provider<DeviceApi> deviceApiProvider;
    private MembersInjector<GcmRegistrationService> gcmRegistrationServiceInjector;
    private Provider<e.a_2<LoggedOutException>> loggedOutStreamProvider;
    private Provider<e.b_2<Void>> dailySyncSignal;
    private Provider<e.b_2<Void>> cleanupSubject;
    private Provider<e.b_2<Void>> syncSignal;
    /**
     * activeFlagProvider sits between syncSignal and loginTokenProvider in the GCM listener
     * injector's arguments.
     */
    private Provider<PrefValue<Boolean>> activeFlagProvider;

    /**
     * Per-activity layer implementing ActivityComponent. Both feature subcomponents read its
     * providers, such as the dialog, glide and analytics providers, through CoreComponent.this.
     * Its own injector fields are separate from the same-named fields in the subcomponents.
     */
    private final class CoreComponent implements ActivityComponent {
        /**
         * gifPickerProvider, itemListDialogProvider and textPickerProvider are passed into the
         * Composer injector. Composer therefore gets its dialogs from these providers, not from
         * the subcomponents' dialog injectors.
         */
        private Provider<GifPicker> gifPickerProvider;
        private MembersInjector<ItemListDialog> itemListDialogInjector;
        private Provider<ItemListDialog> itemListDialogProvider;
        private MembersInjector<TextPicker> textPickerInjector;
        private Provider<TextPicker> textPickerProvider;
        /**
         * activityResultsProvider is shared by Composer and CameraFeature, so both observe the
         * same source of activity results.
         */
        private Provider<e.a_2<ActivityResult>> activityResultsProvider;
        private MembersInjector<MediaLoader> mediaLoaderInjector;
        /**
         * mediaLoaderProvider likewise goes to both Composer and CameraFeature.
         */
        private Provider<MediaLoader> mediaLoaderProvider;
        private MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> mentionConfigInjector;
        /**
         * mentionConfigProvider is the last of Composer's twelve provider arguments.
         */
        private Provider<MentionsAutocomplete.MentionAutoCompleteConfig> mentionConfigProvider;
        private MembersInjector<Composer> composerInjector;
        private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;
        /**
         * analyticsProvider feeds the CoreActivity, PresenterActivity, PeachyTextView and
         * RegistrationPresenter injectors.
         */
        private Provider<MixpanelTracker> analyticsProvider;
        private MembersInjector<CoreActivity> coreActivityInjector;
        /**
         * PresenterActivity receives this logoutHandlerProvider, not the subcomponents'
         * logoutHandlerInjector.
         */
        private Provider<LogoutHandler> logoutHandlerProvider;
        private MembersInjector<PresenterActivity> presenterActivityInjector;
        private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;
        private MembersInjector<HomeTabsView> homeTabsViewInjector;
        private MembersInjector<UserView> userViewInjector;

        /**
         * Graph for the add-friend screen, built from an AddFriendFactory. Apart from the
         * presenter wiring at the start of its first setup method, its injectors are created call
         * for call as in RegistrationSubcomponent. A change to a shared injector's arguments
         * therefore belongs in both.
         */
        private final class AddFriendSubcomponent implements AddFriendComponent {
            private MembersInjector<PrefsActivity> prefsActivityInjector;
            private MembersInjector<JoltsView> joltsViewInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewInjector;
            private MembersInjector<MagicHelpView> magicHelpViewInjector;
            private MembersInjector<PostSharer> postSharerInjector;
            private MembersInjector<GcmRegistrationService.TokenRefresher> tokenRefresherInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceInjector;
            private MembersInjector<PeachGcmListenerService> gcmListenerServiceInjector;
            private MembersInjector<PeachGcmTaskService> gcmTaskServiceInjector;
            private MembersInjector<StreamTutorial> streamTutorialInjector;
            /**
             * addFriendIdProvider is derived from the factory and passed as the last argument of
             * the presenter injector.
             */
            private Provider<String> addFriendIdProvider;
            private MembersInjector<AddFriendPresenter> addFriendPresenterInjector;
            /**
             * addFriendPresenter() and presenter() both read from this one provider.
             */
            private Provider<AddFriendPresenter> addFriendPresenterProvider;
            private MembersInjector<EventsWord> eventsWordInjector;
            private MembersInjector<MoveWord> moveWordInjector;
            private MembersInjector<SongMagic> songMagicInjector;
            private MembersInjector<ThrowbackMagic> throwbackMagicInjector;
            private MembersInjector<GifPicker> gifPickerInjector;
            private MembersInjector<ItemListDialog> itemListDialogInjector;
            private MembersInjector<TextPicker> textPickerInjector;
            private MembersInjector<MediaLoader> mediaLoaderInjector;
            private MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> mentionConfigInjector;
            private MembersInjector<Composer> composerInjector;
            private MembersInjector<CoreActivity> coreActivityInjector;
            private MembersInjector<LogoutHandler> logoutHandlerInjector;
            private MembersInjector<PresenterActivity> presenterActivityInjector;
            private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;
            private MembersInjector<HomeTabsView> homeTabsViewInjector;
            private MembersInjector<UserView> userViewInjector;
            private MembersInjector<PeachyTextView> peachyTextViewInjector;
            private MembersInjector<CameraFeature> cameraFeatureInjector;
            private MembersInjector<ShoutActivity> shoutActivityInjector;
            private MembersInjector<PeachupGameActivity> peachupGameActivityInjector;
            private MembersInjector<UserStatusSync> userStatusSyncInjector;
            // Injectors for the package-private sticker types.
            private final AddFriendStickerInjectors stickerInjectors = new AddFriendStickerInjectors();
            /**
             * Set once in the constructor, before setup, because the first setup method reads it
             * to build addFriendIdProvider.
             */
            private final AddFriendFactory addFriendFactory;

            /**
             * Meets the interface's untyped accessor by delegating to addFriendPresenter(), so the
             * generic and typed paths share one provider.
             */
            @Override
            public Presenter presenter() {
                return addFriendPresenter();
            }

            /**
             * Private and non-static, so only code in CoreComponent can create it, and each
             * instance is bound to one CoreComponent.
             */
            private AddFriendSubcomponent(AddFriendFactory addFriendFactory) {
                // Fails fast with a bare NullPointerException before any provider exists, instead
                // of letting AddFriendArgProvider.create receive null.
                if (addFriendFactory == null) {
                    throw new NullPointerException();
                }
                // Must be assigned before the setup calls, which read this field.
                this.addFriendFactory = addFriendFactory;
                // The second method reads only outer fields and its own sticker holder. Neither
                // method depends on what the other assigns, so they can run in either order.
                initializeAddFriendSubcomponent();
                initializeAddFriendSubcomponent2();
            }

            private void initializeAddFriendSubcomponent() {
                this.addFriendIdProvider = AddFriendArgProvider.create(addFriendFactory);
                // Built after addFriendIdProvider, because a field read before assignment would
                // hand null to create. The arguments are positional: API, completion, text
                // subject, daily sync, then the ID.
                this.addFriendPresenterInjector = AddFriendPresenter_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.peachApiProvider, AppComponent2.this.completionSubject, CoreComponent.this.textSubjectProvider, AppComponent2.this.dailySyncSignal, addFriendIdProvider);
                // Captures the injector object already built, so it must follow the previous
                // assignment.
                this.addFriendPresenterProvider = AddFriendPresenterProvider.create(addFriendPresenterInjector);
                // The word-magic injectors share contextProvider and CoreComponent's
                // settingsProvider. MoveWord additionally takes the API client and
                // integerStreamProvider, and SongMagic takes blasterProvider.
                this.eventsWordInjector = EventsWordMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider);
                this.moveWordInjector = WordsInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.apiClientProvider, CoreComponent.this.settingsProvider, AppComponent2.this.integerStreamProvider);
                this.songMagicInjector = SongMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider, CoreComponent.this.settingsProvider);
                this.throwbackMagicInjector = ThrowbackMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider);
                // The dialog injectors use CoreComponent's activity context rather than the outer
                // contextProvider. GifPicker and TextPicker also take glideProvider.
                this.gifPickerInjector = GifPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                this.itemListDialogInjector = ItemListDialogMembersInjector.create(CoreComponent.this.activityContextProvider);
                this.textPickerInjector = TextPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                this.mediaLoaderInjector = MediaLoaderMembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider);
                this.mentionConfigInjector = MentionAutoCompleteConfigMembersInjector.create(AppComponent2.this.connectionsAdapterProvider, AppComponent2.this.tokenizerProvider);
                // Composer's arguments run glide, magic, text subject and completion, then the
                // three dialog providers, activity results, media loader, int stack and mention
                // config. Injectors with no leading noOp argument, such as GifPicker, MediaLoader
                // and the mention config, take only their own dependencies.
                this.composerInjector = ComposerMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider, CoreComponent.this.magicProvider, CoreComponent.this.textSubjectProvider, AppComponent2.this.completionSubject,
                        CoreComponent.this.gifPickerProvider, CoreComponent.this.itemListDialogProvider, CoreComponent.this.textPickerProvider, CoreComponent.this.activityResultsProvider, CoreComponent.this.mediaLoaderProvider, AppComponent2.this.intStackProvider, CoreComponent.this.mentionConfigProvider);
                // Built before the PresenterActivity, ShoutActivity and PeachupGameActivity
                // injectors below, because each of them is handed this object as its first
                // argument.
                this.coreActivityInjector = CoreActivityMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.analyticsProvider, AppComponent2.this.integerSubjectProvider);
                // LogoutHandler takes client configurer, lazy auth token, completion and user
                // preferences, then the five flags in order and the string preference.
                this.logoutHandlerInjector = LogoutHandlerMembersInjector.create(AppComponent2.this.clientConfigurerProvider, AppComponent2.this.authTokenLazyProvider, AppComponent2.this.completionSubject, AppComponent2.this.userPreferencesProvider, AppComponent2.this.firstFlagProvider, AppComponent2.this.secondFlagProvider, AppComponent2.this.thirdFlagProvider,
                        AppComponent2.this.fourthFlagProvider, AppComponent2.this.fifthFlagProvider, AppComponent2.this.stringPrefProvider);
                // Takes coreActivityInjector in the first slot where other injectors take noOp.
                // This makes HomeTabsActivity, PresenterActivity and CoreActivity a three-level
                // chain that must be built bottom up.
                this.presenterActivityInjector = PresenterActivityMembersInjector.create(coreActivityInjector, AppComponent2.this.loggedOutLazyProvider, AppComponent2.this.loggedOutStreamProvider, AppComponent2.this.authTokenStreamProvider, CoreComponent.this.logoutHandlerProvider, CoreComponent.this.analyticsProvider);
                // Reads presenterActivityInjector, so it must stay after the previous assignment.
                this.homeTabsActivityInjector = HomeTabsActivityMembersInjector.create(presenterActivityInjector, AppComponent2.this.dailySyncSignal, AppComponent2.this.refreshSignal);
                this.homeTabsViewInjector = HomeTabsViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.homeTabsPrefProvider, CoreComponent.this.glideProvider, AppComponent2.this.chatsResponseProvider, AppComponent2.this.chatProvider);
                this.userViewInjector = UserViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.userCacheProvider, AppComponent2.this.streamProvider, AppComponent2.this.stringReferenceProvider);
                this.peachyTextViewInjector = PeachyTextViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.authTokenStreamProvider, CoreComponent.this.analyticsProvider);
                // CameraFeature takes the outer context, then CoreComponent's activity, activity
                // results, text subject and media loader providers.
                this.cameraFeatureInjector = CameraFeatureMembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.activityProvider, CoreComponent.this.activityResultsProvider, CoreComponent.this.textSubjectProvider, CoreComponent.this.mediaLoaderProvider);
                // ShoutActivity builds on coreActivityInjector and adds the camera module and
                // glide providers.
                this.shoutActivityInjector = ShoutActivityMembersInjector.create(coreActivityInjector, CoreComponent.this.cameraModuleProvider, CoreComponent.this.glideProvider);
                this.peachupGameActivityInjector = PeachupGameActivityMembersInjector.create(coreActivityInjector, AppComponent2.this.peachupFlagProvider);
                // UserStatusSync receives the context, the auth token stream and the lazy
                // logged-out provider.
                this.userStatusSyncInjector = UserStatusSyncMembersInjector.create(AppComponent2.this.contextProvider, AppComponent2.this.authTokenStreamProvider, AppComponent2.this.loggedOutLazyProvider);
                // PrefsActivity takes sixteen providers. Its flags arrive as third, fourth, fifth,
                // second, unlike LogoutHandler's order, followed by the integer subject,
                // completion, API, text subject and lazy auth token.
                this.prefsActivityInjector = PrefsActivityMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.authTokenStreamProvider, CoreComponent.this.itemListDialogProvider, CoreComponent.this.dialogProvider, CoreComponent.this.prefsDialogProvider,
                        AppComponent2.this.loggedOutStreamProvider, CoreComponent.this.prefsProvider, AppComponent2.this.thirdFlagProvider, AppComponent2.this.fourthFlagProvider, AppComponent2.this.fifthFlagProvider, AppComponent2.this.secondFlagProvider, AppComponent2.this.integerSubjectProvider, AppComponent2.this.completionSubject,
                        AppComponent2.this.peachApiProvider, CoreComponent.this.textSubjectProvider, AppComponent2.this.authTokenLazyProvider);
                // JoltsView depends only on CoreComponent's joltsProvider.
                this.joltsViewInjector = JoltsViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.joltsProvider);
            }

            private void initializeAddFriendSubcomponent2() {
                // Fills the two fields of the sticker holder; the holder reference is final but
                // its fields are assigned here.
                this.stickerInjectors.stickerAdapterInjector = StickerAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                this.stickerInjectors.stickerPickerInjector = StickerPickerMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                // StickerPickerView takes its adapter and picker providers from
                // CoreComponent.this.stickerProviders, not from the sticker injectors stored just
                // above.
                this.stickerPickerViewInjector = StickerPickerViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.completionSubject, AppComponent2.this.imojiProvider, CoreComponent.this.stickerProviders.stickerAdapterProvider, CoreComponent.this.stickerProviders.stickerPickerProvider);
                // MagicHelpView takes its adapter provider from CoreComponent's magicHelpProviders
                // holder.
                this.magicHelpViewInjector = MagicHelpViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.magicHelpProviders.magicHelpAdapterProvider);
                this.postSharerInjector = PostSharerMembersInjector.create(AppComponent2.this.peachApiProvider, AppComponent2.this.completionSubject);
                // The GCM token refresher combines context, GCM preferences, cacheHandlerProvider
                // and the instance ID stream.
                this.tokenRefresherInjector = TokenRefresherMembersInjector.create(AppComponent2.this.contextProvider, AppComponent2.this.gcmPrefsProvider, AppComponent2.this.cacheHandlerProvider, AppComponent2.this.instanceIdStreamProvider);
                // GcmRegistrationService adds deviceApiProvider and apiEnvironmentProvider, and
                // ends with integerProvider2.
                this.gcmRegistrationServiceInjector = GcmRegistrationServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.gcmPrefsProvider, AppComponent2.this.deviceApiProvider, AppComponent2.this.instanceIdStreamProvider, AppComponent2.this.apiEnvironmentProvider, AppComponent2.this.integerProvider2);
                // The listener's three Provider<e.b_2<Void>> arguments are dailySyncSignal,
                // cleanupSubject and syncSignal in that order.
                this.gcmListenerServiceInjector = PeachGcmListenerServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.loggedOutStreamProvider, AppComponent2.this.authTokenStreamProvider, AppComponent2.this.dailySyncSignal, AppComponent2.this.cleanupSubject, AppComponent2.this.syncSignal,
                        AppComponent2.this.activeFlagProvider, AppComponent2.this.loginTokenProvider);
                this.gcmTaskServiceInjector = PeachGcmTaskServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.gcmTaskSignalProvider);
                // Uses the outer providers directly, with no leading noOp.
                this.streamTutorialInjector = StreamTutorialMembersInjector.create(AppComponent2.this.stringArrayProvider, AppComponent2.this.integerProvider, AppComponent2.this.retryCountProvider, AppComponent2.this.completableProvider);
            }

            /**
             * Each call goes to addFriendPresenterProvider.get(), so whether callers share an
             * instance is decided by that provider.
             */
            public AddFriendPresenter addFriendPresenter() {
                return addFriendPresenterProvider.get();
            }
        }

        /**
         * Graph for registration, built from a RegistrationFactory. Only its API, credentials and
         * presenter wiring differ from AddFriendSubcomponent.
         */
        private final class RegistrationSubcomponent implements RegistrationComponent {
            private MembersInjector<UserStatusSync> userStatusSyncInjector;
            private MembersInjector<PrefsActivity> prefsActivityInjector;
            private MembersInjector<JoltsView> joltsViewInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewInjector;
            private MembersInjector<MagicHelpView> magicHelpViewInjector;
            private MembersInjector<PostSharer> postSharerInjector;
            private MembersInjector<GcmRegistrationService.TokenRefresher> tokenRefresherInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceInjector;
            private MembersInjector<PeachGcmListenerService> gcmListenerServiceInjector;
            private MembersInjector<PeachGcmTaskService> gcmTaskServiceInjector;
            private MembersInjector<StreamTutorial> streamTutorialInjector;
            /**
             * registrationApiProvider and registrationCredsProvider both come from the factory and
             * are consumed by the presenter injector, so they must be assigned first.
             */
            private Provider<RegistrationApi> registrationApiProvider;
            private Provider<Creds.RegistrationCreds> registrationCredsProvider;
            private MembersInjector<RegistrationPresenter> registrationPresenterInjector;
            /**
             * registrationPresenter() reads from this provider on every call.
             */
            private Provider<RegistrationPresenter> registrationPresenterProvider;
            private MembersInjector<EventsWord> eventsWordInjector;
            private MembersInjector<MoveWord> moveWordInjector;
            private MembersInjector<SongMagic> songMagicInjector;
            private MembersInjector<ThrowbackMagic> throwbackMagicInjector;
            private MembersInjector<GifPicker> gifPickerInjector;
            private MembersInjector<ItemListDialog> itemListDialogInjector;
            private MembersInjector<TextPicker> textPickerInjector;
            private MembersInjector<MediaLoader> mediaLoaderInjector;
            private MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> mentionConfigInjector;
            private MembersInjector<Composer> composerInjector;
            private MembersInjector<CoreActivity> coreActivityInjector;
            private MembersInjector<LogoutHandler> logoutHandlerInjector;
            private MembersInjector<PresenterActivity> presenterActivityInjector;
            private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;
            private MembersInjector<HomeTabsView> homeTabsViewInjector;
            private MembersInjector<UserView> userViewInjector;
            private MembersInjector<PeachyTextView> peachyTextViewInjector;
            private MembersInjector<CameraFeature> cameraFeatureInjector;
            private MembersInjector<ShoutActivity> shoutActivityInjector;
            private MembersInjector<PeachupGameActivity> peachupGameActivityInjector;
            // Injectors for the package-private sticker types.
            private final RegistrationStickerInjectors stickerInjectors = new RegistrationStickerInjectors();
            /**
             * Set in the constructor before setup, because initialize() passes it to two factory
             * methods.
             */
            private final RegistrationFactory registrationFactory;

            /**
             * Private and tied to one CoreComponent instance, the same as the add-friend
             * subcomponent.
             */
            private RegistrationSubcomponent(RegistrationFactory registrationFactory) {
                // Rejects a null factory before any provider is created.
                if (registrationFactory == null) {
                    throw new NullPointerException();
                }
                // Must precede initialize(), which reads this field.
                this.registrationFactory = registrationFactory;
                // initialize2() touches only outer fields and the sticker holder, so the two calls
                // do not depend on each other's results.
                initialize();
                initialize2();
            }

            private void initialize() {
                // Combines the factory with the outer retrofitProvider. That field must already be
                // set, or null is passed.
                this.registrationApiProvider = RegistrationApiFactory.create(registrationFactory, AppComponent2.this.retrofitProvider);
                this.registrationCredsProvider = RegistrationCredsFactory.create(registrationFactory);
                // Positional arguments: context, API, completion, completable, credentials, lazy
                // auth token, text subject, retry count, analytics. completion and completable
                // share a type, so a swap compiles.
                this.registrationPresenterInjector = RegistrationPresenterMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, registrationApiProvider, AppComponent2.this.completionSubject, AppComponent2.this.completableProvider, registrationCredsProvider, AppComponent2.this.authTokenLazyProvider,
                        CoreComponent.this.textSubjectProvider, AppComponent2.this.retryCountProvider, CoreComponent.this.analyticsProvider);
                // Wraps the finished injector, so it stays after it.
                this.registrationPresenterProvider = RegistrationPresenterFactory.create(registrationPresenterInjector);
                // From here the wiring matches the add-friend subcomponent call for call.
                this.eventsWordInjector = EventsWordMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider);
                this.moveWordInjector = WordsInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.apiClientProvider, CoreComponent.this.settingsProvider, AppComponent2.this.integerStreamProvider);
                this.songMagicInjector = SongMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider, CoreComponent.this.settingsProvider);
                this.throwbackMagicInjector = ThrowbackMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider);
                this.gifPickerInjector = GifPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                this.itemListDialogInjector = ItemListDialogMembersInjector.create(CoreComponent.this.activityContextProvider);
                this.textPickerInjector = TextPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                this.mediaLoaderInjector = MediaLoaderMembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider);
                this.mentionConfigInjector = MentionAutoCompleteConfigMembersInjector.create(AppComponent2.this.connectionsAdapterProvider, AppComponent2.this.tokenizerProvider);
                this.composerInjector = ComposerMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider, CoreComponent.this.magicProvider, CoreComponent.this.textSubjectProvider, AppComponent2.this.completionSubject,
                        CoreComponent.this.gifPickerProvider, CoreComponent.this.itemListDialogProvider, CoreComponent.this.textPickerProvider, CoreComponent.this.activityResultsProvider, CoreComponent.this.mediaLoaderProvider, AppComponent2.this.intStackProvider, CoreComponent.this.mentionConfigProvider);
                // Precedes the PresenterActivity, ShoutActivity and PeachupGameActivity injectors,
                // which take it as their first argument.
                this.coreActivityInjector = CoreActivityMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.analyticsProvider, AppComponent2.this.integerSubjectProvider);
                this.logoutHandlerInjector = LogoutHandlerMembersInjector.create(AppComponent2.this.clientConfigurerProvider, AppComponent2.this.authTokenLazyProvider, AppComponent2.this.completionSubject, AppComponent2.this.userPreferencesProvider, AppComponent2.this.firstFlagProvider, AppComponent2.this.secondFlagProvider, AppComponent2.this.thirdFlagProvider,
                        AppComponent2.this.fourthFlagProvider, AppComponent2.this.fifthFlagProvider, AppComponent2.this.stringPrefProvider);
                // presenterActivityInjector in turn feeds HomeTabsActivity, so it stays before
                // that call.
                this.presenterActivityInjector = PresenterActivityMembersInjector.create(coreActivityInjector, AppComponent2.this.loggedOutLazyProvider, AppComponent2.this.loggedOutStreamProvider, AppComponent2.this.authTokenStreamProvider, CoreComponent.this.logoutHandlerProvider, CoreComponent.this.analyticsProvider);
                this.homeTabsActivityInjector = HomeTabsActivityMembersInjector.create(presenterActivityInjector, AppComponent2.this.dailySyncSignal, AppComponent2.this.refreshSignal);
                this.homeTabsViewInjector = HomeTabsViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.homeTabsPrefProvider, CoreComponent.this.glideProvider, AppComponent2.this.chatsResponseProvider, AppComponent2.this.chatProvider);
                this.userViewInjector = UserViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.userCacheProvider, AppComponent2.this.streamProvider, AppComponent2.this.stringReferenceProvider);
                this.peachyTextViewInjector = PeachyTextViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.authTokenStreamProvider, CoreComponent.this.analyticsProvider);
                this.cameraFeatureInjector = CameraFeatureMembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.activityProvider, CoreComponent.this.activityResultsProvider, CoreComponent.this.textSubjectProvider, CoreComponent.this.mediaLoaderProvider);
                this.shoutActivityInjector = ShoutActivityMembersInjector.create(coreActivityInjector, CoreComponent.this.cameraModuleProvider, CoreComponent.this.glideProvider);
                this.peachupGameActivityInjector = PeachupGameActivityMembersInjector.create(coreActivityInjector, AppComponent2.this.peachupFlagProvider);
                this.userStatusSyncInjector = UserStatusSyncMembersInjector.create(AppComponent2.this.contextProvider, AppComponent2.this.authTokenStreamProvider, AppComponent2.this.loggedOutLazyProvider);
                this.prefsActivityInjector = PrefsActivityMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.authTokenStreamProvider, CoreComponent.this.itemListDialogProvider, CoreComponent.this.dialogProvider, CoreComponent.this.prefsDialogProvider,
                        AppComponent2.this.loggedOutStreamProvider, CoreComponent.this.prefsProvider, AppComponent2.this.thirdFlagProvider, AppComponent2.this.fourthFlagProvider, AppComponent2.this.fifthFlagProvider, AppComponent2.this.secondFlagProvider, AppComponent2.this.integerSubjectProvider, AppComponent2.this.completionSubject,
                        AppComponent2.this.peachApiProvider, CoreComponent.this.textSubjectProvider, AppComponent2.this.authTokenLazyProvider);
                this.joltsViewInjector = JoltsViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.joltsProvider);
            }

            private void initialize2() {
                // Fills this subcomponent's own sticker holder, a RegistrationStickerInjectors
                // rather than the add-friend type.
                this.stickerInjectors.stickerAdapterInjector = StickerAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                this.stickerInjectors.stickerPickerInjector = StickerPickerMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                // As in the add-friend graph, adapter and picker come from CoreComponent's
                // stickerProviders.
                this.stickerPickerViewInjector = StickerPickerViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.completionSubject, AppComponent2.this.imojiProvider, CoreComponent.this.stickerProviders.stickerAdapterProvider, CoreComponent.this.stickerProviders.stickerPickerProvider);
                this.magicHelpViewInjector = MagicHelpViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.magicHelpProviders.magicHelpAdapterProvider);
                this.postSharerInjector = PostSharerMembersInjector.create(AppComponent2.this.peachApiProvider, AppComponent2.this.completionSubject);
                this.tokenRefresherInjector = TokenRefresherMembersInjector.create(AppComponent2.this.contextProvider, AppComponent2.this.gcmPrefsProvider, AppComponent2.this.cacheHandlerProvider, AppComponent2.this.instanceIdStreamProvider);
                this.gcmRegistrationServiceInjector = GcmRegistrationServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.gcmPrefsProvider, AppComponent2.this.deviceApiProvider, AppComponent2.this.instanceIdStreamProvider, AppComponent2.this.apiEnvironmentProvider, AppComponent2.this.integerProvider2);
                // Same listener wiring as the add-friend graph; keep both in step.
                this.gcmListenerServiceInjector = PeachGcmListenerServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.loggedOutStreamProvider, AppComponent2.this.authTokenStreamProvider, AppComponent2.this.dailySyncSignal, AppComponent2.this.cleanupSubject, AppComponent2.this.syncSignal,
                        AppComponent2.this.activeFlagProvider, AppComponent2.this.loginTokenProvider);
                this.gcmTaskServiceInjector = PeachGcmTaskServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.gcmTaskSignalProvider);
                this.streamTutorialInjector = StreamTutorialMembersInjector.create(AppComponent2.this.stringArrayProvider, AppComponent2.this.integerProvider, AppComponent2.this.retryCountProvider, AppComponent2.this.completableProvider);
            }

            @Override
            public RegistrationPresenter registrationPresenter() {
                return registrationPresenterProvider.get();
            }
        }
    }
}
