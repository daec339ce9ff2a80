/*
 * Builds a layered dependency graph: AppComponent2 holds the application-level providers and
 * injectors, CoreComponent adds activity-level ones, and StreamSubcomponent wires the injectors
 * and providers for one stream screen around a single StreamFactory. The nested classes read the
 * outer graphs directly through AppComponent2.this and CoreComponent.this, so a provider object
 * created at an outer level is the same object handed to every inner factory that names it. A
 * StreamSubcomponent is ready only after its constructor has run initialize() and then
 * initializeRemaining(), because each create call captures the provider references it is given at
 * that moment. Callers then get the stream presenter through presenter() or streamPresenter() and
 * fill a StreamView through inject().
 */
package cool.peach;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.core.PresenterActivity;
import cool.peach.data.Mentions;
import cool.peach.data.MentionsAdapterMembersInjector;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.stream.StreamFactory;
import cool.peach.feat.stream.StreamView;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.BlasterWordMagic;
import cool.peach.magic.words.LocationWordMagicMembersInjector;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.model.Connections;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.ui.magichelp.MagicHelpView;
import cool.peach.ui.stickers.StickerPickerView;
import cool.peach.util.ShareData;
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
 * Holds the application-scoped providers and member injectors; the nested components read these
 * fields directly rather than through accessors, so renaming or retyping one here changes every
 * create call below that passes it.
 */
public final class AppComponent2 implements AppComponent {
    private Provider<e.a_2<String>> stringObservableProvider;
    private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
    private Provider<e.b_2<Void>> taskVoidObserverProvider;
    private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
    private Provider<String[]> stringArrayProvider;
    /**
     * Handed to the StreamView, StreamPresenter and StreamTutorial injectors, so all three receive
     * this same provider object; registrationIntegerProvider, though of the same type, is a
     * separate binding that goes to the GCM registration injector.
     */
    private Provider<Integer> integerProvider;
    private Provider<e.b_2<Integer>> integerObserverProvider;
    /**
     * One of four providers of this same type, with schedulerProvider,
     * streamActionsSchedulerProvider and gcmSchedulerProvider; they are told apart only by which
     * factory argument they fill, so swapping two still compiles but hands a consumer the other
     * binding.
     */
    private Provider<e.d_2> streamSchedulerProvider;
    private MembersInjector<cool.peach.feat.stream.StreamTutorial> streamTutorialMembersInjector;
    private Provider<cool.peach.feat.stream.StreamTutorial> streamTutorialProvider;
    private Provider<Integer> secondIntegerProvider;
    private Provider<e.a_2<Integer>> integerObservableProvider;
    private Provider<e.d_2> schedulerProvider;
    private Provider<cool.peach.util.ComposerUtil> composerUtilProvider;
    private Provider<e.a_2<Connections.Response>> connectionsObservableProvider;
    private Provider<Mentions.Source> mentionsSourceProvider;
    private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;
    private Provider<e.i.b_2<Integer>> integerSubjectProvider;
    private Provider<cool.peach.media.ClientConfigurer> clientConfigurerProvider;
    /**
     * First of five Boolean preference providers that UserStatusSync receives positionally in
     * first-to-fifth order, while PrefsActivity takes the third, fourth, fifth and then second;
     * the argument order in each create call alone decides which preference lands in which field.
     */
    private Provider<cool.peach.media.PrefValue<Boolean>> firstFlagPrefProvider;
    private Provider<cool.peach.media.PrefValue<Boolean>> secondFlagPrefProvider;
    private Provider<cool.peach.media.PrefValue<Boolean>> thirdFlagPrefProvider;
    private Provider<cool.peach.media.PrefValue<Boolean>> fourthFlagPrefProvider;
    private Provider<cool.peach.media.PrefValue<Boolean>> fifthFlagPrefProvider;
    private Provider<cool.peach.media.PrefValue<String>> stringPrefProvider;
    private Provider<e.a_2<Void>> homeVoidObservableProvider;
    private Provider<cool.peach.media.PrefValue<String>> homeStringPrefProvider;
    private Provider<e.a_2<Chats.Response>> chatsObservableProvider;
    private Provider<e.a_2<Chat>> chatObservableProvider;
    private Provider<e.a_2<Stream>> streamObservableProvider;
    /**
     * Passed to both the StreamPresenter and UserView injectors, so both are built around the same
     * provider object for this reference.
     */
    private Provider<AtomicReference<String>> atomicStringProvider;
    private Provider<cool.peach.media.PrefValue<Boolean>> gameFlagPrefProvider;
    private Provider<cool.peach.data.Session> sessionProvider;
    private Provider<io.imoji.sdk.b_2> imojiProvider;
    private Provider<e.a_2<Integer>> streamIntegerObservableProvider;
    private Provider<c.a.a.d_2> externalProvider;
    private Provider<cool.peach.media.PostApi> postApiProvider;
    private Provider<e.b_2<Stream>> streamObserverProvider;
    private Provider<e.a_2<Post>> postObservableProvider;
    private Provider<e.a_2<Void>> voidObservableProvider;
    private Provider<e.a_2<Void>> secondVoidObservableProvider;
    private Provider<e.d_2> streamActionsSchedulerProvider;
    private Provider<cool.peach.media.ImageResizer> imageResizerProvider;
    private Provider<e.b_2<Post.Request>> postRequestObserverProvider;
    private Provider<e.a_2<Post.Response>> postResponseObservableProvider;
    private Provider<cool.peach.util.ApiEnvironment> apiEnvironmentProvider;
    private Provider<Blaster> blasterProvider;
    private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    private Provider<Context> contextProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Read by PresenterActivity, PeachyTextView, LogoutHandler, PrefsActivity and the GCM listener
     * injectors, making it one of the most widely shared bindings in the graph.
     */
    private Provider<e.a_2<cool.peach.util.Account>> accountObservableProvider;
    private Provider<e.d_2> gcmSchedulerProvider;
    private Provider<e.b_2<cool.peach.util.Account>> accountObserverProvider;
    /**
     * Three SharedPreferences providers exist: this one goes to UserStatusSync, while
     * gcmPreferencesProvider goes to the token refresher and the GCM registration service, so each
     * consumer reads the store it is handed.
     */
    private Provider<SharedPreferences> syncPreferencesProvider;
    private Provider<e.b_2<cool.peach.util.error.LoggedOutException>> loggedOutObserverProvider;
    private Provider<cool.peach.data.store.PeachApi> peachApiProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Combined with a stream factory to build each StreamSubcomponent's streamApiProvider, so
     * every stream API depends on this one Retrofit binding.
     */
    private Provider<Retrofit> retrofitProvider;
    private Provider<SharedPreferences> gcmPreferencesProvider;
    private Provider<Integer> registrationIntegerProvider;
    private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdObservableProvider;
    /**
     * These outer GCM injector fields are distinct from the same-named fields that
     * StreamSubcomponent declares; inside that class the bare names resolve to its own fields, and
     * initializeRemaining() assigns only those.
     */
    private MembersInjector<GcmRegistrationService.TokenRefresher> tokenRefresherMembersInjector;
    private Provider<cool.peach.gcm.DeviceApi> deviceApiProvider;
    private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
    /**
     * Given to PresenterActivity, PrefsActivity and the GCM listener injectors, while
     * loggedOutObserverProvider goes to PresenterActivity and LogoutHandler.
     */
    private Provider<e.a_2<cool.peach.util.error.LoggedOutException>> loggedOutObservableProvider;
    /**
     * Passed to StreamPresenter, HomeTabsActivity and the GCM listener injectors, so all three
     * share this provider; the second and third providers of the same type go only to the GCM
     * listener, where their argument position separates them.
     */
    private Provider<e.b_2<Void>> voidObserverProvider;
    private Provider<e.b_2<Void>> secondVoidObserverProvider;
    private Provider<e.b_2<Void>> thirdVoidObserverProvider;
    private Provider<cool.peach.media.PrefValue<Boolean>> gcmFlagPrefProvider;

    /**
     * Activity-level component; as a non-static inner class, each instance is bound to one
     * AppComponent2, and each StreamSubcomponent created inside it is in turn bound to that
     * CoreComponent.
     */
    private final class CoreComponent implements cool.peach.core.ActivityComponent {
        private Provider<cool.peach.ui.dialog.GifPicker> gifPickerProvider;
        /**
         * StreamSubcomponent keeps its own injectors under these same names, yet its Composer is
         * built from CoreComponent's gifPicker, itemListDialog, textPicker and mentionsAdapter
         * providers, so the two sets are not interchangeable.
         */
        private MembersInjector<cool.peach.ui.dialog.ItemListDialog> itemListDialogMembersInjector;
        private Provider<cool.peach.ui.dialog.ItemListDialog> itemListDialogProvider;
        private MembersInjector<cool.peach.ui.dialog.TextPicker> textPickerMembersInjector;
        private Provider<cool.peach.ui.dialog.TextPicker> textPickerProvider;
        private MembersInjector<Mentions.Adapter> mentionsAdapterMembersInjector;

        /**
         * One instance per StreamFactory: the stream-specific providers come from that factory,
         * and every other dependency is borrowed from the enclosing CoreComponent and
         * AppComponent2.
         */
        private final class StreamSubcomponent implements cool.peach.feat.stream.StreamComponent {
            private MembersInjector<Composer> composerMembersInjector;
            private MembersInjector<cool.peach.core.CoreActivity> coreActivityMembersInjector;
            private MembersInjector<cool.peach.media.UserStatusSync> userStatusSyncMembersInjector;
            private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
            private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
            private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
            private MembersInjector<UserView> userViewMembersInjector;
            private MembersInjector<PeachyTextView> peachyTextViewMembersInjector;
            private MembersInjector<cool.peach.feat.camera.CameraFeature> cameraFeatureMembersInjector;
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
             * Derived from streamFactory alone and reused by the StreamView, StreamActions and
             * StreamPresenter injectors, so all three get the same provider for the stream model.
             */
            private Provider<Stream> streamProvider;
            private MembersInjector<cool.peach.ui.BoopTypePicker> boopTypePickerMembersInjector;
            private Provider<cool.peach.ui.BoopTypePicker> boopTypePickerProvider;
            private MembersInjector<StreamView> streamViewMembersInjector;
            /**
             * Built from streamFactory plus the app Retrofit provider; it feeds StreamActions,
             * StreamPresenter and the page fetcher, which is why initialize() assigns it before
             * any of them.
             */
            private Provider<cool.peach.feat.stream.StreamApi> streamApiProvider;
            private Provider<Boolean> streamActiveProvider;
            private Provider<Boolean> streamModeProvider;
            private Provider<ShareData> shareDataProvider;
            private MembersInjector<cool.peach.ui.DelayedProgressDialog> delayedProgressDialogMembersInjector;
            private Provider<cool.peach.ui.DelayedProgressDialog> delayedProgressDialogProvider;
            private MembersInjector<cool.peach.feat.stream.StreamActions> streamActionsMembersInjector;
            private Provider<cool.peach.feat.stream.StreamActions> streamActionsProvider;
            private MembersInjector<cool.peach.feat.stream.StreamPresenter> streamPresenterMembersInjector;
            /**
             * Passed to StreamPresenterFactory next to the members injector, so the presenter gets
             * its page source through the factory rather than through field injection.
             */
            private Provider<cool.peach.core.PageFetcher<Stream.Response>> pageFetcherProvider;
            private Provider<cool.peach.feat.stream.StreamPresenter> streamPresenterProvider;
            private MembersInjector<cool.peach.magic.words.WordMagic> wordMagicMembersInjector;
            private MembersInjector<cool.peach.magic.words.LocationWordMagic> locationWordMagicMembersInjector;
            private MembersInjector<BlasterWordMagic> blasterWordMagicMembersInjector;
            private MembersInjector<cool.peach.magic.words.SimpleWordMagic> simpleWordMagicMembersInjector;
            private MembersInjector<cool.peach.ui.dialog.GifPicker> gifPickerMembersInjector;
            private MembersInjector<cool.peach.ui.dialog.ItemListDialog> itemListDialogMembersInjector;
            private MembersInjector<cool.peach.ui.dialog.TextPicker> textPickerMembersInjector;
            private MembersInjector<cool.peach.util.MediaLoader> mediaLoaderMembersInjector;
            private MembersInjector<Mentions.Adapter> mentionsAdapterMembersInjector;
            // Holds the sticker adapter injectors filled in by initializeRemaining()
            private final cool.peach.ui.stickers.StickerInjectors stickerInjectors = new cool.peach.ui.stickers.StickerInjectors();
            /**
             * The only per-instance input; the constructor rejects null before any factory call
             * reads it.
             */
            private final StreamFactory streamFactory;

            @Override
            public cool.peach.core.Presenter presenter() {
                // Both presenter() and streamPresenter() go through the same
                // streamPresenterProvider.get(), so the two entry points cannot diverge.
                return streamPresenter();
            }

            private StreamSubcomponent(StreamFactory streamFactory) {
                // Fails fast with a NullPointerException so that no provider is ever built around
                // a null factory.
                if (streamFactory == null) {
                    throw new NullPointerException();
                }
                this.streamFactory = streamFactory;
                // initialize() must run first: initializeRemaining() passes
                // coreActivityMembersInjector, which initialize() assigns, into the Shout and
                // Peachup activity injectors; in reverse order those injectors would capture null.
                initialize();
                initializeRemaining();
            }

            /**
             * Builds the stream-specific providers and injectors in dependency order; Java passes
             * the field's value at the call, so any field read here must already have been
             * assigned above it, and a later assignment never reaches an injector already built.
             */
            private void initialize() {
                // Assigned first because the StreamView, StreamActions and StreamPresenter
                // injectors below all take it.
                streamProvider = cool.peach.feat.stream.StreamModelFactory.create(streamFactory);
                // The BoopTypePicker injector is made before its factory, and that factory rather
                // than the injector is what the StreamView injector receives.
                boopTypePickerMembersInjector = cool.peach.ui.BoopTypePickerMembersInjector.create(
                        CoreComponent.this.activityProvider, AppComponent2.this.blasterProvider);
                boopTypePickerProvider = cool.peach.ui.BoopTypePickerFactory.create(boopTypePickerMembersInjector);
                // noOp() fills the first slot with an injector that does nothing, whereas
                // PresenterActivity and HomeTabsActivity below are given a real injector in that
                // slot, so those chains must be built from the innermost link outward.
                streamViewMembersInjector = cool.peach.feat.stream.StreamViewMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponent.this.glideProvider, streamProvider, boopTypePickerProvider,
                        CoreComponent.this.textSubjectProvider, AppComponent2.this.integerProvider,
                        AppComponent2.this.streamIntegerObservableProvider, AppComponent2.this.streamObservableProvider);
                // Needs both streamFactory and the app Retrofit provider, tying the stream API to
                // this instance's factory.
                streamApiProvider = cool.peach.feat.stream.StreamServiceFactory.create(streamFactory,
                        AppComponent2.this.retrofitProvider);
                streamActiveProvider = cool.peach.feat.stream.StreamActiveFactory.create(streamFactory);
                streamModeProvider = cool.peach.feat.stream.StreamModeFactory.create(streamFactory);
                shareDataProvider = cool.peach.feat.stream.StreamShareDataFactory.create(streamFactory);
                // Built before streamActionsMembersInjector, which takes
                // delayedProgressDialogProvider as its eighth argument.
                delayedProgressDialogMembersInjector = cool.peach.ui.DelayedProgressDialogMembersInjector.create(
                        CoreComponent.this.viewProvider);
                delayedProgressDialogProvider = cool.peach.ui.DelayedProgressDialogFactory.create(
                        delayedProgressDialogMembersInjector);
                // Receives two providers of the same type in the fourth and tenth positions,
                // streamActionsSchedulerProvider and then schedulerProvider; the order is purely
                // positional, so swapping them compiles but exchanges what each injected field
                // receives.
                streamActionsMembersInjector = cool.peach.feat.stream.StreamActionsMembersInjector.create(
                        CoreComponent.this.textSubjectProvider, AppComponent2.this.contextProvider,
                        CoreComponent.this.activityProvider, AppComponent2.this.streamActionsSchedulerProvider,
                        streamApiProvider, streamProvider, streamActiveProvider, delayedProgressDialogProvider,
                        CoreComponent.this.pickerProvider, AppComponent2.this.schedulerProvider);
                streamActionsProvider = cool.peach.feat.stream.StreamActionsFactory.create(streamActionsMembersInjector);
                // Takes 28 arguments, among them streamActionsProvider, so StreamActions is wired
                // first; voidObservableProvider (16th) and secondVoidObservableProvider (18th)
                // share a type, so only their positions keep them apart.
                streamPresenterMembersInjector = cool.peach.feat.stream.StreamPresenterMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.activityProvider,
                        streamApiProvider, AppComponent2.this.sessionProvider, AppComponent2.this.postApiProvider,
                        streamActiveProvider, streamModeProvider, AppComponent2.this.schedulerProvider,
                        AppComponent2.this.streamSchedulerProvider, CoreComponent.this.cameraApiProvider, streamProvider,
                        CoreComponent.this.logoutHandlerProvider, AppComponent2.this.streamObserverProvider,
                        AppComponent2.this.postObservableProvider, AppComponent2.this.voidObservableProvider,
                        AppComponent2.this.voidObserverProvider, AppComponent2.this.secondVoidObservableProvider,
                        shareDataProvider, CoreComponent.this.itemListDialogProvider, CoreComponent.this.pickerProvider,
                        CoreComponent.this.appUtilsProvider, AppComponent2.this.atomicStringProvider,
                        streamActionsProvider, AppComponent2.this.connectionsObservableProvider,
                        AppComponent2.this.postRequestObserverProvider, AppComponent2.this.postResponseObservableProvider,
                        AppComponent2.this.integerProvider);
                // Built from the same streamFactory and stream API, and must come before
                // streamPresenterProvider, which takes it.
                pageFetcherProvider = cool.peach.feat.stream.StreamResponseSourceFactory.create(streamFactory,
                        streamApiProvider);
                // streamPresenter() reads this field, so it has to be set before the constructor
                // returns; it combines the presenter injector, pageFetcherProvider and the core
                // text subject.
                streamPresenterProvider = cool.peach.feat.stream.StreamPresenterFactory.create(
                        streamPresenterMembersInjector, pageFetcherProvider, CoreComponent.this.textSubjectProvider);
                // All four word-magic injectors take the app context and the core
                // peachClientProvider; the location variant also gets the Google API client
                // provider and integerObservableProvider, and the Blaster variant gets
                // blasterProvider.
                wordMagicMembersInjector = cool.peach.magic.words.WordMagicMembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.contextProvider, CoreComponent.this.peachClientProvider);
                locationWordMagicMembersInjector = LocationWordMagicMembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.contextProvider, CoreComponent.this.googleApiClientObservableProvider,
                        CoreComponent.this.peachClientProvider, AppComponent2.this.integerObservableProvider);
                blasterWordMagicMembersInjector = cool.peach.magic.words.BlasterWordMagicMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider,
                        CoreComponent.this.peachClientProvider);
                simpleWordMagicMembersInjector = cool.peach.magic.words.SimpleWordMagicMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.peachClientProvider);
                // These dialog injectors take CoreComponent's context provider, not
                // AppComponent2's, so they receive whatever context the core scope binds.
                gifPickerMembersInjector = cool.peach.ui.dialog.GifPickerMembersInjector.create(
                        CoreComponent.this.contextProvider, CoreComponent.this.glideProvider);
                itemListDialogMembersInjector = cool.peach.ui.dialog.ItemListDialogMembersInjector.create(
                        CoreComponent.this.contextProvider);
                textPickerMembersInjector = cool.peach.ui.dialog.TextPickerMembersInjector.create(
                        CoreComponent.this.contextProvider, CoreComponent.this.glideProvider);
                mediaLoaderMembersInjector = cool.peach.util.MediaLoaderMembersInjector.create(
                        AppComponent2.this.contextProvider, CoreComponent.this.peachClientProvider);
                mentionsAdapterMembersInjector = MentionsAdapterMembersInjector.create(
                        AppComponent2.this.mentionsSourceProvider, AppComponent2.this.tokenizerProvider);
                // Reads the dialog and mentions providers from CoreComponent.this rather than from
                // this class's same-named injector fields assigned just above, so editing those
                // local injectors does not change what Composer is given.
                composerMembersInjector = cool.peach.feat.stream.ui.ComposerMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.glideProvider, CoreComponent.this.magicProvider,
                        CoreComponent.this.textSubjectProvider, AppComponent2.this.schedulerProvider,
                        CoreComponent.this.gifPickerProvider, CoreComponent.this.itemListDialogProvider,
                        CoreComponent.this.textPickerProvider, CoreComponent.this.coreStateObservableProvider,
                        CoreComponent.this.mediaLoaderProvider, AppComponent2.this.composerUtilProvider,
                        CoreComponent.this.mentionsAdapterProvider);
                // Base of the activity injector chain: PresenterActivity wraps it here, and
                // ShoutActivity and PeachupGameActivity wrap it in initializeRemaining().
                coreActivityMembersInjector = cool.peach.core.ActivityMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.appUtilsProvider, AppComponent2.this.integerSubjectProvider);
                // Receives the five Boolean preference providers in first-to-fifth order followed
                // by the String preference; reordering them would silently rebind each injected
                // field.
                userStatusSyncMembersInjector = cool.peach.media.UserStatusSync_MembersInjector.create(
                        AppComponent2.this.clientConfigurerProvider, AppComponent2.this.accountObserverProvider,
                        AppComponent2.this.schedulerProvider, AppComponent2.this.syncPreferencesProvider,
                        AppComponent2.this.firstFlagPrefProvider, AppComponent2.this.secondFlagPrefProvider,
                        AppComponent2.this.thirdFlagPrefProvider, AppComponent2.this.fourthFlagPrefProvider,
                        AppComponent2.this.fifthFlagPrefProvider, AppComponent2.this.stringPrefProvider);
                // Wraps coreActivityMembersInjector, and HomeTabsActivity in turn wraps this one,
                // giving the chain HomeTabsActivity, then PresenterActivity, then the core
                // activity injector.
                presenterActivityMembersInjector = cool.peach.core.PresenterActivityMembersInjector.create(
                        coreActivityMembersInjector, AppComponent2.this.loggedOutObserverProvider,
                        AppComponent2.this.loggedOutObservableProvider, AppComponent2.this.accountObservableProvider,
                        CoreComponent.this.userStatusSyncProvider, CoreComponent.this.appUtilsProvider);
                homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivity_MembersInjector.create(
                        presenterActivityMembersInjector, AppComponent2.this.voidObserverProvider,
                        AppComponent2.this.homeVoidObservableProvider);
                // Draws the chats and chat providers and the home string preference from the app
                // scope, and only the Glide provider from the core scope.
                homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsView_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.homeStringPrefProvider, CoreComponent.this.glideProvider,
                        AppComponent2.this.chatsObservableProvider, AppComponent2.this.chatObservableProvider);
            }

            /**
             * Second half of the wiring; of the fields initialize() assigns, it reads only
             * coreActivityMembersInjector, and otherwise uses outer fields and the
             * stickerInjectors holder.
             */
            private void initializeRemaining() {
                userViewMembersInjector = cool.peach.views.UserViewMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponent.this.imageLoaderProvider, AppComponent2.this.streamObservableProvider,
                        AppComponent2.this.atomicStringProvider);
                peachyTextViewMembersInjector = cool.peach.views.PeachyTextView_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.accountObservableProvider,
                        CoreComponent.this.appUtilsProvider);
                cameraFeatureMembersInjector = cool.peach.feat.camera.CameraFeature_MembersInjector.create(
                        AppComponent2.this.contextProvider, CoreComponent.this.activityProvider,
                        CoreComponent.this.coreStateObservableProvider, CoreComponent.this.textSubjectProvider,
                        CoreComponent.this.mediaLoaderProvider);
                // Both this and the Peachup injector below reuse the coreActivityMembersInjector
                // built in initialize(), which is the reason initialize() runs first.
                shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivityInjector.create(
                        coreActivityMembersInjector, CoreComponent.this.cameraApiProvider, CoreComponent.this.glideProvider);
                peachupGameActivityMembersInjector = cool.peach.magic.games.impl.PeachupGameActivityInjector.create(
                        coreActivityMembersInjector, AppComponent2.this.gameFlagPrefProvider);
                logoutHandlerMembersInjector = cool.peach.media.LogoutHandler_MembersInjector.create(
                        AppComponent2.this.contextProvider, AppComponent2.this.accountObservableProvider,
                        AppComponent2.this.loggedOutObserverProvider);
                // Takes the Boolean preferences in the order third, fourth, fifth, second, unlike
                // UserStatusSync's first-to-fifth; each create call must keep its own order.
                prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivityMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.accountObservableProvider,
                        CoreComponent.this.itemListDialogProvider, CoreComponent.this.pickerProvider,
                        CoreComponent.this.pickerConfigProvider, AppComponent2.this.loggedOutObservableProvider,
                        CoreComponent.this.logoutHandlerProvider, AppComponent2.this.thirdFlagPrefProvider,
                        AppComponent2.this.fourthFlagPrefProvider, AppComponent2.this.fifthFlagPrefProvider,
                        AppComponent2.this.secondFlagPrefProvider, AppComponent2.this.integerSubjectProvider,
                        AppComponent2.this.schedulerProvider, AppComponent2.this.sessionProvider,
                        CoreComponent.this.textSubjectProvider, AppComponent2.this.accountObserverProvider);
                joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsViewMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponent.this.joltsObservableProvider);
                // The list and grid injectors are stored in stickerInjectors, whereas
                // StickerPickerView is given CoreComponent's stickerProviders list and grid
                // providers, not these injectors.
                stickerInjectors.listInjector = cool.peach.ui.stickers.StickerListMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                stickerInjectors.gridInjector = cool.peach.ui.stickers.StickerGridMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerViewMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.schedulerProvider, AppComponent2.this.imojiProvider,
                        CoreComponent.this.stickerProviders.listProvider, CoreComponent.this.stickerProviders.gridProvider);
                magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpViewMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponent.this.magicHelpProviders.adapterProvider);
                postSharerMembersInjector = cool.peach.feat.stream.PostSharerMembersInjector.create(
                        AppComponent2.this.sessionProvider, AppComponent2.this.schedulerProvider);
                // This and the three GCM injectors after it assign this class's own fields, which
                // hide the same-named AppComponent2 fields; the outer ones stay untouched by this
                // method.
                tokenRefresherMembersInjector = cool.peach.gcm.TokenRefresherMembersInjector.create(
                        AppComponent2.this.contextProvider, AppComponent2.this.gcmPreferencesProvider,
                        AppComponent2.this.gcmSchedulerProvider, AppComponent2.this.instanceIdObservableProvider);
                gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationServiceMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.gcmPreferencesProvider,
                        AppComponent2.this.deviceApiProvider, AppComponent2.this.instanceIdObservableProvider,
                        AppComponent2.this.apiEnvironmentProvider, AppComponent2.this.registrationIntegerProvider);
                // Gets three providers of one type in a row, voidObserverProvider,
                // secondVoidObserverProvider and thirdVoidObserverProvider, so their order alone
                // decides which injected field each fills.
                peachGcmListenerServiceMembersInjector = cool.peach.gcm.GcmListenerServiceInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.loggedOutObservableProvider,
                        AppComponent2.this.accountObservableProvider, AppComponent2.this.voidObserverProvider,
                        AppComponent2.this.secondVoidObserverProvider, AppComponent2.this.thirdVoidObserverProvider,
                        AppComponent2.this.gcmFlagPrefProvider, AppComponent2.this.stringObservableProvider);
                peachGcmTaskServiceMembersInjector = cool.peach.gcm.GcmTaskServiceInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.taskVoidObserverProvider);
                // Shares integerProvider with StreamView and StreamPresenter, and takes
                // streamSchedulerProvider, the same provider StreamPresenter receives in its tenth
                // position.
                streamTutorialMembersInjector = cool.peach.feat.stream.StreamTutorialMembersInjector.create(
                        AppComponent2.this.stringArrayProvider, AppComponent2.this.integerProvider,
                        AppComponent2.this.integerObserverProvider, AppComponent2.this.streamSchedulerProvider);
            }

            @Override
            public void inject(StreamView view) {
                // Delegates to the injector built in initialize(), so the view receives exactly
                // the providers captured when that injector was created.
                streamViewMembersInjector.injectMembers(view);
            }

            public cool.peach.feat.stream.StreamPresenter streamPresenter() {
                // Each call asks streamPresenterProvider for a value, so whether callers share one
                // presenter is decided by that provider, not by this method.
                return streamPresenterProvider.get();
            }
        }
    }
}
