package cool.peach;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.core.ActivityDelegate;
import cool.peach.core.CoreActivity;
import cool.peach.core.PresenterActivity;
import cool.peach.core.contract.ActivityResult;
import cool.peach.feat.camera.CameraApi;
import cool.peach.feat.camera.CameraFeature;
import cool.peach.feat.camera.CameraModule;
import cool.peach.feat.change.ChangeService;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.stream.PostSharer;
import cool.peach.feat.stream.StreamTutorial;
import cool.peach.feat.stream.StreamTutorialFactory;
import cool.peach.feat.stream.StreamTutorialMembersInjector;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.gcm.DeviceApi;
import cool.peach.gcm.DeviceApiProviderFactory;
import cool.peach.gcm.GcmListenerServiceInjector;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.GcmRegistrationServiceMembersInjector;
import cool.peach.gcm.GcmTaskServiceInjector;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.gcm.TokenRefresherMembersInjector;
import cool.peach.gcm.TokenRefresherProviderFactory;
import cool.peach.inject.ApiClientFactory;
import cool.peach.inject.AuthPreferencesFactory;
import cool.peach.inject.BaseUtilFactory;
import cool.peach.inject.BlasterFactory2;
import cool.peach.inject.BlasterUtilFactory;
import cool.peach.inject.BlockFactory;
import cool.peach.inject.BlockSubjectFactory;
import cool.peach.inject.BoolPrefFactory1;
import cool.peach.inject.BoolPrefFactory2;
import cool.peach.inject.BoolPrefFactory3;
import cool.peach.inject.BoolPrefFactory4;
import cool.peach.inject.BoolPrefFactory5;
import cool.peach.inject.BoolPrefFactory6;
import cool.peach.inject.ChangeServiceFactory;
import cool.peach.inject.ChatCreateFactory;
import cool.peach.inject.ChatDeleteStreamFactory;
import cool.peach.inject.ChatFactory;
import cool.peach.inject.ChatLikeStreamFactory;
import cool.peach.inject.ChatReadStreamFactory;
import cool.peach.inject.ChatSessionFactory;
import cool.peach.inject.ChatSubjectFactory;
import cool.peach.inject.ChatSubjectFactory2;
import cool.peach.inject.ChatTokenPrefFactory;
import cool.peach.inject.ChatsFactory;
import cool.peach.inject.ChatsSubjectFactory;
import cool.peach.inject.ClientFactory;
import cool.peach.inject.ConnectionsApiFactory;
import cool.peach.inject.ConnectionsFactory;
import cool.peach.inject.ConnectionsSubjectFactory;
import cool.peach.inject.CounterSubjectFactory;
import cool.peach.inject.DatabaseFactory;
import cool.peach.inject.FollowFactory;
import cool.peach.inject.FollowSubjectFactory;
import cool.peach.inject.GlideModule;
import cool.peach.inject.HelperFactory;
import cool.peach.inject.ImojiSdkFactory;
import cool.peach.inject.IntObservableFactory1;
import cool.peach.inject.IntObservableFactory2;
import cool.peach.inject.IntObservableFactory3;
import cool.peach.inject.IntPrefFactory1;
import cool.peach.inject.IntPrefFactory2;
import cool.peach.inject.JoltsModule;
import cool.peach.inject.LeaveFactory;
import cool.peach.inject.LeaveSubjectFactory;
import cool.peach.inject.LocationSource;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.inject.NameSubjectFactory;
import cool.peach.inject.OkHttpClientFactory;
import cool.peach.inject.PaginabilityPrefFactory;
import cool.peach.inject.PeachApi;
import cool.peach.inject.PeachApiFactory;
import cool.peach.inject.PostProvideFactory;
import cool.peach.inject.PostRequestSubjectFactory;
import cool.peach.inject.PostResponseSubjectFactory;
import cool.peach.inject.PostServiceFactory;
import cool.peach.inject.PostSubjectFactory;
import cool.peach.inject.PrefsFactory1;
import cool.peach.inject.PrefsFactory2;
import cool.peach.inject.ProviderUtilFactory;
import cool.peach.inject.PubNubListenerFactory;
import cool.peach.inject.PushPacketFactory;
import cool.peach.inject.ReferenceFactory;
import cool.peach.inject.RetrofitFactory;
import cool.peach.inject.RxCallAdapterFactoryProvider;
import cool.peach.inject.ServiceFactory;
import cool.peach.inject.SharabilityPrefFactory;
import cool.peach.inject.SharedPrefsFactory;
import cool.peach.inject.SharedPrefsObservableFactory;
import cool.peach.inject.StreamFactory2;
import cool.peach.inject.StreamProvideFactory;
import cool.peach.inject.StreamRefFactory;
import cool.peach.inject.StringPrefFactory;
import cool.peach.inject.StringProvideFactory;
import cool.peach.inject.TokenizerFactory;
import cool.peach.inject.TutorialStepsFactory;
import cool.peach.inject.UnblockSubjectFactory;
import cool.peach.inject.UnfollowFactory;
import cool.peach.inject.UnfollowSubjectFactory;
import cool.peach.snackbar.SnackbarMessages;
import cool.peach.inject.support.BlasterUtil;
import cool.peach.media.ClientConfigurer;
import cool.peach.media.ImageResizer;
import cool.peach.media.LogoutHandler;
import cool.peach.media.PostApi;
import cool.peach.media.PrefValue;
import cool.peach.media.UserStatusSync;
import cool.peach.magic.MagicApi;
import cool.peach.magic.MagicModule;
import cool.peach.magic.MagicWord;
import cool.peach.magic.MagicWordResolver;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.EventsWord;
import cool.peach.magic.words.MoveWord;
import cool.peach.magic.words.SongMagic;
import cool.peach.magic.words.ThrowbackMagic;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.model.Connections;
import cool.peach.model.Jolt;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.ChatMessage;
import cool.peach.model.chat.Chats;
import cool.peach.model.push.ChatCreatePkt;
import cool.peach.model.push.ChatDeletePkt;
import cool.peach.model.push.ChatLikePkt;
import cool.peach.model.push.ChatReadPkt;
import cool.peach.model.push.PushPacket;
import cool.peach.permission.PermissionRequester;
import cool.peach.ui.CircleTransform;
import cool.peach.ui.dialog.GifPicker;
import cool.peach.ui.dialog.ItemListDialog;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.ui.dialog.TextPicker;
import cool.peach.ui.dialog.TextPromptDialog;
import cool.peach.ui.magichelp.MagicHelpAdapterHolder;
import cool.peach.ui.magichelp.MagicHelpView;
import cool.peach.ui.stickers.StickerPickerAdapterProviders;
import cool.peach.ui.stickers.StickerPickerView;
import cool.peach.util.ApiEnvironment;
import cool.peach.util.AuthToken;
import cool.peach.util.IntStack;
import cool.peach.util.MediaLoader;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.error.LoggedOutException;
import cool.peach.util.image.ImageLoader;
import cool.peach.views.PeachyTextView;
import cool.peach.views.UserView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Application-level component: wires the providers and members injectors from the
 * builder's modules and creates the per-activity components.
 */
public final class AppComponent2 implements AppComponent {

    private javax.a.a_2<ApiEnvironment> prefsHelperProvider;
    private javax.a.a_2<Blaster> blasterProvider;
    private javax.a.a_2<CallAdapter.Factory> callAdapterFactoryProvider;
    private javax.a.a_2<Context> contextProvider;
    private javax.a.a_2<SharedPreferences> sharedPreferencesProvider;
    private javax.a.a_2<e.a_2<AuthToken>> cacheLazyProvider;
    private javax.a.a_2<e.d_2> cacheHandlerProvider;
    private javax.a.a_2<e.b_2<AuthToken>> cacheLazyInjector;
    private javax.a.a_2<SharedPreferences> sharedPreferencesProvider2;
    private javax.a.a_2<e.b_2<LoggedOutException>> authObservableProvider;
    private javax.a.a_2<ClientConfigurer> helperProvider;
    private javax.a.a_2<OkHttpClient> okHttpClientProvider;
    private javax.a.a_2<Retrofit> retrofitProvider;
    private javax.a.a_2<SharedPreferences> gcmPrefsProvider;
    private javax.a.a_2<Integer> integerProvider2;
    private javax.a.a_2<e.a_2<com.google.android.gms.iid.a_2>> instanceIdLazyProvider;
    private a.b_2<GcmRegistrationService.TokenRefresher> gcmRegistrationInjector;
    private javax.a.a_2<GcmRegistrationService.TokenRefresher> gcmRegistrationProvider;
    private javax.a.a_2<DeviceApi> gcmTokenProvider;
    private a.b_2<GcmRegistrationService> gcmRegistrationInjector2;
    private javax.a.a_2<e.a_2<LoggedOutException>> accountLazyProvider;
    private javax.a.a_2<e.b_2<Void>> dailySyncSignal;
    private javax.a.a_2<e.b_2<Void>> cleanupSubject;
    private javax.a.a_2<e.b_2<Void>> cacheClearSignal;
    private javax.a.a_2<PrefValue<Boolean>> boolLazyProviderF;
    private javax.a.a_2<e.a_2<String>> loginTokenProvider;
    private a.b_2<PeachGcmListenerService> gcmListenerInjector;
    private javax.a.a_2<e.b_2<Void>> voidLazyProvider;
    private a.b_2<PeachGcmTaskService> gcmTaskServiceInjector;
    private javax.a.a_2<String[]> stringArrayProvider;
    private javax.a.a_2<Integer> integerProvider;
    private javax.a.a_2<e.b_2<Integer>> retryCountProvider;
    private javax.a.a_2<e.d_2> completableProvider;
    private a.b_2<StreamTutorial> streamInjector;
    private javax.a.a_2<StreamTutorial> streamProvider;
    private javax.a.a_2<Integer> intProvider;
    private javax.a.a_2<e.a_2<Integer>> intLazyProvider;
    private javax.a.a_2<e.d_2> completionSubject;
    private javax.a.a_2<IntStack> utilProvider;
    private javax.a.a_2<e.a_2<Connections.Response>> connectionsResponseProvider;
    private javax.a.a_2<MentionsAutocomplete.ConnectionsAdapter> tokenizerProvider;
    private javax.a.a_2<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider2;
    private javax.a.a_2<e.i.b_2<Integer>> counterSubjectProvider;
    private javax.a.a_2<BlasterUtil> repositoryProvider;
    private javax.a.a_2<PrefValue<Boolean>> booleanCellProvider2;
    private javax.a.a_2<PrefValue<Boolean>> boolLazyProviderA;
    private javax.a.a_2<PrefValue<Boolean>> activeFlagProvider;
    private javax.a.a_2<PrefValue<Boolean>> boolLazyProviderC;
    private javax.a.a_2<PrefValue<Boolean>> boolLazyProviderD;
    private javax.a.a_2<PrefValue<String>> stringSubjectProvider;
    private javax.a.a_2<e.a_2<Void>> refreshSignal;
    private javax.a.a_2<PrefValue<String>> emailProvider;
    private javax.a.a_2<e.a_2<Chats.Response>> chatsResponseProvider;
    private javax.a.a_2<e.a_2<Chat>> chatLazyProvider;
    private javax.a.a_2<e.a_2<Stream>> streamLazyProvider;
    private javax.a.a_2<AtomicReference<String>> atomicStringProvider;
    private javax.a.a_2<PrefValue<Boolean>> boolLazyProviderE;
    private javax.a.a_2<PeachApi> sessionProvider;
    private javax.a.a_2<io.imoji.sdk.b_2> imojiProvider;
    private javax.a.a_2<e.a_2<Integer>> intLazyProvider2;
    private javax.a.a_2<c.a.a.d_2> eventBusProvider;
    private javax.a.a_2<ImageResizer> repositoryProvider2;
    private javax.a.a_2<e.b_2<Stream>> streamLazyInjector;
    private javax.a.a_2<e.a_2<Post>> postLazyProvider;
    private javax.a.a_2<e.a_2<Void>> voidLazyProvider3;
    private javax.a.a_2<e.a_2<Void>> voidLazyProvider4;
    private javax.a.a_2<e.d_2> handlerProvider;
    private javax.a.a_2<PostApi> sessionProvider2;
    private javax.a.a_2<e.b_2<Chat>> chatEventsProvider2;
    private javax.a.a_2<e.b_2<Void>> voidEventsProvider2;
    private javax.a.a_2<e.b_2<Post.Request>> postRequestLazyInjector;
    private javax.a.a_2<e.a_2<Post.Response>> postResponseLazyProvider;
    private javax.a.a_2<e.b_2<Post>> postEventsProvider;
    private javax.a.a_2<e.b_2<Connections.Response>> connectionsEventsProvider;
    private javax.a.a_2<ChangeService> changeProvider;
    private javax.a.a_2<e.b_2<Chats.Response>> chatsEventsProvider;
    private javax.a.a_2<e.a_2<Void>> logoutCompleteProvider;
    private javax.a.a_2<AtomicReference<Stream>> streamRefProvider;
    private javax.a.a_2<e.a_2<AuthToken>> entryProvider;
    private javax.a.a_2<com.c.a.f_2> clientProvider;
    private javax.a.a_2<com.c.a.p> apiProvider;
    private javax.a.a_2<e.a_2<PushPacket>> pushPacketProvider;
    private javax.a.a_2<e.a_2<ChatCreatePkt>> chatCreateLazyProvider;
    private javax.a.a_2<e.b_2<String>> stringEventsProvider2;
    private javax.a.a_2<e.a_2<Chat>> chatProvider;
    private javax.a.a_2<e.a_2<ChatDeletePkt>> chatDeleteProvider;
    private javax.a.a_2<e.a_2<ChatReadPkt>> chatReadProvider;
    private javax.a.a_2<e.a_2<ChatLikePkt>> chatLikeProvider;
    private javax.a.a_2<e.b_2<ChatMessage>> chatEventsProvider;
    private javax.a.a_2<PrefValue<Boolean>> booleanCellProvider6;

    /**
     * Constructor
     *
     * @param builder the component builder
     */
    private AppComponent2(AppComponentBuilder builder) {
        // Only checked when assertions are enabled. Otherwise a null builder fails with a
        // NullPointerException on the first module read in initialize().
        assert builder != null;
        initialize(builder);
    }

    /**
     * Create a builder for this component.
     *
     * @return the builder
     */
    public static AppComponentBuilder getOnboardComponent() {
        // Each call returns a fresh builder, and no state is shared between builders.
        return new AppComponentBuilder();
    }

    /**
     * Every provider passed to a factory must already be assigned when that factory is created.
     * Java passes the field's current value, so a provider still null at that point would be
     * captured as null and never updated. For example, retrofitProvider needs
     * okHttpClientProvider, cacheLazyProvider, cacheLazyInjector, callAdapterFactoryProvider,
     * blasterProvider and prefsHelperProvider first. Reorder these statements only along that
     * dependency order.
     */
    private void initialize(final AppComponentBuilder builder) {
        this.prefsHelperProvider = a.a.d_2
                .a(ConfigFactory.create(builder.appModule));

        this.blasterProvider = a.a.d_2
                .a(BlasterFactory2.create(builder.networkModule));

        // Uses blasterProvider, so the Blaster binding must be assigned first.
        this.callAdapterFactoryProvider =
                a.a.d_2.a(RxCallAdapterFactoryProvider
                        .create(builder.networkModule, blasterProvider));

        this.contextProvider = ContextFactory.create(builder.appModule);


        // Three SharedPreferences bindings come from different factories: AuthPreferencesFactory
        // here, PrefsFactory1 for sharedPreferencesProvider2 and PrefsFactory2 for
        // gcmPrefsProvider. Passing the wrong one to a consumer changes which preferences it
        // reads.
        this.sharedPreferencesProvider = AuthPreferencesFactory
                .create(builder.prefsModule, contextProvider);

        this.cacheLazyProvider =
                a.a.d_2.a(BlasterUtilFactory
                        .create(
                                builder.utilModule,
                                sharedPreferencesProvider,
                                blasterProvider));

        // Despite its name, cacheHandlerProvider comes from SecondaryIoSchedulerFactory. It feeds
        // ProviderUtilFactory and the TokenRefresher injector.
        this.cacheHandlerProvider =
                SecondaryIoSchedulerFactory.create(builder.appModule);

        this.cacheLazyInjector =
                a.a.d_2.a(ProviderUtilFactory.create(
                        builder.utilModule, cacheHandlerProvider,
                        blasterProvider, sharedPreferencesProvider));
        this.sharedPreferencesProvider2 = PrefsFactory1.create(builder.prefsModule, contextProvider);
        this.authObservableProvider = a.a.d_2.a(
                SharedPrefsObservableFactory.create(builder.utilModule,
                        sharedPreferencesProvider,
                        sharedPreferencesProvider2));


        this.helperProvider = HelperFactory.create(builder.helperModule);

        // Needs cacheLazyProvider, authObservableProvider, helperProvider and prefsHelperProvider
        // assigned above. Both retrofitProvider and eventBusProvider are built on this client.
        this.okHttpClientProvider = a.a.d_2.a(OkHttpClientFactory.create(
                builder.networkModule,
                cacheLazyProvider,
                authObservableProvider,
                helperProvider, prefsHelperProvider
        ));

        // Comes after okHttpClientProvider. gcmTokenProvider, repositoryProvider, sessionProvider,
        // sessionProvider2 and changeProvider are all built on this provider, so each of them must
        // stay below this line.
        this.retrofitProvider = a.a.d_2.a(RetrofitFactory.create(
                builder.networkModule,
                prefsHelperProvider,
                callAdapterFactoryProvider,
                cacheLazyProvider,
                cacheLazyInjector,
                okHttpClientProvider,
                blasterProvider));

        this.gcmPrefsProvider = PrefsFactory2.create(builder.prefsModule, contextProvider);
        // integerProvider2 is shared by the instance ID observable and the GcmRegistrationService
        // injector, so both see the same status source.
        this.integerProvider2 = PlayServicesStatusFactory.create(builder.appModule, contextProvider);
        this.instanceIdLazyProvider = InstanceIdObservableFactory.create(
                builder.appModule,
                contextProvider,
                integerProvider2);


        // This is the injector for TokenRefresher. gcmRegistrationInjector2 below is the one for
        // GcmRegistrationService; the similar names cover different types.
        this.gcmRegistrationInjector = TokenRefresherMembersInjector.create(
                contextProvider,
                gcmPrefsProvider,
                cacheHandlerProvider,
                instanceIdLazyProvider);
        // getGcmRegistrationInjector() reads from this provider, which is built only from the
        // TokenRefresher injector above.
        this.gcmRegistrationProvider = TokenRefresherProviderFactory.create(gcmRegistrationInjector);

        // Built on retrofitProvider, which must already be assigned.
        this.gcmTokenProvider = DeviceApiProviderFactory.create(builder.deviceModule, retrofitProvider);
        this.gcmRegistrationInjector2 = GcmRegistrationServiceMembersInjector.create(
                a.a.c_2.a(),
                gcmPrefsProvider,
                gcmTokenProvider, instanceIdLazyProvider, prefsHelperProvider, integerProvider2);

        // Built from the same two preference providers as authObservableProvider, but through
        // SharedPrefsFactory. It is also reused by the chat client.
        this.accountLazyProvider = a.a.d_2.a(
                SharedPrefsFactory.create(builder.utilModule, sharedPreferencesProvider, sharedPreferencesProvider2));
        this.dailySyncSignal = FollowSubjectFactory.create(builder.busModule);
        this.cleanupSubject = UnfollowSubjectFactory.create(builder.busModule);
        this.cacheClearSignal = LeaveSubjectFactory.create(builder.busModule);
        this.boolLazyProviderF = BoolPrefFactory3.create(builder.prefsModule, sharedPreferencesProvider2);
        this.loginTokenProvider = StringProvideFactory.create(builder.busModule);
        // All seven inputs above must be assigned first. boolLazyProviderF reads
        // sharedPreferencesProvider2, not the auth preferences.
        this.gcmListenerInjector = GcmListenerServiceInjector.create(
                a.a.c_2.a(),
                accountLazyProvider,
                cacheLazyProvider,
                dailySyncSignal,
                cleanupSubject,
                cacheClearSignal,
                boolLazyProviderF,
                loginTokenProvider);
        this.voidLazyProvider = BlockSubjectFactory.create(builder.busModule);
        // Shares voidLazyProvider with the post request binding built further down.
        this.gcmTaskServiceInjector = GcmTaskServiceInjector.create(a.a.c_2.a(), voidLazyProvider);
        this.stringArrayProvider = TutorialStepsFactory.create(builder.tutorialModule, contextProvider);
        this.integerProvider = IntPrefFactory1.create(builder.prefsModule, sharedPreferencesProvider2);
        this.retryCountProvider = IntObservableFactory1.create(builder.prefsModule, sharedPreferencesProvider2);
        // completableProvider comes from IoSchedulerFactory, completionSubject from
        // ComputeSchedulerFactory and handlerProvider from NewThreadSchedulerFactory. Keep each
        // consumer on the factory it is given here.
        this.completableProvider =
                IoSchedulerFactory.create(builder.appModule);
        // Needs the tutorial steps, an int preference, an int observable and the I/O scheduler.
        // All four read from contextProvider or sharedPreferencesProvider2.
        this.streamInjector = StreamTutorialMembersInjector.create(
                stringArrayProvider,
                integerProvider,
                retryCountProvider,
                completableProvider);
        this.streamProvider = StreamTutorialFactory.create(streamInjector);


        this.intProvider = IntPrefFactory2.create(builder.prefsModule, sharedPreferencesProvider2);
        // Takes intProvider as an input, so line 401 must run first.
        this.intLazyProvider = IntObservableFactory3.create(builder.prefsModule, sharedPreferencesProvider2, intProvider);
        this.completionSubject = ComputeSchedulerFactory.create(builder.appModule);

        this.utilProvider = a.a.d_2.a(SettingsFactory.create(builder.appModule));
        this.connectionsResponseProvider = ConnectionsFactory.create(builder.busModule);
        this.tokenizerProvider = a.a.d_2.a(ConnectionsApiFactory.create(builder.connectionsModule, connectionsResponseProvider));
        this.tokenizerProvider2 = a.a.d_2.a(TokenizerFactory.create(builder.connectionsModule));
        this.counterSubjectProvider = a.a.d_2.a(CounterSubjectFactory.create(builder.chatModule));
        // Built on retrofitProvider, as are sessionProvider, sessionProvider2 and changeProvider.
        this.repositoryProvider = ServiceFactory.create(
                builder.utilModule, retrofitProvider);
        this.booleanCellProvider2 =
                BoolPrefFactory4.create(builder.prefsModule, sharedPreferencesProvider2);
        this.boolLazyProviderA =
                BoolPrefFactory2.create(builder.prefsModule, sharedPreferencesProvider);
        this.activeFlagProvider = BoolPrefFactory1.create(builder.prefsModule, sharedPreferencesProvider2);
        this.boolLazyProviderC = SharabilityPrefFactory.create(builder.prefsModule, sharedPreferencesProvider2);

        this.boolLazyProviderD = PaginabilityPrefFactory.create(builder.prefsModule, sharedPreferencesProvider2);
        this.stringSubjectProvider = a.a.d_2.a(ChatTokenPrefFactory.create(builder.prefsModule, sharedPreferencesProvider));
        this.refreshSignal = FollowFactory.create(builder.busModule);

        this.emailProvider = StringPrefFactory.create(builder.prefsModule, sharedPreferencesProvider2);
        this.chatsResponseProvider = ChatsFactory.create(builder.busModule);
        this.chatLazyProvider = ChatFactory.create(builder.busModule);
        // StreamProvideFactory here and StreamFactory2 below take the same two providers but are
        // separate bindings. streamLazyInjector is the one passed to the post request binding.
        this.streamLazyProvider = StreamProvideFactory
                .create(builder.busModule, cacheLazyProvider, cacheLazyInjector);
        this.atomicStringProvider = ReferenceFactory.create(builder.utilModule);
        this.boolLazyProviderE = BoolPrefFactory6.create(builder.prefsModule, sharedPreferencesProvider2);

        this.sessionProvider = PeachApiFactory.create(builder.peachApiModule, retrofitProvider);
        this.imojiProvider = ImojiSdkFactory.create(builder.imojiModule);


        //region Feature bindings
        this.intLazyProvider2 = IntObservableFactory2.create(builder.prefsModule, sharedPreferencesProvider2);

        this.eventBusProvider = a.a.d_2.a(ApiClientFactory.create(builder.networkModule, okHttpClientProvider));
        // Depends on eventBusProvider, which in turn needs the OkHttp client. Both must follow
        // okHttpClientProvider.
        this.repositoryProvider2 = a.a.d_2.a(DatabaseFactory.create(
                builder.networkModule, contextProvider, eventBusProvider));

        // Post event bindings
        this.streamLazyInjector = StreamFactory2.create(builder.busModule, cacheLazyProvider, cacheLazyInjector);
        this.postLazyProvider = PostProvideFactory.create(builder.busModule);
        this.voidLazyProvider3 = UnfollowFactory.create(builder.busModule);
        this.voidLazyProvider4 = BlockFactory.create(builder.busModule);
        this.handlerProvider = NewThreadSchedulerFactory.create(builder.appModule);
        this.sessionProvider2 = PostServiceFactory.create(builder.postModule, retrofitProvider);
        this.chatEventsProvider2 = ChatSubjectFactory2.create(builder.busModule);
        this.voidEventsProvider2 = UnblockSubjectFactory.create(builder.busModule);
        // All ten inputs here must already be assigned. voidLazyProvider, cacheClearSignal and
        // dailySyncSignal are the same provider objects handed to the GCM listener and task
        // service injectors, so both paths draw on the same bindings.
        this.postRequestLazyInjector = a.a.d_2
                .a(PostRequestSubjectFactory.create(builder.postModule,
                        repositoryProvider2,
                        sessionProvider2,
                        completionSubject,
                        handlerProvider,
                        streamLazyInjector,
                        chatEventsProvider2,
                        voidLazyProvider,
                        voidEventsProvider2,
                        cacheClearSignal,
                        dailySyncSignal));
        this.postResponseLazyProvider = PostResponseSubjectFactory.create(builder.postModule);
        this.postEventsProvider = PostSubjectFactory.create(builder.busModule);
        this.connectionsEventsProvider = ConnectionsSubjectFactory.create(builder.busModule);
        this.changeProvider = ChangeServiceFactory.create(builder.peachApiModule, retrofitProvider);
        this.chatsEventsProvider = ChatsSubjectFactory.create(builder.busModule);
        this.logoutCompleteProvider = LeaveFactory.create(builder.busModule);
        this.streamRefProvider = StreamRefFactory.create(builder.utilModule);


        this.entryProvider = BaseUtilFactory.create(builder.utilModule);
        this.clientProvider = a.a.d_2.a(PubNubListenerFactory.create(
                builder.chatModule, blasterProvider ));
        // Needs counterSubjectProvider, stringSubjectProvider, entryProvider, accountLazyProvider
        // and clientProvider, so it is the last of the chat inputs to be created. The push packet
        // and chat stream bindings that follow depend on it.
        this.apiProvider = a.a.d_2.a(ClientFactory.create(
                builder.chatModule, counterSubjectProvider,
                stringSubjectProvider, entryProvider, accountLazyProvider, clientProvider ));
        // The create, delete and read streams are built on this push packet provider. The like
        // stream and chat session are built directly on apiProvider.
        this.pushPacketProvider = PushPacketFactory.create(builder.chatModule, apiProvider);
        this.chatCreateLazyProvider = ChatCreateFactory.create(builder.chatModule, pushPacketProvider);
        this.stringEventsProvider2 = NameSubjectFactory.create(builder.busModule);
        this.chatProvider = ChatSubjectFactory.create(builder.postModule);
        this.chatDeleteProvider = ChatDeleteStreamFactory.create(builder.chatModule, pushPacketProvider);
        this.chatReadProvider = ChatReadStreamFactory.create(builder.chatModule, pushPacketProvider);
        this.chatLikeProvider = ChatLikeStreamFactory.create(builder.chatModule, apiProvider);
        // booleanCellProvider2 and atomicStringProvider were assigned earlier in this method. This
        // binding shares apiProvider with the other chat streams.
        this.chatEventsProvider = ChatSessionFactory.create(
                builder.chatModule, apiProvider, booleanCellProvider2, atomicStringProvider);

        this.booleanCellProvider6 = BoolPrefFactory5.create(builder.prefsModule, sharedPreferencesProvider2);
        //endregion
    }


    //region Injections

    @Override
    public GcmRegistrationService.TokenRefresher getGcmRegistrationInjector() {
        // Every call goes through the provider built in initialize() from the TokenRefresher
        // injector.
        return gcmRegistrationProvider.b();
    }

    @Override
    public void injectGcmRegistrationService(GcmRegistrationService service) {
        // The service instance comes from the caller. This component only hands it to the injector
        // built in initialize().
        gcmRegistrationInjector2.a(service);
    }

    @Override
    public void injectGcmListenerService(PeachGcmListenerService service) {
        // Same pattern as the registration service: the caller owns the instance, and the
        // injector's inputs were fixed in initialize().
        gcmListenerInjector.a(service);
    }

    @Override
    public void injectGcmTaskService(PeachGcmTaskService service) {
        gcmTaskServiceInjector.a(service);
    }

    @Override
    public StreamTutorial getStreamComponent() {
        // Goes through StreamTutorialFactory, which wraps streamInjector.
        return streamProvider.b();
    }

    //endregion

    /**
     * Create the presenter activity component
     *
     * @param delegate the presenter
     * @return the component
     */
    @Override
    public cool.peach.core.AppComponent createActivityComponent(ActivityDelegate delegate) {
        // Each call builds a new CoreComponent, so nothing in it is shared between delegates. As
        // an inner class, it keeps a reference to this AppComponent2 and its providers. The return
        // type is the core package's AppComponent, a different interface from the one this class
        // implements, hence the qualified name.
        return new CoreComponent(delegate);
    }

    /**
     * Activity-level component created for one {@link ActivityDelegate}.
     */
    private final class CoreComponent implements cool.peach.core.AppComponent {
        private javax.a.a_2<GifPicker> dialogProvider;
        private a.b_2<TextPicker> dialogInjector2;
        private javax.a.a_2<TextPicker> dialogProvider2;
        private a.b_2<TextPromptDialog> textPromptDialogInjector;
        private javax.a.a_2<TextPromptDialog> textPromptDialogProvider;
        private javax.a.a_2<e.a_2<ActivityResult>> actionRelay;
        private a.b_2<MediaLoader> utilInjector;
        private javax.a.a_2<MediaLoader> utilProvider2;
        private a.b_2<MentionsAutocomplete.MentionAutoCompleteConfig> composerInjector2;
        private javax.a.a_2<MentionsAutocomplete.MentionAutoCompleteConfig> composerProvider;
        private a.b_2<Composer> composerInjector;
        private javax.a.a_2<com.mixpanel.android.mpmetrics.j> mixpanelProvider;
        private javax.a.a_2<MixpanelTracker> trackerProvider;
        private a.b_2<CoreActivity> presenterInjector;
        private a.b_2<UserStatusSync> componentInjector;
        private javax.a.a_2<UserStatusSync> bindingHelperProvider;
        private a.b_2<PresenterActivity> presenterActivityInjector;
        private a.b_2<HomeTabsActivity> homeTabsActivityInjector;
        private a.b_2<HomeTabsView> homeTabsViewInjector;
        private javax.a.a_2<CircleTransform> viewProvider;
        private javax.a.a_2<ImageLoader> cacheProvider;
        private a.b_2<UserView> userViewInjector;
        private a.b_2<PeachyTextView> textViewInjector2;
        private a.b_2<CameraFeature> feedInjector;
        private javax.a.a_2<CameraFeature> feedProvider;
        private javax.a.a_2<CameraApi> feedAdapterProvider;
        private a.b_2<ShoutActivity> shoutActivityInjector;
        private a.b_2<PeachupGameActivity> gameActivityInjector;
        private javax.a.a_2<ItemListDialog> presenterProvider;
        private javax.a.a_2<PromptFactory> promptFactoryProvider;
        private a.b_2<LogoutHandler> prefsInjector;
        private javax.a.a_2<LogoutHandler> logoutHandlerProvider;
        private a.b_2<PrefsActivity> prefsActivityInjector;
        private javax.a.a_2<e.a_2<List<Jolt>>> joltsProvider;
        private a.b_2<JoltsView> joltsViewInjector;
        private a.b_2<StickerPickerView> stickerViewInjector;
        private a.b_2<MagicHelpView> magicHelpInjector;
        private a.b_2<PostSharer> streamInjector2;
        private javax.a.a_2<PostSharer> streamProvider2;
        private javax.a.a_2<Intent> intentProvider;
        private javax.a.a_2<View> viewProvider2;
        private javax.a.a_2<MagicApi> magicProvider;
        private javax.a.a_2<com.google.android.gms.common.api.c_2> apiClientProvider;
        private javax.a.a_2<e.a_2<Location>> locationProvider;
        private a.b_2<GcmRegistrationService.TokenRefresher> tokenRefresherInjector;
        private a.b_2<GcmRegistrationService> registrationServiceInjector;
        private a.b_2<PeachGcmListenerService> listenerServiceInjector;
        private a.b_2<PeachGcmTaskService> taskServiceInjector;
        private a.b_2<StreamTutorial> streamTutorialInjector;
        private javax.a.a_2<ActivityDelegate> delegateProvider;
        private javax.a.a_2<e.i.b_2<CharSequence>> stringCellProvider;
        private javax.a.a_2<Activity> activityProvider;
        private javax.a.a_2<com.bumptech.glide.j> glideProvider;
        private javax.a.a_2<Context> activityContextProvider;
        private javax.a.a_2<PermissionRequester> permissionRequesterProvider;
        private a.b_2<EventsWord> wordsInjector;
        private javax.a.a_2<EventsWord> wordsProvider;
        private javax.a.a_2<e.a_2<com.google.android.gms.common.api.c_2>> apiClientObservableProvider;
        private a.b_2<MoveWord> wordsInjector2;
        private javax.a.a_2<MoveWord> wordsProvider2;
        private a.b_2<SongMagic> songMagicInjector;
        private javax.a.a_2<SongMagic> songMagicProvider;
        private a.b_2<ThrowbackMagic> throwbackMagicInjector;
        private javax.a.a_2<ThrowbackMagic> throwbackMagicProvider;
        private javax.a.a_2<List<MagicWord>> magicListProvider;
        private javax.a.a_2<MagicWordResolver> magicProvider2;
        private a.b_2<GifPicker> dialogInjector;
        /**
         * Created with each CoreComponent, so every activity component gets its own holders.
         */
        private final StickerPickerAdapterProviders stickerAdapterProviders = new StickerPickerAdapterProviders();
        private final MagicHelpAdapterHolder magicHelpAdapterHolder = new MagicHelpAdapterHolder();
        private final ActivityDelegate presenterModule;
        private final CameraModule feedModule;
        private final GlideModule pageModule;
        private final LocationSource contextModule;
        private final SnackbarMessages cacheModule;
        private final JoltsModule dataModule;
        private final MagicModule magicModule;

        /**
         * A null delegate is rejected here whether or not assertions are enabled, before any
         * module is created.
         */
        private CoreComponent(ActivityDelegate delegate) {
            if (delegate == null) {
                throw new NullPointerException();
            }
            // The delegate itself serves as this component's presenter module.
            this.presenterModule = delegate;
            // These modules are created fresh for each CoreComponent and are never taken from the
            // application component.
            this.feedModule = new CameraModule();
            this.pageModule = new GlideModule();
            this.contextModule = new LocationSource();
            this.cacheModule = new SnackbarMessages();
            this.dataModule = new JoltsModule();
            this.magicModule = new MagicModule();

            // Runs only after every final module field is set. A method called earlier would see
            // those fields still null.
            initializeCoreBindings();
            initializeFeatureBindings();
        }
    }
}
