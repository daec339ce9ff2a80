/*
 * Builds the app's dependency graph from Dagger Providers and MembersInjectors in three nested
 * levels: app-wide providers held by AppComponent2, activity-level providers in CoreComponent, and
 * a chat-list level in ChatListComponentImpl. ChatListComponentImpl is built around a
 * ChatListFactory and fills its injectors in two passes, initInjectors then initServiceInjectors.
 * Each pass draws on the enclosing instances through AppComponent2.this and CoreComponent.this.
 * Creating an injector or provider only stores references to other providers, so no object is
 * built until get() or injectMembers() is called. Within a pass, a provider must be assigned
 * before any create call that receives it.
 */
package cool.peach;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.app.MentionsEditor_MembersInjector;
import cool.peach.app.Mentions;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.chat.list.ChatListFactory;
import cool.peach.feat.chat.list.ChatListView;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.SongWord;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.magic.words.MoveWord_MembersInjector;
import cool.peach.model.Connections;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.model.push.ChatCreatePkt;
import cool.peach.ui.magichelp.MagicHelpView;
import cool.peach.ui.stickers.StickerPickerView;
import cool.peach.views.PeachyTextView;
import cool.peach.views.UserView;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import java.util.concurrent.atomic.AtomicReference;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Holds the app-wide providers as plain fields, so every nested component can reach them through
 * AppComponent2.this. A field's value is read when a create call runs, so these fields must be set
 * before a ChatListComponentImpl is built.
 */
public final class AppComponent2 implements AppComponent {
  private Provider<e.a_2<String>> pushTokenProvider;
  private MembersInjector<PeachGcmListenerService> gcmListenerServiceInjector;
  private Provider<e.b_2<Void>> taskRunObserverProvider;
  private MembersInjector<PeachGcmTaskService> gcmTaskServiceInjector;
  /**
   * Passed to the StreamTutorial injector as a set, together with tutorialCountProvider,
   * tutorialProgressObserverProvider and timerSchedulerProvider, in that argument order.
   */
  private Provider<String[]> tutorialStepsProvider;
  private Provider<Integer> tutorialCountProvider;
  private Provider<e.b_2<Integer>> tutorialProgressObserverProvider;
  /**
   * Three separate e.d_2 providers are kept: timerSchedulerProvider goes only to StreamTutorial,
   * ioSchedulerProvider only to the GCM token refresher, and mainSchedulerProvider to the
   * composer, prefs syncer, prefs activity, sticker picker and post sharer.
   */
  private Provider<e.d_2> timerSchedulerProvider;
  private MembersInjector<cool.peach.feat.stream.StreamTutorial> streamTutorialInjector;
  private Provider<cool.peach.feat.stream.StreamTutorial> streamTutorialProvider;
  private Provider<Integer> countProvider;
  private Provider<e.a_2<Integer>> countUpdatesProvider;
  /**
   * Has the most consumers among the scheduler providers in this file, so swapping what it yields
   * affects several screens at once.
   */
  private Provider<e.d_2> mainSchedulerProvider;
  private Provider<cool.peach.util.InputHelper> inputHelperProvider;
  private Provider<e.a_2<Connections.Response>> connectionsProvider;
  private Provider<Mentions.Source> mentionSourceProvider;
  private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;
  private Provider<e.i.b_2<Integer>> themeColorProvider;
  private Provider<cool.peach.app.prefs.UserApi> userApiProvider;
  private Provider<cool.peach.app.prefs.Pref<Boolean>> discoverablePrefProvider;
  private Provider<cool.peach.app.prefs.Pref<Boolean>> soundPrefProvider;
  private Provider<cool.peach.app.prefs.Pref<Boolean>> vibratePrefProvider;
  private Provider<cool.peach.app.prefs.Pref<Boolean>> lightPrefProvider;
  private Provider<cool.peach.app.prefs.Pref<Boolean>> previewPrefProvider;
  private Provider<cool.peach.app.prefs.Pref<String>> displayNamePrefProvider;
  private Provider<e.a_2<Void>> tabRefreshProvider;
  /**
   * Uses an AtomicReference, so the chat list presenter can see the current Stream through
   * whatever reference this provider yields.
   */
  private Provider<AtomicReference<Stream>> currentStreamProvider;
  private Provider<e.a_2<ChatCreatePkt>> chatCreatedProvider;
  private Provider<cool.peach.app.prefs.Pref<String>> selectedTabPrefProvider;
  private Provider<e.a_2<Chats.Response>> chatsResponseProvider;
  private Provider<e.a_2<Chat>> chatUpdatesProvider;
  private Provider<e.a_2<Stream>> streamUpdatesProvider;
  /**
   * Feeds the chat list presenter, the chats fetcher factory and the UserView injector, so all
   * three read the user id through whatever AtomicReference this provider yields.
   */
  private Provider<AtomicReference<String>> currentUserIdProvider;
  private Provider<cool.peach.app.prefs.Pref<Boolean>> gameIntroSeenPrefProvider;
  private Provider<cool.peach.app.PeachApi> apiProvider;
  private Provider<io.imoji.sdk.b_2> imojiProvider;
  private Provider<c.a.a.d_2> busProvider;
  private Provider<e.b_2<Stream>> streamObserverProvider;
  private Provider<e.b_2<Chats.Response>> chatsResponseObserverProvider;
  private Provider<e.a_2<Void>> chatsRefreshProvider;
  private Provider<cool.peach.util.DeviceHelper> deviceHelperProvider;
  private Provider<Blaster> blasterProvider;
  private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
  private Provider<Context> contextProvider;
  /**
   * Three SharedPreferences providers are kept apart: settingsPreferencesProvider goes to the
   * prefs syncer, and gcmPreferencesProvider goes to the token refresher and the registration
   * service.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<e.a_2<cool.peach.util.AppConfig>> configProvider;
  private Provider<e.d_2> ioSchedulerProvider;
  private Provider<e.b_2<cool.peach.util.AppConfig>> configObserverProvider;
  private Provider<SharedPreferences> settingsPreferencesProvider;
  private Provider<e.b_2<cool.peach.util.account.Account>> accountObserverProvider;
  private Provider<cool.peach.app.prefs.PreferenceStore> preferenceStoreProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<SharedPreferences> gcmPreferencesProvider;
  private Provider<Integer> appVersionProvider;
  private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdProvider;
  private Provider<cool.peach.gcm.PushApi> pushApiProvider;
  /**
   * ChatListComponentImpl declares fields with the same names as this one and
   * gcmListenerServiceInjector, gcmTaskServiceInjector and streamTutorialInjector. Its unqualified
   * assignments write its own fields and leave these untouched.
   */
  private MembersInjector<GcmRegistrationService> registrationServiceInjector;
  private Provider<e.a_2<cool.peach.util.account.Account>> accountProvider;
  private Provider<e.b_2<Void>> notificationsObserverProvider;
  private Provider<e.b_2<Void>> chatsObserverProvider;
  private Provider<e.b_2<Void>> postsObserverProvider;
  private Provider<cool.peach.app.prefs.Pref<Boolean>> pushEnabledPrefProvider;

  /**
   * Activity-level component whose providers (glide, fonts, messages, analytics and others) are
   * read by ChatListComponentImpl through CoreComponent.this. Inner fields with matching names,
   * such as composerInjector, shadow these, so the explicit qualifier decides which one is used.
   */
  private final class CoreComponent implements cool.peach.core.ActivityComponent {
    private Provider<cool.peach.ui.dialog.GifPicker> gifPickerProvider;
    private MembersInjector<cool.peach.ui.pickers.PhotoPicker> photoPickerInjector;
    private Provider<cool.peach.ui.pickers.PhotoPicker> photoPickerProvider;
    private MembersInjector<cool.peach.ui.dialog.TextPicker> textPickerInjector;
    private Provider<cool.peach.ui.dialog.TextPicker> textPickerProvider;
    private Provider<e.a_2<cool.peach.core.events.ActivityEvent>> activityEventsProvider;
    private MembersInjector<cool.peach.util.Utility> utilityInjector;
    private Provider<cool.peach.util.Utility> utilityProvider;
    private MembersInjector<Mentions.Editor> mentionEditorInjector;
    /**
     * Despite its name, it is typed as a Provider of Mentions.Editor. It is handed to the Composer
     * injector as that injector's last argument.
     */
    private Provider<Mentions.Editor> clipboardActionProvider;
    private MembersInjector<Composer> composerInjector;
    private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;

    /**
     * Chat-list scope that builds the ChatListPresenter and injects ChatListView. It also keeps
     * injectors for many other screens and services, built against the same outer providers.
     */
    private final class ChatListComponentImpl implements cool.peach.feat.chat.list.ChatListComponent {
      private MembersInjector<ShoutActivity> shoutActivityInjector;
      private MembersInjector<PeachupGameActivity> peachupGameActivityInjector;
      private MembersInjector<cool.peach.app.prefs.SessionManager> sessionManagerInjector;
      private MembersInjector<PrefsActivity> prefsActivityInjector;
      private MembersInjector<JoltsView> joltsViewInjector;
      private MembersInjector<StickerPickerView> stickerPickerViewInjector;
      private MembersInjector<MagicHelpView> magicHelpViewInjector;
      private MembersInjector<cool.peach.feat.stream.PostSharer> postSharerInjector;
      private MembersInjector<GcmRegistrationService.TokenRefresher> gcmTokenRefresherInjector;
      private MembersInjector<GcmRegistrationService> registrationServiceInjector;
      private MembersInjector<PeachGcmListenerService> gcmListenerServiceInjector;
      private MembersInjector<PeachGcmTaskService> gcmTaskServiceInjector;
      private MembersInjector<cool.peach.feat.stream.StreamTutorial> streamTutorialInjector;
      private MembersInjector<cool.peach.feat.chat.list.ChatListPresenter> chatListPresenterInjector;
      private Provider<cool.peach.feat.chat.list.ChatListApi> chatListApiProvider;
      private Provider<cool.peach.core.PageFetcher<Chats.Response>> chatsFetcherProvider;
      private Provider<cool.peach.feat.chat.list.ChatListPresenter> chatListPresenterProvider;
      private MembersInjector<ChatListView> viewInjectorInjector;
      private MembersInjector<cool.peach.magic.words.TextWord> textWordInjector;
      private MembersInjector<cool.peach.magic.words.MoveWord> moveWordInjector;
      private MembersInjector<SongWord> songMagicInjector;
      private MembersInjector<cool.peach.magic.words.StaticWord> staticWordInjector;
      private MembersInjector<cool.peach.ui.dialog.GifPicker> gifPickerInjector;
      private MembersInjector<cool.peach.ui.pickers.PhotoPicker> photoPickerInjector;
      private MembersInjector<cool.peach.ui.dialog.TextPicker> textPickerInjector;
      private MembersInjector<cool.peach.util.Utility> utilityInjector;
      private MembersInjector<Mentions.Editor> mentionEditorInjector;
      private MembersInjector<Composer> composerInjector;
      private MembersInjector<cool.peach.core.BaseActivity> baseActivityInjector;
      private MembersInjector<cool.peach.app.prefs.PrefsSyncer> prefsSyncerInjector;
      private MembersInjector<PresenterActivity> presenterActivityInjector;
      private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;
      private MembersInjector<HomeTabsView> homeTabsViewInjector;
      private MembersInjector<UserView> userViewInjector;
      private MembersInjector<PeachyTextView> peachyTextViewInjector;
      private MembersInjector<cool.peach.feat.share.ShareHelper> shareHelperInjector;
      /**
       * Created in the field initializer, which runs before the constructor body. That is why
       * initInjectors can write adapterInjector and adapterProvider into it without a null check.
       */
      private final cool.peach.feat.chat.list.ChatListBindings chatListBindings = new cool.peach.feat.chat.list.ChatListBindings();
      private final cool.peach.ui.stickers.StickerInjectors stickerInjectors = new cool.peach.ui.stickers.StickerInjectors();
      /**
       * The module instance that supplies the chat-list API and page fetcher. Both provider
       * factories in initInjectors receive it, which is why the constructor rejects null.
       */
      private final ChatListFactory chatListFactory;

      /**
       * Satisfies the generic presenter lookup by delegating to chatListPresenter(), so both paths
       * give whatever chatListPresenterProvider yields.
       */
      @Override
      public cool.peach.core.Presenter getPresenter() {
        return chatListPresenter();
      }

      /**
       * Fails fast with a message-less NullPointerException on a null factory, before any provider
       * can capture it. The factory is stored before initInjectors runs because the API and
       * fetcher factories read the field there.
       */
      private ChatListComponentImpl(ChatListFactory chatListFactory) {
        if (chatListFactory == null) {
          throw new NullPointerException();
        }
        this.chatListFactory = chatListFactory;
        initInjectors();
        initServiceInjectors();
      }

      /**
       * Wires the chat list and the activity, view and picker injectors. Each create call copies
       * the current value of every field passed to it, so a provider must be assigned before the
       * line that consumes it. For example, chatListApiProvider comes before chatsFetcherProvider,
       * and baseActivityInjector comes before presenterActivityInjector and the ShoutActivity and
       * PeachupGameActivity injectors. Moving a line earlier would hand a null field to the
       * factory.
       */
      private void initInjectors() {
        // The first argument, noOp, injects nothing for the superclass. The remaining seven outer
        // providers fill the presenter's fields after its factory constructs it.
        chatListPresenterInjector = cool.peach.feat.chat.list.ChatListPresenter_MembersInjector.create(MembersInjectors.noOp(),
            AppComponent2.this.chatsResponseObserverProvider, AppComponent2.this.connectionsProvider,
            AppComponent2.this.chatUpdatesProvider, AppComponent2.this.chatsRefreshProvider,
            AppComponent2.this.currentStreamProvider, AppComponent2.this.currentUserIdProvider,
            AppComponent2.this.chatCreatedProvider);
        // Retrofit is resolved only when the API is first requested. chatListFactory decides how
        // the ChatListApi is made from it.
        chatListApiProvider = cool.peach.feat.chat.list.ChatListFactory_ProvideApiFactory.create(chatListFactory,
            AppComponent2.this.retrofitProvider);
        // The fetcher depends on the API provider assigned just above and on the current-user
        // reference. Resolving it therefore pulls in Retrofit, the API and the user id in turn.
        chatsFetcherProvider = cool.peach.feat.chat.list.ChatListFactory_ProvideFetcherFactory.create(chatListFactory,
            AppComponent2.this.currentUserIdProvider, chatListApiProvider);
        // When get() runs, the factory builds the presenter from the fetcher and CoreComponent's
        // messages provider, then applies chatListPresenterInjector. That is why the injector had
        // to exist first.
        chatListPresenterProvider = cool.peach.feat.chat.list.ChatListPresenter_Factory.create(chatListPresenterInjector,
            chatsFetcherProvider, CoreComponent.this.messagesProvider);
        // Together with the next two steps this forms a chain. The adapter injector supplies the
        // avatar loader, the adapter factory wraps that injector, and the view injector wraps the
        // adapter factory. Each step needs the one before it.
        chatListBindings.adapterInjector = cool.peach.feat.chat.list.ChatListAdapter_MembersInjector.create(
            MembersInjectors.noOp(), CoreComponent.this.avatarLoaderProvider);
        chatListBindings.adapterProvider = cool.peach.feat.chat.list.ChatListAdapter_Factory.create(
            chatListBindings.adapterInjector);
        viewInjectorInjector = cool.peach.feat.chat.list.ChatListView_MembersInjector.create(MembersInjectors.noOp(),
            chatListBindings.adapterProvider);
        textWordInjector = cool.peach.magic.words.TextWord_MembersInjector.create(MembersInjectors.noOp(),
            AppComponent2.this.contextProvider, CoreComponent.this.analyticsProvider);
        // MoveWord is the only word that also receives countUpdatesProvider. The other words get
        // context and analytics, plus Blaster for SongWord.
        moveWordInjector = MoveWord_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
            CoreComponent.this.apiClientProvider, CoreComponent.this.analyticsProvider,
            AppComponent2.this.countUpdatesProvider);
        songMagicInjector = cool.peach.magic.words.SongWord_MembersInjector.create(MembersInjectors.noOp(),
            AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider, CoreComponent.this.analyticsProvider);
        staticWordInjector = cool.peach.magic.words.StaticWord_MembersInjector.create(MembersInjectors.noOp(),
            AppComponent2.this.contextProvider, CoreComponent.this.analyticsProvider);
        // These pickers take the activity context rather than the application context, so they
        // depend on CoreComponent's activity scope.
        gifPickerInjector = cool.peach.ui.pickers.GifPicker_MembersInjector.create(CoreComponent.this.activityContextProvider,
            CoreComponent.this.glideProvider);
        photoPickerInjector = cool.peach.ui.pickers.PhotoPicker_MembersInjector.create(
            CoreComponent.this.activityContextProvider);
        textPickerInjector = cool.peach.ui.pickers.TextPicker_MembersInjector.create(
            CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
        utilityInjector = cool.peach.util.Utility_MembersInjector.create(AppComponent2.this.contextProvider,
            CoreComponent.this.analyticsProvider);
        // Fills Mentions.Editor with the outer mention source and tokenizer. No superclass
        // injector is passed here.
        mentionEditorInjector = MentionsEditor_MembersInjector.create(AppComponent2.this.mentionSourceProvider,
            AppComponent2.this.tokenizerProvider);
        // Composer draws on both levels. Schedulers and input helper come from AppComponent2, and
        // the glide, magic adapter, messages, picker, event, utility and clipboard providers come
        // from CoreComponent. The argument order must match the injector's create signature.
        composerInjector = cool.peach.feat.stream.ui.Composer_MembersInjector.create(MembersInjectors.noOp(),
            CoreComponent.this.glideProvider, CoreComponent.this.magicAdapterProvider, CoreComponent.this.messagesProvider,
            AppComponent2.this.mainSchedulerProvider, CoreComponent.this.gifPickerProvider,
            CoreComponent.this.photoPickerProvider, CoreComponent.this.textPickerProvider,
            CoreComponent.this.activityEventsProvider, CoreComponent.this.utilityProvider,
            AppComponent2.this.inputHelperProvider, CoreComponent.this.clipboardActionProvider);
        // Serves as the superclass injector for PresenterActivity, ShoutActivity and
        // PeachupGameActivity, so fonts and theme color are injected into all three.
        baseActivityInjector = cool.peach.core.BaseActivity_MembersInjector.create(MembersInjectors.noOp(),
            CoreComponent.this.fontsProvider, AppComponent2.this.themeColorProvider);
        prefsSyncerInjector = cool.peach.app.prefs.PrefsSyncer_MembersInjector.create(AppComponent2.this.userApiProvider,
            AppComponent2.this.configObserverProvider, AppComponent2.this.mainSchedulerProvider,
            AppComponent2.this.settingsPreferencesProvider, AppComponent2.this.discoverablePrefProvider,
            AppComponent2.this.soundPrefProvider, AppComponent2.this.vibratePrefProvider,
            AppComponent2.this.lightPrefProvider, AppComponent2.this.previewPrefProvider,
            AppComponent2.this.displayNamePrefProvider);
        // Builds the second link of a chain. HomeTabsActivity uses this injector as its superclass
        // injector, so injecting a HomeTabsActivity fills the BaseActivity, PresenterActivity and
        // HomeTabsActivity fields in turn.
        presenterActivityInjector = cool.peach.core.PresenterActivity_MembersInjector.create(baseActivityInjector,
            AppComponent2.this.accountObserverProvider, AppComponent2.this.accountProvider,
            AppComponent2.this.configProvider, CoreComponent.this.prefsSyncerProvider, CoreComponent.this.fontsProvider);
        homeTabsActivityInjector = cool.peach.feat.hometabs.HomeTabsActivity_MembersInjector.create(
            presenterActivityInjector, AppComponent2.this.notificationsObserverProvider,
            AppComponent2.this.tabRefreshProvider);
        homeTabsViewInjector = cool.peach.feat.hometabs.HomeTabsView_MembersInjector.create(MembersInjectors.noOp(),
            AppComponent2.this.selectedTabPrefProvider, CoreComponent.this.glideProvider,
            AppComponent2.this.chatsResponseProvider, AppComponent2.this.chatUpdatesProvider);
        userViewInjector = cool.peach.views.UserView_MembersInjector.create(MembersInjectors.noOp(),
            CoreComponent.this.avatarLoaderProvider, AppComponent2.this.streamUpdatesProvider,
            AppComponent2.this.currentUserIdProvider);
        peachyTextViewInjector = cool.peach.views.PeachyTextView_MembersInjector.create(MembersInjectors.noOp(),
            AppComponent2.this.configProvider, CoreComponent.this.fontsProvider);
        shareHelperInjector = cool.peach.feat.share.ShareHelper_MembersInjector.create(AppComponent2.this.contextProvider,
            CoreComponent.this.activityProvider, CoreComponent.this.activityEventsProvider,
            CoreComponent.this.messagesProvider, CoreComponent.this.utilityProvider);
        // Receives baseActivityInjector as its first argument, so the BaseActivity fields are
        // filled before the sharer and glide fields.
        shoutActivityInjector = cool.peach.magic.words.impl.ShoutActivity_MembersInjector.create(baseActivityInjector,
            CoreComponent.this.sharerProvider, CoreComponent.this.glideProvider);
        peachupGameActivityInjector = cool.peach.magic.games.impl.PeachupGameActivity_MembersInjector.create(
            baseActivityInjector, AppComponent2.this.gameIntroSeenPrefProvider);
      }

      /**
       * Second pass, run after initInjectors. It covers the session, prefs, stream and sticker
       * views, and the GCM services. These assignments go to this class's own fields, which shadow
       * the same-named fields of AppComponent2.
       */
      private void initServiceInjectors() {
        sessionManagerInjector = cool.peach.app.prefs.SessionManager_MembersInjector.create(
            AppComponent2.this.contextProvider, AppComponent2.this.configProvider,
            AppComponent2.this.accountObserverProvider);
        // PrefsActivity takes fifteen providers from both levels, including four of the
        // notification Pref providers that the prefs syncer also receives. A change to one of
        // those providers affects both consumers.
        prefsActivityInjector = cool.peach.feat.prefs.PrefsActivity_MembersInjector.create(MembersInjectors.noOp(),
            AppComponent2.this.configProvider, CoreComponent.this.photoPickerProvider,
            CoreComponent.this.peachyAnimationHandlerProvider, CoreComponent.this.imageCropperProvider,
            AppComponent2.this.accountProvider, CoreComponent.this.sessionManagerProvider,
            AppComponent2.this.vibratePrefProvider, AppComponent2.this.lightPrefProvider,
            AppComponent2.this.previewPrefProvider, AppComponent2.this.soundPrefProvider,
            AppComponent2.this.themeColorProvider, AppComponent2.this.mainSchedulerProvider,
            AppComponent2.this.apiProvider, CoreComponent.this.messagesProvider,
            AppComponent2.this.configObserverProvider);
        joltsViewInjector = cool.peach.feat.stream.ui.JoltsView_MembersInjector.create(MembersInjectors.noOp(),
            CoreComponent.this.joltsProvider);
        // Fills the local stickerInjectors holder. The sticker picker below instead reads its
        // adapter and grid providers from CoreComponent's stickerBindings.
        stickerInjectors.stickerAdapterInjector = cool.peach.ui.stickers.StickerAdapter_MembersInjector.create(
            MembersInjectors.noOp(), CoreComponent.this.glideProvider);
        stickerInjectors.stickerGridInjector = cool.peach.ui.stickers.StickerGrid_MembersInjector.create(
            MembersInjectors.noOp(), CoreComponent.this.glideProvider);
        stickerPickerViewInjector = cool.peach.ui.stickers.StickerPickerView_MembersInjector.create(
            MembersInjectors.noOp(), AppComponent2.this.mainSchedulerProvider, AppComponent2.this.imojiProvider,
            CoreComponent.this.stickerBindings.stickerAdapterProvider,
            CoreComponent.this.stickerBindings.stickerGridProvider);
        magicHelpViewInjector = cool.peach.ui.magichelp.MagicHelpView_MembersInjector.create(MembersInjectors.noOp(),
            CoreComponent.this.magicHelpProviders.adapterProvider);
        postSharerInjector = cool.peach.feat.stream.PostSharer_MembersInjector.create(AppComponent2.this.apiProvider,
            AppComponent2.this.mainSchedulerProvider);
        // The token refresher and the registration service both receive gcmPreferencesProvider and
        // instanceIdProvider, so they see preferences and instance-id values through the same
        // providers.
        gcmTokenRefresherInjector = cool.peach.gcm.GcmRegistrationService_TokenRefresher_MembersInjector.create(
            AppComponent2.this.contextProvider, AppComponent2.this.gcmPreferencesProvider,
            AppComponent2.this.ioSchedulerProvider, AppComponent2.this.instanceIdProvider);
        registrationServiceInjector = cool.peach.gcm.GcmRegistrationService_MembersInjector.create(
            MembersInjectors.noOp(), AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.pushApiProvider,
            AppComponent2.this.instanceIdProvider, AppComponent2.this.deviceHelperProvider,
            AppComponent2.this.appVersionProvider);
        // The listener service receives three separate e.b_2<Void> observer providers, for
        // notifications, chats and posts, along with the push-enabled Pref and the push token
        // source.
        gcmListenerServiceInjector = cool.peach.gcm.PeachGcmListenerService_MembersInjector.create(
            MembersInjectors.noOp(), AppComponent2.this.accountProvider, AppComponent2.this.configProvider,
            AppComponent2.this.notificationsObserverProvider, AppComponent2.this.chatsObserverProvider,
            AppComponent2.this.postsObserverProvider, AppComponent2.this.pushEnabledPrefProvider,
            AppComponent2.this.pushTokenProvider);
        gcmTaskServiceInjector = cool.peach.gcm.PeachGcmTaskService_MembersInjector.create(MembersInjectors.noOp(),
            AppComponent2.this.taskRunObserverProvider);
        // StreamTutorial's injector is built here with no superclass injector. The four
        // tutorial-related outer providers are passed in the same order as their field
        // declarations.
        streamTutorialInjector = cool.peach.feat.stream.StreamTutorial_MembersInjector.create(
            AppComponent2.this.tutorialStepsProvider, AppComponent2.this.tutorialCountProvider,
            AppComponent2.this.tutorialProgressObserverProvider, AppComponent2.this.timerSchedulerProvider);
      }

      /**
       * Resolves the full chain on demand. The presenter factory pulls the fetcher, which pulls
       * the API, which pulls Retrofit, and then applies the presenter's members injector.
       */
      public cool.peach.feat.chat.list.ChatListPresenter chatListPresenter() {
        return chatListPresenterProvider.get();
      }

      /**
       * Fills the view's fields, and in doing so builds a ChatListAdapter through
       * chatListBindings.adapterProvider, which in turn injects the avatar loader into that
       * adapter.
       */
      @Override
      public void inject(ChatListView view) {
        viewInjectorInjector.injectMembers(view);
      }
    }
  }
}
