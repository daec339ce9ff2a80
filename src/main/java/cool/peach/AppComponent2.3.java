/*
 * Wires the chat stream screen's object graph out of three nested components: app-wide providers
 * held as fields of AppComponent2, activity-level providers in ActivityComponentImpl, and
 * chat-level providers and members injectors built in ChatStreamComponentImpl. The chat
 * component's constructor checks its ChatStreamFactory, then fills its fields in a fixed order:
 * chat and presenter providers first, then injectors for views, dialogs, activities, preferences
 * and GCM services. Each create call stores the provider objects it is handed, and inner classes
 * read outer fields through AppComponent2.this and ActivityComponentImpl.this, so whatever a field
 * holds when a create call runs is what that call keeps. Callers get the presenter through
 * presenter() or chatStreamPresenter(), and get a ChatStreamView's members filled through
 * inject(ChatStreamView).
 */
package cool.peach;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.core.PresenterActivity;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.data.MentionsControllerInjector;
import cool.peach.feat.chat.stream.ChatStreamFactory;
import cool.peach.feat.chat.stream.ChatStreamView;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.WordBlast;
import cool.peach.magic.words.WordSearchInjector;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.model.Connections;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.model.push.ChatCreatePkt;
import cool.peach.model.push.ChatDeletePkt;
import cool.peach.model.push.ChatLikePkt;
import cool.peach.model.push.ChatReadPkt;
import cool.peach.ui.magichelp.MagicHelpView;
import cool.peach.ui.stickers.StickerPickerView;
import cool.peach.views.PeachyTextView;
import cool.peach.views.UserView;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Holds the app-wide providers that every nested component shares; the inner classes reach them
 * through AppComponent2.this, so a chat component captures the value each field holds at the
 * moment its constructor runs.
 */
public final class AppComponent2 implements cool.peach.AppComponent {
    /**
     * Handed only to the PeachGcmListenerService injector among the calls below.
     */
    private Provider<e.a_2<String>> stringObservableProvider;
    /**
     * The chat component assigns its own field of the same name inside initializeMembersInjectors,
     * and that unqualified assignment resolves to the inner field, so it leaves this field as it
     * was.
     */
    private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceInjector;
    /**
     * Becomes the single dependency of the PeachGcmTaskService injector.
     */
    private Provider<e.b_2<Void>> taskSignalProvider;
    private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceInjector;
    /**
     * This field and the next three make up the full argument list of the StreamPager injector,
     * passed in this order: string array, integer, integer signal, scheduler.
     */
    private Provider<String[]> stringArrayProvider;
    private Provider<Integer> integerProvider;
    private Provider<e.b_2<Integer>> integerSignalProvider;
    private Provider<e.d_2> streamSchedulerProvider;
    private MembersInjector<cool.peach.feat.stream.StreamPager> streamPagerInjector;
    private Provider<cool.peach.feat.stream.StreamPager> streamPagerProvider;
    private Provider<e.a_2<Integer>> integerObservableProvider;
    /**
     * The shared scheduler passed to the chat presenter, composer, prefs binder, prefs activity,
     * sticker picker and stream sync injectors.
     */
    private Provider<e.d_2> schedulerProvider;
    private Provider<cool.peach.util.UiHelper> uiHelperProvider;
    private Provider<e.a_2<Connections.Response>> connectionsObservableProvider;
    private Provider<MentionsAutocomplete.Source> mentionsSourceProvider;
    private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;
    private Provider<e.i.b_2<Integer>> integerSubjectProvider;
    /**
     * This store, the five flag prefs and the text pref below all go to the PrefsBinder injector;
     * PrefsActivity gets only the second through fifth flags, not the first flag or the text pref.
     */
    private Provider<cool.peach.data.prefs.PrefsStore> prefsStoreProvider;
    private Provider<cool.peach.data.prefs.Pref<Boolean>> firstFlagPrefProvider;
    private Provider<cool.peach.data.prefs.Pref<Boolean>> secondFlagPrefProvider;
    private Provider<cool.peach.data.prefs.Pref<Boolean>> thirdFlagPrefProvider;
    private Provider<cool.peach.data.prefs.Pref<Boolean>> fourthFlagPrefProvider;
    private Provider<cool.peach.data.prefs.Pref<Boolean>> fifthFlagPrefProvider;
    private Provider<cool.peach.data.prefs.Pref<String>> textPrefProvider;
    private Provider<e.a_2<Void>> voidObservableProvider;
    /**
     * Together with currentIdProvider, the input from which the chat stream factory derives the
     * Chat provider for each chat component.
     */
    private Provider<AtomicReference<Stream>> currentStreamProvider;
    /**
     * Shared by the chat presenter injector and the media loader that the chat stream factory
     * builds from it.
     */
    private Provider<com.c.a.p> imageLoaderProvider;
    private Provider<e.a_2<ChatCreatePkt>> chatCreateObservableProvider;
    private Provider<e.b_2<String>> stringSignalProvider;
    private Provider<e.a_2<Chat>> pushedChatObservableProvider;
    private Provider<e.a_2<ChatDeletePkt>> chatDeleteObservableProvider;
    private Provider<e.a_2<ChatReadPkt>> chatReadObservableProvider;
    private Provider<e.a_2<ChatLikePkt>> chatLikeObservableProvider;
    private Provider<e.b_2<cool.peach.model.chat.ChatUpdate>> chatUpdateSignalProvider;
    /**
     * The only dependency of the FeedbackPlayer injector, so it is the one pref the chat screen's
     * feedback player reads.
     */
    private Provider<cool.peach.data.prefs.Pref<Boolean>> feedbackFlagPrefProvider;
    private Provider<cool.peach.data.prefs.Pref<String>> homeTextPrefProvider;
    private Provider<e.a_2<Chats.Response>> chatsObservableProvider;
    /**
     * Passed to both the chat presenter and HomeTabsView, so both subscribe through the same
     * provider.
     */
    private Provider<e.a_2<Chat>> chatObservableProvider;
    private Provider<e.a_2<Stream>> streamObservableProvider;
    /**
     * Read by more chat-level bindings than any other field: the Chat and loader providers, the
     * presenter, the chat adapter, the chat view and UserView all receive it.
     */
    private Provider<AtomicReference<String>> currentIdProvider;
    /**
     * Read only by the PeachupGameActivity injector.
     */
    private Provider<cool.peach.data.prefs.Pref<Boolean>> gameFlagPrefProvider;
    private Provider<cool.peach.data.SessionStore> sessionStoreProvider;
    private Provider<io.imoji.sdk.b_2> imojiProvider;
    private Provider<c.a.a.d_2> serviceClientProvider;
    private Provider<e.b_2<Stream>> streamSignalProvider;
    private Provider<e.b_2<Chat>> chatSignalProvider;
    /**
     * This request signal and the response observable below are handed to the chat presenter as a
     * pair.
     */
    private Provider<e.b_2<Post.Request>> postRequestSignalProvider;
    private Provider<e.a_2<Post.Response>> postResponseObservableProvider;
    private Provider<cool.peach.util.DeviceInfo> deviceInfoProvider;
    private Provider<Blaster> blasterProvider;
    private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    private Provider<Context> appContextProvider;
    private Provider<SharedPreferences> preferencesProvider;
    private Provider<e.a_2<cool.peach.util.UserState>> userStateObservableProvider;
    /**
     * This scheduler, the GCM preferences, the GCM integer and the instance-id observable feed the
     * registrar and registration service injectors.
     */
    private Provider<e.d_2> gcmSchedulerProvider;
    private Provider<e.b_2<cool.peach.util.UserState>> userStateSignalProvider;
    private Provider<SharedPreferences> settingsPreferencesProvider;
    private Provider<e.b_2<cool.peach.util.session.SessionEvent>> sessionEventSignalProvider;
    private Provider<cool.peach.data.prefs.PrefsManager> prefsManagerProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Source of the ChatStreamApi that the chat factory creates, so the chat loader and presenter
     * both call through this Retrofit instance.
     */
    private Provider<Retrofit> retrofitProvider;
    private Provider<SharedPreferences> gcmPreferencesProvider;
    private Provider<Integer> gcmIntegerProvider;
    private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdObservableProvider;
    private Provider<cool.peach.gcm.PushSettings> pushSettingsProvider;
    private MembersInjector<GcmRegistrationService> gcmRegistrationServiceInjector;
    private Provider<e.a_2<cool.peach.util.session.SessionEvent>> sessionEventObservableProvider;
    /**
     * Shared between HomeTabsActivity and PeachGcmListenerService, giving the listener service and
     * the home screen one signal object.
     */
    private Provider<e.b_2<Void>> homeSignalProvider;
    private Provider<e.b_2<Void>> pushSignalProvider;
    /**
     * Shared between the chat presenter and PeachGcmListenerService, the same pairing that
     * homeSignalProvider gives the home screen.
     */
    private Provider<e.b_2<Void>> chatStreamSignalProvider;
    /**
     * Read only by the PeachGcmListenerService injector.
     */
    private Provider<cool.peach.data.prefs.Pref<Boolean>> pushFlagPrefProvider;

    /**
     * Activity-level component owned by one AppComponent2; the chat component below reads its
     * providers, such as the tracker, glide, title and dialog helpers, through
     * ActivityComponentImpl.this.
     */
    private final class ActivityComponentImpl implements cool.peach.core.ActivityComponent {
        /**
         * Passed to the Composer injector as its confirm dialog source, in place of the chat-level
         * confirmDialogInjector.
         */
        private Provider<cool.peach.ui.dialogs.ConfirmDialog> confirmDialogProvider;
        private MembersInjector<cool.peach.ui.dialogs.InfoDialog> infoDialogInjector;

        /**
         * Chat-level component created from one ChatStreamFactory; the private constructor means
         * only enclosing code can create it, and each instance builds its own providers instead of
         * sharing another instance's.
         */
        private final class ChatStreamComponentImpl implements cool.peach.feat.chat.stream.ChatStreamComponent {
            private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;
            private MembersInjector<HomeTabsView> homeTabsViewInjector;
            private MembersInjector<UserView> userViewInjector;
            private MembersInjector<PeachyTextView> peachyTextViewInjector;
            private MembersInjector<cool.peach.feat.actions.ActionHandler> actionHandlerInjector;
            private MembersInjector<ShoutActivity> shoutActivityInjector;
            private MembersInjector<PeachupGameActivity> peachupGameActivityInjector;
            private MembersInjector<cool.peach.data.prefs.PrefsSync> prefsSyncInjector;
            private MembersInjector<PrefsActivity> prefsActivityInjector;
            private MembersInjector<JoltsView> joltsViewInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewInjector;
            private MembersInjector<MagicHelpView> magicHelpViewInjector;
            private MembersInjector<cool.peach.feat.stream.StreamSync> streamSyncInjector;
            private MembersInjector<GcmRegistrationService.Registrar> registrarInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceInjector;
            private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceInjector;
            private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceInjector;
            private MembersInjector<cool.peach.feat.stream.StreamPager> streamPagerInjector;
            /**
             * One Chat provider shared by the presenter injector and the adapter injector, so the
             * presenter and adapter both get their Chat from this provider.
             */
            private Provider<Chat> chatProvider;
            private Provider<Boolean> flagProvider;
            private Provider<cool.peach.util.MediaLoader> mediaLoaderProvider;
            private Provider<cool.peach.feat.chat.stream.ChatStreamApi> chatStreamApiProvider;
            private MembersInjector<cool.peach.util.FeedbackPlayer> feedbackPlayerInjector;
            private Provider<cool.peach.util.FeedbackPlayer> feedbackPlayerProvider;
            private MembersInjector<cool.peach.feat.chat.stream.ChatStreamPresenter> chatStreamPresenterInjector;
            /**
             * Built from the factory, the chat API and the current id, and then handed to the
             * presenter provider as its loader.
             */
            private Provider<cool.peach.core.Loader<Chat.Response>> chatLoaderProvider;
            private Provider<cool.peach.feat.chat.stream.ChatStreamPresenter> chatStreamPresenterProvider;
            private MembersInjector<ChatStreamView> chatStreamViewInjector;
            private MembersInjector<cool.peach.magic.words.WordHandler> wordHandlerInjector;
            private MembersInjector<cool.peach.magic.words.WordSearch> wordSearchInjector;
            private MembersInjector<WordBlast> wordBlastInjector;
            private MembersInjector<cool.peach.magic.words.WordFormatter> wordFormatterInjector;
            private MembersInjector<cool.peach.ui.dialogs.ConfirmDialog> confirmDialogInjector;
            private MembersInjector<cool.peach.ui.dialogs.InfoDialog> infoDialogInjector;
            private MembersInjector<cool.peach.ui.dialogs.ListDialog> listDialogInjector;
            private MembersInjector<cool.peach.util.Linkifier> linkifierInjector;
            private MembersInjector<MentionsAutocomplete.Controller> mentionsControllerInjector;
            private MembersInjector<Composer> composerInjector;
            private MembersInjector<cool.peach.core.ViewHost> viewHostInjector;
            private MembersInjector<cool.peach.data.prefs.PrefsBinder> prefsBinderInjector;
            private MembersInjector<PresenterActivity> presenterActivityInjector;
            /**
             * These two bindings objects are created as the component's fields are initialised,
             * before the constructor body runs, so the init methods can fill their injector and
             * provider fields.
             */
            private final cool.peach.feat.chat.stream.ChatAdapterBindings chatAdapterBindings = new cool.peach.feat.chat.stream.ChatAdapterBindings();
            private final cool.peach.ui.stickers.StickerBindings stickerBindings = new cool.peach.ui.stickers.StickerBindings();
            /**
             * Set once in the constructor and read by the Chat, flag, media loader, API and loader
             * create calls.
             */
            private final ChatStreamFactory chatStreamFactory;

            // Exposes the chat stream presenter through the generic presenter accessor.
            @Override
            public cool.peach.core.Presenter presenter() {
                // Delegates so that the generic accessor and the typed one both return whatever
                // chatStreamPresenterProvider.get() yields.
                return chatStreamPresenter();
            }

            private ChatStreamComponentImpl(ChatStreamFactory chatStreamFactory) {
                // Rejects a null factory before any field is set, so no component can exist whose
                // factory-based providers would wrap null.
                if (chatStreamFactory == null) {
                    throw new NullPointerException();
                }
                this.chatStreamFactory = chatStreamFactory;
                // Must run before initializeMembersInjectors, because it assigns viewHostInjector,
                // which the ShoutActivity and PeachupGameActivity injectors there are built on.
                initializeChatStream();
                initializeMembersInjectors();
                initializeRemaining();
            }

            private void initializeChatStream() {
                // Builds the Chat provider first, because the presenter injector and the chat
                // adapter injector below both receive this field and would keep a null if it were
                // still unset.
                chatProvider = cool.peach.feat.chat.stream.ChatStreamChatFactory.create(chatStreamFactory, AppComponent2.this.currentStreamProvider, AppComponent2.this.currentIdProvider);
                flagProvider = cool.peach.feat.chat.stream.ChatStreamFlagFactory.create(chatStreamFactory);
                mediaLoaderProvider = cool.peach.feat.chat.stream.ChatStreamMediaLoaderFactory.create(chatStreamFactory, AppComponent2.this.imageLoaderProvider);
                // Must come before the presenter injector and the loader provider, which both take
                // this API provider as an argument.
                chatStreamApiProvider = cool.peach.feat.chat.stream.ChatStreamApiFactory.create(chatStreamFactory, AppComponent2.this.retrofitProvider);
                feedbackPlayerInjector = cool.peach.util.FeedbackPlayerInjector.create(AppComponent2.this.feedbackFlagPrefProvider);
                // The player provider wraps the injector created just above, so these two lines
                // cannot swap without handing the factory a null injector.
                feedbackPlayerProvider = cool.peach.util.FeedbackPlayerFactory.create(feedbackPlayerInjector, AppComponent2.this.appContextProvider);
                // Arguments are matched by position, and several share a type, for example
                // chatObservableProvider and pushedChatObservableProvider both carry Chat
                // observables, so swapping two same-typed arguments still compiles but feeds the
                // presenter the wrong stream.
                chatStreamPresenterInjector = cool.peach.feat.chat.stream.ChatStreamPresenterInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.activityProvider, chatProvider, ActivityComponentImpl.this.trackerProvider, AppComponent2.this.currentIdProvider, flagProvider,
                        ActivityComponentImpl.this.actionDispatcherProvider, AppComponent2.this.imageLoaderProvider, AppComponent2.this.uiHelperProvider, ActivityComponentImpl.this.dialogHelperProvider, AppComponent2.this.postRequestSignalProvider, AppComponent2.this.postResponseObservableProvider, AppComponent2.this.chatObservableProvider,
                        AppComponent2.this.chatSignalProvider, AppComponent2.this.chatStreamSignalProvider, AppComponent2.this.stringSignalProvider, AppComponent2.this.pushedChatObservableProvider, AppComponent2.this.chatCreateObservableProvider, AppComponent2.this.chatDeleteObservableProvider, AppComponent2.this.chatReadObservableProvider, AppComponent2.this.chatLikeObservableProvider,
                        AppComponent2.this.chatUpdateSignalProvider, mediaLoaderProvider, chatStreamApiProvider, AppComponent2.this.schedulerProvider, feedbackPlayerProvider);
                // The loader gets its data through the same chatStreamApiProvider as the
                // presenter, keyed by the shared current id.
                chatLoaderProvider = cool.peach.feat.chat.stream.ChatStreamLoaderFactory.create(chatStreamFactory, chatStreamApiProvider, AppComponent2.this.currentIdProvider);
                // The presenter provider combines the presenter injector, the chat loader and the
                // activity's title provider, so it needs all three assigned before this line.
                chatStreamPresenterProvider = cool.peach.feat.chat.stream.ChatStreamPresenterFactory.create(chatStreamPresenterInjector, chatLoaderProvider, ActivityComponentImpl.this.titleProvider);
                // The adapter chain runs in three steps: injector, then the provider wrapping it,
                // then the chat view injector that takes that provider; each step needs the
                // previous field already set.
                chatAdapterBindings.injector = cool.peach.feat.chat.stream.ChatAdapterInjector.create(MembersInjectors.noOp(), AppComponent2.this.currentIdProvider, ActivityComponentImpl.this.formatterProvider, chatProvider);
                chatAdapterBindings.provider = cool.peach.feat.chat.stream.ChatAdapterFactory.create(chatAdapterBindings.injector, ActivityComponentImpl.this.contextProvider, ActivityComponentImpl.this.glideProvider);
                // The view receives the adapter provider and the current id;
                // inject(ChatStreamView) applies this injector.
                chatStreamViewInjector = cool.peach.feat.chat.stream.ChatStreamViewInjector.create(MembersInjectors.noOp(), AppComponent2.this.currentIdProvider, chatAdapterBindings.provider);
                // These four word injectors share the app context and the activity's text styler;
                // WordSearch also gets the activity's API client observable and an integer
                // observable, and WordBlast gets the blaster.
                wordHandlerInjector = cool.peach.magic.words.WordHandlerInjector.create(MembersInjectors.noOp(), AppComponent2.this.appContextProvider, ActivityComponentImpl.this.textStylerProvider);
                wordSearchInjector = WordSearchInjector.create(MembersInjectors.noOp(), AppComponent2.this.appContextProvider, ActivityComponentImpl.this.apiClientObservableProvider, ActivityComponentImpl.this.textStylerProvider, AppComponent2.this.integerObservableProvider);
                wordBlastInjector = cool.peach.magic.words.WordBlastInjector.create(MembersInjectors.noOp(), AppComponent2.this.appContextProvider, AppComponent2.this.blasterProvider, ActivityComponentImpl.this.textStylerProvider);
                wordFormatterInjector = cool.peach.magic.words.WordFormatterInjector.create(MembersInjectors.noOp(), AppComponent2.this.appContextProvider, ActivityComponentImpl.this.textStylerProvider);
                // Confirm and list dialogs get the context and glide providers; the info dialog
                // injector gets the context alone.
                confirmDialogInjector = cool.peach.ui.dialogs.ConfirmDialogInjector.create(ActivityComponentImpl.this.contextProvider, ActivityComponentImpl.this.glideProvider);
                infoDialogInjector = cool.peach.ui.dialogs.InfoDialogInjector.create(ActivityComponentImpl.this.contextProvider);
                listDialogInjector = cool.peach.ui.dialogs.ListDialogInjector.create(ActivityComponentImpl.this.contextProvider, ActivityComponentImpl.this.glideProvider);
                linkifierInjector = cool.peach.util.LinkifierInjector.create(AppComponent2.this.appContextProvider, ActivityComponentImpl.this.textStylerProvider);
                // The mentions controller is filled from the app-wide mentions source and
                // tokenizer.
                mentionsControllerInjector = MentionsControllerInjector.create(AppComponent2.this.mentionsSourceProvider, AppComponent2.this.tokenizerProvider);
                // Composer takes its dialogs, linkifier and mentions controller from the activity
                // component's providers, not from the chat-level injectors built just above.
                composerInjector = cool.peach.feat.stream.ui.ComposerInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.glideProvider, ActivityComponentImpl.this.magicRegistryProvider, ActivityComponentImpl.this.titleProvider, AppComponent2.this.schedulerProvider,
                        ActivityComponentImpl.this.confirmDialogProvider, ActivityComponentImpl.this.infoDialogProvider, ActivityComponentImpl.this.listDialogProvider, ActivityComponentImpl.this.profileObservableProvider, ActivityComponentImpl.this.linkifierProvider, AppComponent2.this.uiHelperProvider, ActivityComponentImpl.this.mentionsControllerProvider);
                // Created here, before presenterActivityInjector and the shout and game activity
                // injectors, because each of those receives it as the injector it builds on.
                viewHostInjector = cool.peach.core.ViewHostInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.trackerProvider, AppComponent2.this.integerSubjectProvider);
                prefsBinderInjector = cool.peach.data.prefs.PrefsBinderInjector.create(AppComponent2.this.prefsStoreProvider, AppComponent2.this.userStateSignalProvider, AppComponent2.this.schedulerProvider, AppComponent2.this.settingsPreferencesProvider, AppComponent2.this.firstFlagPrefProvider, AppComponent2.this.secondFlagPrefProvider, AppComponent2.this.thirdFlagPrefProvider,
                        AppComponent2.this.fourthFlagPrefProvider, AppComponent2.this.fifthFlagPrefProvider, AppComponent2.this.textPrefProvider);
                // Receives viewHostInjector in the place where other calls pass
                // MembersInjectors.noOp(), and is in turn handed to the HomeTabsActivity injector
                // the same way, making a three-step chain from ViewHost to HomeTabsActivity.
                presenterActivityInjector = cool.peach.core.PresenterActivityInjector.create(viewHostInjector, AppComponent2.this.sessionEventSignalProvider, AppComponent2.this.sessionEventObservableProvider, AppComponent2.this.userStateObservableProvider, ActivityComponentImpl.this.prefsBinderProvider, ActivityComponentImpl.this.trackerProvider);
                homeTabsActivityInjector = cool.peach.feat.hometabs.HomeTabsActivityInjector.create(presenterActivityInjector, AppComponent2.this.homeSignalProvider, AppComponent2.this.voidObservableProvider);
                // HomeTabsView reads the home text pref and both the chat list and single chat
                // observables.
                homeTabsViewInjector = cool.peach.feat.hometabs.HomeTabsViewInjector.create(MembersInjectors.noOp(), AppComponent2.this.homeTextPrefProvider, ActivityComponentImpl.this.glideProvider, AppComponent2.this.chatsObservableProvider, AppComponent2.this.chatObservableProvider);
                userViewInjector = cool.peach.views.UserViewInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.formatterProvider, AppComponent2.this.streamObservableProvider, AppComponent2.this.currentIdProvider);
            }

            /**
             * Runs second in the constructor: the shout and game activity injectors need
             * viewHostInjector from initializeChatStream, and every other call here reads only
             * fields of the outer components.
             */
            private void initializeMembersInjectors() {
                peachyTextViewInjector = cool.peach.views.PeachyTextViewInjector.create(MembersInjectors.noOp(), AppComponent2.this.userStateObservableProvider, ActivityComponentImpl.this.trackerProvider);
                // The action handler gets the activity, profile, title and linkifier providers
                // from the activity component and the context from the app component.
                actionHandlerInjector = cool.peach.feat.actions.ActionHandlerInjector.create(AppComponent2.this.appContextProvider, ActivityComponentImpl.this.activityProvider, ActivityComponentImpl.this.profileObservableProvider, ActivityComponentImpl.this.titleProvider, ActivityComponentImpl.this.linkifierProvider);
                shoutActivityInjector = cool.peach.magic.words.impl.ShoutActivityInjector.create(viewHostInjector, ActivityComponentImpl.this.actionDispatcherProvider, ActivityComponentImpl.this.glideProvider);
                peachupGameActivityInjector = cool.peach.magic.games.impl.PeachupGameActivityInjector.create(viewHostInjector, AppComponent2.this.gameFlagPrefProvider);
                prefsSyncInjector = cool.peach.data.prefs.PrefsSyncInjector.create(AppComponent2.this.appContextProvider, AppComponent2.this.userStateObservableProvider, AppComponent2.this.sessionEventSignalProvider);
                // Argument order matters here too: the flag prefs go in as third, fourth, fifth
                // and then second, and the prefs activity receives them in exactly that order.
                prefsActivityInjector = cool.peach.feat.prefs.PrefsActivityInjector.create(MembersInjectors.noOp(), AppComponent2.this.userStateObservableProvider, ActivityComponentImpl.this.infoDialogProvider, ActivityComponentImpl.this.dialogHelperProvider, ActivityComponentImpl.this.dialogBuilderProvider,
                        AppComponent2.this.sessionEventObservableProvider, ActivityComponentImpl.this.prefsSyncProvider, AppComponent2.this.thirdFlagPrefProvider, AppComponent2.this.fourthFlagPrefProvider, AppComponent2.this.fifthFlagPrefProvider, AppComponent2.this.secondFlagPrefProvider, AppComponent2.this.integerSubjectProvider, AppComponent2.this.schedulerProvider,
                        AppComponent2.this.sessionStoreProvider, ActivityComponentImpl.this.titleProvider, AppComponent2.this.userStateSignalProvider);
                joltsViewInjector = cool.peach.feat.stream.ui.JoltsViewInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.joltsObservableProvider);
                // The sticker list and grid injectors each take only the glide provider and are
                // stored on stickerBindings instead of on their own fields.
                stickerBindings.listInjector = cool.peach.ui.stickers.StickerListInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.glideProvider);
                stickerBindings.gridInjector = cool.peach.ui.stickers.StickerGridInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.glideProvider);
                // The featured and recents sources come from the activity component's sticker
                // module; the imoji provider and scheduler come from the app component.
                stickerPickerViewInjector = cool.peach.ui.stickers.StickerPickerViewInjector.create(MembersInjectors.noOp(), AppComponent2.this.schedulerProvider, AppComponent2.this.imojiProvider, ActivityComponentImpl.this.stickerModule.featuredProvider, ActivityComponentImpl.this.stickerModule.recentsProvider);
                magicHelpViewInjector = cool.peach.ui.magichelp.MagicHelpViewInjector.create(MembersInjectors.noOp(), ActivityComponentImpl.this.magicHelpModule.itemsProvider);
                streamSyncInjector = cool.peach.feat.stream.StreamSyncInjector.create(AppComponent2.this.sessionStoreProvider, AppComponent2.this.schedulerProvider);
                // The registrar and the registration service share the GCM preferences and
                // instance-id observable, so both work from the same stored GCM state.
                registrarInjector = cool.peach.gcm.RegistrarInjector.create(AppComponent2.this.appContextProvider, AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.gcmSchedulerProvider, AppComponent2.this.instanceIdObservableProvider);
                // Unqualified, so this assignment and the two after it fill this chat component's
                // own fields, not the same-named fields of AppComponent2.
                gcmRegistrationServiceInjector = cool.peach.gcm.GcmRegistrationServiceInjector.create(MembersInjectors.noOp(), AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.pushSettingsProvider, AppComponent2.this.instanceIdObservableProvider, AppComponent2.this.deviceInfoProvider, AppComponent2.this.gcmIntegerProvider);
                peachGcmListenerServiceInjector = cool.peach.gcm.PeachGcmListenerServiceInjector.create(MembersInjectors.noOp(), AppComponent2.this.sessionEventObservableProvider, AppComponent2.this.userStateObservableProvider, AppComponent2.this.homeSignalProvider, AppComponent2.this.pushSignalProvider, AppComponent2.this.chatStreamSignalProvider,
                        AppComponent2.this.pushFlagPrefProvider, AppComponent2.this.stringObservableProvider);
                peachGcmTaskServiceInjector = cool.peach.gcm.PeachGcmTaskServiceInjector.create(MembersInjectors.noOp(), AppComponent2.this.taskSignalProvider);
                // Assembled entirely from app-wide fields, so its dependencies are the same as
                // those of StreamPager wiring done elsewhere in the app component.
                streamPagerInjector = cool.peach.feat.stream.StreamPagerInjector.create(AppComponent2.this.stringArrayProvider, AppComponent2.this.integerProvider, AppComponent2.this.integerSignalProvider, AppComponent2.this.streamSchedulerProvider);
            }

            /**
             * Each call asks the presenter provider for a presenter; that provider applies
             * chatStreamPresenterInjector with the chat loader and title it was given.
             */
            public cool.peach.feat.chat.stream.ChatStreamPresenter chatStreamPresenter() {
                return chatStreamPresenterProvider.get();
            }

            /**
             * Fills a ChatStreamView's members with the current-id provider and the chat adapter
             * provider built in initializeChatStream.
             */
            @Override
            public void inject(ChatStreamView view) {
                chatStreamViewInjector.injectMembers(view);
            }

            private void initializeRemaining() {}
        }
    }
}
