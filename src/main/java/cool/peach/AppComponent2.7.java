/*
 * Builds the app's dependency graph at three levels. AppComponent2 holds app-wide Provider fields,
 * and its inner ActivityComponentImpl holds activity-level providers. Two screen components nested
 * in ActivityComponentImpl each take a factory, combine providers from all three levels into
 * MembersInjector instances, and hand out a presenter. Each screen constructor rejects a null
 * factory, stores it, then runs a provider-building method followed by an injector-building
 * method, and an injector that another one wraps is always assigned before its wrapper. Because
 * each create call reads the current value of the provider fields it is passed, the outer and
 * activity-level fields must be set before a screen component is constructed, and reassigning them
 * later does not reach injectors already built.
 */
package cool.peach;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.core.ActivityComponent;
import cool.peach.core.ActivityMembersInjector;
import cool.peach.core.CoreActivity;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterActivity;
import cool.peach.core.PresenterActivityMembersInjector;
import cool.peach.core.action.Action;
import cool.peach.feat.activitytabs.ActivityTabsComponent;
import cool.peach.feat.activitytabs.ActivityTabsFactory;
import cool.peach.feat.activitytabs.ActivityTabsPresenter;
import cool.peach.feat.activitytabs.ActivityTabsPresenterFactory;
import cool.peach.feat.activitytabs.ActivityTabsPresenter_MembersInjector;
import cool.peach.feat.activitytabs.ActivityTabsView;
import cool.peach.feat.activitytabs.ActivityTabsView_MembersInjector;
import cool.peach.feat.activitytabs.ConnectionsFactory;
import cool.peach.feat.activitytabs.FriendsModeFactory;
import cool.peach.feat.activitytabs.TabPositionFactory;
import cool.peach.feat.camera.CameraFeature;
import cool.peach.feat.camera.CameraFeature_MembersInjector;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsActivity_MembersInjector;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.hometabs.HomeTabsView_MembersInjector;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.prefs.PrefsActivityMembersInjector;
import cool.peach.feat.requests.RequestsComponent;
import cool.peach.feat.requests.RequestsConnectionsFactory;
import cool.peach.feat.requests.RequestsFactory;
import cool.peach.feat.requests.RequestsPresenter;
import cool.peach.feat.requests.RequestsPresenterFactory;
import cool.peach.feat.requests.RequestsPresenter_MembersInjector;
import cool.peach.feat.stream.PostSharer;
import cool.peach.feat.stream.PostSharerMembersInjector;
import cool.peach.feat.stream.StreamTutorial;
import cool.peach.feat.stream.StreamTutorialMembersInjector;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.ComposerMembersInjector;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.feat.stream.ui.JoltsViewMembersInjector;
import cool.peach.gcm.GcmListenerServiceInjector;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.GcmRegistrationServiceMembersInjector;
import cool.peach.gcm.GcmTaskServiceInjector;
import cool.peach.gcm.GcmTokenStore;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.gcm.TokenRefresherMembersInjector;
import cool.peach.inject.AuthApiMembersInjector;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.inject.Session;
import cool.peach.media.LogoutHandler;
import cool.peach.media.LogoutHandler_MembersInjector;
import cool.peach.inject.state.StateStore;
import cool.peach.inject.state.StoredValue;
import cool.peach.inject.state.UserRepository;
import cool.peach.media.UserStatusSync;
import cool.peach.media.UserStatusSync_MembersInjector;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.games.impl.PeachupGameActivityInjector;
import cool.peach.magic.words.EventsWord;
import cool.peach.magic.words.EventsWordMembersInjector;
import cool.peach.magic.words.MoveWord;
import cool.peach.magic.words.SongMagic;
import cool.peach.magic.words.SongMagicInjector;
import cool.peach.magic.words.ThrowbackMagic;
import cool.peach.magic.words.ThrowbackMagicInjector;
import cool.peach.magic.words.WordsInjector;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.magic.words.impl.ShoutActivityInjector;
import cool.peach.model.Connections;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.ui.dialog.GifPicker;
import cool.peach.ui.dialog.GifPickerMembersInjector;
import cool.peach.ui.dialog.ItemListDialog;
import cool.peach.ui.dialog.ItemListDialogMembersInjector;
import cool.peach.ui.dialog.TextPicker;
import cool.peach.ui.dialog.TextPickerMembersInjector;
import cool.peach.ui.magichelp.MagicHelpView;
import cool.peach.ui.magichelp.MagicHelpViewMembersInjector;
import cool.peach.ui.stickers.StickerAdapterHolder;
import cool.peach.ui.stickers.StickerAdapterMembersInjector;
import cool.peach.ui.stickers.StickerAdapterSet;
import cool.peach.ui.stickers.StickerPickerMembersInjector;
import cool.peach.ui.stickers.StickerPickerView;
import cool.peach.ui.stickers.StickerPickerViewMembersInjector;
import cool.peach.util.Analytics;
import cool.peach.util.Cache;
import cool.peach.util.MediaLoader;
import cool.peach.util.MediaLoaderMembersInjector;
import cool.peach.util.PrefsHelper;
import cool.peach.util.TextStyler;
import cool.peach.util.account.Account;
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
 * Implements AppComponent by keeping one Provider or MembersInjector per dependency as a field.
 * The inner components reach these through AppComponent2.this and pass them into their create
 * calls, so a single provider object, such as completionSubject or contextProvider, ends up shared
 * by many injectors.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Read by GcmListenerServiceInjector.create in both screen components, as the last dependency
     * after the five other GCM listener inputs.
     */
    private Provider<e.a_2<String>> loginTokenProvider;
    private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceInjector;
    /**
     * Handed to GcmTaskServiceInjector as its sole dependency after the no-op supertype injector.
     */
    private Provider<e.b_2<Void>> voidLazyProvider;
    private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceInjector;
    /**
     * This field and the next three are passed together, in this order, to
     * StreamTutorialMembersInjector. integerProvider and integerProvider2 share the type
     * Provider<Integer>, so swapping one for the other would still compile but would wire the
     * wrong value.
     */
    private Provider<String[]> stringArrayProvider;
    private Provider<Integer> integerProvider;
    private Provider<e.b_2<Integer>> retryCountProvider;
    private Provider<e.d_2> completableProvider;
    private MembersInjector<StreamTutorial> streamTutorialInjector;
    private Provider<StreamTutorial> streamTutorialProvider;
    private Provider<Integer> extraIntegerProvider;
    /**
     * Given to WordsInjector as the last argument of the MoveWord injector, which is the only
     * magic-word injector that takes it.
     */
    private Provider<e.a_2<Integer>> intLazyProvider;
    /**
     * Shared by the Composer, UserStatusSync, PrefsActivity, StickerPickerView, PostSharer and
     * RequestsPresenter injectors, so all of them draw from this one provider object.
     */
    private Provider<e.d_2> completionSubject;
    /**
     * Supplies the TextStyler that Composer receives. It is a different field from
     * ActivityComponentImpl.utilProvider2, which supplies MediaLoader.
     */
    private Provider<TextStyler> utilProvider;
    /**
     * Together with tokenizerProvider, these are the two inputs of AuthApiMembersInjector.create,
     * which produces the MentionsAutocomplete.Config injector.
     */
    private Provider<MentionsAutocomplete.Source> mentionsSourceProvider;
    private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;
    /**
     * Passed to both the CoreActivity injector and the PrefsActivity injector.
     */
    private Provider<e.i.b_2<Integer>> lazyIntegerProvider;
    /**
     * First argument of the UserStatusSync injector.
     */
    private Provider<UserRepository> repositoryProvider;
    /**
     * Five providers of the same type, Provider<StoredValue<Boolean>>. UserStatusSync takes them
     * as booleanCellProvider, A, activeFlagProvider, C, D, while PrefsActivity takes
     * activeFlagProvider, C, D, A. Because the types match, the compiler cannot catch a reordered
     * argument list, so check each position against the injector's parameters when editing.
     */
    private Provider<StoredValue<Boolean>> booleanCellProvider;
    private Provider<StoredValue<Boolean>> boolLazyProviderA;
    private Provider<StoredValue<Boolean>> activeFlagProvider;
    private Provider<StoredValue<Boolean>> boolLazyProviderC;
    private Provider<StoredValue<Boolean>> boolLazyProviderD;
    /**
     * Last of the ten providers given to the UserStatusSync injector.
     */
    private Provider<StoredValue<String>> stringSubjectProvider;
    /**
     * Passed with dailySyncSignal to the HomeTabsActivity injector, after the chained
     * presenterActivityInjector.
     */
    private Provider<e.a_2<Void>> refreshSignal;
    /**
     * The StoredValue<String> handed to HomeTabsView, ahead of the Glide, chats-response and chat
     * providers.
     */
    private Provider<StoredValue<String>> emailProvider;
    private Provider<e.a_2<Chats.Response>> chatsResponseProvider;
    private Provider<e.a_2<Chat>> chatLazyProvider;
    /**
     * streamLazyProvider and atomicStringProvider go to the UserView injector, after the
     * activity-level cacheProvider.
     */
    private Provider<e.a_2<Stream>> streamLazyProvider;
    private Provider<AtomicReference<String>> atomicStringProvider;
    /**
     * Given to PeachupGameActivityInjector alongside the chained coreInjector.
     */
    private Provider<StoredValue<Boolean>> boolLazyProviderE;
    /**
     * Shared by the PrefsActivity, PostSharer and RequestsPresenter injectors.
     */
    private Provider<Session> sessionProvider;
    /**
     * Passed to the StickerPickerView injector together with completionSubject and the sticker
     * picker builder's two providers.
     */
    private Provider<io.imoji.sdk.b_2> imojiProvider;
    private Provider<c.a.a.d_2> libraryClientProvider;
    private Provider<e.b_2<Stream>> streamObserverProvider;
    /**
     * Supplies the PrefsHelper that GcmRegistrationService receives.
     */
    private Provider<PrefsHelper> prefsHelperProvider;
    /**
     * Feeds the SongMagic injector, the only magic word that takes it.
     */
    private Provider<Blaster> blasterProvider;
    private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    /**
     * App-level Context used by the magic-word, MediaLoader, CameraFeature, LogoutHandler and
     * TokenRefresher injectors. The GifPicker, ItemListDialog and TextPicker injectors take
     * ActivityComponentImpl.contextProvider2 instead.
     */
    private Provider<Context> contextProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Read by the PresenterActivity, PeachyTextView, LogoutHandler, PrefsActivity and GCM listener
     * injectors.
     */
    private Provider<e.a_2<Cache>> cacheLazyProvider;
    /**
     * Passed to the TokenRefresher injector between gcmPrefsProvider and instanceIdLazyProvider.
     */
    private Provider<e.d_2> cacheHandlerProvider;
    /**
     * Given to UserStatusSync as its second argument and to PrefsActivity as its last.
     */
    private Provider<e.b_2<Cache>> cacheLazyInjector;
    /**
     * This is the SharedPreferences provider that UserStatusSync receives. Three SharedPreferences
     * providers exist, so pick by field, not by type.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider2;
    /**
     * Shared by the PresenterActivity and LogoutHandler injectors.
     */
    private Provider<e.b_2<Account>> authObservableProvider;
    private Provider<StateStore> stateStoreProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    /**
     * SharedPreferences passed to both TokenRefresher and GcmRegistrationService, so both read the
     * same preferences source.
     */
    private Provider<SharedPreferences> gcmPrefsProvider;
    /**
     * Last argument of the GcmRegistrationService injector.
     */
    private Provider<Integer> integerProvider2;
    /**
     * Shared by the TokenRefresher and GcmRegistrationService injectors.
     */
    private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdLazyProvider;
    /**
     * Supplies the GcmTokenStore that GcmRegistrationService receives.
     */
    private Provider<GcmTokenStore> gcmTokenProvider;
    private MembersInjector<GcmRegistrationService> registrationServiceInjector;
    /**
     * Read by the PresenterActivity, PrefsActivity and GCM listener injectors.
     */
    private Provider<e.a_2<Account>> accountLazyProvider;
    /**
     * Shared by the HomeTabsActivity, GCM listener and RequestsPresenter injectors. The GCM
     * listener receives it immediately before cleanupSubject, cacheClearSignal and
     * boolLazyProviderF.
     */
    private Provider<e.b_2<Void>> dailySyncSignal;
    private Provider<e.b_2<Void>> cleanupSubject;
    private Provider<e.b_2<Void>> cacheClearSignal;
    private Provider<StoredValue<Boolean>> boolLazyProviderF;

    /**
     * Activity-level component. Its provider fields sit between the app-wide ones and the screen
     * components, which read them through ActivityComponentImpl.this. Because the screen
     * components are non-static inner classes, each is tied to the ActivityComponentImpl instance
     * that creates it.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
        /**
         * Supplies GifPicker instances to the Composer injector.
         */
        private Provider<GifPicker> dialogProvider;
        private MembersInjector<ItemListDialog> itemListDialogMembersInjector;
        /**
         * Supplies ItemListDialog instances and is passed to both the Composer and PrefsActivity
         * injectors.
         */
        private Provider<ItemListDialog> chatPresenterProvider;
        private MembersInjector<TextPicker> textPickerMembersInjector;
        /**
         * Supplies TextPicker instances to the Composer injector.
         */
        private Provider<TextPicker> dialogProvider2;
        /**
         * Shared by the Composer and CameraFeature injectors.
         */
        private Provider<e.a_2<Action>> actionRelay;
        private MembersInjector<MediaLoader> mediaLoaderMembersInjector;
        /**
         * Supplies MediaLoader to the Composer and CameraFeature injectors.
         */
        private Provider<MediaLoader> utilProvider2;
        private MembersInjector<MentionsAutocomplete.Config> configMembersInjector;
        /**
         * Supplies MentionsAutocomplete.Config and is the last argument of the Composer injector.
         */
        private Provider<MentionsAutocomplete.Config> composerProvider;
        private MembersInjector<Composer> composerMembersInjector;
        private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;
        /**
         * Used by the CoreActivity, PresenterActivity, PeachyTextView and RequestsPresenter
         * injectors.
         */
        private Provider<Analytics> analyticsProvider;
        private MembersInjector<CoreActivity> coreMembersInjector;
        /**
         * Supplies UserStatusSync objects to the PresenterActivity injector.
         */
        private Provider<UserStatusSync> bindingHelperProvider;
        private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
        private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
        private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
        private MembersInjector<UserView> userViewMembersInjector;

        /**
         * Screen component for the activity tabs. It derives its presenter and view dependencies
         * from the ActivityTabsFactory it is given, injects ActivityTabsView through bindTabs, and
         * also builds injectors for the feature, dialog, GCM and activity types from the enclosing
         * providers.
         */
        private final class ActivityTabsComponentImpl implements ActivityTabsComponent {
            private MembersInjector<ShoutActivity> shoutActivityInjector;
            private MembersInjector<PeachupGameActivity> peachupGameActivityInjector;
            private MembersInjector<LogoutHandler> logoutHandlerInjector;
            private MembersInjector<PrefsActivity> prefsActivityInjector;
            private MembersInjector<JoltsView> joltsViewInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewInjector;
            private MembersInjector<MagicHelpView> magicHelpViewInjector;
            private MembersInjector<PostSharer> streamFeatureInjector;
            private MembersInjector<GcmRegistrationService.TokenRefresher> gcmRegistrationInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceInjector;
            private MembersInjector<PeachGcmListenerService> gcmListenerServiceInjector;
            private MembersInjector<PeachGcmTaskService> gcmTaskInjector;
            private MembersInjector<StreamTutorial> streamViewInjector;
            /**
             * Derived from the factory; it is the sole dependency of the tabs presenter injector.
             */
            private Provider<Integer> tabPositionProvider;
            private MembersInjector<ActivityTabsPresenter> tabsPresenterInjector;
            private Provider<ActivityTabsPresenter> tabsPresenterProvider;
            private Provider<Connections> connectionsProvider;
            /**
             * Integer from FriendsModeFactory. Together with connectionsProvider, it is an input
             * of the view injector used by bindTabs.
             */
            private Provider<Integer> countProvider;
            private MembersInjector<ActivityTabsView> activityTabsViewInjector;
            private MembersInjector<EventsWord> magicWordsInjector;
            private MembersInjector<MoveWord> moveWordInjector;
            private MembersInjector<SongMagic> songMagicInjector;
            private MembersInjector<ThrowbackMagic> throwbackMagicInjector;
            private MembersInjector<GifPicker> uiPresenterInjector;
            private MembersInjector<ItemListDialog> uiViewInjector;
            private MembersInjector<TextPicker> uiWidgetInjector;
            private MembersInjector<MediaLoader> helperInjector;
            private MembersInjector<MentionsAutocomplete.Config> configInjector;
            private MembersInjector<Composer> composerInjector;
            private MembersInjector<CoreActivity> coreInjector;
            private MembersInjector<UserStatusSync> repositoryInjector;
            private MembersInjector<PresenterActivity> presenterActivityInjector;
            private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;
            private MembersInjector<HomeTabsView> homeTabsViewInjector;
            private MembersInjector<UserView> userViewInjector;
            private MembersInjector<PeachyTextView> peachyTextViewInjector;
            private MembersInjector<CameraFeature> tabsFeatureInjector;
            /**
             * Created by the field initializer, which runs before the constructor body, so
             * initInjectors can write its two injector fields without a null check. The field is
             * final, so the object is filled in but never replaced.
             */
            private final StickerAdapterSet stickerHelper = new StickerAdapterSet();
            /**
             * Source of the tab position, connections and friends-mode providers. It is assigned
             * once, before initProviders reads it.
             */
            private final ActivityTabsFactory activityTabsFactory;

            /**
             * Satisfies the Presenter contract by delegating to tabsComponent(), so both methods
             * return whatever tabsPresenterProvider.get() yields.
             */
            @Override
            public Presenter presenter() {
                return tabsComponent();
            }

            /**
             * Validates and stores the factory, then builds providers and injectors. initProviders
             * must come after the assignment, because its factory calls read activityTabsFactory,
             * which would still be null before it.
             */
            private ActivityTabsComponentImpl(ActivityTabsFactory activityTabsFactory) {
                // Fails fast, before any provider or injector is created, so no partly built
                // component is left behind.
                if (activityTabsFactory == null) {
                    throw new NullPointerException();
                }
                this.activityTabsFactory = activityTabsFactory;
                // initProviders runs first. initInjectors reads only outer-class providers,
                // activity-level providers and stickerHelper, and nothing that initProviders
                // assigns, so the two calls would not conflict if swapped.
                initProviders();
                initInjectors();
            }

            private void initProviders() {
                // These three factory calls all take the same activityTabsFactory, so the
                // position, connections and count seen by the presenter and the view all come from
                // one factory object.
                tabPositionProvider = TabPositionFactory.create(activityTabsFactory);
                // Passes MembersInjectors.noOp() for supertype members and tabPositionProvider as
                // the only dependency.
                tabsPresenterInjector = ActivityTabsPresenter_MembersInjector.create(MembersInjectors.noOp(), tabPositionProvider);
                // Must follow the previous line. tabsPresenterInjector is read here, and calling
                // this earlier would pass null, because the field starts out null.
                tabsPresenterProvider = ActivityTabsPresenterFactory.create(tabsPresenterInjector);
                connectionsProvider = ConnectionsFactory.create(activityTabsFactory);
                countProvider = FriendsModeFactory.create(activityTabsFactory);
                // Built from the two factory-derived providers. This is the injector that bindTabs
                // applies to each view handed to it.
                activityTabsViewInjector = ActivityTabsView_MembersInjector.create(MembersInjectors.noOp(), connectionsProvider, countProvider);
                // EventsWord, MoveWord, SongMagic and ThrowbackMagic all take the app Context and
                // settingsProvider2. MoveWord adds apiClientEventsProvider and intLazyProvider,
                // and SongMagic adds blasterProvider.
                magicWordsInjector = EventsWordMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        ActivityComponentImpl.this.settingsProvider2);
                moveWordInjector = WordsInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        ActivityComponentImpl.this.apiClientEventsProvider, ActivityComponentImpl.this.settingsProvider2,
                        AppComponent2.this.intLazyProvider);
                songMagicInjector = SongMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        AppComponent2.this.blasterProvider, ActivityComponentImpl.this.settingsProvider2);
                throwbackMagicInjector = ThrowbackMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        ActivityComponentImpl.this.settingsProvider2);
                // The three dialog injectors use the activity-level contextProvider2 rather than
                // AppComponent2's contextProvider.
                uiPresenterInjector = GifPickerMembersInjector.create(ActivityComponentImpl.this.contextProvider2,
                        ActivityComponentImpl.this.glideProvider);
                uiViewInjector = ItemListDialogMembersInjector.create(ActivityComponentImpl.this.contextProvider2);
                uiWidgetInjector = TextPickerMembersInjector.create(ActivityComponentImpl.this.contextProvider2,
                        ActivityComponentImpl.this.glideProvider);
                helperInjector = MediaLoaderMembersInjector.create(AppComponent2.this.contextProvider,
                        ActivityComponentImpl.this.settingsProvider2);
                // The MentionsAutocomplete.Config injector is produced by
                // AuthApiMembersInjector.create, with no supertype injector argument.
                configInjector = AuthApiMembersInjector.create(AppComponent2.this.mentionsSourceProvider, AppComponent2.this.tokenizerProvider);
                // Twelve arguments. After the no-op supertype injector, Composer receives the
                // Glide, magic and string-cell providers, completionSubject, the GifPicker,
                // ItemListDialog and TextPicker providers, actionRelay, MediaLoader, the app-wide
                // TextStyler, and the Config provider.
                composerInjector = ComposerMembersInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.glideProvider,
                        ActivityComponentImpl.this.magicProvider2, ActivityComponentImpl.this.stringCellProvider3,
                        AppComponent2.this.completionSubject, ActivityComponentImpl.this.dialogProvider,
                        ActivityComponentImpl.this.chatPresenterProvider, ActivityComponentImpl.this.dialogProvider2,
                        ActivityComponentImpl.this.actionRelay, ActivityComponentImpl.this.utilProvider2,
                        AppComponent2.this.utilProvider, ActivityComponentImpl.this.composerProvider);
                // Built before the PresenterActivity, ShoutActivity and PeachupGameActivity
                // injectors, because each of those takes it as its first argument in place of
                // MembersInjectors.noOp(), chaining CoreActivity's analytics and integer members
                // under their own.
                coreInjector = ActivityMembersInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.analyticsProvider,
                        AppComponent2.this.lazyIntegerProvider);
                // Takes no supertype injector. All ten of its providers come from AppComponent2,
                // and six of them share a StoredValue type, so keep positions aligned with the
                // injector's parameters.
                repositoryInjector = UserStatusSync_MembersInjector.create(AppComponent2.this.repositoryProvider,
                        AppComponent2.this.cacheLazyInjector, AppComponent2.this.completionSubject,
                        AppComponent2.this.sharedPreferencesProvider2, AppComponent2.this.booleanCellProvider,
                        AppComponent2.this.boolLazyProviderA, AppComponent2.this.activeFlagProvider,
                        AppComponent2.this.boolLazyProviderC, AppComponent2.this.boolLazyProviderD,
                        AppComponent2.this.stringSubjectProvider);
                presenterActivityInjector = PresenterActivityMembersInjector.create(coreInjector, AppComponent2.this.authObservableProvider,
                        AppComponent2.this.accountLazyProvider, AppComponent2.this.cacheLazyProvider,
                        ActivityComponentImpl.this.bindingHelperProvider, ActivityComponentImpl.this.analyticsProvider);
                homeTabsActivityInjector = HomeTabsActivity_MembersInjector.create(presenterActivityInjector,
                        AppComponent2.this.dailySyncSignal, AppComponent2.this.refreshSignal);
                homeTabsViewInjector = HomeTabsView_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.emailProvider,
                        ActivityComponentImpl.this.glideProvider, AppComponent2.this.chatsResponseProvider,
                        AppComponent2.this.chatLazyProvider);
                // Uses the activity-level cacheProvider, not AppComponent2's cacheLazyProvider.
                userViewInjector = UserViewMembersInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.cacheProvider,
                        AppComponent2.this.streamLazyProvider, AppComponent2.this.atomicStringProvider);
                peachyTextViewInjector = PeachyTextView_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.cacheLazyProvider,
                        ActivityComponentImpl.this.analyticsProvider);
                // Takes no supertype injector, and mixes the app Context with the activity's
                // activityProvider, actionRelay, string-cell and MediaLoader providers.
                tabsFeatureInjector = CameraFeature_MembersInjector.create(AppComponent2.this.contextProvider,
                        ActivityComponentImpl.this.activityProvider, ActivityComponentImpl.this.actionRelay,
                        ActivityComponentImpl.this.stringCellProvider3, ActivityComponentImpl.this.utilProvider2);
                // Chained on coreInjector, like PresenterActivity, with the activity's feed
                // adapter and Glide providers.
                shoutActivityInjector = ShoutActivityInjector.create(coreInjector, ActivityComponentImpl.this.feedAdapterProvider,
                        ActivityComponentImpl.this.glideProvider);
                peachupGameActivityInjector = PeachupGameActivityInjector.create(coreInjector, AppComponent2.this.boolLazyProviderE);
                // Combines the app Context, the cache provider and the account observable
                // provider. All three are app-wide.
                logoutHandlerInjector = LogoutHandler_MembersInjector.create(AppComponent2.this.contextProvider,
                        AppComponent2.this.cacheLazyProvider, AppComponent2.this.authObservableProvider);
                // Sixteen arguments. The StoredValue<Boolean> providers arrive here in the order
                // activeFlagProvider, C, D, A, which differs from UserStatusSync's order, and the
                // dialog inputs come from chatPresenterProvider, dialogProvider3 and
                // dialogProvider22.
                prefsActivityInjector = PrefsActivityMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.cacheLazyProvider,
                        ActivityComponentImpl.this.chatPresenterProvider, ActivityComponentImpl.this.dialogProvider3,
                        ActivityComponentImpl.this.dialogProvider22, AppComponent2.this.accountLazyProvider,
                        ActivityComponentImpl.this.prefsProvider, AppComponent2.this.activeFlagProvider,
                        AppComponent2.this.boolLazyProviderC, AppComponent2.this.boolLazyProviderD,
                        AppComponent2.this.boolLazyProviderA, AppComponent2.this.lazyIntegerProvider,
                        AppComponent2.this.completionSubject, AppComponent2.this.sessionProvider,
                        ActivityComponentImpl.this.stringCellProvider3, AppComponent2.this.cacheLazyInjector);
            }

            private void initInjectors() {
                // The injectors from here to the end read only enclosing-component fields, plus
                // stickerHelper.
                joltsViewInjector = JoltsViewMembersInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.joltsProvider);
                // Fills the two injector slots of stickerHelper: the StickerPicker injector goes
                // into categoryAdapterInjector, and the StickerAdapter injector goes into
                // stickerAdapterInjector.
                stickerHelper.categoryAdapterInjector = StickerPickerMembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.glideProvider);
                stickerHelper.stickerAdapterInjector = StickerAdapterMembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.glideProvider);
                // The adapter and layout providers come from
                // ActivityComponentImpl.stickerPickerBuilder, so that builder must already be
                // populated when this runs.
                stickerPickerViewInjector = StickerPickerViewMembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.completionSubject, AppComponent2.this.imojiProvider,
                        ActivityComponentImpl.this.stickerPickerBuilder.pickerAdapterProvider,
                        ActivityComponentImpl.this.stickerPickerBuilder.pickerLayoutProvider);
                // Takes its words provider from ActivityComponentImpl.magicHelpBuilder.
                magicHelpViewInjector = MagicHelpViewMembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.magicHelpBuilder.wordsProvider);
                streamFeatureInjector = PostSharerMembersInjector.create(AppComponent2.this.sessionProvider, AppComponent2.this.completionSubject);
                // TokenRefresher and GcmRegistrationService share gcmPrefsProvider and
                // instanceIdLazyProvider, so both work against the same preferences and
                // instance-ID source.
                gcmRegistrationInjector = TokenRefresherMembersInjector.create(AppComponent2.this.contextProvider,
                        AppComponent2.this.gcmPrefsProvider, AppComponent2.this.cacheHandlerProvider,
                        AppComponent2.this.instanceIdLazyProvider);
                gcmRegistrationServiceInjector = GcmRegistrationServiceMembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.gcmPrefsProvider, AppComponent2.this.gcmTokenProvider,
                        AppComponent2.this.instanceIdLazyProvider, AppComponent2.this.prefsHelperProvider,
                        AppComponent2.this.integerProvider2);
                // Eight arguments. dailySyncSignal, cleanupSubject and cacheClearSignal share a
                // type, so their order here is not checked by the compiler.
                gcmListenerServiceInjector = GcmListenerServiceInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.accountLazyProvider, AppComponent2.this.cacheLazyProvider,
                        AppComponent2.this.dailySyncSignal, AppComponent2.this.cleanupSubject,
                        AppComponent2.this.cacheClearSignal, AppComponent2.this.boolLazyProviderF,
                        AppComponent2.this.loginTokenProvider);
                gcmTaskInjector = GcmTaskServiceInjector.create(MembersInjectors.noOp(), AppComponent2.this.voidLazyProvider);
                // Takes no supertype injector and receives exactly the four AppComponent2 fields
                // declared together at the top.
                streamViewInjector = StreamTutorialMembersInjector.create(AppComponent2.this.stringArrayProvider,
                        AppComponent2.this.integerProvider, AppComponent2.this.retryCountProvider,
                        AppComponent2.this.completableProvider);
            }

            /**
             * Returns the result of tabsPresenterProvider.get(). The constructor guarantees that
             * initProviders has already assigned the provider.
             */
            public ActivityTabsPresenter tabsComponent() {
                return tabsPresenterProvider.get();
            }

            /**
             * Reuses the single view injector from initProviders for every call, filling the
             * view's connections and count from this component's factory.
             */
            @Override
            public void bindTabs(ActivityTabsView view) {
                activityTabsViewInjector.injectMembers(view);
            }
        }

        /**
         * Screen component for requests. It has the same construction shape as
         * ActivityTabsComponentImpl, but builds a RequestsPresenter from a RequestsFactory and has
         * no view-binding method.
         */
        private final class RequestsComponentImpl implements RequestsComponent {
            private MembersInjector<PrefsActivity> prefsActivityInjector;
            private MembersInjector<JoltsView> joltsViewInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewInjector;
            private MembersInjector<MagicHelpView> magicHelpViewInjector;
            private MembersInjector<PostSharer> streamFeatureInjector;
            private MembersInjector<GcmRegistrationService.TokenRefresher> gcmRegistrationInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceInjector;
            private MembersInjector<PeachGcmListenerService> gcmListenerServiceInjector;
            private MembersInjector<PeachGcmTaskService> gcmTaskInjector;
            private MembersInjector<StreamTutorial> streamViewInjector;
            private Provider<Connections> connectionsProvider;
            private MembersInjector<RequestsPresenter> requestsPresenterInjector;
            private Provider<RequestsPresenter> requestsPresenterProvider;
            private MembersInjector<EventsWord> magicWordsInjector;
            private MembersInjector<MoveWord> moveWordInjector;
            private MembersInjector<SongMagic> songMagicInjector;
            private MembersInjector<ThrowbackMagic> throwbackMagicInjector;
            private MembersInjector<GifPicker> uiPresenterInjector;
            private MembersInjector<ItemListDialog> uiViewInjector;
            private MembersInjector<TextPicker> uiWidgetInjector;
            private MembersInjector<MediaLoader> helperInjector;
            private MembersInjector<MentionsAutocomplete.Config> configInjector;
            private MembersInjector<Composer> composerInjector;
            private MembersInjector<CoreActivity> coreInjector;
            private MembersInjector<UserStatusSync> repositoryInjector;
            private MembersInjector<PresenterActivity> presenterActivityInjector;
            private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;
            private MembersInjector<HomeTabsView> homeTabsViewInjector;
            private MembersInjector<UserView> userViewInjector;
            private MembersInjector<PeachyTextView> peachyTextViewInjector;
            private MembersInjector<CameraFeature> tabsFeatureInjector;
            private MembersInjector<ShoutActivity> shoutActivityInjector;
            private MembersInjector<PeachupGameActivity> peachupGameActivityInjector;
            private MembersInjector<LogoutHandler> logoutHandlerInjector;
            /**
             * Initialized at declaration, so it exists before initializeRequestInjectors fills its
             * two injector slots.
             */
            private final StickerAdapterHolder stickerHelper = new StickerAdapterHolder();
            /**
             * Final and assigned before initializeRequestProviders, whose first call reads it.
             */
            private final RequestsFactory requestsFactory;

            /**
             * Delegates to requestsComponent(), so the Presenter returned is whatever
             * requestsPresenterProvider.get() yields.
             */
            @Override
            public Presenter presenter() {
                return requestsComponent();
            }

            /**
             * Same order as the tabs constructor: null check, store the factory, build providers,
             * then build injectors.
             */
            private RequestsComponentImpl(RequestsFactory requestsFactory) {
                if (requestsFactory == null) {
                    throw new NullPointerException();
                }
                this.requestsFactory = requestsFactory;
                initializeRequestProviders();
                initializeRequestInjectors();
            }

            /**
             * Builds the presenter chain first, then the shared per-type injectors, and finally
             * joltsViewInjector, which the tabs component assigns in its injector method instead.
             */
            private void initializeRequestProviders() {
                connectionsProvider = RequestsConnectionsFactory.create(requestsFactory);
                // The presenter injector combines factory-derived connections with the session,
                // completionSubject, string-cell, dailySyncSignal, connection-events and analytics
                // providers.
                requestsPresenterInjector = RequestsPresenter_MembersInjector.create(MembersInjectors.noOp(), connectionsProvider,
                        AppComponent2.this.sessionProvider, AppComponent2.this.completionSubject,
                        ActivityComponentImpl.this.stringCellProvider3, AppComponent2.this.dailySyncSignal,
                        AppComponent2.this.connectionsEventsProvider, ActivityComponentImpl.this.analyticsProvider);
                // Reads requestsPresenterInjector from the previous line. Placed earlier, it would
                // receive null.
                requestsPresenterProvider = RequestsPresenterFactory.create(requestsPresenterInjector);
                // From here through PrefsActivity, the wiring repeats ActivityTabsComponentImpl's
                // argument for argument, so a change to one injector's dependencies must be made
                // in both components.
                magicWordsInjector = EventsWordMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        ActivityComponentImpl.this.settingsProvider2);
                moveWordInjector = WordsInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        ActivityComponentImpl.this.apiClientEventsProvider, ActivityComponentImpl.this.settingsProvider2,
                        AppComponent2.this.intLazyProvider);
                songMagicInjector = SongMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        AppComponent2.this.blasterProvider, ActivityComponentImpl.this.settingsProvider2);
                throwbackMagicInjector = ThrowbackMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        ActivityComponentImpl.this.settingsProvider2);
                uiPresenterInjector = GifPickerMembersInjector.create(ActivityComponentImpl.this.contextProvider2,
                        ActivityComponentImpl.this.glideProvider);
                uiViewInjector = ItemListDialogMembersInjector.create(ActivityComponentImpl.this.contextProvider2);
                uiWidgetInjector = TextPickerMembersInjector.create(ActivityComponentImpl.this.contextProvider2,
                        ActivityComponentImpl.this.glideProvider);
                helperInjector = MediaLoaderMembersInjector.create(AppComponent2.this.contextProvider,
                        ActivityComponentImpl.this.settingsProvider2);
                configInjector = AuthApiMembersInjector.create(AppComponent2.this.mentionsSourceProvider, AppComponent2.this.tokenizerProvider);
                composerInjector = ComposerMembersInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.glideProvider,
                        ActivityComponentImpl.this.magicProvider2, ActivityComponentImpl.this.stringCellProvider3,
                        AppComponent2.this.completionSubject, ActivityComponentImpl.this.dialogProvider,
                        ActivityComponentImpl.this.chatPresenterProvider, ActivityComponentImpl.this.dialogProvider2,
                        ActivityComponentImpl.this.actionRelay, ActivityComponentImpl.this.utilProvider2,
                        AppComponent2.this.utilProvider, ActivityComponentImpl.this.composerProvider);
                // Must precede the PresenterActivity, ShoutActivity and PeachupGameActivity
                // injectors, which are chained on it.
                coreInjector = ActivityMembersInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.analyticsProvider,
                        AppComponent2.this.lazyIntegerProvider);
                repositoryInjector = UserStatusSync_MembersInjector.create(AppComponent2.this.repositoryProvider,
                        AppComponent2.this.cacheLazyInjector, AppComponent2.this.completionSubject,
                        AppComponent2.this.sharedPreferencesProvider2, AppComponent2.this.booleanCellProvider,
                        AppComponent2.this.boolLazyProviderA, AppComponent2.this.activeFlagProvider,
                        AppComponent2.this.boolLazyProviderC, AppComponent2.this.boolLazyProviderD,
                        AppComponent2.this.stringSubjectProvider);
                presenterActivityInjector = PresenterActivityMembersInjector.create(coreInjector, AppComponent2.this.authObservableProvider,
                        AppComponent2.this.accountLazyProvider, AppComponent2.this.cacheLazyProvider,
                        ActivityComponentImpl.this.bindingHelperProvider, ActivityComponentImpl.this.analyticsProvider);
                homeTabsActivityInjector = HomeTabsActivity_MembersInjector.create(presenterActivityInjector,
                        AppComponent2.this.dailySyncSignal, AppComponent2.this.refreshSignal);
                homeTabsViewInjector = HomeTabsView_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.emailProvider,
                        ActivityComponentImpl.this.glideProvider, AppComponent2.this.chatsResponseProvider,
                        AppComponent2.this.chatLazyProvider);
                userViewInjector = UserViewMembersInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.cacheProvider,
                        AppComponent2.this.streamLazyProvider, AppComponent2.this.atomicStringProvider);
                peachyTextViewInjector = PeachyTextView_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.cacheLazyProvider,
                        ActivityComponentImpl.this.analyticsProvider);
                tabsFeatureInjector = CameraFeature_MembersInjector.create(AppComponent2.this.contextProvider,
                        ActivityComponentImpl.this.activityProvider, ActivityComponentImpl.this.actionRelay,
                        ActivityComponentImpl.this.stringCellProvider3, ActivityComponentImpl.this.utilProvider2);
                shoutActivityInjector = ShoutActivityInjector.create(coreInjector, ActivityComponentImpl.this.feedAdapterProvider,
                        ActivityComponentImpl.this.glideProvider);
                peachupGameActivityInjector = PeachupGameActivityInjector.create(coreInjector, AppComponent2.this.boolLazyProviderE);
                logoutHandlerInjector = LogoutHandler_MembersInjector.create(AppComponent2.this.contextProvider,
                        AppComponent2.this.cacheLazyProvider, AppComponent2.this.authObservableProvider);
                prefsActivityInjector = PrefsActivityMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.cacheLazyProvider,
                        ActivityComponentImpl.this.chatPresenterProvider, ActivityComponentImpl.this.dialogProvider3,
                        ActivityComponentImpl.this.dialogProvider22, AppComponent2.this.accountLazyProvider,
                        ActivityComponentImpl.this.prefsProvider, AppComponent2.this.activeFlagProvider,
                        AppComponent2.this.boolLazyProviderC, AppComponent2.this.boolLazyProviderD,
                        AppComponent2.this.boolLazyProviderA, AppComponent2.this.lazyIntegerProvider,
                        AppComponent2.this.completionSubject, AppComponent2.this.sessionProvider,
                        ActivityComponentImpl.this.stringCellProvider3, AppComponent2.this.cacheLazyInjector);
                joltsViewInjector = JoltsViewMembersInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.joltsProvider);
            }

            private void initializeRequestInjectors() {
                // The StickerPicker injector goes into stickerListProvider and the StickerAdapter
                // injector into categoryListProvider of this component's StickerAdapterHolder.
                stickerHelper.stickerListProvider = StickerPickerMembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.glideProvider);
                stickerHelper.categoryListProvider = StickerAdapterMembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.glideProvider);
                // Like the tabs version, this depends on
                // ActivityComponentImpl.stickerPickerBuilder being populated.
                stickerPickerViewInjector = StickerPickerViewMembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.completionSubject, AppComponent2.this.imojiProvider,
                        ActivityComponentImpl.this.stickerPickerBuilder.pickerAdapterProvider,
                        ActivityComponentImpl.this.stickerPickerBuilder.pickerLayoutProvider);
                magicHelpViewInjector = MagicHelpViewMembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.magicHelpBuilder.wordsProvider);
                streamFeatureInjector = PostSharerMembersInjector.create(AppComponent2.this.sessionProvider, AppComponent2.this.completionSubject);
                gcmRegistrationInjector = TokenRefresherMembersInjector.create(AppComponent2.this.contextProvider,
                        AppComponent2.this.gcmPrefsProvider, AppComponent2.this.cacheHandlerProvider,
                        AppComponent2.this.instanceIdLazyProvider);
                gcmRegistrationServiceInjector = GcmRegistrationServiceMembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.gcmPrefsProvider, AppComponent2.this.gcmTokenProvider,
                        AppComponent2.this.instanceIdLazyProvider, AppComponent2.this.prefsHelperProvider,
                        AppComponent2.this.integerProvider2);
                // Same eight-argument GCM listener wiring as the tabs component; keep the two in
                // step.
                gcmListenerServiceInjector = GcmListenerServiceInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.accountLazyProvider, AppComponent2.this.cacheLazyProvider,
                        AppComponent2.this.dailySyncSignal, AppComponent2.this.cleanupSubject,
                        AppComponent2.this.cacheClearSignal, AppComponent2.this.boolLazyProviderF,
                        AppComponent2.this.loginTokenProvider);
                gcmTaskInjector = GcmTaskServiceInjector.create(MembersInjectors.noOp(), AppComponent2.this.voidLazyProvider);
                streamViewInjector = StreamTutorialMembersInjector.create(AppComponent2.this.stringArrayProvider,
                        AppComponent2.this.integerProvider, AppComponent2.this.retryCountProvider,
                        AppComponent2.this.completableProvider);
            }

            /**
             * Returns the result of requestsPresenterProvider.get(). The constructor assigns the
             * provider before any caller can reach this method.
             */
            public RequestsPresenter requestsComponent() {
                return requestsPresenterProvider.get();
            }
        }
    }
}
