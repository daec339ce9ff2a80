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
import aws.s3.upload.S3Client;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.iid.InstanceID;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import io.imoji.sdk.ImojiSDK;
import javax.inject.Provider;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

/**
 * Application-level component: wires the providers and members injectors from the
 * builder's modules and creates the per-activity components.
 */
public final class AppComponent2 implements AppComponent {

    private Provider<ApiEnvironment> prefsHelperProvider;
    private Provider<Blaster> blasterProvider;
    private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    private Provider<Context> contextProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<Observable<AuthToken>> cacheLazyProvider;
    private Provider<Scheduler> cacheHandlerProvider;
    private Provider<Observer<AuthToken>> cacheLazyInjector;
    private Provider<SharedPreferences> sharedPreferencesProvider2;
    private Provider<Observer<LoggedOutException>> authObservableProvider;
    private Provider<ClientConfigurer> helperProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<SharedPreferences> gcmPrefsProvider;
    private Provider<Integer> integerProvider2;
    private Provider<Observable<InstanceID>> instanceIdLazyProvider;
    private MembersInjector<GcmRegistrationService.TokenRefresher> gcmRegistrationInjector;
    private Provider<GcmRegistrationService.TokenRefresher> gcmRegistrationProvider;
    private Provider<DeviceApi> gcmTokenProvider;
    private MembersInjector<GcmRegistrationService> gcmRegistrationInjector2;
    private Provider<Observable<LoggedOutException>> accountLazyProvider;
    private Provider<Observer<Void>> dailySyncSignal;
    private Provider<Observer<Void>> cleanupSubject;
    private Provider<Observer<Void>> cacheClearSignal;
    private Provider<PrefValue<Boolean>> boolLazyProviderF;
    private Provider<Observable<String>> loginTokenProvider;
    private MembersInjector<PeachGcmListenerService> gcmListenerInjector;
    private Provider<Observer<Void>> voidLazyProvider;
    private MembersInjector<PeachGcmTaskService> gcmTaskServiceInjector;
    private Provider<String[]> stringArrayProvider;
    private Provider<Integer> integerProvider;
    private Provider<Observer<Integer>> retryCountProvider;
    private Provider<Scheduler> completableProvider;
    private MembersInjector<StreamTutorial> streamInjector;
    private Provider<StreamTutorial> streamProvider;
    private Provider<Integer> intProvider;
    private Provider<Observable<Integer>> intLazyProvider;
    private Provider<Scheduler> completionSubject;
    private Provider<IntStack> utilProvider;
    private Provider<Observable<Connections.Response>> connectionsResponseProvider;
    private Provider<MentionsAutocomplete.ConnectionsAdapter> tokenizerProvider;
    private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider2;
    private Provider<PublishSubject<Integer>> counterSubjectProvider;
    private Provider<BlasterUtil> repositoryProvider;
    private Provider<PrefValue<Boolean>> booleanCellProvider2;
    private Provider<PrefValue<Boolean>> boolLazyProviderA;
    private Provider<PrefValue<Boolean>> activeFlagProvider;
    private Provider<PrefValue<Boolean>> boolLazyProviderC;
    private Provider<PrefValue<Boolean>> boolLazyProviderD;
    private Provider<PrefValue<String>> stringSubjectProvider;
    private Provider<Observable<Void>> refreshSignal;
    private Provider<PrefValue<String>> emailProvider;
    private Provider<Observable<Chats.Response>> chatsResponseProvider;
    private Provider<Observable<Chat>> chatLazyProvider;
    private Provider<Observable<Stream>> streamLazyProvider;
    private Provider<AtomicReference<String>> atomicStringProvider;
    private Provider<PrefValue<Boolean>> boolLazyProviderE;
    private Provider<PeachApi> sessionProvider;
    private Provider<ImojiSDK> imojiProvider;
    private Provider<Observable<Integer>> intLazyProvider2;
    private Provider<S3Client> eventBusProvider;
    private Provider<ImageResizer> repositoryProvider2;
    private Provider<Observer<Stream>> streamLazyInjector;
    private Provider<Observable<Post>> postLazyProvider;
    private Provider<Observable<Void>> voidLazyProvider3;
    private Provider<Observable<Void>> voidLazyProvider4;
    private Provider<Scheduler> handlerProvider;
    private Provider<PostApi> sessionProvider2;
    private Provider<Observer<Chat>> chatEventsProvider2;
    private Provider<Observer<Void>> voidEventsProvider2;
    private Provider<Observer<Post.Request>> postRequestLazyInjector;
    private Provider<Observable<Post.Response>> postResponseLazyProvider;
    private Provider<Observer<Post>> postEventsProvider;
    private Provider<Observer<Connections.Response>> connectionsEventsProvider;
    private Provider<ChangeService> changeProvider;
    private Provider<Observer<Chats.Response>> chatsEventsProvider;
    private Provider<Observable<Void>> logoutCompleteProvider;
    private Provider<AtomicReference<Stream>> streamRefProvider;
    private Provider<Observable<AuthToken>> entryProvider;
    private Provider<Callback> clientProvider;
    private Provider<Pubnub> apiProvider;
    private Provider<Observable<PushPacket>> pushPacketProvider;
    private Provider<Observable<ChatCreatePkt>> chatCreateLazyProvider;
    private Provider<Observer<String>> stringEventsProvider2;
    private Provider<Observable<Chat>> chatProvider;
    private Provider<Observable<ChatDeletePkt>> chatDeleteProvider;
    private Provider<Observable<ChatReadPkt>> chatReadProvider;
    private Provider<Observable<ChatLikePkt>> chatLikeProvider;
    private Provider<Observer<ChatMessage>> chatEventsProvider;
    private Provider<PrefValue<Boolean>> booleanCellProvider6;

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
        this.prefsHelperProvider = ScopedProvider
                .a(ConfigFactory.create(builder.appModule));

        this.blasterProvider = ScopedProvider
                .a(BlasterFactory2.create(builder.networkModule));

        // Uses blasterProvider, so the Blaster binding must be assigned first.
        this.callAdapterFactoryProvider =
                ScopedProvider.a(RxCallAdapterFactoryProvider
                        .create(builder.networkModule, blasterProvider));

        this.contextProvider = ContextFactory.create(builder.appModule);


        // Three SharedPreferences bindings come from different factories: AuthPreferencesFactory
        // here, PrefsFactory1 for sharedPreferencesProvider2 and PrefsFactory2 for
        // gcmPrefsProvider. Passing the wrong one to a consumer changes which preferences it
        // reads.
        this.sharedPreferencesProvider = AuthPreferencesFactory
                .create(builder.prefsModule, contextProvider);

        this.cacheLazyProvider =
                ScopedProvider.a(BlasterUtilFactory
                        .create(
                                builder.utilModule,
                                sharedPreferencesProvider,
                                blasterProvider));

        // Despite its name, cacheHandlerProvider comes from SecondaryIoSchedulerFactory. It feeds
        // ProviderUtilFactory and the TokenRefresher injector.
        this.cacheHandlerProvider =
                SecondaryIoSchedulerFactory.create(builder.appModule);

        this.cacheLazyInjector =
                ScopedProvider.a(ProviderUtilFactory.create(
                        builder.utilModule, cacheHandlerProvider,
                        blasterProvider, sharedPreferencesProvider));
        this.sharedPreferencesProvider2 = PrefsFactory1.create(builder.prefsModule, contextProvider);
        this.authObservableProvider = ScopedProvider.a(
                SharedPrefsObservableFactory.create(builder.utilModule,
                        sharedPreferencesProvider,
                        sharedPreferencesProvider2));


        this.helperProvider = HelperFactory.create(builder.helperModule);

        // Needs cacheLazyProvider, authObservableProvider, helperProvider and prefsHelperProvider
        // assigned above. Both retrofitProvider and eventBusProvider are built on this client.
        this.okHttpClientProvider = ScopedProvider.a(OkHttpClientFactory.create(
                builder.networkModule,
                cacheLazyProvider,
                authObservableProvider,
                helperProvider, prefsHelperProvider
        ));

        // Comes after okHttpClientProvider. gcmTokenProvider, repositoryProvider, sessionProvider,
        // sessionProvider2 and changeProvider are all built on this provider, so each of them must
        // stay below this line.
        this.retrofitProvider = ScopedProvider.a(RetrofitFactory.create(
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
                MembersInjectors.a(),
                gcmPrefsProvider,
                gcmTokenProvider, instanceIdLazyProvider, prefsHelperProvider, integerProvider2);

        // Built from the same two preference providers as authObservableProvider, but through
        // SharedPrefsFactory. It is also reused by the chat client.
        this.accountLazyProvider = ScopedProvider.a(
                SharedPrefsFactory.create(builder.utilModule, sharedPreferencesProvider, sharedPreferencesProvider2));
        this.dailySyncSignal = FollowSubjectFactory.create(builder.busModule);
        this.cleanupSubject = UnfollowSubjectFactory.create(builder.busModule);
        this.cacheClearSignal = LeaveSubjectFactory.create(builder.busModule);
        this.boolLazyProviderF = BoolPrefFactory3.create(builder.prefsModule, sharedPreferencesProvider2);
        this.loginTokenProvider = StringProvideFactory.create(builder.busModule);
        // All seven inputs above must be assigned first. boolLazyProviderF reads
        // sharedPreferencesProvider2, not the auth preferences.
        this.gcmListenerInjector = GcmListenerServiceInjector.create(
                MembersInjectors.a(),
                accountLazyProvider,
                cacheLazyProvider,
                dailySyncSignal,
                cleanupSubject,
                cacheClearSignal,
                boolLazyProviderF,
                loginTokenProvider);
        this.voidLazyProvider = BlockSubjectFactory.create(builder.busModule);
        // Shares voidLazyProvider with the post request binding built further down.
        this.gcmTaskServiceInjector = GcmTaskServiceInjector.create(MembersInjectors.a(), voidLazyProvider);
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

        this.utilProvider = ScopedProvider.a(SettingsFactory.create(builder.appModule));
        this.connectionsResponseProvider = ConnectionsFactory.create(builder.busModule);
        this.tokenizerProvider = ScopedProvider.a(ConnectionsApiFactory.create(builder.connectionsModule, connectionsResponseProvider));
        this.tokenizerProvider2 = ScopedProvider.a(TokenizerFactory.create(builder.connectionsModule));
        this.counterSubjectProvider = ScopedProvider.a(CounterSubjectFactory.create(builder.chatModule));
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
        this.stringSubjectProvider = ScopedProvider.a(ChatTokenPrefFactory.create(builder.prefsModule, sharedPreferencesProvider));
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

        this.eventBusProvider = ScopedProvider.a(ApiClientFactory.create(builder.networkModule, okHttpClientProvider));
        // Depends on eventBusProvider, which in turn needs the OkHttp client. Both must follow
        // okHttpClientProvider.
        this.repositoryProvider2 = ScopedProvider.a(DatabaseFactory.create(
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
        this.postRequestLazyInjector = ScopedProvider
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
        this.clientProvider = ScopedProvider.a(PubNubListenerFactory.create(
                builder.chatModule, blasterProvider ));
        // Needs counterSubjectProvider, stringSubjectProvider, entryProvider, accountLazyProvider
        // and clientProvider, so it is the last of the chat inputs to be created. The push packet
        // and chat stream bindings that follow depend on it.
        this.apiProvider = ScopedProvider.a(ClientFactory.create(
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
        private Provider<GifPicker> dialogProvider;
        private MembersInjector<TextPicker> dialogInjector2;
        private Provider<TextPicker> dialogProvider2;
        private MembersInjector<TextPromptDialog> textPromptDialogInjector;
        private Provider<TextPromptDialog> textPromptDialogProvider;
        private Provider<Observable<ActivityResult>> actionRelay;
        private MembersInjector<MediaLoader> utilInjector;
        private Provider<MediaLoader> utilProvider2;
        private MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> composerInjector2;
        private Provider<MentionsAutocomplete.MentionAutoCompleteConfig> composerProvider;
        private MembersInjector<Composer> composerInjector;
        private Provider<MixpanelAPI> mixpanelProvider;
        private Provider<MixpanelTracker> trackerProvider;
        private MembersInjector<CoreActivity> presenterInjector;
        private MembersInjector<UserStatusSync> componentInjector;
        private Provider<UserStatusSync> bindingHelperProvider;
        private MembersInjector<PresenterActivity> presenterActivityInjector;
        private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;
        private MembersInjector<HomeTabsView> homeTabsViewInjector;
        private Provider<CircleTransform> viewProvider;
        private Provider<ImageLoader> cacheProvider;
        private MembersInjector<UserView> userViewInjector;
        private MembersInjector<PeachyTextView> textViewInjector2;
        private MembersInjector<CameraFeature> feedInjector;
        private Provider<CameraFeature> feedProvider;
        private Provider<CameraApi> feedAdapterProvider;
        private MembersInjector<ShoutActivity> shoutActivityInjector;
        private MembersInjector<PeachupGameActivity> gameActivityInjector;
        private Provider<ItemListDialog> presenterProvider;
        private Provider<PromptFactory> promptFactoryProvider;
        private MembersInjector<LogoutHandler> prefsInjector;
        private Provider<LogoutHandler> logoutHandlerProvider;
        private MembersInjector<PrefsActivity> prefsActivityInjector;
        private Provider<Observable<List<Jolt>>> joltsProvider;
        private MembersInjector<JoltsView> joltsViewInjector;
        private MembersInjector<StickerPickerView> stickerViewInjector;
        private MembersInjector<MagicHelpView> magicHelpInjector;
        private MembersInjector<PostSharer> streamInjector2;
        private Provider<PostSharer> streamProvider2;
        private Provider<Intent> intentProvider;
        private Provider<View> viewProvider2;
        private Provider<MagicApi> magicProvider;
        private Provider<GoogleApiClient> apiClientProvider;
        private Provider<Observable<Location>> locationProvider;
        private MembersInjector<GcmRegistrationService.TokenRefresher> tokenRefresherInjector;
        private MembersInjector<GcmRegistrationService> registrationServiceInjector;
        private MembersInjector<PeachGcmListenerService> listenerServiceInjector;
        private MembersInjector<PeachGcmTaskService> taskServiceInjector;
        private MembersInjector<StreamTutorial> streamTutorialInjector;
        private Provider<ActivityDelegate> delegateProvider;
        private Provider<PublishSubject<CharSequence>> stringCellProvider;
        private Provider<Activity> activityProvider;
        private Provider<RequestManager> glideProvider;
        private Provider<Context> activityContextProvider;
        private Provider<PermissionRequester> permissionRequesterProvider;
        private MembersInjector<EventsWord> wordsInjector;
        private Provider<EventsWord> wordsProvider;
        private Provider<Observable<GoogleApiClient>> apiClientObservableProvider;
        private MembersInjector<MoveWord> wordsInjector2;
        private Provider<MoveWord> wordsProvider2;
        private MembersInjector<SongMagic> songMagicInjector;
        private Provider<SongMagic> songMagicProvider;
        private MembersInjector<ThrowbackMagic> throwbackMagicInjector;
        private Provider<ThrowbackMagic> throwbackMagicProvider;
        private Provider<List<MagicWord>> magicListProvider;
        private Provider<MagicWordResolver> magicProvider2;
        private MembersInjector<GifPicker> dialogInjector;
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
