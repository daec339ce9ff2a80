/*
 * Builds the application's object graph. AppComponentBuilder collects the modules and fills in
 * defaults. The private constructor runs initialize(), which assigns one Provider or
 * MembersInjector field per binding in dependency order. The public methods return those
 * providers' results or apply those injectors. createActivityComponent adds one CoreComponent per
 * ActivityDelegate that mixes its own modules with the outer providers. Each CoreComponent factory
 * method builds a new feature subcomponent that does the same one level further down. Providers
 * wrapped in ScopedProvider hand out one shared instance; every other binding yields whatever its
 * factory returns on each get().
 */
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
import cool.peach.media.AccountApi;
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
public final class DaggerAppComponent2 implements AppComponent {

    /**
     * Scoped in initialize, so every consumer shares one ApiEnvironment built from appModule: the
     * OkHttp client, Retrofit and the GCM registration injectors.
     */
    private Provider<ApiEnvironment> configProvider;
    /**
     * One scoped Blaster from networkModule. It is shared by the call adapter, the auth token
     * source and observer, Retrofit and the PubNub callback, and by activity-level bindings: the
     * Jolts, the song word and every boop type picker.
     */
    private Provider<Blaster> blasterProvider;
    /**
     * Scoped and built on blasterProvider. Only Retrofit takes it.
     */
    private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    /**
     * Not scoped. Built from appModule and read by the preference, Play services and GCM bindings,
     * and by many activity-level bindings through DaggerAppComponent2.this.
     */
    private Provider<Context> contextProvider;
    /**
     * The auth preferences, from AuthPreferencesFactory. Read by the auth token source and
     * observer, both logged-out bindings, the chat token preference and boolLazyProviderA.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Scoped Observable of the auth token, from BlasterUtilFactory over the auth preferences and
     * Blaster. It is the most widely injected binding here: it reaches the OkHttp client,
     * Retrofit, the stream bindings, the GCM listener, the tracker and most presenters.
     */
    private Provider<Observable<AuthToken>> authInfoProvider;
    /**
     * Separate from ioSchedulerProvider, which comes from IoSchedulerFactory. Only the auth token
     * observer and the token refresher injectors use this one.
     */
    private Provider<Scheduler> secondaryIoSchedulerProvider;
    /**
     * Scoped Observer of auth tokens. Retrofit, both stream bindings, UserStatusSync,
     * PrefsActivity and the log-in, registration, profile type and e-mail change presenters take
     * it.
     */
    private Provider<Observer<AuthToken>> authSubjectProvider;
    /**
     * The general app preferences, from PrefsFactory1. Most PrefValue and int bindings below read
     * from this provider, not from the auth preferences.
     */
    private Provider<SharedPreferences> sharedPreferencesProvider2;
    /**
     * Scoped Observer of logged-out errors. It is given to the OkHttp client, the
     * PresenterActivity injector and the logout handler.
     */
    private Provider<Observer<LoggedOutException>> loggedOutNotifierProvider;
    private Provider<ClientConfigurer> clientConfigurerProvider;
    /**
     * Scoped, so Retrofit and the S3 client share one OkHttpClient instance.
     */
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Scoped Retrofit. Every API and service binding in this class and its subcomponents is
     * created from it, so all of them share one base configuration.
     */
    private Provider<Retrofit> retrofitProvider;
    /**
     * The third SharedPreferences binding, from PrefsFactory2. Only the token refresher and
     * registration service injectors read it.
     */
    private Provider<SharedPreferences> gcmPrefsProvider;
    /**
     * From PlayServicesStatusFactory. Besides the instance ID observable and the registration
     * service injectors, CoreComponent's GoogleApiClient binding reads it.
     */
    private Provider<Integer> integerProvider2;
    private Provider<Observable<InstanceID>> instanceIdLazyProvider;
    /**
     * Used only to build gcmRegistrationProvider, which getGcmRegistrationInjector() reads.
     */
    private MembersInjector<GcmRegistrationService.TokenRefresher> gcmRegistrationInjector;
    private Provider<GcmRegistrationService.TokenRefresher> gcmRegistrationProvider;
    private Provider<DeviceApi> deviceApiProvider;
    private MembersInjector<GcmRegistrationService> gcmRegistrationInjector2;
    /**
     * Scoped Observable from SharedPrefsFactory over both preference files. The GCM listener
     * injectors, the chat client, PresenterActivity and PrefsActivity take it.
     */
    private Provider<Observable<LoggedOutException>> loggedOutProvider;
    /**
     * These three Observer subjects come from busModule and are not scoped. The same provider
     * objects reach several consumers: all three go to the GCM listener injectors,
     * followSubjectProvider also reaches the post request binding and many presenters, and
     * leaveSubjectProvider also reaches the post request binding and the chat stream presenter.
     */
    private Provider<Observer<Void>> followSubjectProvider;
    private Provider<Observer<Void>> unfollowSubjectProvider;
    private Provider<Observer<Void>> leaveSubjectProvider;
    /**
     * A boolean preference from BoolPrefFactory3. Only the two GCM listener injectors take it.
     */
    private Provider<PrefValue<Boolean>> boolLazyProviderF;
    private Provider<Observable<String>> nameProvider;
    private MembersInjector<PeachGcmListenerService> gcmListenerInjector;
    /**
     * The block subject. The GCM task service injector and the post request binding both take this
     * same provider.
     */
    private Provider<Observer<Void>> voidLazyProvider;
    private MembersInjector<PeachGcmTaskService> gcmTaskServiceInjector;
    /**
     * Tutorial step strings loaded from tutorialModule with the application context. Read by both
     * StreamTutorial injectors.
     */
    private Provider<String[]> stringArrayProvider;
    /**
     * An int preference value over the app preferences. The stream tutorial, both stream view
     * injectors and the stream page presenter read it.
     */
    private Provider<Integer> integerProvider;
    /**
     * An int Observer over the app preferences. The stream tutorial and the registration presenter
     * take it.
     */
    private Provider<Observer<Integer>> tutorialIndexObserverProvider;
    private Provider<Scheduler> ioSchedulerProvider;
    private MembersInjector<StreamTutorial> streamInjector;
    private Provider<StreamTutorial> streamProvider;
    private Provider<Integer> intProvider;
    /**
     * Built from intProvider. Only the move word and the weather word take it.
     */
    private Provider<Observable<Integer>> intLazyProvider;
    private Provider<Scheduler> computationSchedulerProvider;
    /**
     * Scoped IntStack from appModule. The composer and the chat stream presenter share this one
     * instance.
     */
    private Provider<IntStack> utilProvider;
    private Provider<Observable<Connections.Response>> connectionsResponseProvider;
    /**
     * Scoped mention adapter built on connectionsResponseProvider. Together with
     * tokenizerProvider2, it feeds only the composer's mention config in each CoreComponent.
     */
    private Provider<MentionsAutocomplete.ConnectionsAdapter> tokenizerProvider;
    private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider2;
    /**
     * Scoped PublishSubject, so the chat client, the CoreActivity injector and the PrefsActivity
     * injector all hold one subject.
     */
    private Provider<PublishSubject<Integer>> counterSubjectProvider;
    /**
     * A Retrofit-built service read only by UserStatusSync's injector.
     */
    private Provider<AccountApi> accountApiProvider;
    /**
     * Five boolean preferences used by UserStatusSync. booleanCellProvider2 also goes to the chat
     * session. boolLazyProviderA, the only one over the auth preferences, also goes to
     * PrefsActivity, the address book presenter and the code submit presenter.
     */
    private Provider<PrefValue<Boolean>> booleanCellProvider2;
    private Provider<PrefValue<Boolean>> boolLazyProviderA;
    private Provider<PrefValue<Boolean>> profileVisibilityPrefProvider;
    private Provider<PrefValue<Boolean>> boolLazyProviderC;
    private Provider<PrefValue<Boolean>> boolLazyProviderD;
    /**
     * Scoped chat token preference over the auth preferences. The chat client and UserStatusSync
     * read it.
     */
    private Provider<PrefValue<String>> stringSubjectProvider;
    /**
     * Observable from busModule, read by the HomeTabsActivity injector and the home presenter.
     */
    private Provider<Observable<Void>> followProvider;
    /**
     * A string preference from StringPrefFactory. The home tabs view, the home view and the home
     * presenter read it.
     */
    private Provider<PrefValue<String>> emailProvider;
    private Provider<Observable<Chats.Response>> chatsResponseProvider;
    private Provider<Observable<Chat>> chatLazyProvider;
    /**
     * Observable of streams from StreamProvideFactory. The user view, the home presenter and both
     * stream view injectors take it.
     */
    private Provider<Observable<Stream>> streamLazyProvider;
    /**
     * An AtomicReference of String from ReferenceFactory, not wrapped in ScopedProvider. The chat
     * session, user view, friends presenter, chat list, chat stream bindings, comments view and
     * stream page all take this one provider.
     */
    private Provider<AtomicReference<String>> atomicStringProvider;
    private Provider<PrefValue<Boolean>> boolLazyProviderE;
    /**
     * A Retrofit-built API read by PrefsActivity, the post sharer and most feature presenters.
     */
    private Provider<PeachApi> peachApiProvider;
    /**
     * Only the sticker picker view's injector takes it.
     */
    private Provider<ImojiSDK> imojiProvider;
    private Provider<Observable<Integer>> intLazyProvider2;
    /**
     * Scoped S3 client on the shared OkHttp client. Only imageResizerProvider is built on it.
     */
    private Provider<S3Client> s3ClientProvider;
    /**
     * Scoped, so the post request binding, the avatar step presenter and the stream page presenter
     * share one instance.
     */
    private Provider<ImageResizer> imageResizerProvider;
    /**
     * An Observer of streams from StreamFactory2. The post request binding and the home, change
     * field, avatar and stream page presenters take it.
     */
    private Provider<Observer<Stream>> streamLazyInjector;
    private Provider<Observable<Post>> postLazyProvider;
    private Provider<Observable<Void>> voidLazyProvider3;
    private Provider<Observable<Void>> voidLazyProvider4;
    /**
     * Read only by the post request binding.
     */
    private Provider<Scheduler> newThreadSchedulerProvider;
    private Provider<PostApi> postServiceProvider;
    private Provider<Observer<Chat>> chatEventsProvider2;
    private Provider<Observer<Void>> voidEventsProvider2;
    /**
     * Scoped Observer of post requests. The chat stream presenter and the stream page presenter
     * share the one instance.
     */
    private Provider<Observer<Post.Request>> postRequestLazyInjector;
    /**
     * Read by the chat stream presenter and the stream page presenter.
     */
    private Provider<Observable<Post.Response>> postResponseLazyProvider;
    private Provider<Observer<Post>> postEventsProvider;
    /**
     * Read by the home presenter and the requests presenter.
     */
    private Provider<Observer<Connections.Response>> connectionsEventsProvider;
    private Provider<ChangeService> changeProvider;
    private Provider<Observer<Chats.Response>> chatsEventsProvider;
    private Provider<Observable<Void>> leaveProvider;
    /**
     * An AtomicReference of Stream. The chat list presenter and each chat stream's chat binding
     * read it.
     */
    private Provider<AtomicReference<Stream>> streamRefProvider;
    private Provider<Observable<AuthToken>> authInfoSubjectProvider;
    /**
     * Scoped PubNub Callback from chatModule, built on Blaster. Only the chat client takes it.
     */
    private Provider<Callback> pubNubCallbackProvider;
    /**
     * Scoped Pubnub client. The push packet stream, the like stream, the chat session, each chat
     * stream's presence manager and the chat stream presenter are built on it.
     */
    private Provider<Pubnub> apiProvider;
    /**
     * Not scoped. The create, delete and read streams each take this same provider.
     */
    private Provider<Observable<PushPacket>> pushPacketProvider;
    private Provider<Observable<ChatCreatePkt>> chatCreateLazyProvider;
    private Provider<Observer<String>> stringEventsProvider2;
    private Provider<Observable<Chat>> chatProvider;
    private Provider<Observable<ChatDeletePkt>> chatDeleteProvider;
    private Provider<Observable<ChatReadPkt>> chatReadProvider;
    private Provider<Observable<ChatLikePkt>> chatLikeProvider;
    private Provider<Observer<ChatMessage>> chatEventsProvider;
    /**
     * A boolean preference read only by the sound player's injector in each chat stream
     * subcomponent.
     */
    private Provider<PrefValue<Boolean>> booleanCellProvider6;

    /**
     * Constructor
     *
     * @param builder the component builder
     */
    private DaggerAppComponent2(AppComponentBuilder builder) {
        // Only checked when assertions are enabled. Otherwise a null builder fails with a
        // NullPointerException on the first module read in initialize().
        assert builder != null;
        // initialize assigns every field before the constructor returns, so no get or inject
        // method can run on a partly wired component.
        initialize(builder);
    }

    /**
     * Create a builder for this component.
     *
     * @return the builder
     */
    public static AppComponentBuilder builder() {
        // Each call returns a fresh builder, and no state is shared between builders.
        return new AppComponentBuilder();
    }

    /**
     * Every provider passed to a factory must already be assigned when that factory is created.
     * Java passes the field's current value, so a provider still null at that point would be
     * captured as null and never updated. For example, retrofitProvider needs
     * okHttpClientProvider, authInfoProvider, authSubjectProvider, callAdapterFactoryProvider,
     * blasterProvider and configProvider first. Reorder these statements only along that
     * dependency order.
     */
    private void initialize(final AppComponentBuilder builder) {
        // ScopedProvider caches the first instance it builds, so everything that takes
        // configProvider sees one ApiEnvironment.
        this.configProvider = ScopedProvider
                .create(ConfigFactory.create(builder.appModule));

        // Scoped like configProvider. It comes first among the network bindings because the call
        // adapter, the auth token source and observer, and Retrofit all take it.
        this.blasterProvider = ScopedProvider
                .create(BlasterFactory2.create(builder.networkModule));

        // Uses blasterProvider, so the Blaster binding must be assigned first.
        this.callAdapterFactoryProvider =
                ScopedProvider.create(RxCallAdapterFactoryProvider
                        .create(builder.networkModule, blasterProvider));

        // Not wrapped in ScopedProvider. Nearly every later binding takes it, so it must precede
        // the first preference factory.
        this.contextProvider = ContextFactory.create(builder.appModule);


        // Three SharedPreferences bindings come from different factories: AuthPreferencesFactory
        // here, PrefsFactory1 for sharedPreferencesProvider2 and PrefsFactory2 for
        // gcmPrefsProvider. Passing the wrong one to a consumer changes which preferences it
        // reads.
        this.sharedPreferencesProvider = AuthPreferencesFactory
                .create(builder.prefsModule, contextProvider);

        // Scoped, so the auth token Observable is one object for OkHttp, Retrofit and every
        // presenter that reads it.
        this.authInfoProvider =
                ScopedProvider.create(BlasterUtilFactory
                        .create(
                                builder.utilModule,
                                sharedPreferencesProvider,
                                blasterProvider));

        // secondaryIoSchedulerProvider feeds ProviderUtilFactory and the TokenRefresher injector.
        this.secondaryIoSchedulerProvider =
                SecondaryIoSchedulerFactory.create(builder.appModule);

        // Scoped auth token Observer. It needs the secondary I/O scheduler, Blaster and the auth
        // preferences assigned above.
        this.authSubjectProvider =
                ScopedProvider.create(ProviderUtilFactory.create(
                        builder.utilModule, secondaryIoSchedulerProvider,
                        blasterProvider, sharedPreferencesProvider));
        // The second preference file. It must exist before the logged-out notifier, which reads
        // both files.
        this.sharedPreferencesProvider2 = PrefsFactory1.create(builder.prefsModule, contextProvider);
        // The OkHttp client takes it, so it must precede okHttpClientProvider.
        this.loggedOutNotifierProvider = ScopedProvider.create(
                SharedPrefsObservableFactory.create(builder.utilModule,
                        sharedPreferencesProvider,
                        sharedPreferencesProvider2));


        // Not scoped. Only the OkHttp client takes it.
        this.clientConfigurerProvider = HelperFactory.create(builder.helperModule);

        // Needs authInfoProvider, loggedOutNotifierProvider, clientConfigurerProvider and configProvider
        // assigned above. Both retrofitProvider and s3ClientProvider are built on this client.
        this.okHttpClientProvider = ScopedProvider.create(OkHttpClientFactory.create(
                builder.networkModule,
                authInfoProvider,
                loggedOutNotifierProvider,
                clientConfigurerProvider, configProvider
        ));

        // Comes after okHttpClientProvider. deviceApiProvider, accountApiProvider, peachApiProvider,
        // postServiceProvider and changeProvider are all built on this provider, so each of them must
        // stay below this line.
        this.retrofitProvider = ScopedProvider.create(RetrofitFactory.create(
                builder.networkModule,
                configProvider,
                callAdapterFactoryProvider,
                authInfoProvider,
                authSubjectProvider,
                okHttpClientProvider,
                blasterProvider));

        // Only the GCM bindings read gcmPrefsProvider. Like the other two preference files, it is
        // built from appModule's context.
        this.gcmPrefsProvider = PrefsFactory2.create(builder.prefsModule, contextProvider);
        // integerProvider2 is shared by the instance ID observable and the GcmRegistrationService
        // injector, so both see the same status source.
        this.integerProvider2 = PlayServicesStatusFactory.create(builder.appModule, contextProvider);
        // Takes integerProvider2 from the statement above. The token refresher and registration
        // service injectors both take the resulting observable.
        this.instanceIdLazyProvider = InstanceIdObservableFactory.create(
                builder.appModule,
                contextProvider,
                integerProvider2);


        // This is the injector for TokenRefresher. gcmRegistrationInjector2 below is the one for
        // GcmRegistrationService; the similar names cover different types.
        this.gcmRegistrationInjector = TokenRefresherMembersInjector.create(
                contextProvider,
                gcmPrefsProvider,
                secondaryIoSchedulerProvider,
                instanceIdLazyProvider);
        // getGcmRegistrationInjector() reads from this provider, which is built only from the
        // TokenRefresher injector above.
        this.gcmRegistrationProvider = TokenRefresherProviderFactory.create(gcmRegistrationInjector);

        // Built on retrofitProvider, which must already be assigned.
        this.deviceApiProvider = DeviceApiProviderFactory.create(builder.deviceModule, retrofitProvider);
        // MembersInjectors.noOp() as the supertype injector means no fields of a parent class are
        // injected before GcmRegistrationService's own.
        this.gcmRegistrationInjector2 = GcmRegistrationServiceMembersInjector.create(
                MembersInjectors.noOp(),
                gcmPrefsProvider,
                deviceApiProvider, instanceIdLazyProvider, configProvider, integerProvider2);

        // Built from the same two preference providers as loggedOutNotifierProvider, but through
        // SharedPrefsFactory. It is also reused by the chat client.
        this.loggedOutProvider = ScopedProvider.create(
                SharedPrefsFactory.create(builder.utilModule, sharedPreferencesProvider, sharedPreferencesProvider2));
        // followSubjectProvider is also read by the post request binding, HomeTabsActivity and
        // most friend-related presenters. unfollowSubjectProvider reaches only the GCM listener
        // injectors.
        this.followSubjectProvider = FollowSubjectFactory.create(builder.busModule);
        this.unfollowSubjectProvider = UnfollowSubjectFactory.create(builder.busModule);
        this.leaveSubjectProvider = LeaveSubjectFactory.create(builder.busModule);
        this.boolLazyProviderF = BoolPrefFactory3.create(builder.prefsModule, sharedPreferencesProvider2);
        // Only the two GCM listener injectors take it.
        this.nameProvider = StringProvideFactory.create(builder.busModule);
        // All seven inputs above must be assigned first. boolLazyProviderF reads
        // sharedPreferencesProvider2, not the auth preferences.
        this.gcmListenerInjector = GcmListenerServiceInjector.create(
                MembersInjectors.noOp(),
                loggedOutProvider,
                authInfoProvider,
                followSubjectProvider,
                unfollowSubjectProvider,
                leaveSubjectProvider,
                boolLazyProviderF,
                nameProvider);
        // Must be assigned before the task service injector and the post request binding, which
        // both take it.
        this.voidLazyProvider = BlockSubjectFactory.create(builder.busModule);
        // Shares voidLazyProvider with the post request binding built further down.
        this.gcmTaskServiceInjector = GcmTaskServiceInjector.create(MembersInjectors.noOp(), voidLazyProvider);
        // Both StreamTutorial injectors read this provider: the one here and the one in each
        // CoreComponent.
        this.stringArrayProvider = TutorialStepsFactory.create(builder.tutorialModule, contextProvider);
        // Read by both StreamTutorial injectors, both stream view injectors and the stream page
        // presenter.
        this.integerProvider = IntPrefFactory1.create(builder.prefsModule, sharedPreferencesProvider2);
        this.tutorialIndexObserverProvider = IntObservableFactory1.create(builder.prefsModule, sharedPreferencesProvider2);
        // ioSchedulerProvider comes from IoSchedulerFactory, computationSchedulerProvider from
        // ComputeSchedulerFactory and newThreadSchedulerProvider from NewThreadSchedulerFactory. Keep each
        // consumer on the factory it is given here.
        this.ioSchedulerProvider =
                IoSchedulerFactory.create(builder.appModule);
        // Needs the tutorial steps, an int preference, an int observable and the I/O scheduler.
        // All four read from contextProvider or sharedPreferencesProvider2.
        this.streamInjector = StreamTutorialMembersInjector.create(
                stringArrayProvider,
                integerProvider,
                tutorialIndexObserverProvider,
                ioSchedulerProvider);
        // Each get() goes through StreamTutorialFactory with streamInjector, so the tutorial's
        // fields always come from the same four inputs.
        this.streamProvider = StreamTutorialFactory.create(streamInjector);


        // An int preference over the app preferences. intLazyProvider is built on it.
        this.intProvider = IntPrefFactory2.create(builder.prefsModule, sharedPreferencesProvider2);
        // Takes intProvider as an input, so line 401 must run first.
        this.intLazyProvider = IntObservableFactory3.create(builder.prefsModule, sharedPreferencesProvider2, intProvider);
        // The scheduler that most presenters and injectors in the subcomponents receive.
        this.computationSchedulerProvider = ComputeSchedulerFactory.create(builder.appModule);

        // Scoped, so every CoreComponent's composer and every chat stream presenter share the one
        // IntStack.
        this.utilProvider = ScopedProvider.create(SettingsFactory.create(builder.appModule));
        // Feeds the mention adapter here, and also the chat list and stream page presenters.
        this.connectionsResponseProvider = ConnectionsFactory.create(builder.busModule);
        // Scoped mention adapter. The composer's mention config reads it together with
        // tokenizerProvider2.
        this.tokenizerProvider = ScopedProvider.create(ConnectionsApiFactory.create(builder.connectionsModule, connectionsResponseProvider));
        this.tokenizerProvider2 = ScopedProvider.create(TokenizerFactory.create(builder.connectionsModule));
        // Scoped, so the chat client, the CoreActivity injector and the PrefsActivity injector
        // hold one subject.
        this.counterSubjectProvider = ScopedProvider.create(CounterSubjectFactory.create(builder.chatModule));
        // Built on retrofitProvider, as are peachApiProvider, postServiceProvider and changeProvider.
        this.accountApiProvider = ServiceFactory.create(
                builder.utilModule, retrofitProvider);
        // booleanCellProvider2 goes to UserStatusSync and the chat session. Everything in this
        // group except boolLazyProviderA reads sharedPreferencesProvider2.
        this.booleanCellProvider2 =
                BoolPrefFactory4.create(builder.prefsModule, sharedPreferencesProvider2);
        // The only PrefValue built on the auth preferences. UserStatusSync, PrefsActivity, the
        // address book presenter and the code submit presenter read it.
        this.boolLazyProviderA =
                BoolPrefFactory2.create(builder.prefsModule, sharedPreferencesProvider);
        // Read by UserStatusSync and PrefsActivity, as are boolLazyProviderC and boolLazyProviderD
        // below.
        this.profileVisibilityPrefProvider = BoolPrefFactory1.create(builder.prefsModule, sharedPreferencesProvider2);
        this.boolLazyProviderC = SharabilityPrefFactory.create(builder.prefsModule, sharedPreferencesProvider2);

        this.boolLazyProviderD = PaginabilityPrefFactory.create(builder.prefsModule, sharedPreferencesProvider2);
        // Scoped, so the chat client and UserStatusSync share one chat token preference.
        this.stringSubjectProvider = ScopedProvider.create(ChatTokenPrefFactory.create(builder.prefsModule, sharedPreferencesProvider));
        // The HomeTabsActivity injector and the home presenter read it.
        this.followProvider = FollowFactory.create(builder.busModule);

        this.emailProvider = StringPrefFactory.create(builder.prefsModule, sharedPreferencesProvider2);
        // The home tabs view reads chatsResponseProvider. chatLazyProvider also reaches the chat
        // list and chat stream presenters.
        this.chatsResponseProvider = ChatsFactory.create(builder.busModule);
        this.chatLazyProvider = ChatFactory.create(builder.busModule);
        // StreamProvideFactory here and StreamFactory2 below take the same two providers but are
        // separate bindings. streamLazyInjector is the one passed to the post request binding.
        this.streamLazyProvider = StreamProvideFactory
                .create(builder.busModule, authInfoProvider, authSubjectProvider);
        // Not scoped here. The same provider object reaches the user view, the chat bindings, the
        // comments view, the friends presenter and the stream page presenter.
        this.atomicStringProvider = ReferenceFactory.create(builder.utilModule);
        // Read only by the PeachupGameActivity injector.
        this.boolLazyProviderE = BoolPrefFactory6.create(builder.prefsModule, sharedPreferencesProvider2);

        // Built on Retrofit, so it must follow retrofitProvider.
        this.peachApiProvider = PeachApiFactory.create(builder.peachApiModule, retrofitProvider);
        // Only the sticker picker view's injector takes it.
        this.imojiProvider = ImojiSdkFactory.create(builder.imojiModule);


        //region Feature bindings
        this.intLazyProvider2 = IntObservableFactory2.create(builder.prefsModule, sharedPreferencesProvider2);

        // Scoped and built on okHttpClientProvider, so the S3 client uses the same OkHttpClient
        // instance as Retrofit.
        this.s3ClientProvider = ScopedProvider.create(ApiClientFactory.create(builder.networkModule, okHttpClientProvider));
        // Depends on s3ClientProvider, which in turn needs the OkHttp client. Both must follow
        // okHttpClientProvider.
        this.imageResizerProvider = ScopedProvider.create(DatabaseFactory.create(
                builder.networkModule, contextProvider, s3ClientProvider));

        // Post event bindings
        this.streamLazyInjector = StreamFactory2.create(builder.busModule, authInfoProvider, authSubjectProvider);
        // postLazyProvider, voidLazyProvider3 and voidLazyProvider4 are Observables from
        // busModule. The stream page presenter takes all three, and the activity feed presenter
        // also takes voidLazyProvider3.
        this.postLazyProvider = PostProvideFactory.create(builder.busModule);
        this.voidLazyProvider3 = UnfollowFactory.create(builder.busModule);
        this.voidLazyProvider4 = BlockFactory.create(builder.busModule);
        // Read only by the post request binding.
        this.newThreadSchedulerProvider = NewThreadSchedulerFactory.create(builder.appModule);
        // A Retrofit-built post service. Only the post request binding takes it.
        this.postServiceProvider = PostServiceFactory.create(builder.postModule, retrofitProvider);
        this.chatEventsProvider2 = ChatSubjectFactory2.create(builder.busModule);
        this.voidEventsProvider2 = UnblockSubjectFactory.create(builder.busModule);
        // All ten inputs here must already be assigned. voidLazyProvider, leaveSubjectProvider and
        // followSubjectProvider are the same provider objects handed to the GCM listener and task
        // service injectors, so both paths draw on the same bindings.
        this.postRequestLazyInjector = ScopedProvider
                .create(PostRequestSubjectFactory.create(builder.postModule,
                        imageResizerProvider,
                        postServiceProvider,
                        computationSchedulerProvider,
                        newThreadSchedulerProvider,
                        streamLazyInjector,
                        chatEventsProvider2,
                        voidLazyProvider,
                        voidEventsProvider2,
                        leaveSubjectProvider,
                        followSubjectProvider));
        // Both the chat stream presenter and the stream page presenter take this response
        // observable.
        this.postResponseLazyProvider = PostResponseSubjectFactory.create(builder.postModule);
        // Only the comments presenter takes this post event Observer.
        this.postEventsProvider = PostSubjectFactory.create(builder.busModule);
        this.connectionsEventsProvider = ConnectionsSubjectFactory.create(builder.busModule);
        // The change service, built on Retrofit. The change field presenters and the avatar step
        // presenter take it.
        this.changeProvider = ChangeServiceFactory.create(builder.peachApiModule, retrofitProvider);
        // chatsEventsProvider, leaveProvider and streamRefProvider all go to the chat list
        // presenter. streamRefProvider also goes to each chat stream's chat binding.
        this.chatsEventsProvider = ChatsSubjectFactory.create(builder.busModule);
        this.leaveProvider = LeaveFactory.create(builder.busModule);
        this.streamRefProvider = StreamRefFactory.create(builder.utilModule);


        // An Observable of auth tokens from BaseUtilFactory, separate from authInfoProvider. Only
        // the chat client takes it.
        this.authInfoSubjectProvider = BaseUtilFactory.create(builder.utilModule);
        // Scoped, so the chat client is given one callback object built on Blaster.
        this.pubNubCallbackProvider = ScopedProvider.create(PubNubListenerFactory.create(
                builder.chatModule, blasterProvider ));
        // Needs counterSubjectProvider, stringSubjectProvider, authInfoSubjectProvider, loggedOutProvider
        // and pubNubCallbackProvider, so it is the last of the chat inputs to be created. The push packet
        // and chat stream bindings that follow depend on it.
        this.apiProvider = ScopedProvider.create(ClientFactory.create(
                builder.chatModule, counterSubjectProvider,
                stringSubjectProvider, authInfoSubjectProvider, loggedOutProvider, pubNubCallbackProvider ));
        // The create, delete and read streams are built on this push packet provider. The like
        // stream and chat session are built directly on apiProvider.
        this.pushPacketProvider = PushPacketFactory.create(builder.chatModule, apiProvider);
        // The create stream also reaches the chat list presenter. The delete and read streams go
        // only to the chat stream presenter.
        this.chatCreateLazyProvider = ChatCreateFactory.create(builder.chatModule, pushPacketProvider);
        // An Observer of strings from busModule. Only the chat stream presenter takes it.
        this.stringEventsProvider2 = NameSubjectFactory.create(builder.busModule);
        // Comes from postModule, unlike the chat bindings around it. The chat stream presenter
        // receives it as DaggerAppComponent2.this.chatProvider, which is not the subcomponent's
        // own chatProvider field.
        this.chatProvider = ChatSubjectFactory.create(builder.postModule);
        this.chatDeleteProvider = ChatDeleteStreamFactory.create(builder.chatModule, pushPacketProvider);
        this.chatReadProvider = ChatReadStreamFactory.create(builder.chatModule, pushPacketProvider);
        this.chatLikeProvider = ChatLikeStreamFactory.create(builder.chatModule, apiProvider);
        // booleanCellProvider2 and atomicStringProvider were assigned earlier in this method. This
        // binding shares apiProvider with the other chat streams.
        this.chatEventsProvider = ChatSessionFactory.create(
                builder.chatModule, apiProvider, booleanCellProvider2, atomicStringProvider);

        // Read only by the sound player's injector in each chat stream subcomponent.
        this.booleanCellProvider6 = BoolPrefFactory5.create(builder.prefsModule, sharedPreferencesProvider2);
        //endregion
    }


    //region Injections

    @Override
    public GcmRegistrationService.TokenRefresher getGcmRegistrationInjector() {
        // Every call goes through the provider built in initialize() from the TokenRefresher
        // injector.
        return gcmRegistrationProvider.get();
    }

    @Override
    public void injectGcmRegistrationService(GcmRegistrationService service) {
        // The service instance comes from the caller. This component only hands it to the injector
        // built in initialize().
        gcmRegistrationInjector2.injectMembers(service);
    }

    @Override
    public void injectGcmListenerService(PeachGcmListenerService service) {
        // Same pattern as the registration service: the caller owns the instance, and the
        // injector's inputs were fixed in initialize().
        gcmListenerInjector.injectMembers(service);
    }

    @Override
    public void injectGcmTaskService(PeachGcmTaskService service) {
        // The task service's fields come only from voidLazyProvider.
        gcmTaskServiceInjector.injectMembers(service);
    }

    @Override
    public StreamTutorial getStreamComponent() {
        // Goes through StreamTutorialFactory, which wraps streamInjector.
        return streamProvider.get();
    }

    //endregion

    /**
     * Create the presenter activity component
     *
     * @param delegate the presenter
     * @return the component
     */
    @Override
    public cool.peach.core.ActivityComponent createActivityComponent(ActivityDelegate delegate) {
        // Each call builds a new CoreComponent, so nothing in it is shared between delegates. As
        // an inner class, it keeps a reference to this AppComponent2 and its providers. The return
        // type is the core package's ActivityComponent, a different interface from the one this class
        // implements, hence the qualified name.
        return new CoreComponent(delegate);
    }

    /**
     * Activity-level component created for one {@link ActivityDelegate}.
     */
    private final class CoreComponent implements cool.peach.core.ActivityComponent {
        /**
         * The GifPicker, ItemListDialog and TextPicker providers all go to the composer. The
         * ItemListDialog one also goes to PrefsActivity and the stream page presenter.
         */
        private Provider<GifPicker> dialogProvider;
        private MembersInjector<TextPicker> dialogInjector2;
        private Provider<TextPicker> dialogProvider2;
        private MembersInjector<TextPromptDialog> textPromptDialogInjector;
        private Provider<TextPromptDialog> textPromptDialogProvider;
        /**
         * Activity results from the delegate. The composer and the camera feature read them.
         */
        private Provider<Observable<ActivityResult>> actionRelay;
        private MembersInjector<MediaLoader> utilInjector;
        /**
         * A media loader built on the application context and this activity's permission
         * requester. The composer and the camera feature take it.
         */
        private Provider<MediaLoader> utilProvider2;
        private MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> composerInjector2;
        /**
         * The mention autocomplete config. Each composer and each comments view in this activity
         * take it.
         */
        private Provider<MentionsAutocomplete.MentionAutoCompleteConfig> composerProvider;
        private MembersInjector<Composer> composerInjector;
        private Provider<MixpanelAPI> mixpanelProvider;
        /**
         * A MixpanelTracker built from the delegate, its Mixpanel instance and the auth token. The
         * activity injectors and most presenters in the subcomponents take it.
         */
        private Provider<MixpanelTracker> trackerProvider;
        private MembersInjector<CoreActivity> presenterInjector;
        private MembersInjector<UserStatusSync> componentInjector;
        private Provider<UserStatusSync> bindingHelperProvider;
        private MembersInjector<PresenterActivity> presenterActivityInjector;
        private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;
        private MembersInjector<HomeTabsView> homeTabsViewInjector;
        /**
         * A CircleTransform on the application context, combined with this activity's Glide into
         * cacheProvider.
         */
        private Provider<CircleTransform> viewProvider;
        /**
         * The ImageLoader that every view and adapter in the subcomponents is given.
         */
        private Provider<ImageLoader> cacheProvider;
        private MembersInjector<UserView> userViewInjector;
        private MembersInjector<PeachyTextView> textViewInjector2;
        private MembersInjector<CameraFeature> feedInjector;
        private Provider<CameraFeature> feedProvider;
        /**
         * A CameraApi from cameraModule over the camera feature. The shout activity and the home,
         * avatar, chat stream and stream page presenters take this provider, not feedProvider.
         */
        private Provider<CameraApi> feedAdapterProvider;
        private MembersInjector<ShoutActivity> shoutActivityInjector;
        private MembersInjector<PeachupGameActivity> gameActivityInjector;
        /**
         * The ItemListDialog provider. The composer, PrefsActivity and the stream page presenter
         * take it.
         */
        private Provider<ItemListDialog> presenterProvider;
        /**
         * A PromptFactory from the delegate and the activity context. PrefsActivity and most
         * presenters in the subcomponents take it.
         */
        private Provider<PromptFactory> promptFactoryProvider;
        private MembersInjector<LogoutHandler> prefsInjector;
        /**
         * Read by PrefsActivity and the stream page presenter.
         */
        private Provider<LogoutHandler> logoutHandlerProvider;
        private MembersInjector<PrefsActivity> prefsActivityInjector;
        private Provider<Observable<List<Jolt>>> joltsProvider;
        private MembersInjector<JoltsView> joltsViewInjector;
        private MembersInjector<StickerPickerView> stickerViewInjector;
        private MembersInjector<MagicHelpView> magicHelpInjector;
        private MembersInjector<PostSharer> streamInjector2;
        private Provider<PostSharer> streamProvider2;
        private Provider<Intent> intentProvider;
        /**
         * The activity's root view. The delayed progress dialogs in the view-post and stream
         * subcomponents are built on it.
         */
        private Provider<View> viewProvider2;
        /**
         * Scoped per CoreComponent, so one MagicApi serves this activity's location, here and
         * weather words and getMagicApi.
         */
        private Provider<MagicApi> magicProvider;
        private Provider<GoogleApiClient> apiClientProvider;
        /**
         * A location observable. Only the magic word registry's injectors read it.
         */
        private Provider<Observable<Location>> locationProvider;
        private MembersInjector<GcmRegistrationService.TokenRefresher> tokenRefresherInjector;
        private MembersInjector<GcmRegistrationService> registrationServiceInjector;
        private MembersInjector<PeachGcmListenerService> listenerServiceInjector;
        private MembersInjector<PeachGcmTaskService> taskServiceInjector;
        private MembersInjector<StreamTutorial> streamTutorialInjector;
        private Provider<ActivityDelegate> delegateProvider;
        /**
         * The activity's snackbar subject. textSubject(), the fitness client, the composer, the
         * camera feature, PrefsActivity and almost every presenter in the subcomponents use it.
         */
        private Provider<PublishSubject<CharSequence>> snackbarMessagesProvider;
        private Provider<Activity> activityProvider;
        private Provider<RequestManager> glideProvider;
        /**
         * A Context from the delegate, distinct from DaggerAppComponent2's contextProvider. The
         * dialogs, the magic word list, the router, the navigator and the chat stream adapter use
         * this one.
         */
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
        /**
         * Holds the magic help adapter provider, which initializeFeatureBindings sets and then
         * reads back.
         */
        private final MagicHelpAdapterHolder magicHelpAdapterHolder = new MagicHelpAdapterHolder();
        /**
         * The delegate acts as the module for every delegate-derived binding: activity, context,
         * intent, root view, results, Mixpanel, router, navigator and permissions.
         */
        private final ActivityDelegate presenterModule;
        private final CameraModule cameraModule;
        private final GlideModule glideModule;
        private final LocationSource locationSource;
        private final SnackbarMessages snackbarMessages;
        private final JoltsModule joltsModule;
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
            this.cameraModule = new CameraModule();
            this.glideModule = new GlideModule();
            this.locationSource = new LocationSource();
            this.snackbarMessages = new SnackbarMessages();
            this.joltsModule = new JoltsModule();
            this.magicModule = new MagicModule();

            // Runs only after every final module field is set. A method called earlier would see
            // those fields still null.
            initializeCoreBindings();
            initializeFeatureBindings();
        }

        /**
         * The activity's own bindings first: delegate, snackbar messages, activity, Glide,
         * context and permissions, then the magic words and the list built from them, the
         * dialogs, the composer and the activity injectors. Each line reads only fields assigned
         * above it.
         */
        private void initializeCoreBindings() {
            // The delegate and snackbar bindings come first, because the fitness client, the
            // composer, the camera feature and most presenters take the snackbar provider.
            this.delegateProvider = cool.peach.core.ActivityDelegateProvider.create(presenterModule);
            this.snackbarMessagesProvider = cool.peach.snackbar.SnackbarMessagesFactory.create(snackbarMessages, delegateProvider);
            this.activityProvider = cool.peach.core.ActivityProvider.create(presenterModule);
            // Glide's RequestManager is built on this activity. The dialogs, composer, home tabs
            // view, image loader, shout activity and sticker adapters use it.
            this.glideProvider = cool.peach.inject.RequestManagerFactory.create(glideModule, activityProvider);
            this.activityContextProvider = cool.peach.core.ContextProvider.create(presenterModule);
            this.permissionRequesterProvider = cool.peach.core.PermissionHelperProvider.create(presenterModule);
            // The events word needs only the application context and this activity's permission
            // requester. wordsProvider, built from this injector, goes to the magic word list.
            this.wordsInjector = cool.peach.magic.words.EventsWordMembersInjector.create(MembersInjectors.noOp(),
                    DaggerAppComponent2.this.contextProvider, permissionRequesterProvider);
            this.wordsProvider = cool.peach.magic.words.EventsWordFactory.create(wordsInjector);
            // Scoped within this component, so the move word gets one fitness client Observable
            // per activity, built on the activity and the snackbar provider.
            this.apiClientObservableProvider = ScopedProvider.create(cool.peach.magic.FitnessClientFactory.create(
                    magicModule, activityProvider, snackbarMessagesProvider));
            // Besides the fitness client, the move word reads the application's intLazyProvider,
            // which the weather word also takes.
            this.wordsInjector2 = cool.peach.magic.words.WordsInjector.create(MembersInjectors.noOp(),
                    DaggerAppComponent2.this.contextProvider, apiClientObservableProvider, permissionRequesterProvider,
                    DaggerAppComponent2.this.intLazyProvider);
            this.wordsProvider2 = cool.peach.magic.words.MoveWordFactory.create(wordsInjector2);
            // Song magic takes the application's Blaster along with the context and the permission
            // requester.
            this.songMagicInjector = cool.peach.magic.words.SongMagicInjector.create(MembersInjectors.noOp(),
                    DaggerAppComponent2.this.contextProvider, DaggerAppComponent2.this.blasterProvider,
                    permissionRequesterProvider);
            this.songMagicProvider = cool.peach.magic.words.SongMagicFactory.create(songMagicInjector);
            this.throwbackMagicInjector = cool.peach.magic.words.ThrowbackMagicInjector.create(MembersInjectors.noOp(),
                    DaggerAppComponent2.this.contextProvider, permissionRequesterProvider);
            this.throwbackMagicProvider = cool.peach.magic.words.ThrowbackMagicFactory.create(throwbackMagicInjector);
            // Needs the four word providers above; the resolver and the magic help adapter both
            // read the list.
            this.magicListProvider = cool.peach.magic.MagicWordListFactory.create(magicModule, activityContextProvider,
                    permissionRequesterProvider, wordsProvider, wordsProvider2, songMagicProvider, throwbackMagicProvider);
            // The resolver reads only the word list. Within this component, only the composer
            // takes the resolver.
            this.magicProvider2 = cool.peach.magic.MagicResolverFactory.create(magicModule, magicListProvider);
            // GifPicker and TextPicker each get the activity context and Glide, while
            // ItemListDialog gets only the activity context.
            this.dialogInjector = cool.peach.ui.dialog.GifPickerMembersInjector.newInstance(activityContextProvider, glideProvider);
            this.dialogProvider = cool.peach.ui.dialog.GifPickerFactory.newFactory(dialogInjector);
            this.presenterProvider = cool.peach.ui.dialog.ItemListDialogFactory.newFactory(
                    cool.peach.ui.dialog.ItemListDialogMembersInjector.newInstance(activityContextProvider));
            this.dialogInjector2 = cool.peach.ui.dialog.TextPickerMembersInjector.newInstance(activityContextProvider, glideProvider);
            this.dialogProvider2 = cool.peach.ui.dialog.TextPickerFactory.newFactory(dialogInjector2);
            // Activity results come from the delegate. The composer and the camera feature both
            // read them.
            this.actionRelay = cool.peach.core.FetchSubjectProvider.create(presenterModule);
            // Uses the application context, not the activity context, together with this
            // activity's permission requester.
            this.utilInjector = cool.peach.util.MediaLoaderMembersInjector.create(DaggerAppComponent2.this.contextProvider,
                    permissionRequesterProvider);
            this.utilProvider2 = cool.peach.util.MediaLoaderFactory.create(utilInjector);
            // The mention config reads the application's scoped mention adapter and tokenizer, so
            // every activity shares that pair.
            this.composerInjector2 = cool.peach.inject.AuthApiMembersInjector.create(DaggerAppComponent2.this.tokenizerProvider,
                    DaggerAppComponent2.this.tokenizerProvider2);
            this.composerProvider = cool.peach.inject.ApiHolderFactory.create(composerInjector2);
            // The argument order follows ComposerMembersInjector.create; the dialogs, results,
            // loader and mention config come from the lines above.
            this.composerInjector = cool.peach.feat.stream.ui.ComposerMembersInjector.create(MembersInjectors.noOp(),
                    glideProvider, magicProvider2, snackbarMessagesProvider, DaggerAppComponent2.this.computationSchedulerProvider,
                    dialogProvider, presenterProvider, dialogProvider2, actionRelay, utilProvider2,
                    DaggerAppComponent2.this.utilProvider, composerProvider);
            // The Mixpanel instance comes from the delegate. The tracker combines it with the auth
            // token.
            this.mixpanelProvider = cool.peach.core.MixpanelProvider.create(presenterModule);
            this.trackerProvider = cool.peach.core.TrackerProvider.create(presenterModule, mixpanelProvider,
                    DaggerAppComponent2.this.authInfoProvider);
            // The supertype injector of PresenterActivity, ShoutActivity and PeachupGameActivity.
            this.presenterInjector = cool.peach.core.ActivityMembersInjector.create(MembersInjectors.noOp(), trackerProvider,
                    DaggerAppComponent2.this.counterSubjectProvider);
            // Flags in UserStatusSync's order: online status, phone verified, friends only,
            // sharing, pagination; then the chat token.
            this.componentInjector = cool.peach.media.UserStatusSync_MembersInjector.create(
                    DaggerAppComponent2.this.accountApiProvider, DaggerAppComponent2.this.authSubjectProvider,
                    DaggerAppComponent2.this.computationSchedulerProvider, DaggerAppComponent2.this.sharedPreferencesProvider2,
                    DaggerAppComponent2.this.booleanCellProvider2, DaggerAppComponent2.this.boolLazyProviderA,
                    DaggerAppComponent2.this.profileVisibilityPrefProvider, DaggerAppComponent2.this.boolLazyProviderC,
                    DaggerAppComponent2.this.boolLazyProviderD, DaggerAppComponent2.this.stringSubjectProvider);
            // PresenterActivity's injector takes this provider.
            this.bindingHelperProvider = cool.peach.media.UserStatusSyncFactory.create(componentInjector);
            // Built on presenterInjector, so a PresenterActivity first gets CoreActivity's tracker
            // and counter subject, then its own fields.
            this.presenterActivityInjector = cool.peach.core.PresenterActivityMembersInjector.create(presenterInjector,
                    DaggerAppComponent2.this.loggedOutNotifierProvider, DaggerAppComponent2.this.loggedOutProvider,
                    DaggerAppComponent2.this.authInfoProvider, bindingHelperProvider, trackerProvider);
            // Stacks on presenterActivityInjector, so HomeTabsActivity gets every
            // PresenterActivity field, then the follow subject and the follow observable.
            this.homeTabsActivityInjector = cool.peach.feat.hometabs.HomeTabsActivity_MembersInjector.create(
                    presenterActivityInjector, DaggerAppComponent2.this.followSubjectProvider, DaggerAppComponent2.this.followProvider);
            this.homeTabsViewInjector = cool.peach.feat.hometabs.HomeTabsView_MembersInjector.create(MembersInjectors.noOp(),
                    DaggerAppComponent2.this.emailProvider, glideProvider, DaggerAppComponent2.this.chatsResponseProvider,
                    DaggerAppComponent2.this.chatLazyProvider);
            // The CircleTransform uses the application context. The ImageLoader combines it with
            // this activity's Glide.
            this.viewProvider = cool.peach.inject.CircleTransformFactory.create(glideModule, DaggerAppComponent2.this.contextProvider);
            this.cacheProvider = cool.peach.inject.ImageLoaderFactory.create(glideModule, glideProvider, viewProvider);
            // User views get this activity's image loader, plus the application's stream
            // Observable and string reference.
            this.userViewInjector = cool.peach.views.UserViewMembersInjector.create(MembersInjectors.noOp(), cacheProvider,
                    DaggerAppComponent2.this.streamLazyProvider, DaggerAppComponent2.this.atomicStringProvider);
            this.textViewInjector2 = cool.peach.views.PeachyTextView_MembersInjector.create(MembersInjectors.noOp(),
                    DaggerAppComponent2.this.authInfoProvider, trackerProvider);
            // The camera feature mixes the application context with this activity's activity,
            // results, snackbar and media loader.
            this.feedInjector = cool.peach.feat.camera.CameraFeature_MembersInjector.create(DaggerAppComponent2.this.contextProvider,
                    activityProvider, actionRelay, snackbarMessagesProvider, utilProvider2);
            this.feedProvider = cool.peach.feat.camera.CameraFeatureFactory.create(feedInjector);
            // The subcomponents take feedAdapterProvider, not feedProvider directly.
            this.feedAdapterProvider = cool.peach.feat.camera.CameraApiFactory.create(cameraModule, feedProvider);
            // The supertype injector is presenterInjector, so ShoutActivity first gets
            // CoreActivity's fields.
            this.shoutActivityInjector = cool.peach.magic.words.impl.ShoutActivityInjector.create(presenterInjector,
                    feedAdapterProvider, glideProvider);
            // PeachupGameActivity also starts from CoreActivity's fields, then gets one boolean
            // preference.
            this.gameActivityInjector = cool.peach.magic.games.impl.PeachupGameActivityInjector.create(presenterInjector,
                    DaggerAppComponent2.this.boolLazyProviderE);
            // The router and the navigator both come from the delegate with the activity context.
            // Only PrefsActivity takes textPromptDialogProvider.
            this.promptFactoryProvider = cool.peach.core.RouterProvider.create(presenterModule, activityContextProvider);
            this.textPromptDialogProvider = cool.peach.core.NavigatorProvider.create(presenterModule, activityContextProvider);
            // The logout handler reads the application context, the auth token and the logged-out
            // notifier.
            this.prefsInjector = cool.peach.media.LogoutHandler_MembersInjector.create(DaggerAppComponent2.this.contextProvider,
                    DaggerAppComponent2.this.authInfoProvider, DaggerAppComponent2.this.loggedOutNotifierProvider);
            this.logoutHandlerProvider = cool.peach.media.LogoutHandlerFactory.create(prefsInjector);
            // PrefsActivity takes the flags as friends only, sharing, pagination, phone verified.
            this.prefsActivityInjector = cool.peach.feat.prefs.PrefsActivityMembersInjector.create(MembersInjectors.noOp(),
                    DaggerAppComponent2.this.authInfoProvider, presenterProvider, promptFactoryProvider,
                    textPromptDialogProvider, DaggerAppComponent2.this.loggedOutProvider, logoutHandlerProvider,
                    DaggerAppComponent2.this.profileVisibilityPrefProvider, DaggerAppComponent2.this.boolLazyProviderC,
                    DaggerAppComponent2.this.boolLazyProviderD, DaggerAppComponent2.this.boolLazyProviderA,
                    DaggerAppComponent2.this.counterSubjectProvider, DaggerAppComponent2.this.computationSchedulerProvider,
                    DaggerAppComponent2.this.peachApiProvider, snackbarMessagesProvider, DaggerAppComponent2.this.authSubjectProvider);
            // Jolts are loaded through joltsModule with the application context and Blaster. Only
            // the jolts view takes them.
            this.joltsProvider = cool.peach.inject.JoltsFactory.create(joltsModule, DaggerAppComponent2.this.contextProvider,
                    DaggerAppComponent2.this.blasterProvider);
            this.joltsViewInjector = cool.peach.feat.stream.ui.JoltsViewMembersInjector.create(MembersInjectors.noOp(), joltsProvider);
            // The sticker adapters live on this component's holder; the picker injector below
            // reads both.
            stickerAdapterProviders.categoryInjector = cool.peach.ui.stickers.StickerPickerMembersInjector.create(
                    MembersInjectors.noOp(), glideProvider);
            stickerAdapterProviders.categoryProvider = cool.peach.ui.stickers.StickerListFactory.create(
                    stickerAdapterProviders.categoryInjector);
            // The sticker adapter pair works like the category pair: each factory wraps the
            // injector stored on the holder just before it.
            stickerAdapterProviders.stickerInjector = cool.peach.ui.stickers.StickerAdapterMembersInjector.create(
                    MembersInjectors.noOp(), glideProvider);
            stickerAdapterProviders.stickerProvider = cool.peach.ui.stickers.StickerAdapterFactory.create(
                    stickerAdapterProviders.stickerInjector);
        }

        /**
         * Continues initializeCoreBindings(), whose fields it reads: the sticker picker, magic
         * help, the post sharer, the activity's intent and views, the magic API, Play services,
         * location, and the GCM and tutorial injectors.
         */
        private void initializeFeatureBindings() {
            // Reads both adapter providers from the holder, so initializeCoreBindings must already
            // have set them.
            this.stickerViewInjector = cool.peach.ui.stickers.StickerPickerViewMembersInjector.create(MembersInjectors.noOp(),
                    DaggerAppComponent2.this.computationSchedulerProvider, DaggerAppComponent2.this.imojiProvider,
                    stickerAdapterProviders.categoryProvider, stickerAdapterProviders.stickerProvider);
            // Needs magicListProvider from initializeCoreBindings. The help view's injector reads
            // the adapter provider back from the holder.
            magicHelpAdapterHolder.adapterProvider = cool.peach.ui.magichelp.MagicHelpAdapterFactory.create(
                    MembersInjectors.noOp(), magicListProvider);
            this.magicHelpInjector = cool.peach.ui.magichelp.MagicHelpViewMembersInjector.create(MembersInjectors.noOp(),
                    magicHelpAdapterHolder.adapterProvider);
            // The post sharer's factory also takes this activity, so streamComponent() gives a
            // sharer bound to it.
            this.streamInjector2 = cool.peach.feat.stream.PostSharerMembersInjector.create(DaggerAppComponent2.this.peachApiProvider,
                    DaggerAppComponent2.this.computationSchedulerProvider);
            this.streamProvider2 = cool.peach.feat.stream.PostSharerFactory.create(streamInjector2, activityProvider);
            // The intent from the delegate is read by the onboard and home presenters.
            this.intentProvider = cool.peach.core.IntentProvider.create(presenterModule);
            this.viewProvider2 = cool.peach.core.RootViewProvider.create(presenterModule, activityProvider);
            // Scoped per CoreComponent and built on the application's Retrofit.
            this.magicProvider = ScopedProvider.create(cool.peach.magic.MagicApiFactory.create(magicModule,
                    DaggerAppComponent2.this.retrofitProvider));
            // The Play services client comes from the delegate and the application's Play services
            // status. Only the location binding takes it.
            this.apiClientProvider = cool.peach.core.GoogleApiClientProvider.create(presenterModule,
                    DaggerAppComponent2.this.integerProvider2);
            // Needs the activity, the permission requester and the Play services client.
            this.locationProvider = cool.peach.inject.LocationSourceFactory.create(locationSource, activityProvider,
                    permissionRequesterProvider, apiClientProvider);
            // Built from the application's providers only, like the ones the root component
            // injects the GCM services with.
            this.tokenRefresherInjector = cool.peach.gcm.TokenRefresherMembersInjector.create(
                    DaggerAppComponent2.this.contextProvider, DaggerAppComponent2.this.gcmPrefsProvider,
                    DaggerAppComponent2.this.secondaryIoSchedulerProvider, DaggerAppComponent2.this.instanceIdLazyProvider);
            this.registrationServiceInjector = cool.peach.gcm.GcmRegistrationServiceMembersInjector.create(
                    MembersInjectors.noOp(), DaggerAppComponent2.this.gcmPrefsProvider, DaggerAppComponent2.this.deviceApiProvider,
                    DaggerAppComponent2.this.instanceIdLazyProvider, DaggerAppComponent2.this.configProvider,
                    DaggerAppComponent2.this.integerProvider2);
            this.listenerServiceInjector = cool.peach.gcm.GcmListenerServiceInjector.create(MembersInjectors.noOp(),
                    DaggerAppComponent2.this.loggedOutProvider, DaggerAppComponent2.this.authInfoProvider,
                    DaggerAppComponent2.this.followSubjectProvider, DaggerAppComponent2.this.unfollowSubjectProvider,
                    DaggerAppComponent2.this.leaveSubjectProvider, DaggerAppComponent2.this.boolLazyProviderF,
                    DaggerAppComponent2.this.nameProvider);
            this.taskServiceInjector = cool.peach.gcm.GcmTaskServiceInjector.create(MembersInjectors.noOp(),
                    DaggerAppComponent2.this.voidLazyProvider);
            this.streamTutorialInjector = StreamTutorialMembersInjector.create(DaggerAppComponent2.this.stringArrayProvider,
                    DaggerAppComponent2.this.integerProvider, DaggerAppComponent2.this.tutorialIndexObserverProvider,
                    DaggerAppComponent2.this.ioSchedulerProvider);
        }

        //region core.AppComponent

        /**
         * The snackbar messages of this activity.
         */
        @Override
        public PublishSubject<CharSequence> textSubject() {
            return snackbarMessagesProvider.get();
        }

        @Override
        public PostSharer streamComponent() {
            // streamProvider2 is not wrapped in ScopedProvider, so this component does not cache
            // the sharer between calls.
            return streamProvider2.get();
        }

        @Override
        public void injectActivity(CoreActivity activity) {
            // CoreActivity gets only the tracker and the counter subject.
            presenterInjector.injectMembers(activity);
        }

        @Override
        public void injectPresenterActivity(PresenterActivity presenterActivity) {
            // Runs presenterInjector first, then PresenterActivity's own fields.
            presenterActivityInjector.injectMembers(presenterActivity);
        }

        @Override
        public void injectHomeTabsActivity(HomeTabsActivity activity) {
            // Runs the whole chain: CoreActivity fields, then PresenterActivity fields, then
            // HomeTabsActivity fields.
            homeTabsActivityInjector.injectMembers(activity);
        }

        @Override
        public void injectPrefsActivity(PrefsActivity prefsActivity) {
            // PrefsActivity's injector has noOp as its supertype, so it does not go through
            // presenterInjector. Its tracker-free field set, counter subject included, comes from
            // its own injector.
            prefsActivityInjector.injectMembers(prefsActivity);
        }

        @Override
        public void injectHomeTabsView(HomeTabsView homeTabsView) {
            homeTabsViewInjector.injectMembers(homeTabsView);
        }

        @Override
        public void injectComposer(Composer composer) {
            composerInjector.injectMembers(composer);
        }

        @Override
        public void injectJoltsView(JoltsView joltsView) {
            joltsViewInjector.injectMembers(joltsView);
        }

        @Override
        public void injectShoutActivity(ShoutActivity activity) {
            shoutActivityInjector.injectMembers(activity);
        }

        @Override
        public void injectPeachupGameActivity(PeachupGameActivity activity) {
            gameActivityInjector.injectMembers(activity);
        }

        @Override
        public void injectMagicHelpView(MagicHelpView magicHelpView) {
            magicHelpInjector.injectMembers(magicHelpView);
        }

        @Override
        public void injectStickerPickerView(StickerPickerView stickerPickerView) {
            stickerViewInjector.injectMembers(stickerPickerView);
        }

        @Override
        public void injectPeachyTextView(PeachyTextView peachyTextView) {
            textViewInjector2.injectMembers(peachyTextView);
        }

        @Override
        public void injectUserView(UserView userView) {
            userViewInjector.injectMembers(userView);
        }

        // Each component method below builds a new subcomponent on every call.

        @Override
        public cool.peach.feat.onboard.OnboardComponent onboardComponent() {
            return new OnboardComponentImpl();
        }

        @Override
        public cool.peach.feat.home.HomeComponent homeComponent() {
            return new HomeComponentImpl();
        }

        @Override
        public cool.peach.feat.stream.StreamComponent createStreamPresenter(cool.peach.feat.stream.StreamFactory factory) {
            // The factory becomes the subcomponent's module. A null factory throws
            // NullPointerException in the subcomponent's constructor, before any binding is built.
            return new StreamSubcomponent(factory);
        }

        @Override
        public cool.peach.feat.comments.CommentsComponent createCommentsPresenter(cool.peach.feat.comments.CommentsFactory factory) {
            return new CommentsComponentImpl(factory);
        }

        @Override
        public cool.peach.feat.register.RegistrationComponent createRegistrationPresenter(
                cool.peach.feat.register.RegistrationFactory factory) {
            return new RegistrationSubcomponent(factory);
        }

        @Override
        public cool.peach.feat.addfriend.AddFriendComponent createAddFriendPresenter(cool.peach.feat.addfriend.AddFriendFactory factory) {
            return new AddFriendSubcomponent(factory);
        }

        @Override
        public cool.peach.feat.viewpost.ViewPostComponent createViewPostsPresenter(cool.peach.feat.viewpost.ViewPostsFactory factory) {
            return new ViewPostComponentImpl(factory);
        }

        @Override
        public cool.peach.feat.activity.ActivityComponent createActivityPresenter(cool.peach.feat.activity.ActivityFactory factory) {
            return new ActivityFeedComponentImpl(factory);
        }

        @Override
        public cool.peach.magic.MagicWordRegistry magicComponent() {
            // Each call rebuilds the registry's injectors, but they all use this CoreComponent's
            // scoped MagicApi and location bindings.
            return new MagicWordRegistryImpl();
        }

        @Override
        public cool.peach.feat.friendfriends.FFComponent createFriendFriendsPresenter(cool.peach.feat.friendfriends.FFFactory factory) {
            return new FriendFriendsComponentImpl(factory);
        }

        @Override
        public cool.peach.feat.explore.ExploreComponent exploreComponent() {
            // Explore and blocked subcomponents create their own factory object instead of taking
            // one from the caller.
            return new ExploreComponentImpl();
        }

        @Override
        public cool.peach.feat.addressbook.AddressBookComponent createAddressBookPresenter(
                cool.peach.feat.addressbook.AddressBookFactory factory) {
            return new AddressBookComponentImpl(factory);
        }

        @Override
        public cool.peach.feat.change.ChangeComponent changeComponent() {
            return new ChangeComponentImpl();
        }

        @Override
        public cool.peach.feat.register.AvatarAndDisplayNameStepComponent registerComponent() {
            return new AvatarAndDisplayNameComponentImpl();
        }

        @Override
        public cool.peach.feat.register.ProfileTypeSubcomponent registerStepComponent() {
            return new ProfileTypeComponentImpl();
        }

        @Override
        public cool.peach.feat.phoneverify.PhoneVerifyComponent2 createPhoneVerifyPresenter(
                cool.peach.feat.phoneverify.PhoneVerifyFactory factory) {
            return new PhoneVerifyComponentImpl(factory);
        }

        @Override
        public cool.peach.feat.phoneverify.PhoneVerifyComponent createCodeSubmitPresenter(
                cool.peach.feat.phoneverify.CodeSubmitFactory factory) {
            return new CodeSubmitComponentImpl(factory);
        }

        @Override
        public cool.peach.feat.requests.RequestsComponent createRequestsPresenter(cool.peach.feat.requests.RequestsFactory factory) {
            return new RequestsComponentImpl(factory);
        }

        @Override
        public cool.peach.feat.activitytabs.ActivityTabsComponent createActivityTabsPresenter(
                cool.peach.feat.activitytabs.ActivityTabsFactory factory) {
            return new ActivityTabsComponentImpl(factory);
        }

        @Override
        public cool.peach.feat.onboard.passreset.PassResetComponent createPassResetPresenter(
                cool.peach.feat.onboard.passreset.PassResetFactory factory) {
            return new PassResetSubcomponent(factory);
        }

        @Override
        public cool.peach.feat.recommended.RecommendedView createRecommendedPresenter(
                cool.peach.feat.recommended.RecommendedFactory factory) {
            return new RecommendedSubcomponent(factory);
        }

        @Override
        public cool.peach.feat.blocked.BlockedComponent blockedComponent() {
            return new BlockedComponentImpl();
        }

        @Override
        public cool.peach.feat.chat.list.ChatListComponent createChatListPresenter(cool.peach.feat.chat.list.ChatListFactory factory) {
            return new ChatListComponentImpl(factory);
        }

        @Override
        public cool.peach.feat.chat.stream.ChatStreamComponent createChatStreamPresenter(
                cool.peach.feat.chat.stream.ChatStreamFactory factory) {
            return new ChatStreamComponentImpl(factory);
        }

        //endregion

        /**
         * The welcome screen and the log-in screen.
         */
        private final class OnboardComponentImpl implements cool.peach.feat.onboard.OnboardComponent {
            private MembersInjector<cool.peach.feat.onboard.OnboardPresenter> onboardPresenterInjector;
            private Provider<cool.peach.feat.onboard.OnboardPresenter> onboardPresenterProvider;
            private Provider<cool.peach.feat.onboard.LoginService> loginServiceProvider;
            private MembersInjector<cool.peach.feat.onboard.LoginPresenter> loginPresenterInjector;
            private Provider<cool.peach.feat.onboard.LoginPresenter> loginPresenterProvider;
            /**
             * Created with each OnboardComponentImpl. Only the log-in service binding reads it.
             */
            private final cool.peach.feat.onboard.OnboardModule onboardModule = new cool.peach.feat.onboard.OnboardModule();

            private OnboardComponentImpl() {
                initialize();
            }

            private void initialize() {
                // The onboard presenter gets only the activity's intent.
                onboardPresenterInjector = cool.peach.feat.onboard.OnboardPresenterMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponent.this.intentProvider);
                onboardPresenterProvider = cool.peach.feat.onboard.OnboardPresenterProvider.create(onboardPresenterInjector);
                // Built on the application's Retrofit; must precede the log-in injector.
                loginServiceProvider = cool.peach.feat.onboard.LoginServiceProvider.create(onboardModule,
                        DaggerAppComponent2.this.retrofitProvider);
                // The log-in presenter shares the application's auth token Observer with the
                // registration, profile type and e-mail change presenters.
                loginPresenterInjector = cool.peach.feat.onboard.LoginPresenterMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.snackbarMessagesProvider, loginServiceProvider, DaggerAppComponent2.this.authSubjectProvider,
                        DaggerAppComponent2.this.computationSchedulerProvider, CoreComponent.this.trackerProvider);
                loginPresenterProvider = cool.peach.feat.onboard.LoginPresenterProvider.create(loginPresenterInjector);
            }

            @Override
            public cool.peach.feat.onboard.OnboardPresenter onboardPresenter() {
                // OnboardPresenterProvider is not wrapped in ScopedProvider, so this subcomponent
                // does not cache the presenter.
                return onboardPresenterProvider.get();
            }

            @Override
            public cool.peach.feat.onboard.LoginPresenter loginPresenter() {
                return loginPresenterProvider.get();
            }
        }

        /**
         * The home page: my stream, the streams I follow, friend requests and invites.
         */
        private final class HomeComponentImpl implements cool.peach.feat.home.HomeComponent {
            private MembersInjector<cool.peach.feat.home.HomeView> homeViewInjector;
            private Provider<cool.peach.feat.home.HomeService> homeServiceProvider;
            private MembersInjector<cool.peach.feat.home.HomePresenter> homePresenterInjector;
            private Provider<cool.peach.feat.home.HomePresenter> homePresenterProvider;
            /**
             * Created with each HomeComponentImpl. It feeds only the home service.
             */
            private final cool.peach.feat.home.HomeModule homeModule = new cool.peach.feat.home.HomeModule();

            private HomeComponentImpl() {
                initialize();
            }

            private void initialize() {
                // The home view uses this activity's image loader and the e-mail preference.
                homeViewInjector = cool.peach.feat.home.HomeView_MembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.cacheProvider, DaggerAppComponent2.this.emailProvider);
                // Must be assigned before the presenter injector, which takes it.
                homeServiceProvider = cool.peach.feat.home.HomeModule_ServiceFactory.create(homeModule,
                        DaggerAppComponent2.this.retrofitProvider);
                // The arguments follow HomePresenter_MembersInjector.create. The presenter
                // receives both the stream Observable (streamLazyProvider) and the stream Observer
                // (streamLazyInjector).
                homePresenterInjector = cool.peach.feat.home.HomePresenter_MembersInjector.create(MembersInjectors.noOp(),
                        DaggerAppComponent2.this.computationSchedulerProvider, DaggerAppComponent2.this.authInfoProvider,
                        homeServiceProvider, DaggerAppComponent2.this.peachApiProvider, CoreComponent.this.snackbarMessagesProvider,
                        CoreComponent.this.promptFactoryProvider, DaggerAppComponent2.this.streamLazyProvider,
                        DaggerAppComponent2.this.streamLazyInjector, DaggerAppComponent2.this.followProvider,
                        CoreComponent.this.activityProvider, CoreComponent.this.intentProvider,
                        DaggerAppComponent2.this.connectionsEventsProvider, CoreComponent.this.trackerProvider,
                        DaggerAppComponent2.this.emailProvider, CoreComponent.this.feedAdapterProvider);
                homePresenterProvider = cool.peach.feat.home.HomePresenter_Factory.create(homePresenterInjector);
            }

            @Override
            public void inject(cool.peach.feat.home.HomeView view) {
                homeViewInjector.injectMembers(view);
            }

            @Override
            public cool.peach.feat.home.HomePresenter presenter() {
                return homePresenterProvider.get();
            }
        }

        /**
         * Recommended streams, shown in a friends list view.
         */
        private final class RecommendedSubcomponent implements cool.peach.feat.recommended.RecommendedView {
            private MembersInjector<cool.peach.feat.recommended.RecommendedPresenter> recommendedPresenterInjector;
            private Provider<cool.peach.feat.recommended.RecommendedApi> recommendedApiProvider;
            private Provider<cool.peach.core.PageFetcher<cool.peach.model.Connections.Response>> connectionsFetcherProvider;
            private Provider<cool.peach.feat.recommended.RecommendedPresenter> recommendedPresenterProvider;
            private Provider<Boolean> isLockedProvider;
            private Provider<Boolean> isSupportedProvider;
            private MembersInjector<cool.peach.feat.friendfriends.FFView> ffViewInjector;
            private final cool.peach.feat.recommended.RecommendedFactory recommendedFactory;

            /**
             * The factory supplies the API, the page fetcher and both flags.
             */
            private RecommendedSubcomponent(cool.peach.feat.recommended.RecommendedFactory recommendedFactory) {
                if (recommendedFactory == null) {
                    throw new NullPointerException();
                }
                this.recommendedFactory = recommendedFactory;
                initialize();
            }

            private void initialize() {
                // Injected fields come from application and activity bindings. The page fetcher
                // and the snackbar go to the presenter's factory instead.
                this.recommendedPresenterInjector = cool.peach.feat.recommended.RecommendedPresenterMembersInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent2.this.peachApiProvider, CoreComponent.this.promptFactoryProvider,
                        CoreComponent.this.snackbarMessagesProvider, DaggerAppComponent2.this.computationSchedulerProvider,
                        DaggerAppComponent2.this.followSubjectProvider, DaggerAppComponent2.this.authInfoProvider);
                this.recommendedApiProvider = cool.peach.feat.recommended.RecommendedServiceFactory.create(recommendedFactory,
                        DaggerAppComponent2.this.retrofitProvider);
                // The page fetcher of Connections responses is built on the recommended API from
                // the statement above.
                this.connectionsFetcherProvider = cool.peach.feat.recommended.RecommendedStreamsFactory.create(recommendedFactory,
                        recommendedApiProvider);
                this.recommendedPresenterProvider = cool.peach.feat.recommended.RecommendedPresenterFactory.create(
                        recommendedPresenterInjector, connectionsFetcherProvider, CoreComponent.this.snackbarMessagesProvider);
                // Both flags come from the factory and are handed to the friends list view.
                this.isLockedProvider = cool.peach.feat.recommended.IsLockedFactory.create(recommendedFactory);
                this.isSupportedProvider = cool.peach.feat.recommended.IsSupportedFactory.create(recommendedFactory);
                // In this FFView injector, isSupportedProvider and isLockedProvider fill the last
                // two positions. FriendFriendsComponentImpl fills the same positions with its
                // following and mutual flags.
                this.ffViewInjector = cool.peach.feat.friendfriends.FFView_MembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.cacheProvider, DaggerAppComponent2.this.authInfoProvider, isSupportedProvider,
                        isLockedProvider);
            }

            @Override
            public cool.peach.feat.recommended.RecommendedPresenter get() {
                // get() returns the presenter, while bind injects an FFView.
                return recommendedPresenterProvider.get();
            }

            @Override
            public void bind(cool.peach.feat.friendfriends.FFView view) {
                ffViewInjector.injectMembers(view);
            }
        }

        /**
         * The password reset dialog.
         */
        private final class PassResetSubcomponent implements cool.peach.feat.onboard.passreset.PassResetComponent {
            private Provider<cool.peach.feat.onboard.passreset.PassResetApi> passResetApiProvider;
            private Provider<String> tokenProvider;
            private MembersInjector<cool.peach.feat.onboard.passreset.PassResetPresenter> passResetPresenterInjector;
            private Provider<cool.peach.feat.onboard.passreset.PassResetPresenter> passResetPresenterProvider;
            private final cool.peach.feat.onboard.passreset.PassResetFactory passResetFactory;

            private PassResetSubcomponent(cool.peach.feat.onboard.passreset.PassResetFactory passResetFactory) {
                if (passResetFactory == null) {
                    throw new NullPointerException();
                }
                this.passResetFactory = passResetFactory;
                initialize();
            }

            private void initialize() {
                // Built on Retrofit through the factory passed to createPassResetPresenter.
                this.passResetApiProvider = cool.peach.feat.onboard.passreset.PassResetApiFactory.create(passResetFactory,
                        DaggerAppComponent2.this.retrofitProvider);
                // The reset token from the factory is injected into the presenter along with the
                // API.
                this.tokenProvider = cool.peach.feat.onboard.passreset.PassResetArgumentFactory.create(passResetFactory);
                this.passResetPresenterInjector = cool.peach.feat.onboard.passreset.PassResetPresenter_MembersInjector.create(
                        MembersInjectors.noOp(), passResetApiProvider, DaggerAppComponent2.this.computationSchedulerProvider,
                        CoreComponent.this.snackbarMessagesProvider, tokenProvider);
                this.passResetPresenterProvider = cool.peach.feat.onboard.passreset.PassResetPresenterFactory.create(
                        passResetPresenterInjector);
            }

            @Override
            public cool.peach.feat.onboard.passreset.PassResetPresenter get() {
                return passResetPresenterProvider.get();
            }
        }

        /**
         * The activity feed's tabs.
         */
        private final class ActivityTabsComponentImpl implements cool.peach.feat.activitytabs.ActivityTabsComponent {
            private Provider<Integer> tabPositionProvider;
            private MembersInjector<cool.peach.feat.activitytabs.ActivityTabsPresenter> tabsPresenterInjector;
            private Provider<cool.peach.feat.activitytabs.ActivityTabsPresenter> tabsPresenterProvider;
            private Provider<cool.peach.model.Connections> connectionsProvider;
            private Provider<Integer> friendsModeProvider;
            private MembersInjector<cool.peach.feat.activitytabs.ActivityTabsView> activityTabsViewInjector;
            private final cool.peach.feat.activitytabs.ActivityTabsFactory activityTabsFactory;

            private ActivityTabsComponentImpl(cool.peach.feat.activitytabs.ActivityTabsFactory activityTabsFactory) {
                if (activityTabsFactory == null) {
                    throw new NullPointerException();
                }
                this.activityTabsFactory = activityTabsFactory;
                initProviders();
            }

            private void initProviders() {
                // The tab position from the factory is the presenter's only injected value.
                tabPositionProvider = cool.peach.feat.activitytabs.TabPositionFactory.create(activityTabsFactory);
                tabsPresenterInjector = cool.peach.feat.activitytabs.ActivityTabsPresenter_MembersInjector.create(
                        MembersInjectors.noOp(), tabPositionProvider);
                tabsPresenterProvider = cool.peach.feat.activitytabs.ActivityTabsPresenterFactory.create(tabsPresenterInjector);
                connectionsProvider = cool.peach.feat.activitytabs.ConnectionsFactory.create(activityTabsFactory);
                // Connections and friends mode from the same factory go to the view, not the
                // presenter.
                friendsModeProvider = cool.peach.feat.activitytabs.FriendsModeFactory.create(activityTabsFactory);
                activityTabsViewInjector = cool.peach.feat.activitytabs.ActivityTabsView_MembersInjector.create(
                        MembersInjectors.noOp(), connectionsProvider, friendsModeProvider);
            }

            @Override
            public cool.peach.feat.activitytabs.ActivityTabsPresenter get() {
                return tabsPresenterProvider.get();
            }

            @Override
            public void bind(cool.peach.feat.activitytabs.ActivityTabsView view) {
                activityTabsViewInjector.injectMembers(view);
            }
        }

        /**
         * Friend requests: accept, decline, ignore.
         */
        private final class RequestsComponentImpl implements cool.peach.feat.requests.RequestsComponent {
            private Provider<cool.peach.model.Connections> connectionsProvider;
            private MembersInjector<cool.peach.feat.requests.RequestsPresenter> requestsPresenterInjector;
            private Provider<cool.peach.feat.requests.RequestsPresenter> requestsPresenterProvider;
            private final cool.peach.feat.requests.RequestsFactory requestsFactory;

            private RequestsComponentImpl(cool.peach.feat.requests.RequestsFactory requestsFactory) {
                if (requestsFactory == null) {
                    throw new NullPointerException();
                }
                this.requestsFactory = requestsFactory;
                initializeRequestProviders();
            }

            private void initializeRequestProviders() {
                // Connections come from the factory. The presenter also gets the follow subject
                // and the connections event Observer from the application.
                connectionsProvider = cool.peach.feat.requests.RequestsConnectionsFactory.create(requestsFactory);
                requestsPresenterInjector = cool.peach.feat.requests.RequestsPresenter_MembersInjector.create(
                        MembersInjectors.noOp(), connectionsProvider, DaggerAppComponent2.this.peachApiProvider,
                        DaggerAppComponent2.this.computationSchedulerProvider, CoreComponent.this.snackbarMessagesProvider,
                        DaggerAppComponent2.this.followSubjectProvider, DaggerAppComponent2.this.connectionsEventsProvider,
                        CoreComponent.this.trackerProvider);
                requestsPresenterProvider = cool.peach.feat.requests.RequestsPresenterFactory.create(requestsPresenterInjector);
            }

            @Override
            public cool.peach.feat.requests.RequestsPresenter get() {
                return requestsPresenterProvider.get();
            }
        }

        /**
         * Address book: match contacts, add, invite.
         */
        private final class AddressBookComponentImpl implements cool.peach.feat.addressbook.AddressBookComponent {
            private Provider<Observable<cool.peach.model.Contact>> contacts;
            private Provider<cool.peach.feat.addressbook.AddressBookService> service;
            private MembersInjector<cool.peach.feat.addressbook.AddressBookPresenter> presenterInjector;
            private Provider<cool.peach.feat.addressbook.AddressBookPresenter> addressBookPresenterProvider;
            private MembersInjector<cool.peach.feat.addressbook.AddressBookView> viewInjector;
            private final cool.peach.feat.addressbook.AddressBookFactory addressBookFactory;

            private AddressBookComponentImpl(cool.peach.feat.addressbook.AddressBookFactory addressBookFactory) {
                if (addressBookFactory == null) {
                    throw new NullPointerException();
                }
                this.addressBookFactory = addressBookFactory;
                initialize();
            }

            private void initialize() {
                // Contacts use the application context together with this activity's permission
                // requester.
                contacts = cool.peach.feat.addressbook.AddressBookContactsProvider.create(addressBookFactory,
                        DaggerAppComponent2.this.contextProvider, CoreComponent.this.permissionRequesterProvider);
                service = cool.peach.feat.addressbook.AddressBookServiceProvider.create(addressBookFactory,
                        DaggerAppComponent2.this.retrofitProvider);
                // Takes the contacts observable and the service built just above, so those two
                // must come first. It also gets both the I/O and computation schedulers.
                presenterInjector = cool.peach.feat.addressbook.AddressBookPresenterMembersInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent2.this.ioSchedulerProvider,
                        DaggerAppComponent2.this.computationSchedulerProvider, contacts, DaggerAppComponent2.this.peachApiProvider, service,
                        DaggerAppComponent2.this.contextProvider, CoreComponent.this.activityProvider,
                        CoreComponent.this.permissionRequesterProvider, CoreComponent.this.snackbarMessagesProvider,
                        DaggerAppComponent2.this.followSubjectProvider, DaggerAppComponent2.this.boolLazyProviderA,
                        CoreComponent.this.trackerProvider, DaggerAppComponent2.this.authInfoProvider);
                addressBookPresenterProvider = cool.peach.feat.addressbook.AddressBookPresenterProvider.create(presenterInjector);
                // The view gets only the image loader.
                viewInjector = cool.peach.feat.addressbook.AddressBookViewMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.cacheProvider);
            }

            @Override
            public cool.peach.feat.addressbook.AddressBookPresenter get() {
                return addressBookPresenterProvider.get();
            }

            @Override
            public void bind(cool.peach.feat.addressbook.AddressBookView view) {
                viewInjector.injectMembers(view);
            }
        }

        /**
         * Explore: streams to discover.
         */
        private final class ExploreComponentImpl implements cool.peach.feat.explore.ExploreComponent {
            private MembersInjector<cool.peach.feat.explore.ExplorePresenter> presenterInjector;
            private Provider<cool.peach.feat.explore.ExploreService> service;
            private Provider<cool.peach.core.PageFetcher<cool.peach.model.Connections.Response>> connectionsFetcher;
            private Provider<cool.peach.feat.explore.ExplorePresenter> explorePresenterProvider;
            private MembersInjector<cool.peach.feat.explore.ExploreView> viewInjector;
            /**
             * Created with each subcomponent. It supplies the service and the page fetcher.
             */
            private final cool.peach.feat.explore.ExploreFactory exploreFactory = new cool.peach.feat.explore.ExploreFactory();

            private ExploreComponentImpl() {
                initialize();
            }

            private void initialize() {
                presenterInjector = cool.peach.feat.explore.ExplorePresenterInjector.create(MembersInjectors.noOp(),
                        DaggerAppComponent2.this.authInfoProvider, CoreComponent.this.trackerProvider);
                service = cool.peach.feat.explore.ExploreServiceFactory.create(exploreFactory,
                        DaggerAppComponent2.this.retrofitProvider);
                // Built on the service from the statement above, so it must follow it.
                connectionsFetcher = cool.peach.feat.explore.ExploreConnectionsSourceFactory.create(exploreFactory, service);
                // The fetcher and the snackbar go to the presenter's factory alongside the
                // injector, which holds only the auth token and tracker.
                explorePresenterProvider = cool.peach.feat.explore.ExplorePresenterFactory.create(presenterInjector,
                        connectionsFetcher, CoreComponent.this.snackbarMessagesProvider);
                // The adapter type is private to its package, so its injector and factory are not kept.
                viewInjector = cool.peach.feat.explore.ExploreViewInjector.create(MembersInjectors.noOp(),
                        cool.peach.feat.explore.ExploreAdapterFactory.create(cool.peach.feat.explore.ExploreAdapterInjector.create(
                                MembersInjectors.noOp(), CoreComponent.this.cacheProvider)));
            }

            @Override
            public cool.peach.feat.explore.ExplorePresenter get() {
                return explorePresenterProvider.get();
            }

            @Override
            public void inject(cool.peach.feat.explore.ExploreView view) {
                viewInjector.injectMembers(view);
            }
        }

        /**
         * A stream's followers and following, and the tabs that hold them.
         */
        private final class FriendFriendsComponentImpl implements cool.peach.feat.friendfriends.FFComponent {
            private Provider<Boolean> followingFlagProvider;
            private Provider<Boolean> mutualFlagProvider;
            private MembersInjector<cool.peach.feat.friendfriends.FFView> friendViewInjector;
            private Provider<cool.peach.model.Stream> streamProvider;
            private Provider<Boolean> followersFlagProvider;
            private MembersInjector<cool.peach.feat.friendfriends.FriendFriendsPresenter> friendFriendsPresenterInjector;
            private Provider<cool.peach.feat.friendfriends.ConnectionsApi> connectionsApiProvider;
            private Provider<cool.peach.core.PageFetcher<cool.peach.model.Connections.Response>> connectionsRequestProvider;
            private Provider<cool.peach.feat.friendfriends.FriendFriendsPresenter> friendFriendsPresenterProvider;
            private MembersInjector<cool.peach.feat.friendfriends.FFTabbedView> tabbedViewInjector;
            private Provider<cool.peach.feat.friendfriends.FFFactory> factoryProvider;
            private MembersInjector<cool.peach.feat.friendfriends.FriendFriendsTabsScreen> tabsScreenInjector;
            private Provider<cool.peach.feat.friendfriends.FriendFriendsTabsScreen> tabsScreenProvider;
            private final cool.peach.feat.friendfriends.FFFactory friendFriendsFactory;

            private FriendFriendsComponentImpl(cool.peach.feat.friendfriends.FFFactory factory) {
                if (factory == null) {
                    throw new NullPointerException();
                }
                friendFriendsFactory = factory;
                initProviders();
            }

            private void initProviders() {
                // The following and mutual flags from the factory fill the FFView's last two
                // positions.
                followingFlagProvider = cool.peach.feat.friendfriends.FollowingFlagProvider.create(friendFriendsFactory);
                mutualFlagProvider = cool.peach.feat.friendfriends.MutualFlagProvider.create(friendFriendsFactory);
                friendViewInjector = cool.peach.feat.friendfriends.FFView_MembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.cacheProvider, DaggerAppComponent2.this.authInfoProvider, followingFlagProvider,
                        mutualFlagProvider);
                // The stream and the followers flag come from the factory and go to the presenter.
                streamProvider = cool.peach.feat.friendfriends.StreamProvider.create(friendFriendsFactory);
                followersFlagProvider = cool.peach.feat.friendfriends.FollowersFlagProvider.create(friendFriendsFactory);
                friendFriendsPresenterInjector = cool.peach.feat.friendfriends.FriendFriendsPresenter_MembersInjector.create(
                        MembersInjectors.noOp(), streamProvider, DaggerAppComponent2.this.peachApiProvider,
                        CoreComponent.this.promptFactoryProvider, CoreComponent.this.snackbarMessagesProvider,
                        DaggerAppComponent2.this.computationSchedulerProvider, DaggerAppComponent2.this.authInfoProvider,
                        DaggerAppComponent2.this.followSubjectProvider, followersFlagProvider, DaggerAppComponent2.this.atomicStringProvider);
                // The connections API is built on Retrofit, and the request page fetcher is built
                // on that API.
                connectionsApiProvider = cool.peach.feat.friendfriends.ApiServiceProvider.create(friendFriendsFactory,
                        DaggerAppComponent2.this.retrofitProvider);
                connectionsRequestProvider = cool.peach.feat.friendfriends.ConnectionsRequestProvider.create(friendFriendsFactory,
                        connectionsApiProvider);
                friendFriendsPresenterProvider = cool.peach.feat.friendfriends.FriendFriendsPresenterFactory.create(
                        friendFriendsPresenterInjector, connectionsRequestProvider, CoreComponent.this.snackbarMessagesProvider);
                tabbedViewInjector = cool.peach.feat.friendfriends.FFTabbedView_MembersInjector.create(MembersInjectors.noOp(),
                        streamProvider);
                // The factory itself is exposed as a binding so the tabs screen can be injected
                // with it.
                factoryProvider = cool.peach.feat.friendfriends.FFFactoryProvider.create(friendFriendsFactory);
                tabsScreenInjector = cool.peach.feat.friendfriends.FriendFriendsTabsScreen_MembersInjector.create(
                        MembersInjectors.noOp(), factoryProvider);
                tabsScreenProvider = cool.peach.feat.friendfriends.FriendFriendsTabsScreenFactory.create(tabsScreenInjector);
            }

            @Override
            public cool.peach.feat.friendfriends.FriendFriendsPresenter get() {
                return friendFriendsPresenterProvider.get();
            }

            @Override
            public void bind(cool.peach.feat.friendfriends.FFView view) {
                friendViewInjector.injectMembers(view);
            }

            @Override
            public void inject(cool.peach.feat.friendfriends.FFTabbedView view) {
                tabbedViewInjector.injectMembers(view);
            }

            @Override
            public cool.peach.feat.friendfriends.FriendFriendsTabsScreen getViewComponent() {
                // Returns a tabs screen injected with this subcomponent's factory.
                return tabsScreenProvider.get();
            }
        }

        /**
         * Fills the magic words that need location, weather units or the magic API.
         */
        private final class MagicWordRegistryImpl implements cool.peach.magic.MagicWordRegistry {
            private MembersInjector<cool.peach.magic.words.LocationMagicWord> locationWordInjector;
            private MembersInjector<cool.peach.magic.words.HereWord> hereWordInjector;
            private MembersInjector<cool.peach.magic.words.WeatherMagic> weatherInjector;

            private MagicWordRegistryImpl() {
                initialize();
            }

            private void initialize() {
                // The location word reads this activity's scoped MagicApi and location observable.
                locationWordInjector = cool.peach.magic.words.LocationMagicWordMembersInjector.create(MembersInjectors.noOp(),
                        DaggerAppComponent2.this.contextProvider, CoreComponent.this.magicProvider,
                        CoreComponent.this.locationProvider);
                // The here word takes the MagicApi and location but not the context.
                hereWordInjector = cool.peach.magic.words.HereWordMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.magicProvider, CoreComponent.this.locationProvider);
                // The weather word is a location word: its supertype injector is the one above.
                weatherInjector = cool.peach.magic.words.WeatherMagicInjector.create(locationWordInjector,
                        DaggerAppComponent2.this.intLazyProvider);
            }

            @Override
            public void bindLocationWord(cool.peach.magic.words.LocationMagicWord word) {
                locationWordInjector.injectMembers(word);
            }

            @Override
            public void bindWeatherWord(cool.peach.magic.words.WeatherMagic word) {
                weatherInjector.injectMembers(word);
            }

            @Override
            public void bindHereWord(cool.peach.magic.words.HereWord word) {
                hereWordInjector.injectMembers(word);
            }

            @Override
            public cool.peach.magic.MagicApi getMagicApi() {
                // Returns the CoreComponent's scoped MagicApi, so repeated calls within one
                // activity give the same instance.
                return CoreComponent.this.magicProvider.get();
            }
        }

        /**
         * The activity feed.
         */
        private final class ActivityFeedComponentImpl implements cool.peach.feat.activity.ActivityComponent {
            private Provider<cool.peach.feat.activity.ActivityApi> activityServiceProvider;
            private MembersInjector<cool.peach.ui.BoopTypePicker> boopPickerInjector;
            private Provider<cool.peach.ui.BoopTypePicker> boopPickerProvider;
            private MembersInjector<cool.peach.feat.activity.ActivityPresenter> activityPresenterInjector;
            private Provider<cool.peach.core.PageFetcher<cool.peach.model.activity.Activities.Response>> activitiesSourceProvider;
            private Provider<cool.peach.feat.activity.ActivityPresenter> activityPresenterProvider;
            private MembersInjector<cool.peach.feat.activity.ActivityView> activityViewInjector;
            private final cool.peach.feat.activity.ActivityFactory activityFactory;

            private ActivityFeedComponentImpl(cool.peach.feat.activity.ActivityFactory factory) {
                if (factory == null) {
                    throw new NullPointerException();
                }
                activityFactory = factory;
                initActivity();
            }

            private void initActivity() {
                // The activity API on Retrofit. The page source below is built on it too.
                activityServiceProvider = cool.peach.feat.activity.ActivityServiceProvider.create(activityFactory,
                        DaggerAppComponent2.this.retrofitProvider);
                // The boop type picker uses this activity and the application's Blaster. Each
                // subcomponent that needs one builds its own injector and factory.
                boopPickerInjector = cool.peach.ui.BoopTypePickerMembersInjector.create(CoreComponent.this.activityProvider,
                        DaggerAppComponent2.this.blasterProvider);
                boopPickerProvider = cool.peach.ui.BoopTypePickerFactory.create(boopPickerInjector);
                // The feed reloads on the activity refresh signal (the unfollow subject's events).
                activityPresenterInjector = cool.peach.feat.activity.ActivityPresenterInjector.create(MembersInjectors.noOp(),
                        DaggerAppComponent2.this.contextProvider, DaggerAppComponent2.this.computationSchedulerProvider,
                        DaggerAppComponent2.this.peachApiProvider, activityServiceProvider, CoreComponent.this.snackbarMessagesProvider,
                        boopPickerProvider, DaggerAppComponent2.this.voidLazyProvider3, CoreComponent.this.trackerProvider);
                // The page source uses the factory and the activity API above.
                activitiesSourceProvider = cool.peach.feat.activity.ActivityResponseSourceProvider.create(activityFactory,
                        activityServiceProvider);
                // The presenter's factory receives the page source and the snackbar alongside the
                // injector.
                activityPresenterProvider = cool.peach.feat.activity.ActivityPresenterProvider.create(activityPresenterInjector,
                        activitiesSourceProvider, CoreComponent.this.snackbarMessagesProvider);
                // The view gets the image loader and Glide.
                activityViewInjector = cool.peach.feat.activity.ActivityView_MembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.cacheProvider, CoreComponent.this.glideProvider);
            }

            @Override
            public cool.peach.feat.activity.ActivityPresenter get() {
                return activityPresenterProvider.get();
            }

            @Override
            public void bind(cool.peach.feat.activity.ActivityView view) {
                activityViewInjector.injectMembers(view);
            }
        }

        /**
         * One post, opened from a link.
         */
        private final class ViewPostComponentImpl implements cool.peach.feat.viewpost.ViewPostComponent {
            private Provider<String> postIdProvider;
            private Provider<cool.peach.feat.stream.StreamApi> streamApiProvider;
            private Provider<Boolean> embeddedFlagProvider;
            private Provider<cool.peach.feat.viewpost.PostApi> postApiProvider;
            private Provider<cool.peach.model.Stream> streamProvider;
            private Provider<Boolean> compactFlagProvider;
            private MembersInjector<cool.peach.ui.DelayedProgressDialog> delayedProgressDialogInjector;
            private Provider<cool.peach.ui.DelayedProgressDialog> delayedProgressDialogProvider;
            private MembersInjector<cool.peach.feat.stream.StreamPresenter> streamPresenterInjector;
            private Provider<cool.peach.feat.stream.StreamPresenter> streamPresenterProvider;
            private MembersInjector<cool.peach.feat.viewpost.ViewPostPresenter> viewPostPresenterInjector;
            private Provider<cool.peach.feat.viewpost.ViewPostPresenter> viewPostPresenterProvider;
            private MembersInjector<cool.peach.ui.BoopTypePicker> boopPickerInjector;
            private Provider<cool.peach.ui.BoopTypePicker> boopPickerProvider;
            private MembersInjector<cool.peach.feat.stream.StreamView> streamViewInjector;
            private MembersInjector<cool.peach.feat.viewpost.SharedPostPresenter> sharedPostPresenterInjector;
            private Provider<cool.peach.feat.viewpost.SharedPostPresenter> sharedPostPresenterProvider;
            private final cool.peach.feat.viewpost.ViewPostsFactory viewPostsFactory;

            private ViewPostComponentImpl(cool.peach.feat.viewpost.ViewPostsFactory viewPostsFactory) {
                if (viewPostsFactory == null) {
                    throw new NullPointerException();
                }
                this.viewPostsFactory = viewPostsFactory;
                initializeProviders();
            }

            private void initializeProviders() {
                // The post id, the embedded and compact flags, and the stream all come from the
                // factory.
                postIdProvider = cool.peach.feat.viewpost.PostIdProvider.create(viewPostsFactory);
                streamApiProvider = cool.peach.feat.viewpost.StreamApiProvider.create(viewPostsFactory,
                        DaggerAppComponent2.this.retrofitProvider);
                embeddedFlagProvider = cool.peach.feat.viewpost.EmbeddedFlagProvider.create(viewPostsFactory);
                postApiProvider = cool.peach.feat.viewpost.PostApiProvider.create(viewPostsFactory,
                        DaggerAppComponent2.this.retrofitProvider);
                streamProvider = cool.peach.feat.viewpost.StreamProvider.create(viewPostsFactory);
                compactFlagProvider = cool.peach.feat.viewpost.CompactFlagProvider.create(viewPostsFactory);
                // The progress dialog is built on the activity's root view.
                delayedProgressDialogInjector = cool.peach.ui.DelayedProgressDialogMembersInjector.create(
                        CoreComponent.this.viewProvider2);
                delayedProgressDialogProvider = cool.peach.ui.DelayedProgressDialogFactory.create(delayedProgressDialogInjector);
                // The same injector as the stream subcomponent's actions, except that
                // compactFlagProvider fills the position where StreamSubcomponent passes
                // streamActiveProvider.
                streamPresenterInjector = cool.peach.feat.stream.StreamPresenterMembersInjector.create(
                        CoreComponent.this.snackbarMessagesProvider, DaggerAppComponent2.this.contextProvider,
                        CoreComponent.this.activityProvider, DaggerAppComponent2.this.ioSchedulerProvider, streamApiProvider,
                        streamProvider, compactFlagProvider, delayedProgressDialogProvider, CoreComponent.this.promptFactoryProvider,
                        DaggerAppComponent2.this.computationSchedulerProvider);
                streamPresenterProvider = cool.peach.feat.stream.StreamPresenterFactory.create(streamPresenterInjector);
                // The view-post presenter takes the stream presenter provider as its last field,
                // so the stream presenter bindings must be assigned before it.
                viewPostPresenterInjector = cool.peach.feat.viewpost.ViewPostPresenterMembersInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent2.this.authInfoProvider, postIdProvider, postApiProvider,
                        DaggerAppComponent2.this.computationSchedulerProvider, CoreComponent.this.snackbarMessagesProvider,
                        CoreComponent.this.activityProvider, embeddedFlagProvider, streamPresenterProvider);
                viewPostPresenterProvider = cool.peach.feat.viewpost.ViewPostPresenterProvider.create(viewPostPresenterInjector);
                boopPickerInjector = cool.peach.ui.BoopTypePickerMembersInjector.create(CoreComponent.this.activityProvider,
                        DaggerAppComponent2.this.blasterProvider);
                boopPickerProvider = cool.peach.ui.BoopTypePickerFactory.create(boopPickerInjector);
                // Stream views get the same inputs as in StreamSubcomponent, except that the
                // stream comes from this subcomponent's factory.
                streamViewInjector = cool.peach.feat.stream.StreamViewMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.glideProvider, streamProvider, boopPickerProvider, CoreComponent.this.snackbarMessagesProvider,
                        DaggerAppComponent2.this.integerProvider, DaggerAppComponent2.this.intLazyProvider2,
                        DaggerAppComponent2.this.streamLazyProvider);
                // The shared-post presenter is a view-post presenter with nothing of its own to inject.
                sharedPostPresenterInjector = MembersInjectors.delegatingTo(viewPostPresenterInjector);
                // Built on the delegating injector, so a shared-post presenter gets exactly the
                // view-post presenter's fields.
                sharedPostPresenterProvider = cool.peach.feat.viewpost.SharedPostPresenterProvider.create(
                        sharedPostPresenterInjector);
            }

            @Override
            public cool.peach.feat.viewpost.ViewPostPresenter get() {
                return viewPostPresenterProvider.get();
            }

            @Override
            public void bind(cool.peach.feat.stream.StreamView view) {
                streamViewInjector.injectMembers(view);
            }

            @Override
            public cool.peach.feat.viewpost.SharedPostPresenter getSharedPresenter() {
                return sharedPostPresenterProvider.get();
            }
        }

        /**
         * Add a friend by username.
         */
        private final class AddFriendSubcomponent implements cool.peach.feat.addfriend.AddFriendComponent {
            private Provider<String> addFriendIdProvider;
            private MembersInjector<cool.peach.feat.addfriend.AddFriendPresenter> addFriendPresenterInjector;
            private Provider<cool.peach.feat.addfriend.AddFriendPresenter> addFriendPresenterProvider;
            private final cool.peach.feat.addfriend.AddFriendFactory addFriendFactory;

            private AddFriendSubcomponent(cool.peach.feat.addfriend.AddFriendFactory addFriendFactory) {
                if (addFriendFactory == null) {
                    throw new NullPointerException();
                }
                this.addFriendFactory = addFriendFactory;
                initialize();
            }

            private void initialize() {
                // The friend id from the factory is the presenter's last injected value.
                this.addFriendIdProvider = cool.peach.feat.addfriend.AddFriendArgProvider.create(addFriendFactory);
                this.addFriendPresenterInjector = cool.peach.feat.addfriend.AddFriendPresenter_MembersInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent2.this.peachApiProvider, DaggerAppComponent2.this.computationSchedulerProvider,
                        CoreComponent.this.snackbarMessagesProvider, DaggerAppComponent2.this.followSubjectProvider, addFriendIdProvider);
                this.addFriendPresenterProvider = cool.peach.feat.addfriend.AddFriendPresenterProvider.create(
                        addFriendPresenterInjector);
            }

            @Override
            public cool.peach.feat.addfriend.AddFriendPresenter get() {
                return addFriendPresenterProvider.get();
            }
        }

        /**
         * Registration: the credentials step.
         */
        private final class RegistrationSubcomponent implements cool.peach.feat.register.RegistrationComponent {
            private Provider<cool.peach.feat.register.RegistrationApi> registrationApiProvider;
            private Provider<cool.peach.model.onboard.Creds.RegistrationCreds> registrationCredsProvider;
            private MembersInjector<cool.peach.feat.register.RegistrationPresenter> registrationPresenterInjector;
            private Provider<cool.peach.feat.register.RegistrationPresenter> registrationPresenterProvider;
            private final cool.peach.feat.register.RegistrationFactory registrationFactory;

            private RegistrationSubcomponent(cool.peach.feat.register.RegistrationFactory registrationFactory) {
                if (registrationFactory == null) {
                    throw new NullPointerException();
                }
                this.registrationFactory = registrationFactory;
                initialize();
            }

            private void initialize() {
                this.registrationApiProvider = cool.peach.feat.register.RegistrationApiFactory.create(registrationFactory,
                        DaggerAppComponent2.this.retrofitProvider);
                // The credentials come from the factory. The presenter also gets the tutorial
                // index Observer.
                this.registrationCredsProvider = cool.peach.feat.register.RegistrationCredsFactory.create(registrationFactory);
                // Gets both schedulers and the application's auth token Observer along with the
                // API and credentials.
                this.registrationPresenterInjector = cool.peach.feat.register.RegistrationPresenterMembersInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent2.this.contextProvider, registrationApiProvider,
                        DaggerAppComponent2.this.computationSchedulerProvider, DaggerAppComponent2.this.ioSchedulerProvider,
                        registrationCredsProvider, DaggerAppComponent2.this.authSubjectProvider,
                        CoreComponent.this.snackbarMessagesProvider, DaggerAppComponent2.this.tutorialIndexObserverProvider,
                        CoreComponent.this.trackerProvider);
                this.registrationPresenterProvider = cool.peach.feat.register.RegistrationPresenterFactory.create(
                        registrationPresenterInjector);
            }

            @Override
            public cool.peach.feat.register.RegistrationPresenter createComponent() {
                return registrationPresenterProvider.get();
            }
        }

        /**
         * Registration: the avatar and display name step.
         */
        private final class AvatarAndDisplayNameComponentImpl implements cool.peach.feat.register.AvatarAndDisplayNameStepComponent {
            private MembersInjector<cool.peach.feat.register.AvatarAndDisplayNamePresenter> presenterInjector;
            private Provider<cool.peach.feat.register.AvatarAndDisplayNamePresenter> presenterProvider;
            private MembersInjector<cool.peach.feat.register.AvatarAndDisplayNameStepView> viewInjector;

            private AvatarAndDisplayNameComponentImpl() {
                initialize();
            }

            private void initialize() {
                // Takes the camera API, the image resizer, the change service and the stream
                // Observer from the application and activity bindings.
                presenterInjector = cool.peach.feat.register.AvatarAndDisplayNamePresenterMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponent.this.feedAdapterProvider, DaggerAppComponent2.this.imageResizerProvider,
                        DaggerAppComponent2.this.authInfoProvider, DaggerAppComponent2.this.computationSchedulerProvider,
                        DaggerAppComponent2.this.peachApiProvider, DaggerAppComponent2.this.changeProvider,
                        CoreComponent.this.snackbarMessagesProvider, DaggerAppComponent2.this.streamLazyInjector);
                presenterProvider = cool.peach.feat.register.AvatarAndDisplayNamePresenterFactory.create(presenterInjector);
                // The view gets only the image loader.
                viewInjector = cool.peach.feat.register.AvatarAndDisplayNameStepViewMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.cacheProvider);
            }

            @Override
            public cool.peach.feat.register.AvatarAndDisplayNamePresenter get() {
                return presenterProvider.get();
            }

            @Override
            public void bind(cool.peach.feat.register.AvatarAndDisplayNameStepView view) {
                viewInjector.injectMembers(view);
            }
        }

        /**
         * Registration: the public or private profile step.
         */
        private final class ProfileTypeComponentImpl implements cool.peach.feat.register.ProfileTypeSubcomponent {
            private MembersInjector<cool.peach.feat.register.ProfileTypeScreen> screenInjector;
            private Provider<cool.peach.feat.register.ProfileTypeScreen> screenProvider;

            private ProfileTypeComponentImpl() {
                initialize();
            }

            private void initialize() {
                // Receives both the auth token Observable and the auth token Observer from the
                // application.
                screenInjector = cool.peach.feat.register.ProfileTypeScreenMembersInjector.create(MembersInjectors.noOp(),
                        DaggerAppComponent2.this.peachApiProvider, DaggerAppComponent2.this.computationSchedulerProvider,
                        CoreComponent.this.snackbarMessagesProvider, DaggerAppComponent2.this.authInfoProvider,
                        DaggerAppComponent2.this.authSubjectProvider);
                screenProvider = cool.peach.feat.register.ProfileTypeScreenFactory.create(screenInjector);
            }

            @Override
            public cool.peach.feat.register.ProfileTypeScreen get() {
                return screenProvider.get();
            }
        }

        /**
         * Changing the username, display name, e-mail or bio.
         */
        private final class ChangeComponentImpl implements cool.peach.feat.change.ChangeComponent {
            private MembersInjector<cool.peach.feat.change.ChangeFieldPresenter> changeFieldInjector;
            private Provider<cool.peach.feat.change.ChangeUsernamePresenter> usernamePresenterProvider;
            private Provider<cool.peach.feat.change.ChangeDisplayNamePresenter> displayNamePresenterProvider;
            private Provider<cool.peach.feat.change.ChangeEmailPresenter> emailPresenterProvider;
            private Provider<cool.peach.feat.change.ChangeBioPresenter> bioPresenterProvider;

            private ChangeComponentImpl() {
                initPresenters();
            }

            private void initPresenters() {
                // The fields common to all four field presenters: scheduler, change service,
                // snackbar, auth token and stream Observer.
                changeFieldInjector = cool.peach.feat.change.ChangeFieldMembersInjector.create(MembersInjectors.noOp(),
                        DaggerAppComponent2.this.computationSchedulerProvider, DaggerAppComponent2.this.changeProvider,
                        CoreComponent.this.snackbarMessagesProvider, DaggerAppComponent2.this.authInfoProvider,
                        DaggerAppComponent2.this.streamLazyInjector);
                // The username, display name and bio presenters inject nothing beyond the field
                // presenter; the e-mail one also takes the auth token observer.
                usernamePresenterProvider = cool.peach.feat.change.ChangeUsernamePresenterFactory.create(
                        MembersInjectors.<cool.peach.feat.change.ChangeUsernamePresenter>delegatingTo(changeFieldInjector));
                displayNamePresenterProvider = cool.peach.feat.change.ChangeDisplayNamePresenterFactory.create(
                        MembersInjectors.<cool.peach.feat.change.ChangeDisplayNamePresenter>delegatingTo(changeFieldInjector));
                // The e-mail injector stacks on changeFieldInjector, so the e-mail presenter first
                // gets the shared fields, then the auth token Observer.
                emailPresenterProvider = cool.peach.feat.change.ChangeEmailPresenterFactory.create(
                        cool.peach.feat.change.ChangeEmailPresenterMembersInjector.create(changeFieldInjector,
                                DaggerAppComponent2.this.authSubjectProvider));
                bioPresenterProvider = cool.peach.feat.change.ChangeBioPresenterFactory.create(
                        MembersInjectors.<cool.peach.feat.change.ChangeBioPresenter>delegatingTo(changeFieldInjector));
            }

            @Override
            public cool.peach.feat.change.ChangeUsernamePresenter usernamePresenter() {
                return usernamePresenterProvider.get();
            }

            @Override
            public cool.peach.feat.change.ChangeDisplayNamePresenter displayNamePresenter() {
                return displayNamePresenterProvider.get();
            }

            @Override
            public cool.peach.feat.change.ChangeEmailPresenter emailPresenter() {
                return emailPresenterProvider.get();
            }

            @Override
            public cool.peach.feat.change.ChangeBioPresenter bioPresenter() {
                return bioPresenterProvider.get();
            }
        }

        /**
         * Phone verification: asking for a code.
         */
        private final class PhoneVerifyComponentImpl implements cool.peach.feat.phoneverify.PhoneVerifyComponent2 {
            private Provider<cool.peach.feat.phoneverify.PhoneVerifyService> phoneVerifyApiProvider;
            private MembersInjector<cool.peach.feat.phoneverify.PhoneVerifyFragment> phoneVerifyPresenterInjector;
            private Provider<cool.peach.feat.phoneverify.PhoneVerifyFragment> phoneVerifyPresenterProvider;
            private final cool.peach.feat.phoneverify.PhoneVerifyFactory module;

            private PhoneVerifyComponentImpl(cool.peach.feat.phoneverify.PhoneVerifyFactory phoneVerifyFactory) {
                if (phoneVerifyFactory == null) {
                    throw new NullPointerException();
                }
                module = phoneVerifyFactory;
                initialize();
            }

            private void initialize() {
                // Uses PhoneVerifyApiFactory2, while CodeSubmitComponentImpl uses
                // PhoneVerifyApiFactory. Both return a PhoneVerifyService built on Retrofit.
                phoneVerifyApiProvider = cool.peach.feat.phoneverify.PhoneVerifyApiFactory2.create(module,
                        DaggerAppComponent2.this.retrofitProvider);
                phoneVerifyPresenterInjector = cool.peach.feat.phoneverify.PhoneVerifyFragment_MembersInjector.create(
                        MembersInjectors.noOp(), CoreComponent.this.promptFactoryProvider, CoreComponent.this.snackbarMessagesProvider,
                        DaggerAppComponent2.this.computationSchedulerProvider, phoneVerifyApiProvider,
                        CoreComponent.this.permissionRequesterProvider);
                phoneVerifyPresenterProvider = cool.peach.feat.phoneverify.PhoneVerifyFragment_Factory.create(
                        phoneVerifyPresenterInjector);
            }

            @Override
            public cool.peach.feat.phoneverify.PhoneVerifyFragment get() {
                return phoneVerifyPresenterProvider.get();
            }

            /**
             * The view has nothing injected.
             */
            @Override
            public void bind(cool.peach.feat.phoneverify.PhoneVerifyView view) {
                MembersInjectors.<cool.peach.feat.phoneverify.PhoneVerifyView>noOp().injectMembers(view);
            }
        }

        /**
         * Phone verification: submitting the code.
         */
        private final class CodeSubmitComponentImpl implements cool.peach.feat.phoneverify.PhoneVerifyComponent {
            private Provider<cool.peach.model.FlaggedText> phoneNumberProvider;
            private Provider<cool.peach.feat.phoneverify.PhoneVerifyService> phoneVerifyApiProvider;
            private MembersInjector<cool.peach.feat.phoneverify.CodeSubmitPresenter> codeSubmitPresenterInjector;
            private Provider<cool.peach.feat.phoneverify.CodeSubmitPresenter> codeSubmitPresenterProvider;
            private final cool.peach.feat.phoneverify.CodeSubmitFactory module;

            private CodeSubmitComponentImpl(cool.peach.feat.phoneverify.CodeSubmitFactory codeSubmitFactory) {
                if (codeSubmitFactory == null) {
                    throw new NullPointerException();
                }
                module = codeSubmitFactory;
                initialize();
            }

            private void initialize() {
                // The phone number comes from the factory as FlaggedText.
                phoneNumberProvider = cool.peach.feat.phoneverify.CodeSubmitRequestFactory.create(module);
                phoneVerifyApiProvider = cool.peach.feat.phoneverify.PhoneVerifyApiFactory.create(module,
                        DaggerAppComponent2.this.retrofitProvider);
                // Also receives boolLazyProviderA, the boolean preference over the auth
                // preferences.
                codeSubmitPresenterInjector = cool.peach.feat.phoneverify.CodeSubmitPresenter_MembersInjector.create(
                        MembersInjectors.noOp(), phoneNumberProvider, phoneVerifyApiProvider,
                        DaggerAppComponent2.this.computationSchedulerProvider, DaggerAppComponent2.this.ioSchedulerProvider,
                        CoreComponent.this.snackbarMessagesProvider, DaggerAppComponent2.this.boolLazyProviderA);
                codeSubmitPresenterProvider = cool.peach.feat.phoneverify.CodeSubmitPresenterFactory.create(
                        codeSubmitPresenterInjector);
            }

            @Override
            public cool.peach.feat.phoneverify.CodeSubmitPresenter get() {
                return codeSubmitPresenterProvider.get();
            }
        }

        /**
         * The blocked list.
         */
        private final class BlockedComponentImpl implements cool.peach.feat.blocked.BlockedComponent {
            private Provider<cool.peach.feat.blocked.BlockedService> blockedApiProvider;
            private MembersInjector<cool.peach.feat.blocked.BlockedPresenter> blockedPresenterInjector;
            private Provider<cool.peach.core.PageFetcher<cool.peach.model.BlockedList.Response>> blockedLoaderProvider;
            private Provider<cool.peach.feat.blocked.BlockedPresenter> blockedPresenterProvider;
            private MembersInjector<cool.peach.feat.blocked.BlockedView> blockedViewInjector;
            /**
             * Created with each subcomponent. It supplies the service and the page fetcher.
             */
            private final cool.peach.feat.blocked.BlockedFactory blockedFactory = new cool.peach.feat.blocked.BlockedFactory();

            private BlockedComponentImpl() {
                initialize();
            }

            private void initialize() {
                blockedApiProvider = cool.peach.feat.blocked.BlockedServiceFactory.create(blockedFactory,
                        DaggerAppComponent2.this.retrofitProvider);
                blockedPresenterInjector = cool.peach.feat.blocked.BlockedPresenterMembersInjector.create(MembersInjectors.noOp(),
                        blockedApiProvider, DaggerAppComponent2.this.computationSchedulerProvider, CoreComponent.this.promptFactoryProvider);
                // The page fetcher on the service above goes to the presenter's factory together
                // with the snackbar.
                blockedLoaderProvider = cool.peach.feat.blocked.BlockedPageFactory.create(blockedFactory, blockedApiProvider);
                blockedPresenterProvider = cool.peach.feat.blocked.BlockedPresenterFactory.create(blockedPresenterInjector,
                        blockedLoaderProvider, CoreComponent.this.snackbarMessagesProvider);
                // The adapter type is private to its package, so its injector and factory are not kept.
                blockedViewInjector = cool.peach.feat.blocked.BlockedViewMembersInjector.create(MembersInjectors.noOp(),
                        cool.peach.feat.blocked.BlockedAdapterFactory.create(cool.peach.feat.blocked.BlockedAdapterMembersInjector.create(
                                MembersInjectors.noOp(), CoreComponent.this.cacheProvider)));
            }

            @Override
            public cool.peach.feat.blocked.BlockedPresenter get() {
                return blockedPresenterProvider.get();
            }

            @Override
            public void bind(cool.peach.feat.blocked.BlockedView view) {
                blockedViewInjector.injectMembers(view);
            }
        }

        /**
         * The chat list, with search.
         */
        private final class ChatListComponentImpl implements cool.peach.feat.chat.list.ChatListComponent {
            private MembersInjector<cool.peach.feat.chat.list.ChatListPresenter> chatListPresenterInjector;
            private Provider<cool.peach.feat.chat.list.ChatListApi> chatListApiProvider;
            private Provider<cool.peach.core.PageFetcher<cool.peach.model.chat.Chats.Response>> chatsFetcherProvider;
            private Provider<cool.peach.feat.chat.list.ChatListPresenter> chatListPresenterProvider;
            private MembersInjector<cool.peach.feat.chat.list.ChatListView> viewInjector;
            /**
             * Holds the adapter injector and provider that the view injector reads back.
             */
            private final cool.peach.feat.chat.list.ChatListAdapterProviders chatListBindings =
                    new cool.peach.feat.chat.list.ChatListAdapterProviders();
            private final cool.peach.feat.chat.list.ChatListFactory chatListFactory;

            private ChatListComponentImpl(cool.peach.feat.chat.list.ChatListFactory chatListFactory) {
                if (chatListFactory == null) {
                    throw new NullPointerException();
                }
                this.chatListFactory = chatListFactory;
                initInjectors();
            }

            private void initInjectors() {
                // The list reloads on the chat refresh signal (the leave subject's events).
                chatListPresenterInjector = cool.peach.feat.chat.list.ChatListPresenter_MembersInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent2.this.chatsEventsProvider,
                        DaggerAppComponent2.this.connectionsResponseProvider, DaggerAppComponent2.this.chatLazyProvider,
                        DaggerAppComponent2.this.leaveProvider, DaggerAppComponent2.this.streamRefProvider,
                        DaggerAppComponent2.this.atomicStringProvider, DaggerAppComponent2.this.chatCreateLazyProvider);
                // The chat list API on Retrofit. The page fetcher below also takes the string
                // reference.
                chatListApiProvider = cool.peach.feat.chat.list.ChatListApiFactory.create(chatListFactory,
                        DaggerAppComponent2.this.retrofitProvider);
                chatsFetcherProvider = cool.peach.feat.chat.list.ChatListSourceFactory.create(chatListFactory,
                        DaggerAppComponent2.this.atomicStringProvider, chatListApiProvider);
                chatListPresenterProvider = cool.peach.feat.chat.list.ChatListPresenterFactory.create(chatListPresenterInjector,
                        chatsFetcherProvider, CoreComponent.this.snackbarMessagesProvider);
                // The holder's adapter injector is set first because the adapter factory in the
                // next statement reads it.
                chatListBindings.adapterLazy = cool.peach.feat.chat.list.ChatListAdapter_MembersInjector.create(
                        MembersInjectors.noOp(), CoreComponent.this.cacheProvider);
                chatListBindings.adapterProvider = cool.peach.feat.chat.list.ChatListAdapterFactory.create(
                        chatListBindings.adapterLazy);
                viewInjector = cool.peach.feat.chat.list.ChatListView_MembersInjector.create(MembersInjectors.noOp(),
                        chatListBindings.adapterProvider);
            }

            @Override
            public cool.peach.feat.chat.list.ChatListPresenter get() {
                return chatListPresenterProvider.get();
            }

            @Override
            public void bind(cool.peach.feat.chat.list.ChatListView view) {
                viewInjector.injectMembers(view);
            }
        }

        /**
         * One chat: messages, likes, read marks, presence and typing.
         */
        private final class ChatStreamComponentImpl implements cool.peach.feat.chat.stream.ChatStreamComponent {
            private Provider<cool.peach.model.chat.Chat> chatProvider;
            private Provider<Boolean> streamingFlagProvider;
            private Provider<cool.peach.feat.chat.stream.ChatApi> chatApiProvider;
            private Provider<cool.peach.presence.PresenceManager> presenceManagerProvider;
            private MembersInjector<cool.peach.util.SoundPlayer> soundPlayerInjector;
            private Provider<cool.peach.util.SoundPlayer> soundPlayerProvider;
            private MembersInjector<cool.peach.feat.chat.stream.ChatStreamPresenter> chatStreamPresenterInjector;
            private Provider<cool.peach.core.PageFetcher<cool.peach.model.chat.Chat.Response>> chatLoaderProvider;
            private Provider<cool.peach.feat.chat.stream.ChatStreamPresenter> chatStreamPresenterProvider;
            private MembersInjector<cool.peach.feat.chat.stream.ChatStreamView> chatStreamViewInjector;
            private final cool.peach.feat.chat.stream.ChatStreamProviders chatAdapterBindings =
                    new cool.peach.feat.chat.stream.ChatStreamProviders();
            private final cool.peach.feat.chat.stream.ChatStreamFactory chatStreamFactory;

            private ChatStreamComponentImpl(cool.peach.feat.chat.stream.ChatStreamFactory chatStreamFactory) {
                if (chatStreamFactory == null) {
                    throw new NullPointerException();
                }
                this.chatStreamFactory = chatStreamFactory;
                initializeChatStream();
            }

            private void initializeChatStream() {
                // The chat comes from the factory with the application's stream reference and
                // string reference.
                chatProvider = cool.peach.feat.chat.stream.ProvideChatFactory.create(chatStreamFactory,
                        DaggerAppComponent2.this.streamRefProvider, DaggerAppComponent2.this.atomicStringProvider);
                streamingFlagProvider = cool.peach.feat.chat.stream.ProvideStreamingFlagFactory.create(chatStreamFactory);
                chatApiProvider = cool.peach.feat.chat.stream.ProvideChatApiFactory.create(chatStreamFactory,
                        DaggerAppComponent2.this.retrofitProvider);
                // The presence manager comes from the factory on the application's Pubnub client.
                presenceManagerProvider = cool.peach.feat.chat.stream.ProvidePresenterFactory.create(chatStreamFactory,
                        DaggerAppComponent2.this.apiProvider);
                // The sound player's only injected value is one boolean preference.
                soundPlayerInjector = cool.peach.util.BooleanInjector.create(DaggerAppComponent2.this.booleanCellProvider6);
                soundPlayerProvider = cool.peach.util.SoundPlayerFactory.create(soundPlayerInjector,
                        DaggerAppComponent2.this.contextProvider);
                // In ChatStreamMembersInjector's order; the chat packets and the presence
                // observer come from the application's PubNub client.
                chatStreamPresenterInjector = cool.peach.feat.chat.stream.ChatStreamMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponent.this.activityProvider, chatProvider,
                        CoreComponent.this.trackerProvider, DaggerAppComponent2.this.atomicStringProvider, streamingFlagProvider,
                        CoreComponent.this.feedAdapterProvider, DaggerAppComponent2.this.apiProvider,
                        DaggerAppComponent2.this.utilProvider, CoreComponent.this.promptFactoryProvider,
                        DaggerAppComponent2.this.postRequestLazyInjector, DaggerAppComponent2.this.postResponseLazyProvider,
                        DaggerAppComponent2.this.chatLazyProvider, DaggerAppComponent2.this.chatEventsProvider2,
                        DaggerAppComponent2.this.leaveSubjectProvider, DaggerAppComponent2.this.stringEventsProvider2,
                        DaggerAppComponent2.this.chatProvider, DaggerAppComponent2.this.chatCreateLazyProvider,
                        DaggerAppComponent2.this.chatDeleteProvider, DaggerAppComponent2.this.chatReadProvider,
                        DaggerAppComponent2.this.chatLikeProvider, DaggerAppComponent2.this.chatEventsProvider,
                        presenceManagerProvider, chatApiProvider, DaggerAppComponent2.this.computationSchedulerProvider, soundPlayerProvider);
                // Chat pages load through the chat API and the string reference.
                chatLoaderProvider = cool.peach.feat.chat.stream.ProvideChatLoaderFactory.create(chatStreamFactory,
                        chatApiProvider, DaggerAppComponent2.this.atomicStringProvider);
                chatStreamPresenterProvider = cool.peach.feat.chat.stream.ChatStreamPresenter_Factory.create(
                        chatStreamPresenterInjector, chatLoaderProvider, CoreComponent.this.snackbarMessagesProvider);
                // The adapter injector gets the string reference, the image loader and the chat.
                // The adapter factory adds the activity context and Glide.
                chatAdapterBindings.adapterMembersInjector = cool.peach.feat.chat.stream.ChatStreamAdapterInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent2.this.atomicStringProvider, CoreComponent.this.cacheProvider,
                        chatProvider);
                chatAdapterBindings.adapterProvider = cool.peach.feat.chat.stream.ChatStreamAdapterFactory.create(
                        chatAdapterBindings.adapterMembersInjector, CoreComponent.this.activityContextProvider,
                        CoreComponent.this.glideProvider);
                chatStreamViewInjector = cool.peach.feat.chat.stream.ChatStreamViewInjector.create(MembersInjectors.noOp(),
                        DaggerAppComponent2.this.atomicStringProvider, chatAdapterBindings.adapterProvider);
            }

            @Override
            public cool.peach.feat.chat.stream.ChatStreamPresenter get() {
                return chatStreamPresenterProvider.get();
            }

            @Override
            public void bind(cool.peach.feat.chat.stream.ChatStreamView view) {
                chatStreamViewInjector.injectMembers(view);
            }
        }

        /**
         * The comments dialog of one post.
         */
        private final class CommentsComponentImpl implements cool.peach.feat.comments.CommentsComponent {
            private Provider<cool.peach.model.Post> postProvider;
            private Provider<cool.peach.feat.comments.CommentsFactory> commentsFactoryProvider;
            private Provider<cool.peach.feat.comments.CommentsApi> commentsApiProvider;
            private MembersInjector<cool.peach.feat.comments.CommentsPresenter> commentsPresenterInjector;
            private Provider<cool.peach.feat.comments.CommentsPresenter> commentsPresenterProvider;
            private MembersInjector<cool.peach.feat.comments.CommentsView> commentsViewInjector;
            private final cool.peach.feat.comments.CommentsFactory comments;

            private CommentsComponentImpl(cool.peach.feat.comments.CommentsFactory comments) {
                if (comments == null) {
                    throw new NullPointerException();
                }
                this.comments = comments;
                initialize();
            }

            private void initialize() {
                // The post and the factory itself are both exposed from the constructor argument.
                postProvider = cool.peach.feat.comments.PostFactory.create(comments);
                commentsFactoryProvider = cool.peach.feat.comments.CommentsFactoryFactory.create(comments);
                commentsApiProvider = cool.peach.feat.comments.CommentsApiFactory.create(comments,
                        DaggerAppComponent2.this.retrofitProvider);
                // Receives the application's post event Observer and auth token along with the
                // post and API.
                commentsPresenterInjector = cool.peach.feat.comments.CommentsPresenterMembersInjector.create(
                        MembersInjectors.noOp(), DaggerAppComponent2.this.postEventsProvider, postProvider,
                        commentsFactoryProvider, commentsApiProvider, DaggerAppComponent2.this.computationSchedulerProvider,
                        CoreComponent.this.snackbarMessagesProvider, DaggerAppComponent2.this.authInfoProvider);
                commentsPresenterProvider = cool.peach.feat.comments.CommentsPresenterFactory.create(commentsPresenterInjector);
                // The view gets the image loader, the post, the mention config and the string
                // reference.
                commentsViewInjector = cool.peach.feat.comments.CommentsViewMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.cacheProvider, postProvider, CoreComponent.this.composerProvider,
                        DaggerAppComponent2.this.atomicStringProvider);
            }

            @Override
            public cool.peach.feat.comments.CommentsPresenter get() {
                return commentsPresenterProvider.get();
            }

            @Override
            public void bind(cool.peach.feat.comments.CommentsView view) {
                commentsViewInjector.injectMembers(view);
            }
        }

        /**
         * A stream page: paged posts, the composer and the stream's actions.
         */
        private final class StreamSubcomponent implements cool.peach.feat.stream.StreamComponent {
            private Provider<cool.peach.model.Stream> streamProvider;
            private MembersInjector<cool.peach.ui.BoopTypePicker> boopPickerInjector;
            private Provider<cool.peach.ui.BoopTypePicker> boopPickerProvider;
            private MembersInjector<cool.peach.feat.stream.StreamView> streamViewInjector;
            private Provider<cool.peach.feat.stream.StreamApi> streamApiProvider;
            private Provider<Boolean> streamActiveProvider;
            private Provider<Boolean> streamModeProvider;
            private Provider<cool.peach.util.ShareData> shareDataProvider;
            private MembersInjector<cool.peach.ui.DelayedProgressDialog> delayedProgressDialogInjector;
            private Provider<cool.peach.ui.DelayedProgressDialog> delayedProgressDialogProvider;
            private MembersInjector<cool.peach.feat.stream.StreamPresenter> streamActionsInjector;
            private Provider<cool.peach.feat.stream.StreamPresenter> streamActionsProvider;
            private MembersInjector<cool.peach.feat.stream.StreamPresenter2> streamPresenterInjector;
            private Provider<cool.peach.core.PageFetcher<cool.peach.model.Stream.Response>> pageFetcherProvider;
            private Provider<cool.peach.feat.stream.StreamPresenter2> streamPresenterProvider;
            private final cool.peach.feat.stream.StreamFactory streamFactory;

            private StreamSubcomponent(cool.peach.feat.stream.StreamFactory streamFactory) {
                if (streamFactory == null) {
                    throw new NullPointerException();
                }
                this.streamFactory = streamFactory;
                initialize();
            }

            private void initialize() {
                // The stream model comes from the factory. The view, the actions and the page
                // presenter all use it.
                streamProvider = cool.peach.feat.stream.StreamModelFactory.create(streamFactory);
                boopPickerInjector = cool.peach.ui.BoopTypePickerMembersInjector.create(CoreComponent.this.activityProvider,
                        DaggerAppComponent2.this.blasterProvider);
                boopPickerProvider = cool.peach.ui.BoopTypePickerFactory.create(boopPickerInjector);
                streamViewInjector = cool.peach.feat.stream.StreamViewMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.glideProvider, streamProvider, boopPickerProvider, CoreComponent.this.snackbarMessagesProvider,
                        DaggerAppComponent2.this.integerProvider, DaggerAppComponent2.this.intLazyProvider2,
                        DaggerAppComponent2.this.streamLazyProvider);
                streamApiProvider = cool.peach.feat.stream.StreamServiceFactory.create(streamFactory,
                        DaggerAppComponent2.this.retrofitProvider);
                // The active flag, the mode flag and the share data are read from the factory.
                streamActiveProvider = cool.peach.feat.stream.StreamActiveFactory.create(streamFactory);
                streamModeProvider = cool.peach.feat.stream.StreamModeFactory.create(streamFactory);
                shareDataProvider = cool.peach.feat.stream.StreamShareDataFactory.create(streamFactory);
                delayedProgressDialogInjector = cool.peach.ui.DelayedProgressDialogMembersInjector.create(
                        CoreComponent.this.viewProvider2);
                delayedProgressDialogProvider = cool.peach.ui.DelayedProgressDialogFactory.create(delayedProgressDialogInjector);
                // The stream's actions (flag, delete, friend) that the page presenter binds.
                streamActionsInjector = cool.peach.feat.stream.StreamPresenterMembersInjector.create(
                        CoreComponent.this.snackbarMessagesProvider, DaggerAppComponent2.this.contextProvider,
                        CoreComponent.this.activityProvider, DaggerAppComponent2.this.ioSchedulerProvider, streamApiProvider,
                        streamProvider, streamActiveProvider, delayedProgressDialogProvider,
                        CoreComponent.this.promptFactoryProvider, DaggerAppComponent2.this.computationSchedulerProvider);
                streamActionsProvider = cool.peach.feat.stream.StreamPresenterFactory.create(streamActionsInjector);
                // Refresh events are the activity refresh signal, dismiss events the connections
                // refresh, block events the stream refresh.
                streamPresenterInjector = cool.peach.feat.stream.StreamMembersInjector.create(MembersInjectors.noOp(),
                        DaggerAppComponent2.this.contextProvider, CoreComponent.this.activityProvider, streamApiProvider,
                        DaggerAppComponent2.this.peachApiProvider, DaggerAppComponent2.this.imageResizerProvider,
                        streamActiveProvider, streamModeProvider, DaggerAppComponent2.this.ioSchedulerProvider,
                        DaggerAppComponent2.this.computationSchedulerProvider, CoreComponent.this.feedAdapterProvider, streamProvider,
                        CoreComponent.this.logoutHandlerProvider, DaggerAppComponent2.this.streamLazyInjector,
                        DaggerAppComponent2.this.postLazyProvider, DaggerAppComponent2.this.voidLazyProvider3,
                        DaggerAppComponent2.this.followSubjectProvider, DaggerAppComponent2.this.voidLazyProvider4, shareDataProvider,
                        CoreComponent.this.presenterProvider, CoreComponent.this.promptFactoryProvider,
                        CoreComponent.this.trackerProvider, DaggerAppComponent2.this.atomicStringProvider, streamActionsProvider,
                        DaggerAppComponent2.this.connectionsResponseProvider, DaggerAppComponent2.this.postRequestLazyInjector,
                        DaggerAppComponent2.this.postResponseLazyProvider, DaggerAppComponent2.this.integerProvider);
                // The page fetcher runs through the stream API. It goes to the presenter's factory
                // together with the snackbar.
                pageFetcherProvider = cool.peach.feat.stream.StreamResponseSourceFactory.create(streamFactory, streamApiProvider);
                streamPresenterProvider = cool.peach.feat.stream.StreamPresenterFactory2.create(streamPresenterInjector,
                        pageFetcherProvider, CoreComponent.this.snackbarMessagesProvider);
            }

            @Override
            public cool.peach.feat.stream.StreamPresenter2 get() {
                return streamPresenterProvider.get();
            }

            @Override
            public void bind(cool.peach.feat.stream.StreamView view) {
                streamViewInjector.injectMembers(view);
            }
        }
    }

    /**
     * Collects the modules before the component is built. Only appModule is required; any other
     * module left unset is default-constructed in build().
     */
    public static final class AppComponentBuilder {
        /**
         * Required: build() throws if it is still null, and its setter rejects null.
         */
        private AppModule appModule;
        /**
         * build() default-constructs this and every module field below it when left null.
         */
        private cool.peach.inject.NetworkModule networkModule;
        private cool.peach.inject.PreferenceStore prefsModule;
        private cool.peach.inject.AuthManager utilModule;
        private cool.peach.inject.SubjectHub busModule;
        private cool.peach.inject.PubNubManager chatModule;
        private cool.peach.inject.PostRepository postModule;
        private MentionsAutocomplete connectionsModule;
        private cool.peach.inject.TutorialStepsLoader tutorialModule;
        private cool.peach.gcm.DeviceApiModule deviceModule;
        private cool.peach.inject.HelperModule helperModule;
        private cool.peach.inject.PeachApiModule peachApiModule;
        private cool.peach.inject.ImojiModule imojiModule;

        /**
         * Private, so only DaggerAppComponent2.builder() creates one.
         */
        private AppComponentBuilder() {
        }

        /**
         * Default modules are written back into this builder, so a second build() shares them.
         */
        public AppComponent build() {
            // appModule has no default. It supplies the context, config, schedulers and Play
            // services status.
            if (appModule == null) {
                throw new IllegalStateException("appModule must be set");
            }
            if (networkModule == null) {
                networkModule = new cool.peach.inject.NetworkModule();
            }
            if (prefsModule == null) {
                prefsModule = new cool.peach.inject.PreferenceStore();
            }
            if (utilModule == null) {
                utilModule = new cool.peach.inject.AuthManager();
            }
            if (busModule == null) {
                busModule = new cool.peach.inject.SubjectHub();
            }
            if (chatModule == null) {
                chatModule = new cool.peach.inject.PubNubManager();
            }
            if (postModule == null) {
                postModule = new cool.peach.inject.PostRepository();
            }
            if (connectionsModule == null) {
                connectionsModule = new MentionsAutocomplete();
            }
            if (tutorialModule == null) {
                tutorialModule = new cool.peach.inject.TutorialStepsLoader();
            }
            if (deviceModule == null) {
                deviceModule = new cool.peach.gcm.DeviceApiModule();
            }
            if (helperModule == null) {
                helperModule = new cool.peach.inject.HelperModule();
            }
            if (peachApiModule == null) {
                peachApiModule = new cool.peach.inject.PeachApiModule();
            }
            if (imojiModule == null) {
                imojiModule = new cool.peach.inject.ImojiModule();
            }
            // The constructor reads the module fields directly from this builder in initialize().
            return new DaggerAppComponent2(this);
        }

        /**
         * Rejects null at once rather than in build().
         */
        public AppComponentBuilder appModule(AppModule appModule) {
            // Rejects null here, so build() never sees a null appModule after a call to this
            // setter.
            if (appModule == null) {
                throw new NullPointerException("appModule");
            }
            this.appModule = appModule;
            return this;
        }
    }
}
