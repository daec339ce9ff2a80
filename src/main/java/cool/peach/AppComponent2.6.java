/*
 * Dagger component that builds the app's object graph. AppComponent2 holds the app-wide providers.
 * Its inner CoreComponent holds providers for dialogs, media loading, completion, tracking and
 * user-status sync. Two feature subcomponents, RecommendedSubcomponent and PassResetSubcomponent,
 * each receive a module object in their constructor and then run initialize1 and initialize2.
 * Those methods combine outer providers, reached through AppComponent2.this and
 * CoreComponent.this, with providers built from the module into MembersInjector and Provider
 * fields. Each subcomponent hands out its feature presenter through presenter(), and
 * RecommendedSubcomponent also injects FFView. Objects are obtained only when get() or
 * injectMembers later runs on these fields.
 */
package cool.peach;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.core.ActivityMembersInjector;
import cool.peach.core.CoreActivity;
import cool.peach.core.PageFetcher;
import cool.peach.core.Presenter;
import cool.peach.core.PresenterActivity;
import cool.peach.core.PresenterActivityMembersInjector;
import cool.peach.core.contract.ActivityResult;
import cool.peach.feat.camera.CameraFeature;
import cool.peach.feat.camera.CameraFeature_MembersInjector;
import cool.peach.feat.friendfriends.FFView;
import cool.peach.feat.friendfriends.FFView_MembersInjector;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsActivity_MembersInjector;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.hometabs.HomeTabsView_MembersInjector;
import cool.peach.feat.onboard.passreset.PassResetApi;
import cool.peach.feat.onboard.passreset.PassResetApiFactory;
import cool.peach.feat.onboard.passreset.PassResetArgumentFactory;
import cool.peach.feat.onboard.passreset.PassResetComponent;
import cool.peach.feat.onboard.passreset.PassResetFactory;
import cool.peach.feat.onboard.passreset.PassResetPresenter;
import cool.peach.feat.onboard.passreset.PassResetPresenterFactory;
import cool.peach.feat.onboard.passreset.PassResetPresenter_MembersInjector;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.prefs.PrefsActivityMembersInjector;
import cool.peach.feat.recommended.IsLockedFactory;
import cool.peach.feat.recommended.IsSupportedFactory;
import cool.peach.feat.recommended.RecommendedApi;
import cool.peach.feat.recommended.RecommendedComponent;
import cool.peach.feat.recommended.RecommendedFactory;
import cool.peach.feat.recommended.RecommendedPresenter;
import cool.peach.feat.recommended.RecommendedPresenterFactory;
import cool.peach.feat.recommended.RecommendedPresenterMembersInjector;
import cool.peach.feat.recommended.RecommendedServiceFactory;
import cool.peach.feat.recommended.RecommendedStreamsFactory;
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
import cool.peach.inject.CompletionMembersInjector;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.inject.PeachApi;
import cool.peach.media.LogoutHandler;
import cool.peach.media.LogoutHandler_MembersInjector;
import cool.peach.media.PrefValue;
import cool.peach.inject.media.Prefs;
import cool.peach.inject.media.PrefsManager;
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
import cool.peach.ui.stickers.PassResetStickersProxy;
import cool.peach.ui.stickers.RecommendedStickersProxy;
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
 * Root component implementing AppComponent. Its Provider fields are the single app-wide instances
 * that every inner component reads through AppComponent2.this, so both subcomponents share the
 * same scheduler, Retrofit, preference and error-stream providers instead of building their own.
 */
public final class AppComponent2 implements AppComponent {
  /**
   * Passed as the last argument of GcmListenerServiceInjector in both subcomponents.
   */
  private Provider<e.a_2<String>> stringObservableProvider;

  private MembersInjector<PeachGcmListenerService> gcmListenerServiceInjector;

  /**
   * In this file it is read only by GcmTaskServiceInjector, in both subcomponents.
   */
  private Provider<e.b_2<Void>> gcmTaskObserverProvider;

  private MembersInjector<PeachGcmTaskService> gcmTaskServiceInjector;

  /**
   * This provider and the three after it are passed to StreamTutorialMembersInjector in this
   * order: steps, count, progress observer, scheduler. The injector matches them by position, so
   * keep that order.
   */
  private Provider<String[]> tutorialStepsProvider;

  private Provider<Integer> tutorialCountProvider;

  private Provider<e.b_2<Integer>> tutorialProgressObserverProvider;

  private Provider<e.d_2> tutorialSchedulerProvider;

  private MembersInjector<StreamTutorial> streamTutorialInjector;

  private Provider<StreamTutorial> streamTutorialProvider;

  /**
   * The Integer provider that feeds MoveWord's injector is integerObservableProvider, not this
   * one.
   */
  private Provider<Integer> integerValueProvider;

  private Provider<e.a_2<Integer>> integerObservableProvider;

  /**
   * Scheduler shared by the presenters, Composer, UserStatusSync, PrefsActivity, StickerPickerView
   * and PostSharer injectors. Replacing it changes threading for all of them at once.
   */
  private Provider<e.d_2> mainSchedulerProvider;

  private Provider<IntStack> intStackProvider;

  private Provider<e.a_2<Connections.Response>> connectionsObservableProvider;

  private Provider<MentionsAutocomplete.MentionAutoCompleteConfig> mentionConfigProvider;

  private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;

  /**
   * Given to ActivityMembersInjector for CoreActivity and to PrefsActivity's injector, so both
   * sides see the same subject instance.
   */
  private Provider<e.i.b_2<Integer>> integerSubjectProvider;

  /**
   * UserStatusSync receives this Prefs provider together with the individual PrefValue providers
   * below.
   */
  private Provider<Prefs> prefsProvider;

  /**
   * The five Boolean preferences from here down to privateAccountPrefProvider, plus
   * usernamePrefProvider, go to UserStatusSync in the order onboarded, notifications, sound,
   * vibrate, private account, username.
   */
  private Provider<PrefValue<Boolean>> onboardedPrefProvider;

  private Provider<PrefValue<Boolean>> notificationsPrefProvider;

  private Provider<PrefValue<Boolean>> soundPrefProvider;

  private Provider<PrefValue<Boolean>> vibratePrefProvider;

  private Provider<PrefValue<Boolean>> privateAccountPrefProvider;

  private Provider<PrefValue<String>> usernamePrefProvider;

  /**
   * Paired with refreshObserverProvider in HomeTabsActivity's injector.
   */
  private Provider<e.a_2<Void>> homeTabsSignalProvider;

  /**
   * Lets HomeTabsView read the tab that was last shown, through a PrefValue<String>.
   */
  private Provider<PrefValue<String>> lastTabPrefProvider;

  private Provider<e.a_2<Chats.Response>> chatsObservableProvider;

  private Provider<e.a_2<Chat>> chatObservableProvider;

  private Provider<e.a_2<Stream>> streamObservableProvider;

  /**
   * Shared AtomicReference that UserView's injector receives, so each UserView injected from these
   * components gets the reference from this one provider.
   */
  private Provider<AtomicReference<String>> stringReferenceProvider;

  /**
   * Consumed only by PeachupGameActivityInjector in this file.
   */
  private Provider<PrefValue<Boolean>> gameTutorialPrefProvider;

  /**
   * API client provider used by the RecommendedPresenter, PrefsActivity and PostSharer injectors.
   */
  private Provider<PeachApi> peachApiProvider;

  private Provider<io.imoji.sdk.b_2> imojiSessionProvider;

  private Provider<c.a.a.d_2> externalServiceProvider;

  private Provider<e.b_2<Stream>> streamObserverProvider;

  private Provider<ApiEnvironment> apiEnvironmentProvider;

  private Provider<Blaster> blasterProvider;

  private Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> defaultPreferencesProvider;

  /**
   * Auth-token stream read by the presenters and activities, FFView, PeachyTextView, LogoutHandler
   * and the GCM listener. It is the most widely shared provider in the file.
   */
  private Provider<e.a_2<AuthToken>> authTokenObservableProvider;

  private Provider<e.d_2> backgroundSchedulerProvider;

  /**
   * Observer side of the auth token. UserStatusSync and PrefsActivity receive it, so they can push
   * new tokens that the readers of authTokenObservableProvider then see.
   */
  private Provider<e.b_2<AuthToken>> authTokenObserverProvider;

  private Provider<SharedPreferences> userPreferencesProvider;

  /**
   * Error observer passed to PresenterActivity and LogoutHandler. errorObservableProvider is the
   * reading side, given to PresenterActivity, PrefsActivity and the GCM listener.
   */
  private Provider<e.b_2<LoggedOutException>> errorObserverProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Base Retrofit provider. RecommendedServiceFactory and PassResetApiFactory combine it with
   * their module to produce each feature's API.
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Preferences given to both TokenRefresher and GcmRegistrationService, alongside
   * instanceIdObservableProvider, so both work with the same stored data.
   */
  private Provider<SharedPreferences> gcmPreferencesProvider;

  private Provider<Integer> versionCodeProvider;

  private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdObservableProvider;

  private Provider<DeviceApi> deviceApiProvider;

  private MembersInjector<GcmRegistrationService> gcmRegistrationServiceInjector;

  private Provider<e.a_2<LoggedOutException>> errorObservableProvider;

  /**
   * Refresh observer shared by RecommendedPresenter, HomeTabsActivity and the GCM listener
   * service.
   */
  private Provider<e.b_2<Void>> refreshObserverProvider;

  private Provider<e.b_2<Void>> notificationObserverProvider;

  private Provider<e.b_2<Void>> messageObserverProvider;

  /**
   * Push-enabled preference read by the GCM listener service.
   */
  private Provider<PrefValue<Boolean>> pushEnabledPrefProvider;

  /**
   * Inner, non-static component implementing cool.peach.core.AppComponent. Being inner lets it
   * reach AppComponent2.this. Its own providers (dialogs, media loader, completion, tracker,
   * user-status sync) are what the subcomponents' injectors read through CoreComponent.this.
   * Composer therefore receives these CoreComponent providers, not the same-typed injector fields
   * that each subcomponent declares.
   */
  private final class CoreComponent implements cool.peach.core.AppComponent {
    /**
     * The GifPicker, ItemListDialog and TextPicker providers are passed to
     * ComposerMembersInjector. itemListDialogProvider is also passed to PrefsActivity.
     */
    private Provider<GifPicker> gifPickerProvider;

    private MembersInjector<ItemListDialog> itemListDialogInjector;

    private Provider<ItemListDialog> itemListDialogProvider;

    private MembersInjector<TextPicker> textPickerInjector;

    private Provider<TextPicker> textPickerProvider;

    /**
     * Activity-result stream shared by Composer and CameraFeature.
     */
    private Provider<e.a_2<ActivityResult>> activityResultObservableProvider;

    private MembersInjector<MediaLoader> mediaLoaderInjector;

    /**
     * MediaLoader provider used by Composer and CameraFeature.
     */
    private Provider<MediaLoader> mediaLoaderProvider;

    private MembersInjector<MentionsAutocomplete.Completion> completionInjector;

    /**
     * Completion provider passed as the last argument of ComposerMembersInjector.
     */
    private Provider<MentionsAutocomplete.Completion> completionProvider;

    private MembersInjector<Composer> composerInjector;

    private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;

    /**
     * Tracker shared by the CoreActivity, PresenterActivity and PeachyTextView injectors.
     */
    private Provider<MixpanelTracker> trackerProvider;

    private MembersInjector<CoreActivity> coreActivityInjector;

    private MembersInjector<UserStatusSync> userStatusSyncInjector;

    /**
     * PresenterActivity's injector gets UserStatusSync through this provider.
     */
    private Provider<UserStatusSync> userStatusSyncProvider;

    private MembersInjector<PresenterActivity> presenterActivityInjector;

    /**
     * Subcomponent built from a RecommendedFactory module. The module plus the shared Retrofit
     * give RecommendedApi. RecommendedApi gives a PageFetcher of connection responses, and that
     * feeds the RecommendedPresenter provider. The module also supplies the isLocked and
     * isSupported flags that FFView's injector uses. Callers reach it through presenter(),
     * recommendedPresenter() and inject(FFView).
     */
    private final class RecommendedSubcomponent implements RecommendedComponent {
      private MembersInjector<CameraFeature> cameraFeatureInjector;

      private MembersInjector<ShoutActivity> shoutActivityInjector;

      private MembersInjector<PeachupGameActivity> peachupGameActivityInjector;

      private MembersInjector<LogoutHandler> logoutHandlerInjector;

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

      private MembersInjector<RecommendedPresenter> recommendedPresenterInjector;

      /**
       * RecommendedApi, PageFetcher and RecommendedPresenter providers form one chain. Each is
       * created from the one before, so they are assigned in that order in initialize1.
       */
      private Provider<RecommendedApi> recommendedApiProvider;

      private Provider<PageFetcher<Connections.Response>> connectionsFetcherProvider;

      private Provider<RecommendedPresenter> recommendedPresenterProvider;

      /**
       * The isLocked and isSupported flags both come from recommendedFactory. They are used only
       * by ffViewInjector.
       */
      private Provider<Boolean> isLockedProvider;

      private Provider<Boolean> isSupportedProvider;

      private MembersInjector<FFView> ffViewInjector;

      private MembersInjector<EventsWord> eventsWordInjector;

      private MembersInjector<MoveWord> moveWordInjector;

      private MembersInjector<SongMagic> songMagicInjector;

      private MembersInjector<ThrowbackMagic> throwbackMagicInjector;

      private MembersInjector<GifPicker> gifPickerInjector;

      private MembersInjector<ItemListDialog> itemListDialogInjector;

      private MembersInjector<TextPicker> textPickerInjector;

      private MembersInjector<MediaLoader> mediaLoaderInjector;

      private MembersInjector<MentionsAutocomplete.Completion> completionInjector;

      private MembersInjector<Composer> composerInjector;

      private MembersInjector<CoreActivity> coreActivityInjector;

      private MembersInjector<UserStatusSync> userStatusSyncInjector;

      private MembersInjector<PresenterActivity> presenterActivityInjector;

      private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;

      private MembersInjector<HomeTabsView> homeTabsViewInjector;

      private MembersInjector<UserView> userViewInjector;

      private MembersInjector<PeachyTextView> peachyTextViewInjector;

      /**
       * Created by the field initializer, which runs before the constructor body, so initialize2
       * can write its stickerPickerInjector and stickerAdapterInjector fields without a null
       * check.
       */
      private final RecommendedStickersProxy stickersProxy = new RecommendedStickersProxy();

      /**
       * Module passed to every factory in initialize1, so all providers derived from it share this
       * one instance.
       */
      private final RecommendedFactory recommendedFactory;

      /**
       * Returns the same object that recommendedPresenter() returns, typed as the generic
       * Presenter for callers that only know the component interface.
       */
      @Override
      public Presenter presenter() {
        return recommendedPresenter();
      }

      /**
       * A null module throws NullPointerException before any field is set, so the factories never
       * receive null. initialize1 must run after the assignment because it reads
       * recommendedFactory. initialize2 reads no field that initialize1 sets.
       */
      private RecommendedSubcomponent(RecommendedFactory recommendedFactory) {
        if (recommendedFactory == null) {
          throw new NullPointerException();
        }
        this.recommendedFactory = recommendedFactory;
        initialize1();
        initialize2();
      }

      private void initialize1() {
        // The first argument is the injector for the parent class's members. Here it is noOp(),
        // while presenterActivityInjector below passes coreActivityInjector. This must be assigned
        // before recommendedPresenterProvider, which captures this field's current value.
        this.recommendedPresenterInjector =
            RecommendedPresenterMembersInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.peachApiProvider,
                CoreComponent.this.launcherProvider,
                CoreComponent.this.messageSubjectProvider,
                AppComponent2.this.mainSchedulerProvider,
                AppComponent2.this.refreshObserverProvider,
                AppComponent2.this.authTokenObservableProvider);
        // create() receives the provider references as they are at call time. Assigning
        // connectionsFetcherProvider before recommendedApiProvider would hand it null, so the
        // chain order matters.
        this.recommendedApiProvider =
            RecommendedServiceFactory.create(this.recommendedFactory, AppComponent2.this.retrofitProvider);
        this.connectionsFetcherProvider =
            RecommendedStreamsFactory.create(this.recommendedFactory, this.recommendedApiProvider);
        this.recommendedPresenterProvider =
            RecommendedPresenterFactory.create(
                this.recommendedPresenterInjector, this.connectionsFetcherProvider, CoreComponent.this.messageSubjectProvider);
        this.isLockedProvider = IsLockedFactory.create(this.recommendedFactory);
        this.isSupportedProvider = IsSupportedFactory.create(this.recommendedFactory);
        // Reads isLockedProvider and isSupportedProvider, so it must come after their assignments
        // just above.
        this.ffViewInjector =
            FFView_MembersInjector.create(
                MembersInjectors.noOp(),
                CoreComponent.this.userActionsProvider,
                AppComponent2.this.authTokenObservableProvider,
                this.isLockedProvider,
                this.isSupportedProvider);
        // EventsWord, MoveWord, SongMagic and ThrowbackMagic all receive the app context and
        // CoreComponent's words helper. MoveWord also takes the API-client stream and
        // integerObservableProvider, and SongMagic also takes Blaster.
        this.eventsWordInjector =
            EventsWordMembersInjector.create(
                MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.wordsHelperProvider);
        this.moveWordInjector =
            WordsInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.contextProvider,
                CoreComponent.this.apiClientObservableProvider,
                CoreComponent.this.wordsHelperProvider,
                AppComponent2.this.integerObservableProvider);
        this.songMagicInjector =
            SongMagicInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.contextProvider,
                AppComponent2.this.blasterProvider,
                CoreComponent.this.wordsHelperProvider);
        this.throwbackMagicInjector =
            ThrowbackMagicInjector.create(
                MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.wordsHelperProvider);
        // The dialog injectors take no parent injector argument, only the activity context and,
        // for GifPicker and TextPicker, the image loader provider.
        this.gifPickerInjector =
            GifPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
        this.itemListDialogInjector = ItemListDialogMembersInjector.create(CoreComponent.this.activityContextProvider);
        this.textPickerInjector =
            TextPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
        this.mediaLoaderInjector =
            MediaLoaderMembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.wordsHelperProvider);
        this.completionInjector =
            CompletionMembersInjector.create(AppComponent2.this.mentionConfigProvider, AppComponent2.this.tokenizerProvider);
        // Twelve positional providers, most of them from CoreComponent. The dialog providers
        // passed here are CoreComponent's, so the picker injectors assigned just above do not
        // affect what Composer receives.
        this.composerInjector =
            ComposerMembersInjector.create(
                MembersInjectors.noOp(),
                CoreComponent.this.glideProvider,
                CoreComponent.this.composerStateProvider,
                CoreComponent.this.messageSubjectProvider,
                AppComponent2.this.mainSchedulerProvider,
                CoreComponent.this.gifPickerProvider,
                CoreComponent.this.itemListDialogProvider,
                CoreComponent.this.textPickerProvider,
                CoreComponent.this.activityResultObservableProvider,
                CoreComponent.this.mediaLoaderProvider,
                AppComponent2.this.intStackProvider,
                CoreComponent.this.completionProvider);
        // coreActivityInjector must be assigned before presenterActivityInjector,
        // shoutActivityInjector and peachupGameActivityInjector, which take it as their first
        // argument.
        this.coreActivityInjector =
            ActivityMembersInjector.create(
                MembersInjectors.noOp(), CoreComponent.this.trackerProvider, AppComponent2.this.integerSubjectProvider);
        // Ten providers matched by position. The preference values come in the order onboarded,
        // notifications, sound, vibrate, private account, username.
        this.userStatusSyncInjector =
            UserStatusSync_MembersInjector.create(
                AppComponent2.this.prefsProvider,
                AppComponent2.this.authTokenObserverProvider,
                AppComponent2.this.mainSchedulerProvider,
                AppComponent2.this.userPreferencesProvider,
                AppComponent2.this.onboardedPrefProvider,
                AppComponent2.this.notificationsPrefProvider,
                AppComponent2.this.soundPrefProvider,
                AppComponent2.this.vibratePrefProvider,
                AppComponent2.this.privateAccountPrefProvider,
                AppComponent2.this.usernamePrefProvider);
        // Chains on coreActivityInjector, so injecting a PresenterActivity also runs the
        // CoreActivity-level injection with tracker and integer subject.
        this.presenterActivityInjector =
            PresenterActivityMembersInjector.create(
                this.coreActivityInjector,
                AppComponent2.this.errorObserverProvider,
                AppComponent2.this.errorObservableProvider,
                AppComponent2.this.authTokenObservableProvider,
                CoreComponent.this.userStatusSyncProvider,
                CoreComponent.this.trackerProvider);
        // Takes presenterActivityInjector, which wraps coreActivityInjector, so HomeTabsActivity
        // injection spans three levels. It also adds the refresh observer and the home-tabs
        // signal.
        this.homeTabsActivityInjector =
            HomeTabsActivity_MembersInjector.create(
                this.presenterActivityInjector,
                AppComponent2.this.refreshObserverProvider,
                AppComponent2.this.homeTabsSignalProvider);
        // HomeTabsView gets the last-tab preference, the image loader and the chat list and
        // single-chat streams.
        this.homeTabsViewInjector =
            HomeTabsView_MembersInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.lastTabPrefProvider,
                CoreComponent.this.glideProvider,
                AppComponent2.this.chatsObservableProvider,
                AppComponent2.this.chatObservableProvider);
        this.userViewInjector =
            UserViewMembersInjector.create(
                MembersInjectors.noOp(),
                CoreComponent.this.userActionsProvider,
                AppComponent2.this.streamObservableProvider,
                AppComponent2.this.stringReferenceProvider);
        this.peachyTextViewInjector =
            PeachyTextView_MembersInjector.create(
                MembersInjectors.noOp(), AppComponent2.this.authTokenObservableProvider, CoreComponent.this.trackerProvider);
        // CameraFeature takes no parent injector. Its inputs are the app context, the current
        // activity, activity results, the message subject and the media loader.
        this.cameraFeatureInjector =
            CameraFeature_MembersInjector.create(
                AppComponent2.this.contextProvider,
                CoreComponent.this.activityProvider,
                CoreComponent.this.activityResultObservableProvider,
                CoreComponent.this.messageSubjectProvider,
                CoreComponent.this.mediaLoaderProvider);
        // ShoutActivity and PeachupGameActivity both chain on coreActivityInjector, so they get
        // tracking like the other activities.
        this.shoutActivityInjector =
            ShoutActivityInjector.create(
                this.coreActivityInjector, CoreComponent.this.shoutSourceProvider, CoreComponent.this.glideProvider);
        this.peachupGameActivityInjector =
            PeachupGameActivityInjector.create(this.coreActivityInjector, AppComponent2.this.gameTutorialPrefProvider);
        // LogoutHandler gets both the auth-token stream and the error observer, so it can watch
        // the token and report errors on the shared error stream.
        this.logoutHandlerInjector =
            LogoutHandler_MembersInjector.create(
                AppComponent2.this.contextProvider,
                AppComponent2.this.authTokenObservableProvider,
                AppComponent2.this.errorObserverProvider);
      }

      /**
       * Second half of the wiring: preferences screen, Jolts, stickers, magic help, post sharing,
       * GCM services and the stream tutorial. None of it reads fields set in initialize1.
       */
      private void initialize2() {
        // Sixteen positional providers. The preference values here come in the order sound,
        // vibrate, private account, notifications, which differs from UserStatusSync's order, so
        // check positions when editing.
        this.prefsActivityInjector =
            PrefsActivityMembersInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.authTokenObservableProvider,
                CoreComponent.this.itemListDialogProvider,
                CoreComponent.this.launcherProvider,
                CoreComponent.this.prefsScreenProvider,
                AppComponent2.this.errorObservableProvider,
                CoreComponent.this.prefsHelperProvider,
                AppComponent2.this.soundPrefProvider,
                AppComponent2.this.vibratePrefProvider,
                AppComponent2.this.privateAccountPrefProvider,
                AppComponent2.this.notificationsPrefProvider,
                AppComponent2.this.integerSubjectProvider,
                AppComponent2.this.mainSchedulerProvider,
                AppComponent2.this.peachApiProvider,
                CoreComponent.this.messageSubjectProvider,
                AppComponent2.this.authTokenObserverProvider);
        this.joltsViewInjector =
            JoltsViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.joltsProvider);
        // Writes into this subcomponent's own stickersProxy, which exists from field
        // initialization.
        this.stickersProxy.stickerPickerInjector =
            StickerPickerMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
        this.stickersProxy.stickerAdapterInjector =
            StickerAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
        // The adapter injectors here are read from CoreComponent's stickersProxy, not from the
        // stickersProxy filled just above.
        this.stickerPickerViewInjector =
            StickerPickerViewMembersInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.mainSchedulerProvider,
                AppComponent2.this.imojiSessionProvider,
                CoreComponent.this.stickersProxy.pickerAdapterInjector,
                CoreComponent.this.stickersProxy.categoryAdapterInjector);
        // The pager injector comes from CoreComponent's magicHelpProxy.
        this.magicHelpViewInjector =
            MagicHelpViewMembersInjector.create(
                MembersInjectors.noOp(), CoreComponent.this.magicHelpProxy.pagerInjector);
        this.postSharerInjector =
            PostSharerMembersInjector.create(AppComponent2.this.peachApiProvider, AppComponent2.this.mainSchedulerProvider);
        // TokenRefresher and GcmRegistrationService share the GCM preferences and the instance-ID
        // stream. The registration service also gets the device API, API environment and version
        // code.
        this.tokenRefresherInjector =
            TokenRefresherMembersInjector.create(
                AppComponent2.this.contextProvider,
                AppComponent2.this.gcmPreferencesProvider,
                AppComponent2.this.backgroundSchedulerProvider,
                AppComponent2.this.instanceIdObservableProvider);
        this.gcmRegistrationServiceInjector =
            GcmRegistrationServiceMembersInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.gcmPreferencesProvider,
                AppComponent2.this.deviceApiProvider,
                AppComponent2.this.instanceIdObservableProvider,
                AppComponent2.this.apiEnvironmentProvider,
                AppComponent2.this.versionCodeProvider);
        // The GCM listener receives the error and auth-token streams, three observers (refresh,
        // notification, message), the push-enabled preference and a String stream, in that order.
        this.gcmListenerServiceInjector =
            GcmListenerServiceInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.errorObservableProvider,
                AppComponent2.this.authTokenObservableProvider,
                AppComponent2.this.refreshObserverProvider,
                AppComponent2.this.notificationObserverProvider,
                AppComponent2.this.messageObserverProvider,
                AppComponent2.this.pushEnabledPrefProvider,
                AppComponent2.this.stringObservableProvider);
        this.gcmTaskServiceInjector =
            GcmTaskServiceInjector.create(MembersInjectors.noOp(), AppComponent2.this.gcmTaskObserverProvider);
        this.streamTutorialInjector =
            StreamTutorialMembersInjector.create(
                AppComponent2.this.tutorialStepsProvider,
                AppComponent2.this.tutorialCountProvider,
                AppComponent2.this.tutorialProgressObserverProvider,
                AppComponent2.this.tutorialSchedulerProvider);
      }

      /**
       * Each call goes to recommendedPresenterProvider.get(). Whether that yields a fresh instance
       * depends on RecommendedPresenterFactory.
       */
      public RecommendedPresenter recommendedPresenter() {
        return recommendedPresenterProvider.get();
      }

      /**
       * Fills an FFView's members from the user actions, auth-token stream and the module's
       * isLocked and isSupported flags.
       */
      @Override
      public void inject(FFView view) {
        ffViewInjector.injectMembers(view);
      }
    }

    /**
     * Subcomponent built from a PassResetFactory module. The module gives the password-reset API,
     * using the shared Retrofit, and a token string. Both are injected into PassResetPresenter
     * together with the main scheduler and the message subject. The rest of its injectors match
     * RecommendedSubcomponent's, but the split between initialize1 and initialize2 differs, and it
     * exposes no inject(FFView).
     */
    private final class PassResetSubcomponent implements PassResetComponent {
      private MembersInjector<LogoutHandler> logoutHandlerInjector;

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
       * API built from the module and the shared Retrofit provider.
       */
      private Provider<PassResetApi> passResetApiProvider;

      /**
       * String taken from the module through PassResetArgumentFactory. It is injected into the
       * presenter as its last member.
       */
      private Provider<String> tokenProvider;

      private MembersInjector<PassResetPresenter> passResetPresenterInjector;

      private Provider<PassResetPresenter> passResetPresenterProvider;

      private MembersInjector<EventsWord> eventsWordInjector;

      private MembersInjector<MoveWord> moveWordInjector;

      private MembersInjector<SongMagic> songMagicInjector;

      private MembersInjector<ThrowbackMagic> throwbackMagicInjector;

      private MembersInjector<GifPicker> gifPickerInjector;

      private MembersInjector<ItemListDialog> itemListDialogInjector;

      private MembersInjector<TextPicker> textPickerInjector;

      private MembersInjector<MediaLoader> mediaLoaderInjector;

      private MembersInjector<MentionsAutocomplete.Completion> completionInjector;

      private MembersInjector<Composer> composerInjector;

      private MembersInjector<CoreActivity> coreActivityInjector;

      private MembersInjector<UserStatusSync> userStatusSyncInjector;

      private MembersInjector<PresenterActivity> presenterActivityInjector;

      private MembersInjector<HomeTabsActivity> homeTabsActivityInjector;

      private MembersInjector<HomeTabsView> homeTabsViewInjector;

      private MembersInjector<UserView> userViewInjector;

      private MembersInjector<PeachyTextView> peachyTextViewInjector;

      private MembersInjector<CameraFeature> cameraFeatureInjector;

      private MembersInjector<ShoutActivity> shoutActivityInjector;

      private MembersInjector<PeachupGameActivity> peachupGameActivityInjector;

      /**
       * Created at field initialization, before initialize2 fills its two injector fields.
       */
      private final PassResetStickersProxy stickersProxy = new PassResetStickersProxy();

      /**
       * Module read by initialize1's first three factory calls.
       */
      private final PassResetFactory passResetFactory;

      /**
       * Delegates to passResetPresenter(), exposing the presenter as the generic Presenter type.
       */
      @Override
      public Presenter presenter() {
        return passResetPresenter();
      }

      /**
       * Rejects a null module with NullPointerException before storing it. initialize1 needs the
       * stored module, so the assignment must come first.
       */
      private PassResetSubcomponent(PassResetFactory passResetFactory) {
        if (passResetFactory == null) {
          throw new NullPointerException();
        }
        this.passResetFactory = passResetFactory;
        initialize1();
        initialize2();
      }

      private void initialize1() {
        // The API and token providers are created first because passResetPresenterInjector
        // captures both references when it is created.
        this.passResetApiProvider = PassResetApiFactory.create(this.passResetFactory, AppComponent2.this.retrofitProvider);
        this.tokenProvider = PassResetArgumentFactory.create(this.passResetFactory);
        this.passResetPresenterInjector =
            PassResetPresenter_MembersInjector.create(
                MembersInjectors.noOp(),
                this.passResetApiProvider,
                AppComponent2.this.mainSchedulerProvider,
                CoreComponent.this.messageSubjectProvider,
                this.tokenProvider);
        // Unlike RecommendedPresenterFactory, this factory gets only the members injector, so
        // every dependency of the presenter arrives through field injection.
        this.passResetPresenterProvider = PassResetPresenterFactory.create(this.passResetPresenterInjector);
        // The words, dialog, completion and Composer injectors from here on are wired with the
        // same providers as in RecommendedSubcomponent.
        this.eventsWordInjector =
            EventsWordMembersInjector.create(
                MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.wordsHelperProvider);
        this.moveWordInjector =
            WordsInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.contextProvider,
                CoreComponent.this.apiClientObservableProvider,
                CoreComponent.this.wordsHelperProvider,
                AppComponent2.this.integerObservableProvider);
        this.songMagicInjector =
            SongMagicInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.contextProvider,
                AppComponent2.this.blasterProvider,
                CoreComponent.this.wordsHelperProvider);
        this.throwbackMagicInjector =
            ThrowbackMagicInjector.create(
                MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.wordsHelperProvider);
        this.gifPickerInjector =
            GifPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
        this.itemListDialogInjector = ItemListDialogMembersInjector.create(CoreComponent.this.activityContextProvider);
        this.textPickerInjector =
            TextPickerMembersInjector.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
        this.mediaLoaderInjector =
            MediaLoaderMembersInjector.create(AppComponent2.this.contextProvider, CoreComponent.this.wordsHelperProvider);
        this.completionInjector =
            CompletionMembersInjector.create(AppComponent2.this.mentionConfigProvider, AppComponent2.this.tokenizerProvider);
        this.composerInjector =
            ComposerMembersInjector.create(
                MembersInjectors.noOp(),
                CoreComponent.this.glideProvider,
                CoreComponent.this.composerStateProvider,
                CoreComponent.this.messageSubjectProvider,
                AppComponent2.this.mainSchedulerProvider,
                CoreComponent.this.gifPickerProvider,
                CoreComponent.this.itemListDialogProvider,
                CoreComponent.this.textPickerProvider,
                CoreComponent.this.activityResultObservableProvider,
                CoreComponent.this.mediaLoaderProvider,
                AppComponent2.this.intStackProvider,
                CoreComponent.this.completionProvider);
        // Must precede presenterActivityInjector, shoutActivityInjector and
        // peachupGameActivityInjector, which all chain on it.
        this.coreActivityInjector =
            ActivityMembersInjector.create(
                MembersInjectors.noOp(), CoreComponent.this.trackerProvider, AppComponent2.this.integerSubjectProvider);
        this.userStatusSyncInjector =
            UserStatusSync_MembersInjector.create(
                AppComponent2.this.prefsProvider,
                AppComponent2.this.authTokenObserverProvider,
                AppComponent2.this.mainSchedulerProvider,
                AppComponent2.this.userPreferencesProvider,
                AppComponent2.this.onboardedPrefProvider,
                AppComponent2.this.notificationsPrefProvider,
                AppComponent2.this.soundPrefProvider,
                AppComponent2.this.vibratePrefProvider,
                AppComponent2.this.privateAccountPrefProvider,
                AppComponent2.this.usernamePrefProvider);
        // Ties PresenterActivity injection to the error observer and stream, the auth-token
        // stream, UserStatusSync and the tracker, after the CoreActivity members.
        this.presenterActivityInjector =
            PresenterActivityMembersInjector.create(
                this.coreActivityInjector,
                AppComponent2.this.errorObserverProvider,
                AppComponent2.this.errorObservableProvider,
                AppComponent2.this.authTokenObservableProvider,
                CoreComponent.this.userStatusSyncProvider,
                CoreComponent.this.trackerProvider);
        // Reads presenterActivityInjector assigned just above, linking HomeTabsActivity,
        // PresenterActivity and CoreActivity injection.
        this.homeTabsActivityInjector =
            HomeTabsActivity_MembersInjector.create(
                this.presenterActivityInjector,
                AppComponent2.this.refreshObserverProvider,
                AppComponent2.this.homeTabsSignalProvider);
        this.homeTabsViewInjector =
            HomeTabsView_MembersInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.lastTabPrefProvider,
                CoreComponent.this.glideProvider,
                AppComponent2.this.chatsObservableProvider,
                AppComponent2.this.chatObservableProvider);
        this.userViewInjector =
            UserViewMembersInjector.create(
                MembersInjectors.noOp(),
                CoreComponent.this.userActionsProvider,
                AppComponent2.this.streamObservableProvider,
                AppComponent2.this.stringReferenceProvider);
        this.peachyTextViewInjector =
            PeachyTextView_MembersInjector.create(
                MembersInjectors.noOp(), AppComponent2.this.authTokenObservableProvider, CoreComponent.this.trackerProvider);
        this.cameraFeatureInjector =
            CameraFeature_MembersInjector.create(
                AppComponent2.this.contextProvider,
                CoreComponent.this.activityProvider,
                CoreComponent.this.activityResultObservableProvider,
                CoreComponent.this.messageSubjectProvider,
                CoreComponent.this.mediaLoaderProvider);
        // Shout and game activities reuse this subcomponent's coreActivityInjector.
        this.shoutActivityInjector =
            ShoutActivityInjector.create(
                this.coreActivityInjector, CoreComponent.this.shoutSourceProvider, CoreComponent.this.glideProvider);
        this.peachupGameActivityInjector =
            PeachupGameActivityInjector.create(this.coreActivityInjector, AppComponent2.this.gameTutorialPrefProvider);
        this.logoutHandlerInjector =
            LogoutHandler_MembersInjector.create(
                AppComponent2.this.contextProvider,
                AppComponent2.this.authTokenObservableProvider,
                AppComponent2.this.errorObserverProvider);
        // In this subcomponent the PrefsActivity wiring sits in initialize1. Its positional
        // arguments keep the sound, vibrate, private account, notifications order.
        this.prefsActivityInjector =
            PrefsActivityMembersInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.authTokenObservableProvider,
                CoreComponent.this.itemListDialogProvider,
                CoreComponent.this.launcherProvider,
                CoreComponent.this.prefsScreenProvider,
                AppComponent2.this.errorObservableProvider,
                CoreComponent.this.prefsHelperProvider,
                AppComponent2.this.soundPrefProvider,
                AppComponent2.this.vibratePrefProvider,
                AppComponent2.this.privateAccountPrefProvider,
                AppComponent2.this.notificationsPrefProvider,
                AppComponent2.this.integerSubjectProvider,
                AppComponent2.this.mainSchedulerProvider,
                AppComponent2.this.peachApiProvider,
                CoreComponent.this.messageSubjectProvider,
                AppComponent2.this.authTokenObserverProvider);
        // Jolts come from CoreComponent's joltsProvider.
        this.joltsViewInjector =
            JoltsViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.joltsProvider);
      }

      /**
       * Stickers, magic help, sharing, GCM and tutorial wiring. Like the other initialize2, it
       * depends only on outer providers and the stickersProxy field.
       */
      private void initialize2() {
        this.stickersProxy.stickerPickerInjector =
            StickerPickerMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
        this.stickersProxy.stickerAdapterInjector =
            StickerAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
        // Adapter injectors are taken from CoreComponent's stickersProxy, not from this
        // subcomponent's PassResetStickersProxy.
        this.stickerPickerViewInjector =
            StickerPickerViewMembersInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.mainSchedulerProvider,
                AppComponent2.this.imojiSessionProvider,
                CoreComponent.this.stickersProxy.pickerAdapterInjector,
                CoreComponent.this.stickersProxy.categoryAdapterInjector);
        this.magicHelpViewInjector =
            MagicHelpViewMembersInjector.create(
                MembersInjectors.noOp(), CoreComponent.this.magicHelpProxy.pagerInjector);
        this.postSharerInjector =
            PostSharerMembersInjector.create(AppComponent2.this.peachApiProvider, AppComponent2.this.mainSchedulerProvider);
        this.tokenRefresherInjector =
            TokenRefresherMembersInjector.create(
                AppComponent2.this.contextProvider,
                AppComponent2.this.gcmPreferencesProvider,
                AppComponent2.this.backgroundSchedulerProvider,
                AppComponent2.this.instanceIdObservableProvider);
        this.gcmRegistrationServiceInjector =
            GcmRegistrationServiceMembersInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.gcmPreferencesProvider,
                AppComponent2.this.deviceApiProvider,
                AppComponent2.this.instanceIdObservableProvider,
                AppComponent2.this.apiEnvironmentProvider,
                AppComponent2.this.versionCodeProvider);
        // Same eight positional providers as in RecommendedSubcomponent, ending with the String
        // stream.
        this.gcmListenerServiceInjector =
            GcmListenerServiceInjector.create(
                MembersInjectors.noOp(),
                AppComponent2.this.errorObservableProvider,
                AppComponent2.this.authTokenObservableProvider,
                AppComponent2.this.refreshObserverProvider,
                AppComponent2.this.notificationObserverProvider,
                AppComponent2.this.messageObserverProvider,
                AppComponent2.this.pushEnabledPrefProvider,
                AppComponent2.this.stringObservableProvider);
        this.gcmTaskServiceInjector =
            GcmTaskServiceInjector.create(MembersInjectors.noOp(), AppComponent2.this.gcmTaskObserverProvider);
        // Tutorial injector fed the steps, count, progress observer and scheduler from
        // AppComponent2.
        this.streamTutorialInjector =
            StreamTutorialMembersInjector.create(
                AppComponent2.this.tutorialStepsProvider,
                AppComponent2.this.tutorialCountProvider,
                AppComponent2.this.tutorialProgressObserverProvider,
                AppComponent2.this.tutorialSchedulerProvider);
      }

      /**
       * Each call delegates to passResetPresenterProvider.get(). That provider was built in
       * initialize1 from the injector holding the API, scheduler, message subject and token.
       */
      public PassResetPresenter passResetPresenter() {
        return passResetPresenterProvider.get();
      }
    }
  }
}
