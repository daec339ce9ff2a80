/*
 * Builds a dependency graph in three nested levels: AppComponent2 holds app-wide providers and
 * members injectors, the inner CoreComponent holds screen-level ones, and FriendFriendsComponent,
 * created with an FFFactory, wires the friend-friends screens, magic words, dialogs, activities,
 * stickers and GCM services. Both nested classes are inner classes, so the innermost one reads
 * outer providers through AppComponent2.this and CoreComponent.this instead of receiving copies.
 * Its constructor builds the injectors in two init passes, and each create call captures the outer
 * provider references as they stand at that moment. injectView, getPresenter, getFriendsPresenter
 * and getFriendFriendsTabsScreen then only delegate to what was prepared.
 */
package cool.peach;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.inject.AuthApiMembersInjector;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.friendfriends.FFFactory;
import cool.peach.feat.friendfriends.FFTabbedView;
import cool.peach.feat.friendfriends.FFView;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.SongMagic;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.magic.words.WordsInjector;
import cool.peach.model.Connections;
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

// Root dependency component: holds the app-wide providers and the nested core and
// friend-friends components that wire the screens together.
public final class AppComponent2 implements AppComponent {
    /**
     * Passed only to the GCM listener injector, as the last of its seven providers.
     */
    private Provider<e.a_2<String>> loginTokenProvider;
    private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceInjector;
    private Provider<e.b_2<Void>> voidLazyProvider;
    private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceInjector;
    private Provider<String[]> stringArrayProvider;
    private Provider<Integer> integerProvider;
    private Provider<e.b_2<Integer>> retryCountProvider;
    private Provider<e.d_2> completableProvider;
    private MembersInjector<cool.peach.feat.stream.StreamTutorial> streamTutorialInjector;
    private Provider<cool.peach.feat.stream.StreamTutorial> streamTutorialProvider;
    private Provider<Integer> intValueProvider;
    private Provider<e.a_2<Integer>> intLazyProvider;
    /**
     * The most widely shared provider here: Composer, FriendFriendsPresenter, UserStatusSync,
     * PrefsActivity, StickerPickerView and PostSharer injectors all receive this same reference.
     */
    private Provider<e.d_2> completionSubject;
    private Provider<cool.peach.util.InputHelper> utilProvider;
    private Provider<e.a_2<Connections.Response>> connectionsResponseProvider;
    private Provider<MentionsAutocomplete.Source> tokenizerProvider;
    private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider2;
    private Provider<e.i.b_2<Integer>> integerObservableProvider;
    private Provider<cool.peach.data.local.Repository> repositoryProvider;
    private Provider<cool.peach.data.local.Cell<Boolean>> booleanCellProvider;
    /**
     * boolLazyProviderA and activeFlagProvider, boolLazyProviderC and boolLazyProviderD all have
     * the same type, so the compiler cannot tell them apart. A swap in any injector's argument
     * list still compiles but wires the wrong cell.
     */
    private Provider<cool.peach.data.local.Cell<Boolean>> boolLazyProviderA;
    private Provider<cool.peach.data.local.Cell<Boolean>> activeFlagProvider;
    private Provider<cool.peach.data.local.Cell<Boolean>> boolLazyProviderC;
    private Provider<cool.peach.data.local.Cell<Boolean>> boolLazyProviderD;
    private Provider<cool.peach.data.local.Cell<String>> stringSubjectProvider;
    private Provider<e.a_2<Void>> refreshSignal;
    private Provider<cool.peach.data.local.Cell<String>> emailProvider;
    private Provider<e.a_2<Chats.Response>> chatsResponseProvider;
    private Provider<e.a_2<Chat>> chatLazyProvider;
    private Provider<e.a_2<Stream>> streamLazyProvider;
    /**
     * Shared by the FriendFriendsPresenter injector and the UserView injector, so both read from
     * the one provider.
     */
    private Provider<AtomicReference<String>> atomicStringProvider;
    private Provider<cool.peach.data.local.Cell<Boolean>> boolLazyProviderE;
    private Provider<cool.peach.data.Session> sessionProvider;
    private Provider<io.imoji.sdk.b_2> imojiProvider;
    private Provider<c.a.a.d_2> clientProvider;
    private Provider<e.b_2<Stream>> streamObserverProvider;
    private Provider<cool.peach.util.PrefsHelper> prefsHelperProvider;
    private Provider<Blaster> blasterProvider;
    private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    private Provider<Context> contextProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Passed to more injectors than almost any other field, including the FFView,
     * FriendFriendsPresenter, PresenterActivity, PeachyTextView, LogoutHandler, PrefsActivity and
     * GCM listener injectors.
     */
    private Provider<e.a_2<cool.peach.util.Cache>> cacheLazyProvider;
    private Provider<e.d_2> cacheHandlerProvider;
    private Provider<e.b_2<cool.peach.util.Cache>> cacheLazyInjector;
    private Provider<SharedPreferences> sharedPreferencesProvider2;
    private Provider<e.b_2<cool.peach.util.auth.AuthEvent>> authObservableProvider;
    private Provider<cool.peach.data.local.LocalStore> localStoreProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    /**
     * Shared by the TokenRefresher and GcmRegistrationService injectors, together with
     * instanceIdLazyProvider.
     */
    private Provider<SharedPreferences> gcmPrefsProvider;
    private Provider<Integer> integerProvider2;
    private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdLazyProvider;
    private Provider<cool.peach.gcm.GcmTokenStore> gcmTokenProvider;
    private MembersInjector<GcmRegistrationService> gcmRegistrationServiceInjector;
    private Provider<e.a_2<cool.peach.util.auth.AuthEvent>> accountLazyProvider;
    /**
     * Passed to the FriendFriendsPresenter, HomeTabsActivity and GCM listener injectors.
     */
    private Provider<e.b_2<Void>> dailySyncSignal;
    private Provider<e.b_2<Void>> cleanupSubject;
    private Provider<e.b_2<Void>> cacheClearSignal;
    private Provider<cool.peach.data.local.Cell<Boolean>> boolLazyProviderF;

    /**
     * Non-static inner class, so every instance is bound to one AppComponent2 and reaches its
     * providers through AppComponent2.this. The dialog, relay, MediaLoader and mentions-config
     * providers declared here are the ones FriendFriendsComponent later hands to the Composer
     * injector.
     */
    private final class CoreComponent implements cool.peach.core.AppComponent {
        private Provider<cool.peach.ui.dialog.GifPicker> dialogProvider;
        private MembersInjector<cool.peach.ui.dialog.ItemListDialog> itemListDialogInjector;
        private Provider<cool.peach.ui.dialog.ItemListDialog> chatPresenterProvider;
        private MembersInjector<cool.peach.ui.dialog.TextPicker> textPickerInjector;
        private Provider<cool.peach.ui.dialog.TextPicker> dialogProvider2;
        private Provider<e.a_2<cool.peach.core.contract.ActivityResult>> actionRelay;
        private MembersInjector<cool.peach.util.MediaLoader> utilInjector;
        private Provider<cool.peach.util.MediaLoader> utilProvider2;
        private MembersInjector<MentionsAutocomplete.Config> composerInjector;
        private Provider<MentionsAutocomplete.Config> composerProvider;
        private MembersInjector<Composer> composerInjector2;
        private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;
        /**
         * Read by the CoreActivity, PresenterActivity and PeachyTextView injectors built in
         * FriendFriendsComponent.
         */
        private Provider<cool.peach.util.Analytics> analyticsProvider;
        private MembersInjector<cool.peach.core.CoreActivity> presenterInjector;
        private MembersInjector<cool.peach.media.UserStatusSync> componentInjector;
        private Provider<cool.peach.media.UserStatusSync> bindingHelperProvider;
        private MembersInjector<PresenterActivity> presenterActivityInjector;

        /**
         * Inner class of CoreComponent, so it needs both enclosing instances. Several of its field
         * names repeat outer ones (itemListDialogInjector, textPickerInjector, composerInjector,
         * gcmRegistrationServiceInjector), and inside this class the unqualified name means the
         * inner field, so reaching an outer one needs an explicit qualified this.
         */
        private final class FriendFriendsComponent implements cool.peach.feat.friendfriends.IFFComponent {
            private MembersInjector<cool.peach.media.UserStatusSync> presenterModelInjectorB;
            private MembersInjector<PresenterActivity> presenterActivityInjectorB;
            private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;
            private MembersInjector<HomeTabsView> homeTabsViewInjector;
            private MembersInjector<UserView> userViewInjector;
            private MembersInjector<PeachyTextView> peachyTextViewInjector;
            private MembersInjector<cool.peach.feat.camera.CameraFeature> friendsInjector;
            private MembersInjector<ShoutActivity> shoutActivityInjector;
            private MembersInjector<PeachupGameActivity> peachupGameActivityInjector;
            private MembersInjector<cool.peach.media.LogoutHandler> magicWordsInjector;
            private MembersInjector<PrefsActivity> prefsActivityInjector;
            private MembersInjector<JoltsView> joltsViewInjector;
            private MembersInjector<StickerPickerView> stickerPickerInjector;
            private MembersInjector<MagicHelpView> magicHelpViewInjector;
            private MembersInjector<cool.peach.feat.stream.PostSharer> streamPresenterProvider;
            private MembersInjector<GcmRegistrationService.TokenRefresher> gcmRegistrationInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceInjector;
            private MembersInjector<PeachGcmListenerService> gcmListenerInjector;
            private MembersInjector<PeachGcmTaskService> gcmTaskInjector;
            private MembersInjector<cool.peach.feat.stream.StreamTutorial> streamInjectorB;
            private Provider<Boolean> followingFlagProvider;
            private Provider<Boolean> mutualFlagProvider;
            private MembersInjector<FFView> friendViewInjector;
            private Provider<Stream> streamProvider;
            private Provider<Boolean> followersFlagProvider;
            private MembersInjector<cool.peach.feat.friendfriends.FriendFriendsPresenter> friendFriendsPresenterInjector;
            private Provider<cool.peach.feat.friendfriends.ConnectionsApi> connectionsApiProvider;
            private Provider<cool.peach.core.PageFetcher<Connections.Response>> connectionsRequestProvider;
            private Provider<cool.peach.feat.friendfriends.FriendFriendsPresenter> friendFriendsPresenterProvider;
            private MembersInjector<FFTabbedView> tabbedViewInjector;
            private Provider<FFFactory> factoryProvider;
            private MembersInjector<cool.peach.feat.friendfriends.FriendFriendsTabsScreen> tabsScreenInjector;
            private Provider<cool.peach.feat.friendfriends.FriendFriendsTabsScreen> tabsScreenProvider;
            private MembersInjector<cool.peach.magic.words.EventsWord> eventsWordInjector;
            private MembersInjector<cool.peach.magic.words.MoveWord> moveWordInjector;
            private MembersInjector<SongMagic> songMagicInjector;
            private MembersInjector<cool.peach.magic.words.ThrowbackMagic> throwbackMagicInjector;
            private MembersInjector<cool.peach.ui.dialog.GifPicker> gifPickerInjector;
            private MembersInjector<cool.peach.ui.dialog.ItemListDialog> itemListDialogInjector;
            private MembersInjector<cool.peach.ui.dialog.TextPicker> textPickerInjector;
            private MembersInjector<cool.peach.util.MediaLoader> mediaLoaderInjector;
            private MembersInjector<MentionsAutocomplete.Config> mentionConfigInjector;
            private MembersInjector<Composer> composerInjector;
            private MembersInjector<cool.peach.core.CoreActivity> coreActivityInjector;
            /**
             * The reference is final, but its two injector fields are assigned in
             * initProvidersPart2, not in its constructor.
             */
            private final cool.peach.ui.stickers.StickerPickerProvidersN stickerHelperView =
                    new cool.peach.ui.stickers.StickerPickerProvidersN();
            /**
             * Set once in the constructor. Seven providers are derived from it: the following,
             * mutual and followers flags, the stream, the connections API, the connections request
             * and the factory itself.
             */
            private final FFFactory friendFriendsFactory;

            @Override
            public cool.peach.core.Presenter getPresenter() {
                // Delegates to getFriendsPresenter, so whether each call yields a new presenter
                // depends on friendFriendsPresenterProvider.
                return getFriendsPresenter();
            }

            private FriendFriendsComponent(FFFactory factory) {
                // Rejects a null factory before any field is set, so no half-built component
                // escapes. Without this check, each factory-derived provider would be created
                // around a null.
                if (factory == null) {
                    throw new NullPointerException();
                }
                // Must come before the init passes, which pass friendFriendsFactory to the
                // provider create calls.
                friendFriendsFactory = factory;
                // initProvidersPart2 reads no field that part 1 sets, but both passes need the
                // factory and the outer components' providers already assigned. Any outer field
                // still null at this point would be captured as null.
                initProvidersPart1();
                initProvidersPart2();
            }

            // Friend-friends screens, magic words, dialogs and the core activity/view injectors.
            private void initProvidersPart1() {
                // Created before friendViewInjector, because create receives the current field
                // value. Reordering would hand that injector null flag providers.
                followingFlagProvider = cool.peach.feat.friendfriends.FollowingFlagProvider.create(friendFriendsFactory);
                mutualFlagProvider = cool.peach.feat.friendfriends.MutualFlagProvider.create(friendFriendsFactory);
                // MembersInjectors.noOp() stands in for the supertype injector, so only FFView's
                // own members come from this injector. The remaining providers match its
                // parameters by position.
                friendViewInjector = cool.peach.feat.friendfriends.FFView_MembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.cacheProvider, AppComponent2.this.cacheLazyProvider, followingFlagProvider,
                        mutualFlagProvider);
                streamProvider = cool.peach.feat.friendfriends.StreamProvider.create(friendFriendsFactory);
                followersFlagProvider = cool.peach.feat.friendfriends.FollowersFlagProvider.create(friendFriendsFactory);
                friendFriendsPresenterInjector = cool.peach.feat.friendfriends.FriendFriendsPresenter_MembersInjector.create(
                        MembersInjectors.noOp(), streamProvider, AppComponent2.this.sessionProvider,
                        CoreComponent.this.dialogProvider3, CoreComponent.this.stringCellProvider3,
                        AppComponent2.this.completionSubject, AppComponent2.this.cacheLazyProvider,
                        AppComponent2.this.dailySyncSignal, followersFlagProvider, AppComponent2.this.atomicStringProvider);
                // Start of the presenter chain: retrofitProvider and the factory yield the
                // connections API, which feeds the page fetcher, which feeds the presenter factory
                // that getFriendsPresenter reads.
                connectionsApiProvider = cool.peach.feat.friendfriends.ApiServiceProvider.create(friendFriendsFactory,
                        AppComponent2.this.retrofitProvider);
                connectionsRequestProvider = cool.peach.feat.friendfriends.ConnectionsRequestProvider.create(
                        friendFriendsFactory, connectionsApiProvider);
                // The presenter factory gets the members injector together with the fetcher and
                // string cell, so the presenter it supplies comes with its members injected as
                // well.
                friendFriendsPresenterProvider = cool.peach.feat.friendfriends.FriendFriendsPresenterFactory.create(
                        friendFriendsPresenterInjector, connectionsRequestProvider, CoreComponent.this.stringCellProvider3);
                // The tabbed view needs only the stream, the same streamProvider instance given to
                // the presenter injector.
                tabbedViewInjector = cool.peach.feat.friendfriends.FFTabbedView_MembersInjector.create(
                        MembersInjectors.noOp(), streamProvider);
                // Exposes the constructor's factory as a provider so the tabs screen injector can
                // receive it. The chain runs factoryProvider, then tabsScreenInjector, then
                // tabsScreenProvider, which getFriendFriendsTabsScreen reads.
                factoryProvider = cool.peach.feat.friendfriends.FFFactoryProvider.create(friendFriendsFactory);
                tabsScreenInjector = cool.peach.feat.friendfriends.FriendFriendsTabsScreen_MembersInjector.create(
                        MembersInjectors.noOp(), factoryProvider);
                tabsScreenProvider = cool.peach.feat.friendfriends.FriendFriendsTabsScreenFactory.create(tabsScreenInjector);
                // All four magic-word injectors take contextProvider and settingsProvider2.
                // MoveWord also gets the events API client and intLazyProvider, and SongMagic gets
                // blasterProvider.
                eventsWordInjector = cool.peach.magic.words.EventsWordMembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider2);
                moveWordInjector = WordsInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        CoreComponent.this.apiClientEventsProvider, CoreComponent.this.settingsProvider2,
                        AppComponent2.this.intLazyProvider);
                songMagicInjector = cool.peach.magic.words.SongMagicInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider,
                        CoreComponent.this.settingsProvider2);
                throwbackMagicInjector = cool.peach.magic.words.ThrowbackMagicInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.contextProvider, CoreComponent.this.settingsProvider2);
                // Unlike the view injectors, the three dialog injectors take no supertype injector
                // argument, only CoreComponent's context provider and, for two of them,
                // glideProvider.
                gifPickerInjector = cool.peach.ui.dialog.GifPickerMembersInjector.create(CoreComponent.this.contextProvider2,
                        CoreComponent.this.glideProvider);
                itemListDialogInjector = cool.peach.ui.dialog.ItemListDialogMembersInjector.create(
                        CoreComponent.this.contextProvider2);
                textPickerInjector = cool.peach.ui.dialog.TextPickerMembersInjector.create(
                        CoreComponent.this.contextProvider2, CoreComponent.this.glideProvider);
                mediaLoaderInjector = cool.peach.util.MediaLoaderMembersInjector.create(AppComponent2.this.contextProvider,
                        CoreComponent.this.settingsProvider2);
                // Despite its name, this factory's result is stored as the
                // MentionsAutocomplete.Config injector and is built from the two tokenizer
                // providers.
                mentionConfigInjector = AuthApiMembersInjector.create(AppComponent2.this.tokenizerProvider,
                        AppComponent2.this.tokenizerProvider2);
                // Twelve positional arguments. The pickers (GifPicker, ItemListDialog,
                // TextPicker), actionRelay, MediaLoader and MentionsAutocomplete.Config providers
                // are CoreComponent's own, and utilProvider is AppComponent2's InputHelper
                // provider. Its composerInjector field hides CoreComponent's field of the same
                // name.
                composerInjector = cool.peach.feat.stream.ui.ComposerMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.glideProvider, CoreComponent.this.magicProvider2,
                        CoreComponent.this.stringCellProvider3, AppComponent2.this.completionSubject,
                        CoreComponent.this.dialogProvider, CoreComponent.this.chatPresenterProvider,
                        CoreComponent.this.dialogProvider2, CoreComponent.this.actionRelay, CoreComponent.this.utilProvider2,
                        AppComponent2.this.utilProvider, CoreComponent.this.composerProvider);
                // Built before the three activity injectors that take it as their first argument
                // (presenterActivityInjectorB, shoutActivityInjector,
                // peachupGameActivityInjector). Those activities therefore also receive the
                // CoreActivity members: analytics and integerObservableProvider.
                coreActivityInjector = cool.peach.core.ActivityMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.analyticsProvider, AppComponent2.this.integerObservableProvider);
                // Ten providers, five of them Boolean cells passed in the order A, active flag, C,
                // D. Because they share a type, the order here is the only thing tying each cell
                // to the right UserStatusSync member.
                presenterModelInjectorB = cool.peach.media.UserStatusSync_MembersInjector.create(
                        AppComponent2.this.repositoryProvider, AppComponent2.this.cacheLazyInjector,
                        AppComponent2.this.completionSubject, AppComponent2.this.sharedPreferencesProvider2,
                        AppComponent2.this.booleanCellProvider, AppComponent2.this.boolLazyProviderA,
                        AppComponent2.this.activeFlagProvider, AppComponent2.this.boolLazyProviderC,
                        AppComponent2.this.boolLazyProviderD, AppComponent2.this.stringSubjectProvider);
                // Second link of a three-level chain: coreActivityInjector, then this, then
                // homeTabsActivityInjector. A HomeTabsActivity therefore gets core,
                // presenter-activity and home-tabs members from one injector.
                presenterActivityInjectorB = cool.peach.core.PresenterActivityMembersInjector.create(coreActivityInjector,
                        AppComponent2.this.authObservableProvider, AppComponent2.this.accountLazyProvider,
                        AppComponent2.this.cacheLazyProvider, CoreComponent.this.bindingHelperProvider,
                        CoreComponent.this.analyticsProvider);
                homeTabsActivityInjector = cool.peach.feat.hometabs.HomeTabsActivity_MembersInjector.create(
                        presenterActivityInjectorB, AppComponent2.this.dailySyncSignal, AppComponent2.this.refreshSignal);
                homeTabsViewInjector = cool.peach.feat.hometabs.HomeTabsView_MembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.emailProvider, CoreComponent.this.glideProvider,
                        AppComponent2.this.chatsResponseProvider, AppComponent2.this.chatLazyProvider);
                // Receives the same atomicStringProvider as the FriendFriendsPresenter injector.
                userViewInjector = cool.peach.views.UserViewMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.cacheProvider, AppComponent2.this.streamLazyProvider,
                        AppComponent2.this.atomicStringProvider);
                peachyTextViewInjector = cool.peach.views.PeachyTextView_MembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.cacheLazyProvider, CoreComponent.this.analyticsProvider);
                // Stored as friendsInjector but typed for CameraFeature. It has no supertype
                // argument and takes the activity, relay, string cell and MediaLoader providers
                // from CoreComponent.
                friendsInjector = cool.peach.feat.camera.CameraFeature_MembersInjector.create(
                        AppComponent2.this.contextProvider, CoreComponent.this.activityProvider,
                        CoreComponent.this.actionRelay, CoreComponent.this.stringCellProvider3,
                        CoreComponent.this.utilProvider2);
                shoutActivityInjector = cool.peach.magic.words.impl.ShoutActivityInjector.create(coreActivityInjector,
                        CoreComponent.this.feedAdapterProvider, CoreComponent.this.glideProvider);
                // Takes coreActivityInjector as its first argument plus a single Boolean cell,
                // boolLazyProviderE.
                peachupGameActivityInjector = cool.peach.magic.games.impl.PeachupGameActivityInjector.create(
                        coreActivityInjector, AppComponent2.this.boolLazyProviderE);
            }

            // Prefs, stickers, magic help, stream and GCM injectors.
            private void initProvidersPart2() {
                // Stored as magicWordsInjector but typed for LogoutHandler, with context, cache
                // and authObservableProvider.
                magicWordsInjector = cool.peach.media.LogoutHandler_MembersInjector.create(
                        AppComponent2.this.contextProvider, AppComponent2.this.cacheLazyProvider,
                        AppComponent2.this.authObservableProvider);
                // Sixteen positional arguments. The Boolean cells arrive here as active flag, C,
                // D, A, an order that differs from the UserStatusSync injector; each injector's
                // order is defined by its own create parameters.
                prefsActivityInjector = cool.peach.feat.prefs.PrefsActivityMembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.cacheLazyProvider, CoreComponent.this.chatPresenterProvider,
                        CoreComponent.this.dialogProvider3, CoreComponent.this.dialogProvider22,
                        AppComponent2.this.accountLazyProvider, CoreComponent.this.prefsProvider,
                        AppComponent2.this.activeFlagProvider, AppComponent2.this.boolLazyProviderC,
                        AppComponent2.this.boolLazyProviderD, AppComponent2.this.boolLazyProviderA,
                        AppComponent2.this.integerObservableProvider, AppComponent2.this.completionSubject,
                        AppComponent2.this.sessionProvider, CoreComponent.this.stringCellProvider3,
                        AppComponent2.this.cacheLazyInjector);
                joltsViewInjector = cool.peach.feat.stream.ui.JoltsViewMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.joltsProvider);
                // These two injectors are stored on the stickerHelperView holder rather than in
                // fields of this component. Both use glideProvider.
                stickerHelperView.stickerListProvider = cool.peach.ui.stickers.StickerPickerMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                stickerHelperView.categoryListProvider = cool.peach.ui.stickers.StickerAdapterMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                // Reads its category and sticker providers through
                // CoreComponent.this.stickerPickerBuilder, so that builder's fields must already
                // be assigned when this constructor runs.
                stickerPickerInjector = cool.peach.ui.stickers.StickerPickerViewMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.completionSubject, AppComponent2.this.imojiProvider,
                        CoreComponent.this.stickerPickerBuilder.categoryProvider,
                        CoreComponent.this.stickerPickerBuilder.stickerProvider);
                // Same pattern through CoreComponent.this.magicHelpBuilder, whose adapterProvider
                // is captured at this moment.
                magicHelpViewInjector = cool.peach.ui.magichelp.MagicHelpViewMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.magicHelpBuilder.adapterProvider);
                // Despite its name, this is the PostSharer members injector, built from
                // sessionProvider and completionSubject.
                streamPresenterProvider = cool.peach.feat.stream.PostSharerMembersInjector.create(
                        AppComponent2.this.sessionProvider, AppComponent2.this.completionSubject);
                // TokenRefresher and GcmRegistrationService share gcmPrefsProvider and
                // instanceIdLazyProvider, so both read the same preferences and instance-ID
                // source.
                gcmRegistrationInjector = cool.peach.gcm.TokenRefresherMembersInjector.create(
                        AppComponent2.this.contextProvider, AppComponent2.this.gcmPrefsProvider,
                        AppComponent2.this.cacheHandlerProvider, AppComponent2.this.instanceIdLazyProvider);
                // This field hides AppComponent2's gcmRegistrationServiceInjector of the same
                // type.
                gcmRegistrationServiceInjector = cool.peach.gcm.GcmRegistrationServiceMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.gcmPrefsProvider, AppComponent2.this.gcmTokenProvider,
                        AppComponent2.this.instanceIdLazyProvider, AppComponent2.this.prefsHelperProvider,
                        AppComponent2.this.integerProvider2);
                // Seven positional arguments, ending with loginTokenProvider. dailySyncSignal is
                // the same provider used by the presenter and home-tabs injectors.
                gcmListenerInjector = cool.peach.gcm.GcmListenerInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.accountLazyProvider, AppComponent2.this.cacheLazyProvider,
                        AppComponent2.this.dailySyncSignal, AppComponent2.this.cleanupSubject,
                        AppComponent2.this.cacheClearSignal, AppComponent2.this.boolLazyProviderF,
                        AppComponent2.this.loginTokenProvider);
                gcmTaskInjector = cool.peach.gcm.GcmTaskServiceInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.voidLazyProvider);
                // Built from four AppComponent2 providers, with no supertype injector argument.
                streamInjectorB = cool.peach.feat.stream.StreamTutorialMembersInjector.create(
                        AppComponent2.this.stringArrayProvider, AppComponent2.this.integerProvider,
                        AppComponent2.this.retryCountProvider, AppComponent2.this.completableProvider);
            }

            /**
             * The injectView overload is chosen at compile time from the argument's declared type,
             * so an FFView-typed reference always reaches friendViewInjector.
             */
            @Override
            public void injectView(FFView view) {
                friendViewInjector.injectMembers(view);
            }

            /**
             * Public entry point; getPresenter returns this same result.
             */
            public cool.peach.feat.friendfriends.FriendFriendsPresenter getFriendsPresenter() {
                return friendFriendsPresenterProvider.get();
            }

            @Override
            public void injectView(FFTabbedView view) {
                tabbedViewInjector.injectMembers(view);
            }

            @Override
            public cool.peach.feat.friendfriends.FriendFriendsTabsScreen getFriendFriendsTabsScreen() {
                return tabsScreenProvider.get();
            }
        }
    }
}
