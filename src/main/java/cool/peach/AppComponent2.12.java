/*
 * Builds the app's dependency wiring out of Provider and MembersInjector objects in three layers.
 * AppComponent2 holds app-wide providers. The inner CoreComponent adds its own providers. The two
 * components nested in CoreComponent, MagicWordRegistryImpl and ActivityComponent, read providers
 * from both enclosing instances and pass them to static create factories, which return
 * MembersInjectors or Providers that are stored in fields. Later calls hand an existing object to
 * the matching injector, or ask a provider for an instance. The nested constructors copy provider
 * field values into the injectors they build, so those outer fields must be set before a nested
 * component is constructed.
 */
package cool.peach;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.core.ActivityMembersInjector;
import cool.peach.core.CoreActivity;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterActivity;
import cool.peach.core.PresenterActivityMembersInjector;
import cool.peach.core.ResponseSource;
import cool.peach.core.action.Action;
import cool.peach.feat.activity.ActivityFactory;
import cool.peach.feat.activity.ActivityPresenter;
import cool.peach.feat.activity.ActivityPresenterInjector;
import cool.peach.feat.activity.ActivityPresenterProvider;
import cool.peach.feat.activity.ActivityResponseSourceProvider;
import cool.peach.feat.activity.ActivityService;
import cool.peach.feat.activity.ActivityServiceProvider;
import cool.peach.feat.activity.ActivityView;
import cool.peach.feat.activity.ActivityView_MembersInjector;
import cool.peach.feat.camera.CameraFeature;
import cool.peach.feat.camera.CameraFeature_MembersInjector;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsActivity_MembersInjector;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.hometabs.HomeTabsView_MembersInjector;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.prefs.PrefsActivityMembersInjector;
import cool.peach.feat.stream.PostSharer;
import cool.peach.feat.stream.PostSharerMembersInjector;
import cool.peach.feat.stream.StreamTutorial;
import cool.peach.feat.stream.StreamTutorialMembersInjector;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.ComposerMembersInjector;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.feat.stream.ui.JoltsViewMembersInjector;
import cool.peach.gcm.DeviceApi;
import cool.peach.gcm.GcmListenerServiceInjector;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.GcmRegistrationServiceMembersInjector;
import cool.peach.gcm.GcmTaskServiceInjector;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.gcm.TokenRefresherMembersInjector;
import cool.peach.inject.ApiSession;
import cool.peach.inject.AuthApiMembersInjector;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.media.LogoutHandler;
import cool.peach.media.LogoutHandler_MembersInjector;
import cool.peach.inject.media.MediaHelper;
import cool.peach.inject.media.PeachApi;
import cool.peach.media.PrefValue;
import cool.peach.media.UserStatusSync;
import cool.peach.media.UserStatusSync_MembersInjector;
import cool.peach.magic.MagicApi;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.games.impl.PeachupGameActivityInjector;
import cool.peach.magic.words.EventsWord;
import cool.peach.magic.words.EventsWordMembersInjector;
import cool.peach.magic.words.HereWord;
import cool.peach.magic.words.HereWordMembersInjector;
import cool.peach.magic.words.LocationMagicWord;
import cool.peach.magic.words.LocationMagicWordMembersInjector;
import cool.peach.magic.words.MoveWord;
import cool.peach.magic.words.SongMagic;
import cool.peach.magic.words.SongMagicInjector;
import cool.peach.magic.words.ThrowbackMagic;
import cool.peach.magic.words.ThrowbackMagicInjector;
import cool.peach.magic.words.WeatherMagic;
import cool.peach.magic.words.WeatherMagicInjector;
import cool.peach.magic.words.WordsInjector;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.magic.words.impl.ShoutActivityInjector;
import cool.peach.model.Stream;
import cool.peach.model.activity.Activities;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.ui.BoopTypePicker;
import cool.peach.ui.BoopTypePickerFactory;
import cool.peach.ui.BoopTypePickerMembersInjector;
import cool.peach.ui.CircleTransform;
import cool.peach.ui.dialog.GifPicker;
import cool.peach.ui.dialog.GifPickerMembersInjector;
import cool.peach.ui.dialog.ItemListDialog;
import cool.peach.ui.dialog.ItemListDialogMembersInjector;
import cool.peach.ui.dialog.TextPicker;
import cool.peach.ui.dialog.TextPickerMembersInjector;
import cool.peach.ui.magichelp.MagicHelpView;
import cool.peach.ui.magichelp.MagicHelpViewMembersInjector;
import cool.peach.ui.stickers.StickerAdapterMembersInjector;
import cool.peach.ui.stickers.StickerPackAdapterMembersInjector;
import cool.peach.ui.stickers.StickerPickerAdapterInjectors;
import cool.peach.ui.stickers.StickerPickerProviders;
import cool.peach.ui.stickers.StickerPickerView;
import cool.peach.ui.stickers.StickerPickerViewMembersInjector;
import cool.peach.util.CacheEvent;
import cool.peach.util.ComposerUtil;
import cool.peach.util.MediaLoader;
import cool.peach.util.MediaLoaderMembersInjector;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.PrefsHelper;
import cool.peach.util.error.LoggedOutException;
import cool.peach.util.image.ImageLoader;
import cool.peach.views.PeachyTextView;
import cool.peach.views.PeachyTextView_MembersInjector;
import cool.peach.views.UserView;
import cool.peach.views.UserViewMembersInjector;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Holds the app-wide providers that the nested components reach through AppComponent2.this. Each
 * field's value is captured when a nested component's init methods run, so assigning a field
 * afterwards does not reach injectors that already exist.
 */
public final class AppComponent2 implements cool.peach.AppComponent {
    /**
     * Passed as the last argument to the GCM listener service injector in both nested components.
     */
    private Provider<e.a_2<String>> loginTokenProvider;
    /**
     * The only dependency given to the GCM task service injector, after the noOp supertype
     * injector.
     */
    private Provider<e.b_2<Void>> taskSignalProvider;
    private MembersInjector<PeachGcmTaskService> gcmTaskServiceInjector;
    /**
     * Passed with integerProvider, retryCountProvider and tutorialHandlerProvider, in that order,
     * to the StreamTutorial injector.
     */
    private Provider<String[]> stringArrayProvider;
    /**
     * Shares the type Provider<Integer> with integerProvider2. This one goes to the StreamTutorial
     * injector and the other to the GcmRegistrationService injector, and swapping them would still
     * compile.
     */
    private Provider<Integer> integerProvider;
    private Provider<e.b_2<Integer>> retryCountProvider;
    private Provider<e.d_2> tutorialHandlerProvider;
    private MembersInjector<StreamTutorial> streamTutorialInjector;
    private Provider<StreamTutorial> streamTutorialProvider;
    /**
     * Passed to both the weather word and the move word injectors.
     */
    private Provider<e.a_2<Integer>> intStreamProvider;
    /**
     * Within CoreComponent and its inner classes, this field is hidden by CoreComponent's own
     * analyticsProvider, which has a different type, so the nested code always writes
     * AppComponent2.this.analyticsProvider. The activity presenter injector receives both
     * providers as separate arguments.
     */
    private Provider<e.d_2> analyticsProvider;
    /**
     * Passed as the second-to-last argument to the Composer injector.
     */
    private Provider<ComposerUtil> utilProvider;
    /**
     * Together with tokenizerProvider, in this order, this is the whole input of the mention
     * autocomplete config injector.
     */
    private Provider<MentionsAutocomplete.ConnectionsSource> connectionsResponseProvider;
    private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;
    /**
     * Passed to the CoreActivity injector and to the PrefsActivity injector.
     */
    private Provider<e.i.b_2<Integer>> intObservableProvider;
    /**
     * The first argument of the UserStatusSync injector.
     */
    private Provider<PeachApi> repositoryProvider;
    /**
     * This and the next four fields are all Provider<PrefValue<Boolean>>. UserStatusSync takes
     * booleanCellProvider, boolLazyProviderA, activeFlagProvider, boolLazyProviderC,
     * boolLazyProviderD. PrefsActivity takes activeFlagProvider, boolLazyProviderC,
     * boolLazyProviderD, boolLazyProviderA. The compiler cannot catch a misordered argument, so
     * each call site must keep its order by hand.
     */
    private Provider<PrefValue<Boolean>> booleanCellProvider;
    private Provider<PrefValue<Boolean>> boolLazyProviderA;
    private Provider<PrefValue<Boolean>> activeFlagProvider;
    private Provider<PrefValue<Boolean>> boolLazyProviderC;
    private Provider<PrefValue<Boolean>> boolLazyProviderD;
    /**
     * The last argument of the UserStatusSync injector.
     */
    private Provider<PrefValue<String>> stringSubjectProvider;
    /**
     * Given to the HomeTabsActivity injector right after dailySyncSignal. The two signals are
     * distinguished only by position.
     */
    private Provider<e.a_2<Void>> refreshSignal;
    /**
     * Together with chatsResponseProvider and chatLazyProvider, this feeds the HomeTabsView
     * injector, along with CoreComponent's glideProvider.
     */
    private Provider<PrefValue<String>> stringPrefProvider;
    private Provider<e.a_2<Chats.Response>> chatsResponseProvider;
    private Provider<e.a_2<Chat>> chatLazyProvider;
    /**
     * Passed with atomicStringProvider to the UserView injector, after CoreComponent's image
     * loader provider.
     */
    private Provider<e.a_2<Stream>> streamLazyProvider;
    private Provider<AtomicReference<String>> atomicStringProvider;
    /**
     * Read only by the PeachupGameActivity injector.
     */
    private Provider<PrefValue<Boolean>> boolLazyProviderE;
    /**
     * Shared by the PrefsActivity, PostSharer and ActivityPresenter injectors.
     */
    private Provider<ApiSession> sessionProvider;
    /**
     * Goes to the StickerPickerView injector. JoltsView is instead given CoreComponent's
     * imojiProvider.
     */
    private Provider<io.imoji.sdk.b_2> imojiProvider;
    private Provider<c.a.a.d_2> eventBusProvider;
    private Provider<e.b_2<Stream>> streamLazyInjector;
    private Provider<PrefsHelper> prefsHelperProvider;
    /**
     * Given to the SongMagic injector and to the BoopTypePicker injector in ActivityComponent.
     */
    private Provider<Blaster> blasterProvider;
    private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    /**
     * The application context source passed to most of the word, loader, camera, logout, GCM and
     * activity presenter injectors.
     */
    private Provider<Context> contextProvider;
    /**
     * One of three Provider<SharedPreferences> fields. Of these, sharedPreferencesProvider2 goes
     * to UserStatusSync and gcmPrefsProvider to the GCM registration injectors. Because they share
     * a type, a mixup still compiles.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * The most widely shared provider. It feeds the PresenterActivity, PeachyTextView,
     * LogoutHandler, PrefsActivity and GCM listener injectors.
     */
    private Provider<e.a_2<CacheEvent>> cacheLazyProvider;
    /**
     * Passed to the TokenRefresher injector.
     */
    private Provider<e.d_2> cacheHandlerProvider;
    /**
     * Passed as the last argument to the PrefsActivity injector and second to the UserStatusSync
     * injector.
     */
    private Provider<e.b_2<CacheEvent>> cacheLazyInjector;
    private Provider<SharedPreferences> sharedPreferencesProvider2;
    /**
     * Shared by the PresenterActivity injector and the LogoutHandler injector.
     */
    private Provider<e.b_2<LoggedOutException>> authObservableProvider;
    private Provider<MediaHelper> helperProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Combined with the ActivityFactory in ActivityComponent to supply the ActivityService.
     */
    private Provider<Retrofit> retrofitProvider;
    private Provider<SharedPreferences> gcmPrefsProvider;
    private Provider<Integer> integerProvider2;
    /**
     * Shared by the TokenRefresher and GcmRegistrationService injectors.
     */
    private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdLazyProvider;
    private MembersInjector<GcmRegistrationService.TokenRefresher> gcmRegistrationInjector;
    /**
     * Supplies the DeviceApi to the GcmRegistrationService injector.
     */
    private Provider<DeviceApi> gcmTokenProvider;
    private MembersInjector<GcmRegistrationService> gcmRegistrationInjector2;
    /**
     * Shared by the PresenterActivity, PrefsActivity and GCM listener injectors.
     */
    private Provider<e.a_2<LoggedOutException>> accountLazyProvider;
    /**
     * This field, cleanupSubject, cacheClearSignal and taskSignalProvider all share one type. The
     * GCM listener takes the first three in the order dailySyncSignal, cleanupSubject,
     * cacheClearSignal, and only position tells them apart.
     */
    private Provider<e.b_2<Void>> dailySyncSignal;
    private Provider<e.b_2<Void>> cleanupSubject;
    private Provider<e.b_2<Void>> cacheClearSignal;
    /**
     * Passed to the GCM listener injector just before loginTokenProvider.
     */
    private Provider<PrefValue<Boolean>> boolLazyProviderF;

    /**
     * The second layer of providers. As an inner class, it can only be created with an
     * AppComponent2 instance. Its own nested components read fields from both this layer and the
     * outer one.
     */
    private final class CoreComponent implements cool.peach.core.AppComponent {
        /**
         * With chatPresenterProvider and dialogProvider2, in that order, this supplies the three
         * dialog arguments of the Composer injector.
         */
        private Provider<GifPicker> gifPickerProvider;
        /**
         * Supplies ItemListDialog instances. Besides Composer, it is also passed to the
         * PrefsActivity injector.
         */
        private Provider<ItemListDialog> chatPresenterProvider;
        private MembersInjector<TextPicker> tabsInjector;
        private Provider<TextPicker> dialogProvider2;
        /**
         * Shared by the Composer injector and the CameraFeature injector.
         */
        private Provider<e.a_2<Action>> actionRelay;
        private MembersInjector<MediaLoader> mediaLoaderInjector;
        /**
         * Shared by the Composer injector and the CameraFeature injector.
         */
        private Provider<MediaLoader> mediaLoaderProvider;
        private MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> mentionConfigInjector;
        /**
         * Supplies MentionAutoCompleteConfig instances and is the last argument of the Composer
         * injector.
         */
        private Provider<MentionsAutocomplete.MentionAutoCompleteConfig> composerProvider;
        private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;
        /**
         * The MixpanelTracker provider. It is passed to the CoreActivity, PresenterActivity,
         * PeachyTextView and ActivityPresenter injectors, so its name hides the outer
         * analyticsProvider within this class.
         */
        private Provider<MixpanelTracker> analyticsProvider;
        private MembersInjector<CoreActivity> presenterInjector;
        /**
         * Passed to the PresenterActivity injector so that activities built on it receive a
         * UserStatusSync.
         */
        private Provider<UserStatusSync> userStatusSyncProvider;
        private MembersInjector<PresenterActivity> presenterActivityInjector;
        private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;
        private MembersInjector<HomeTabsView> homeTabsViewInjector;
        private Provider<CircleTransform> circleTransformProvider;
        /**
         * The ImageLoader provider passed to both the UserView injector and the ActivityView
         * injector.
         */
        private Provider<ImageLoader> cacheProvider;

        /**
         * Answers the registry interface by delegating to injectors and a provider that are built
         * once, in the constructor. It then keeps them for the registry's lifetime.
         */
        private final class MagicWordRegistryImpl implements MagicWordRegistry {
            private MembersInjector<JoltsView> joltsViewInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewInjector;
            private MembersInjector<MagicHelpView> magicHelpViewInjector;
            private MembersInjector<PostSharer> streamFeatureInjector;
            private MembersInjector<GcmRegistrationService.TokenRefresher> gcmRegistrationCallbackInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceInjector;
            private MembersInjector<PeachGcmListenerService> gcmListenerServiceInjector;
            private MembersInjector<PeachGcmTaskService> gcmTaskServiceInjector;
            private MembersInjector<StreamTutorial> streamTutorialInjector;
            private MembersInjector<HereWord> hereWordInjector;
            private MembersInjector<LocationMagicWord> locationWordInjector;
            private MembersInjector<WeatherMagic> weatherInjector;
            private MembersInjector<EventsWord> eventsWordInjector;
            private MembersInjector<MoveWord> moveWordInjector;
            private MembersInjector<SongMagic> songMagicInjector;
            private MembersInjector<ThrowbackMagic> throwbackInjector;
            private MembersInjector<GifPicker> gifPickerInjector;
            private MembersInjector<ItemListDialog> itemListInjector;
            private MembersInjector<TextPicker> textPickerInjector;
            private MembersInjector<MediaLoader> mediaLoaderInjector;
            private MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> mentionConfigInjector;
            private MembersInjector<Composer> composerInjector;
            private MembersInjector<CoreActivity> coreInjector;
            private MembersInjector<UserStatusSync> userStatusInjector;
            private MembersInjector<PresenterActivity> presenterActivityInjector2;
            private MembersInjector<HomeTabsActivity> homeTabsActivityInjector2;
            private MembersInjector<HomeTabsView> homeTabsViewInjector2;
            private MembersInjector<UserView> userViewInjector;
            private MembersInjector<PeachyTextView> peachyTextViewInjector;
            private MembersInjector<CameraFeature> cameraFeatureInjector;
            private MembersInjector<ShoutActivity> shoutActivityInjector;
            private MembersInjector<PeachupGameActivity> peachupGameInjector;
            private MembersInjector<LogoutHandler> logoutHandlerInjector;
            private MembersInjector<PrefsActivity> prefsActivityInjector;
            /**
             * Its initializer runs before the constructor body, so the holder already exists when
             * initSecond writes its two adapter injectors into it.
             */
            private final StickerPickerProviders stickerProviders = new StickerPickerProviders();

            /**
             * Builds every injector before the registry can be used. initFirst and initSecond each
             * assign independent fields, and the ordering constraints that matter lie inside
             * initFirst.
             */
            private MagicWordRegistryImpl() {
                initFirst();
                initSecond();
            }

            /**
             * Reads provider fields from CoreComponent and AppComponent2 at call time. Any of
             * those still null here would be captured as null inside the injector.
             */
            private void initFirst() {
                // MembersInjectors.noOp() as the first argument means no other type's injection
                // runs before this type's own members are set.
                hereWordInjector = HereWordMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.magicProvider, CoreComponent.this.locationProvider);
                locationWordInjector = LocationMagicWordMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.magicProvider, CoreComponent.this.locationProvider);
                // The weather word builds on the location word's injection.
                weatherInjector = WeatherMagicInjector.create(locationWordInjector, AppComponent2.this.intStreamProvider);
                eventsWordInjector = EventsWordMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider2);
                moveWordInjector = WordsInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.apiClientEventsProvider, CoreComponent.this.settingsProvider2, AppComponent2.this.intStreamProvider);
                songMagicInjector = SongMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider, CoreComponent.this.settingsProvider2);
                throwbackInjector = ThrowbackMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider2);
                gifPickerInjector = GifPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                itemListInjector = ItemListDialogMembersInjector.create(CoreComponent.this.activityContextProvider);
                textPickerInjector = TextPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                mediaLoaderInjector = MediaLoaderMembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider2);
                mentionConfigInjector = AuthApiMembersInjector.create(AppComponent2.this.connectionsResponseProvider, AppComponent2.this.tokenizerProvider);
                composerInjector = ComposerMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider, CoreComponent.this.composerPrefsProvider, CoreComponent.this.textSubjectProvider, AppComponent2.this.analyticsProvider,
                        CoreComponent.this.gifPickerProvider, CoreComponent.this.chatPresenterProvider, CoreComponent.this.dialogProvider2, CoreComponent.this.actionRelay, CoreComponent.this.mediaLoaderProvider, AppComponent2.this.utilProvider, CoreComponent.this.composerProvider);
                // Must stay ahead of the PresenterActivity, ShoutActivity and PeachupGameActivity
                // injectors, which take coreInjector as their first argument. If it moved below
                // them, they would capture null.
                coreInjector = ActivityMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.analyticsProvider, AppComponent2.this.intObservableProvider);
                userStatusInjector = UserStatusSync_MembersInjector.create(AppComponent2.this.repositoryProvider, AppComponent2.this.cacheLazyInjector, AppComponent2.this.analyticsProvider, AppComponent2.this.sharedPreferencesProvider2, AppComponent2.this.booleanCellProvider, AppComponent2.this.boolLazyProviderA, AppComponent2.this.activeFlagProvider,
                        AppComponent2.this.boolLazyProviderC, AppComponent2.this.boolLazyProviderD, AppComponent2.this.stringSubjectProvider);
                // Builds on coreInjector, and is in turn the base of homeTabsActivityInjector2 on
                // the next line. This gives the chain CoreActivity, then PresenterActivity, then
                // HomeTabsActivity.
                presenterActivityInjector2 = PresenterActivityMembersInjector.create(coreInjector, AppComponent2.this.authObservableProvider, AppComponent2.this.accountLazyProvider, AppComponent2.this.cacheLazyProvider, CoreComponent.this.userStatusSyncProvider, CoreComponent.this.analyticsProvider);
                homeTabsActivityInjector2 = HomeTabsActivity_MembersInjector.create(presenterActivityInjector2, AppComponent2.this.dailySyncSignal, AppComponent2.this.refreshSignal);
                // HomeTabsView starts from noOp rather than from any activity injector, so none of
                // the activity chain applies to it.
                homeTabsViewInjector2 = HomeTabsView_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.stringPrefProvider, CoreComponent.this.glideProvider, AppComponent2.this.chatsResponseProvider, AppComponent2.this.chatLazyProvider);
                userViewInjector = UserViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.cacheProvider, AppComponent2.this.streamLazyProvider, AppComponent2.this.atomicStringProvider);
                peachyTextViewInjector = PeachyTextView_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.cacheLazyProvider, CoreComponent.this.analyticsProvider);
                // Unlike most injectors here, this one and the dialog and loader injectors above
                // take no supertype injector argument.
                cameraFeatureInjector = CameraFeature_MembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.activityProvider, CoreComponent.this.actionRelay, CoreComponent.this.textSubjectProvider, CoreComponent.this.mediaLoaderProvider);
                // ShoutActivity and PeachupGameActivity both reuse coreInjector, so the
                // CoreActivity members are filled before their own.
                shoutActivityInjector = ShoutActivityInjector.create(coreInjector, CoreComponent.this.shoutProvider, CoreComponent.this.glideProvider);
                peachupGameInjector = PeachupGameActivityInjector.create(coreInjector, AppComponent2.this.boolLazyProviderE);
                logoutHandlerInjector = LogoutHandler_MembersInjector.create(AppComponent2.this.contextProvider, AppComponent2.this.cacheLazyProvider, AppComponent2.this.authObservableProvider);
                // The ordering of the four PrefValue<Boolean> arguments here, activeFlag, C, D, A,
                // differs from the UserStatusSync call above. Both orders must be kept as they
                // are.
                prefsActivityInjector = PrefsActivityMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.cacheLazyProvider, CoreComponent.this.chatPresenterProvider, CoreComponent.this.prefsSectionsProvider, CoreComponent.this.prefsLinksProvider,
                        AppComponent2.this.accountLazyProvider, CoreComponent.this.prefsActionsProvider, AppComponent2.this.activeFlagProvider, AppComponent2.this.boolLazyProviderC, AppComponent2.this.boolLazyProviderD, AppComponent2.this.boolLazyProviderA, AppComponent2.this.intObservableProvider, AppComponent2.this.analyticsProvider,
                        AppComponent2.this.sessionProvider, CoreComponent.this.textSubjectProvider, AppComponent2.this.cacheLazyInjector);
                joltsViewInjector = JoltsViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.imojiProvider);
            }

            /**
             * Sets up the sticker, help, sharing, GCM and tutorial injectors. None of them read
             * the fields assigned in initFirst.
             */
            private void initSecond() {
                stickerProviders.stickerAdapterInjector = StickerAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                stickerProviders.stickerPackAdapterInjector = StickerPackAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                stickerPickerViewInjector = StickerPickerViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.analyticsProvider, AppComponent2.this.imojiProvider, CoreComponent.this.stickerAdapters.stickerAdapterProvider, CoreComponent.this.stickerAdapters.stickerPackAdapterProvider);
                // Takes the magic words provider from CoreComponent's magicHelp holder.
                magicHelpViewInjector = MagicHelpViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.magicHelp.magicWordsProvider);
                streamFeatureInjector = PostSharerMembersInjector.create(AppComponent2.this.sessionProvider, AppComponent2.this.analyticsProvider);
                gcmRegistrationCallbackInjector = TokenRefresherMembersInjector.create(AppComponent2.this.contextProvider, AppComponent2.this.gcmPrefsProvider, AppComponent2.this.cacheHandlerProvider, AppComponent2.this.instanceIdLazyProvider);
                // Receives integerProvider2, not integerProvider, as its last argument.
                gcmRegistrationServiceInjector = GcmRegistrationServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.gcmPrefsProvider, AppComponent2.this.gcmTokenProvider, AppComponent2.this.instanceIdLazyProvider, AppComponent2.this.prefsHelperProvider, AppComponent2.this.integerProvider2);
                // The three same-typed signal providers are passed in the order dailySyncSignal,
                // cleanupSubject, cacheClearSignal.
                gcmListenerServiceInjector = GcmListenerServiceInjector.create(MembersInjectors.noOp(), AppComponent2.this.accountLazyProvider, AppComponent2.this.cacheLazyProvider, AppComponent2.this.dailySyncSignal, AppComponent2.this.cleanupSubject, AppComponent2.this.cacheClearSignal,
                        AppComponent2.this.boolLazyProviderF, AppComponent2.this.loginTokenProvider);
                gcmTaskServiceInjector = GcmTaskServiceInjector.create(MembersInjectors.noOp(), AppComponent2.this.taskSignalProvider);
                // Arguments are passed in the same order as the four StreamTutorial-related fields
                // in AppComponent2.
                streamTutorialInjector = StreamTutorialMembersInjector.create(AppComponent2.this.stringArrayProvider, AppComponent2.this.integerProvider, AppComponent2.this.retryCountProvider, AppComponent2.this.tutorialHandlerProvider);
            }

            @Override
            public void inject(HereWord word) {
                // Fills the members of a word that already exists; no new HereWord is created
                // here.
                hereWordInjector.injectMembers(word);
            }

            @Override
            public void inject(WeatherMagic word) {
                // Because weatherInjector was built on locationWordInjector, this single call also
                // performs the location word's injection on the same object.
                weatherInjector.injectMembers(word);
            }

            @Override
            public void inject(LocationMagicWord word) {
                // Injects with the same providers that the weather word's base step uses.
                locationWordInjector.injectMembers(word);
            }

            @Override
            public MagicApi getMagicApi() {
                // Calls get() on every request and casts the result. If the provider yields
                // something that is not a MagicApi, a ClassCastException is thrown here.
                return (MagicApi) CoreComponent.this.magicProvider.get();
            }
        }

        /**
         * Serves an ActivityPresenter and ActivityView injection for one ActivityFactory. It also
         * rebuilds its own copies of most injectors that MagicWordRegistryImpl holds. The
         * presenter path runs from the factory and Retrofit to the ActivityService, then to a
         * response source and presenter injector, and finally to activityPresenterProvider.
         */
        private final class ActivityComponent implements cool.peach.feat.activity.ActivityComponent {
            private MembersInjector<CameraFeature> cameraFeatureInjector;
            private MembersInjector<ShoutActivity> shoutActivityInjector;
            private MembersInjector<PeachupGameActivity> peachupGameInjector;
            private MembersInjector<LogoutHandler> logoutHandlerInjector;
            private MembersInjector<PrefsActivity> prefsActivityInjector;
            private MembersInjector<JoltsView> joltsViewInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewInjector;
            private MembersInjector<MagicHelpView> magicHelpViewInjector;
            private MembersInjector<PostSharer> streamFeatureInjector;
            private MembersInjector<GcmRegistrationService.TokenRefresher> gcmRegistrationCallbackInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceInjector;
            private MembersInjector<PeachGcmListenerService> gcmListenerServiceInjector;
            private MembersInjector<PeachGcmTaskService> gcmTaskServiceInjector;
            private MembersInjector<StreamTutorial> streamTutorialInjector;
            private Provider<ActivityService> activityServiceProvider;
            private MembersInjector<BoopTypePicker> fragmentInjector;
            private Provider<BoopTypePicker> fragmentProvider;
            private MembersInjector<ActivityPresenter> activityFactoryInjector;
            private Provider<ResponseSource<Activities.Response>> activitiesSourceProvider;
            private Provider<ActivityPresenter> activityPresenterProvider;
            private MembersInjector<ActivityView> activityViewInjector;
            private MembersInjector<EventsWord> eventsWordInjector;
            private MembersInjector<MoveWord> moveWordInjector;
            private MembersInjector<SongMagic> songMagicInjector;
            private MembersInjector<ThrowbackMagic> throwbackInjector;
            private MembersInjector<GifPicker> gifPickerInjector;
            private MembersInjector<ItemListDialog> itemListInjector;
            private MembersInjector<TextPicker> textPickerInjector;
            private MembersInjector<MediaLoader> mediaLoaderInjector;
            private MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> mentionConfigInjector;
            private MembersInjector<Composer> composerInjector;
            private MembersInjector<CoreActivity> coreActivityInjector;
            private MembersInjector<UserStatusSync> userStatusInjector;
            private MembersInjector<PresenterActivity> presenterActivityInjector;
            private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;
            private MembersInjector<HomeTabsView> homeTabsViewInjector;
            private MembersInjector<UserView> userViewInjector;
            private MembersInjector<PeachyTextView> peachyTextViewInjector;
            /**
             * Created before the constructor body runs, so initActivityTwo can assign into it.
             */
            private final StickerPickerAdapterInjectors stickerProviders2 = new StickerPickerAdapterInjectors();
            /**
             * Final and set before either init method runs, because initActivity passes it to two
             * factories.
             */
            private final ActivityFactory activityFactory;

            @Override
            public Presenter get() {
                // Satisfies the interface's Presenter-returning method by returning the same thing
                // activityPresenter() does.
                return activityPresenter();
            }

            private ActivityComponent(ActivityFactory factory) {
                // Rejects a null factory before any provider is built, so no injector ever
                // captures a null factory.
                if (factory == null) {
                    throw new NullPointerException();
                }
                activityFactory = factory;
                // initActivity must run first: initActivityTwo reads no fields from it, but the
                // presenter chain inside initActivity depends on its own ordering.
                initActivity();
                initActivityTwo();
            }

            /**
             * Ordering matters here. activityServiceProvider must exist before the presenter
             * injector and the response source use it. fragmentInjector must exist before
             * fragmentProvider. Both of those must exist before activityPresenterProvider is
             * built.
             */
            private void initActivity() {
                // Combines the factory with the app's Retrofit provider to supply the
                // ActivityService that the later steps share.
                activityServiceProvider = ActivityServiceProvider.create(activityFactory, AppComponent2.this.retrofitProvider);
                fragmentInjector = BoopTypePickerMembersInjector.create(CoreComponent.this.activityProvider, AppComponent2.this.blasterProvider);
                // Wraps fragmentInjector, so BoopTypePicker instances from this provider receive
                // the activity and blaster members.
                fragmentProvider = BoopTypePickerFactory.create(fragmentInjector);
                // Receives both analytics providers, the outer one and CoreComponent's. Their
                // order here decides which parameter gets which.
                activityFactoryInjector = ActivityPresenterInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, AppComponent2.this.analyticsProvider, AppComponent2.this.sessionProvider, activityServiceProvider, CoreComponent.this.textSubjectProvider, fragmentProvider,
                        AppComponent2.this.activityFeedProvider, CoreComponent.this.analyticsProvider);
                // Uses the same factory and service provider as the presenter injector, so both
                // read from one service source.
                activitiesSourceProvider = ActivityResponseSourceProvider.create(activityFactory, activityServiceProvider);
                // Assembles the presenter from its injector, the activities response source and
                // CoreComponent's text subject provider. This is the provider activityPresenter()
                // reads from.
                activityPresenterProvider = ActivityPresenterProvider.create(activityFactoryInjector, activitiesSourceProvider, CoreComponent.this.textSubjectProvider);
                // The injector used by injectActivityView. It needs CoreComponent's image loader
                // and glide providers.
                activityViewInjector = ActivityView_MembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.cacheProvider, CoreComponent.this.glideProvider);
                eventsWordInjector = EventsWordMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider2);
                moveWordInjector = WordsInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.apiClientEventsProvider, CoreComponent.this.settingsProvider2, AppComponent2.this.intStreamProvider);
                songMagicInjector = SongMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider, CoreComponent.this.settingsProvider2);
                throwbackInjector = ThrowbackMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider2);
                gifPickerInjector = GifPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                itemListInjector = ItemListDialogMembersInjector.create(CoreComponent.this.activityContextProvider);
                textPickerInjector = TextPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                mediaLoaderInjector = MediaLoaderMembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider2);
                mentionConfigInjector = AuthApiMembersInjector.create(AppComponent2.this.connectionsResponseProvider, AppComponent2.this.tokenizerProvider);
                composerInjector = ComposerMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider, CoreComponent.this.composerPrefsProvider, CoreComponent.this.textSubjectProvider, AppComponent2.this.analyticsProvider,
                        CoreComponent.this.gifPickerProvider, CoreComponent.this.chatPresenterProvider, CoreComponent.this.dialogProvider2, CoreComponent.this.actionRelay, CoreComponent.this.mediaLoaderProvider, AppComponent2.this.utilProvider, CoreComponent.this.composerProvider);
                // Must precede the PresenterActivity, ShoutActivity and PeachupGameActivity
                // injectors below, which take it as their base.
                coreActivityInjector = ActivityMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.analyticsProvider, AppComponent2.this.intObservableProvider);
                userStatusInjector = UserStatusSync_MembersInjector.create(AppComponent2.this.repositoryProvider, AppComponent2.this.cacheLazyInjector, AppComponent2.this.analyticsProvider, AppComponent2.this.sharedPreferencesProvider2, AppComponent2.this.booleanCellProvider, AppComponent2.this.boolLazyProviderA, AppComponent2.this.activeFlagProvider,
                        AppComponent2.this.boolLazyProviderC, AppComponent2.this.boolLazyProviderD, AppComponent2.this.stringSubjectProvider);
                // Chains CoreActivity injection first, and is then the base for
                // homeTabsActivityInjector on the next line.
                presenterActivityInjector = PresenterActivityMembersInjector.create(coreActivityInjector, AppComponent2.this.authObservableProvider, AppComponent2.this.accountLazyProvider, AppComponent2.this.cacheLazyProvider, CoreComponent.this.userStatusSyncProvider, CoreComponent.this.analyticsProvider);
                homeTabsActivityInjector = HomeTabsActivity_MembersInjector.create(presenterActivityInjector, AppComponent2.this.dailySyncSignal, AppComponent2.this.refreshSignal);
                homeTabsViewInjector = HomeTabsView_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.stringPrefProvider, CoreComponent.this.glideProvider, AppComponent2.this.chatsResponseProvider, AppComponent2.this.chatLazyProvider);
                userViewInjector = UserViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.cacheProvider, AppComponent2.this.streamLazyProvider, AppComponent2.this.atomicStringProvider);
                peachyTextViewInjector = PeachyTextView_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.cacheLazyProvider, CoreComponent.this.analyticsProvider);
                cameraFeatureInjector = CameraFeature_MembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.activityProvider, CoreComponent.this.actionRelay, CoreComponent.this.textSubjectProvider, CoreComponent.this.mediaLoaderProvider);
                shoutActivityInjector = ShoutActivityInjector.create(coreActivityInjector, CoreComponent.this.shoutProvider, CoreComponent.this.glideProvider);
                peachupGameInjector = PeachupGameActivityInjector.create(coreActivityInjector, AppComponent2.this.boolLazyProviderE);
                logoutHandlerInjector = LogoutHandler_MembersInjector.create(AppComponent2.this.contextProvider, AppComponent2.this.cacheLazyProvider, AppComponent2.this.authObservableProvider);
            }

            /**
             * Builds the remaining injectors. It only reads from the enclosing components, so it
             * does not depend on initActivity's fields.
             */
            private void initActivityTwo() {
                // Keeps the same argument order as the PrefsActivity injector in
                // MagicWordRegistryImpl, including the activeFlag, C, D, A ordering of the boolean
                // preferences.
                prefsActivityInjector = PrefsActivityMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.cacheLazyProvider, CoreComponent.this.chatPresenterProvider, CoreComponent.this.prefsSectionsProvider, CoreComponent.this.prefsLinksProvider,
                        AppComponent2.this.accountLazyProvider, CoreComponent.this.prefsActionsProvider, AppComponent2.this.activeFlagProvider, AppComponent2.this.boolLazyProviderC, AppComponent2.this.boolLazyProviderD, AppComponent2.this.boolLazyProviderA, AppComponent2.this.intObservableProvider, AppComponent2.this.analyticsProvider,
                        AppComponent2.this.sessionProvider, CoreComponent.this.textSubjectProvider, AppComponent2.this.cacheLazyInjector);
                joltsViewInjector = JoltsViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.imojiProvider);
                stickerProviders2.stickerAdapterInjector = StickerAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                stickerProviders2.stickerPackAdapterInjector = StickerPackAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                // Like the registry's copy, this takes adapter providers from CoreComponent's
                // stickerAdapters holder.
                stickerPickerViewInjector = StickerPickerViewMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.analyticsProvider, AppComponent2.this.imojiProvider, CoreComponent.this.stickerAdapters.stickerAdapterProvider, CoreComponent.this.stickerAdapters.stickerPackAdapterProvider);
                magicHelpViewInjector = MagicHelpViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.magicHelp.magicWordsProvider);
                streamFeatureInjector = PostSharerMembersInjector.create(AppComponent2.this.sessionProvider, AppComponent2.this.analyticsProvider);
                gcmRegistrationCallbackInjector = TokenRefresherMembersInjector.create(AppComponent2.this.contextProvider, AppComponent2.this.gcmPrefsProvider, AppComponent2.this.cacheHandlerProvider, AppComponent2.this.instanceIdLazyProvider);
                gcmRegistrationServiceInjector = GcmRegistrationServiceMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.gcmPrefsProvider, AppComponent2.this.gcmTokenProvider, AppComponent2.this.instanceIdLazyProvider, AppComponent2.this.prefsHelperProvider, AppComponent2.this.integerProvider2);
                // The signal providers are passed in the order dailySyncSignal, cleanupSubject,
                // cacheClearSignal, matching the registry's copy.
                gcmListenerServiceInjector = GcmListenerServiceInjector.create(MembersInjectors.noOp(), AppComponent2.this.accountLazyProvider, AppComponent2.this.cacheLazyProvider, AppComponent2.this.dailySyncSignal, AppComponent2.this.cleanupSubject, AppComponent2.this.cacheClearSignal,
                        AppComponent2.this.boolLazyProviderF, AppComponent2.this.loginTokenProvider);
                gcmTaskServiceInjector = GcmTaskServiceInjector.create(MembersInjectors.noOp(), AppComponent2.this.taskSignalProvider);
                streamTutorialInjector = StreamTutorialMembersInjector.create(AppComponent2.this.stringArrayProvider, AppComponent2.this.integerProvider, AppComponent2.this.retryCountProvider, AppComponent2.this.tutorialHandlerProvider);
            }

            public ActivityPresenter activityPresenter() {
                // Each call goes through the provider's get(). Whether it returns a fresh
                // presenter or a shared one depends on ActivityPresenterProvider.
                return activityPresenterProvider.get();
            }

            @Override
            public void injectActivityView(ActivityView view) {
                // Fills the fields of an ActivityView that already exists, using the injector
                // built in initActivity.
                activityViewInjector.injectMembers(view);
            }
        }
    }
}
