/*
 * Wires a Dagger dependency graph for the app. The outer AppComponent2 holds app-wide providers
 * and members injectors as fields. The inner CoreComponentImpl builds an activity-level graph in
 * initialize() and then initializeMore(): it combines module factories with those outer providers,
 * which it reaches through AppComponent2.this. Its interface methods then either hand a target to
 * one of the prebuilt members injectors or construct a new subcomponent around the factory
 * container they are given. Both initialize methods must have run, in that order, before any
 * inject or provider method is called, because those methods dereference the fields the
 * initializers assign.
 */
package cool.peach;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;

import cool.peach.core.PresenterActivity;
import cool.peach.feat.activity.ActivityFactory;
import cool.peach.feat.activitytabs.ActivityTabsFactory;
import cool.peach.feat.addfriend.AddFriendFactory;
import cool.peach.feat.addressbook.AddressBookFactory;
import cool.peach.feat.chat.list.ChatListFactory;
import cool.peach.feat.chat.stream.ChatStreamFactory;
import cool.peach.feat.comments.CommentsFactory;
import cool.peach.feat.friendfriends.FFFactory;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.onboard.passreset.PassResetFactory;
import cool.peach.feat.phoneverify.CodeSubmitFactory;
import cool.peach.feat.phoneverify.PhoneVerifyFactory;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.recommended.RecommendedFactory;
import cool.peach.feat.register.RegistrationFactory;
import cool.peach.feat.requests.RequestsFactory;
import cool.peach.feat.stream.StreamFactory;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.feat.viewpost.ViewPostsFactory;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.inject.MentionsAutocomplete_Controller_Factory;
import cool.peach.inject.MentionsAutocomplete_Controller_MembersInjector;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.MoveWord_MembersInjector;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.model.Connections;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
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

public final class AppComponent2 implements AppComponent {
  /**
   * Passed last to the PeachGcmListenerService injector built in initializeMore().
   */
  private Provider<e.a_2<String>> stringUpdatesProvider;

  private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;

  /**
   * The one real dependency of the PeachGcmTaskService injector; its inherited part uses
   * MembersInjectors.noOp().
   */
  private Provider<e.b_2<Void>> gcmTaskSignalProvider;

  private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;

  /**
   * Together with the next three fields, these are the four arguments of the StreamRefresher
   * injector, passed in declaration order.
   */
  private Provider<String[]> stringArrayProvider;

  private Provider<Integer> refresherIntegerProvider;

  private Provider<e.b_2<Integer>> integerSignalProvider;

  private Provider<e.d_2> refresherSchedulerProvider;

  private MembersInjector<cool.peach.feat.stream.StreamRefresher> streamRefresherMembersInjector;

  private Provider<cool.peach.feat.stream.StreamRefresher> streamRefresherProvider;

  private Provider<Integer> integerValueProvider;

  /**
   * Consumed by the MoveWord injector, together with the activity-level play-services client and
   * permission helper.
   */
  private Provider<e.a_2<Integer>> magicIntegerUpdatesProvider;

  /**
   * Shared by the Composer, Settings, PrefsActivity, StickerPickerView and StreamController
   * injectors.
   */
  private Provider<e.d_2> uiSchedulerProvider;

  private Provider<cool.peach.util.ComposerHelper> composerHelperProvider;

  private Provider<e.a_2<Connections.Response>> connectionsResponseProvider;

  /**
   * Paired with tokenizerProvider to build the MentionsAutocomplete.Controller injector, whose
   * provider the Composer injector then receives.
   */
  private Provider<MentionsAutocomplete.Source> mentionsSourceProvider;

  private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;

  /**
   * Injected into both BaseActivity and PrefsActivity.
   */
  private Provider<e.i.b_2<Integer>> integerSubjectProvider;

  private Provider<cool.peach.inject.prefs.PrefsStore> prefsStoreProvider;

  /**
   * The five Boolean flag preferences are all handed, first through fifth, to the Settings
   * injector. PrefsActivity receives four of them in the order third, fourth, fifth, second.
   * Because create() binds arguments by position and all five share one type, swapping two still
   * compiles but injects the wrong flag.
   */
  private Provider<cool.peach.inject.prefs.Preference<Boolean>> firstFlagPreferenceProvider;

  private Provider<cool.peach.inject.prefs.Preference<Boolean>> secondFlagPreferenceProvider;

  private Provider<cool.peach.inject.prefs.Preference<Boolean>> thirdFlagPreferenceProvider;

  private Provider<cool.peach.inject.prefs.Preference<Boolean>> fourthFlagPreferenceProvider;

  private Provider<cool.peach.inject.prefs.Preference<Boolean>> fifthFlagPreferenceProvider;

  /**
   * Last argument of the Settings injector, after the five flags.
   */
  private Provider<cool.peach.inject.prefs.Preference<String>> settingsStringPreferenceProvider;

  /**
   * Used by the HomeTabsActivity injector alongside homeTabsSignalProvider.
   */
  private Provider<e.a_2<Void>> homeTabsEventsProvider;

  /**
   * Along with the chat list and single-chat update streams below, this feeds the HomeTabsView
   * injector.
   */
  private Provider<cool.peach.inject.prefs.Preference<String>> homeTabsStringPreferenceProvider;

  private Provider<e.a_2<Chats.Response>> chatsResponseUpdatesProvider;

  private Provider<e.a_2<Chat>> chatUpdatesProvider;

  /**
   * UserView receives this and stringReferenceProvider, after the activity-level image loader.
   */
  private Provider<e.a_2<Stream>> streamUpdatesProvider;

  private Provider<AtomicReference<String>> stringReferenceProvider;

  /**
   * The PeachupGameActivity injector's extra dependency on top of the base activity chain.
   */
  private Provider<cool.peach.inject.prefs.Preference<Boolean>> gameFlagPreferenceProvider;

  /**
   * Reaches both the PrefsActivity injector and the StreamController injector.
   */
  private Provider<cool.peach.inject.UserSession> userSessionProvider;

  private Provider<e.a_2<Integer>> integerUpdatesProvider;

  private Provider<c.a.a.d_2> externalClientProvider;

  private Provider<cool.peach.util.AppInfo> appInfoProvider;

  /**
   * Consumed by the SongWord injector and by the Jolts provider.
   */
  private Provider<Blaster> blasterProvider;

  private Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  /**
   * Application-level context, used wherever a dependency outlives an activity. Examples are the
   * magic words, MediaLoader, the circle transform, CameraFeature, SettingsSync, Jolts and GCM
   * registration; activity-tied pieces use the activity module's contextProvider instead.
   */
  private Provider<Context> appContextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The most widely shared account-state stream. The Tracker factory, PresenterActivity,
   * PeachyTextView, SettingsSync, PrefsActivity and the GCM listener all receive it.
   */
  private Provider<e.a_2<cool.peach.util.AccountState>> accountStateUpdatesProvider;

  /**
   * Used by the GcmRegistrationService.Registration injector.
   */
  private Provider<e.d_2> registrationSchedulerProvider;

  /**
   * Observer side of account state, given to the Settings and PrefsActivity injectors.
   */
  private Provider<e.b_2<cool.peach.util.AccountState>> accountStateObserverProvider;

  private Provider<SharedPreferences> settingsPreferencesProvider;

  /**
   * Handed to PresenterActivity and SettingsSync; the matching stream, sessionEventsProvider, goes
   * to PresenterActivity, PrefsActivity and the GCM listener.
   */
  private Provider<e.b_2<cool.peach.util.session.SessionEvent>> sessionEventObserverProvider;

  private Provider<cool.peach.inject.prefs.PreferenceFactory> preferenceFactoryProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Source of the magic API provider built in initializeMore().
   */
  private Provider<Retrofit> retrofitProvider;

  /**
   * Shared by the Registration injector and the GcmRegistrationService injector.
   */
  private Provider<SharedPreferences> gcmPreferencesProvider;

  /**
   * Feeds the activity-level play-services client, which in turn feeds location updates. It is
   * also given to the GcmRegistrationService injector.
   */
  private Provider<Integer> playServicesStatusProvider;

  /**
   * Given to both GCM registration injectors.
   */
  private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdUpdatesProvider;

  private MembersInjector<GcmRegistrationService.Registration> registrationMembersInjector;

  private Provider<GcmRegistrationService.Registration> registrationProvider;

  private Provider<cool.peach.gcm.GcmClient> gcmClientProvider;

  private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;

  private Provider<e.a_2<cool.peach.util.session.SessionEvent>> sessionEventsProvider;

  /**
   * Given to the HomeTabsActivity injector and to the GCM listener injector, so one signal
   * instance type links push handling and the home screen.
   */
  private Provider<e.b_2<Void>> homeTabsSignalProvider;

  /**
   * This and the next two providers are GCM-listener-only inputs in the shown wiring.
   */
  private Provider<e.b_2<Void>> firstGcmSignalProvider;

  private Provider<e.b_2<Void>> secondGcmSignalProvider;

  private Provider<cool.peach.inject.prefs.Preference<Boolean>> gcmFlagPreferenceProvider;

  /**
   * Activity-level component. Fields declared here plus the providers that initialize() and
   * initializeMore() assign make up its graph, while app-wide dependencies stay on the enclosing
   * AppComponent2.
   */
  private final class CoreComponentImpl implements cool.peach.CoreComponent {
    private Provider<cool.peach.ui.dialog.GifPicker> gifPickerProvider;

    private MembersInjector<cool.peach.ui.dialog.ItemListDialog> itemListDialogMembersInjector;

    private Provider<cool.peach.ui.dialog.ItemListDialog> itemListDialogProvider;

    private MembersInjector<cool.peach.ui.dialog.TextPicker> textPickerMembersInjector;

    private Provider<cool.peach.ui.dialog.TextPicker> textPickerProvider;

    private Provider<e.a_2<cool.peach.core.contract.ActivityResult>> activityResultsProvider;

    private MembersInjector<cool.peach.util.MediaLoader> mediaLoaderMembersInjector;

    private Provider<cool.peach.util.MediaLoader> mediaLoaderProvider;

    private MembersInjector<MentionsAutocomplete.Controller> mentionsControllerMembersInjector;

    private Provider<MentionsAutocomplete.Controller> mentionsControllerProvider;

    private MembersInjector<Composer> composerMembersInjector;

    private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;

    private Provider<cool.peach.util.Tracker> trackerProvider;

    private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;

    private MembersInjector<cool.peach.inject.prefs.Settings> settingsMembersInjector;

    private MembersInjector<PresenterActivity> presenterActivityMembersInjector;

    /**
     * Returns the snackbar messages provider's value. Composer, CameraFeature, PrefsActivity and
     * the magic play-services client are wired to this same provider in initialize().
     */
    @Override
    public e.i.b_2<CharSequence> textSubject() {
      return snackbarMessagesProvider.get();
    }

    /**
     * Fills the Composer's injected members, among them the magic resolver, the three dialog
     * pickers, the media loader and the mentions controller. Calling this before initialize()
     * would dereference a null field.
     */
    @Override
    public void injectComposer(Composer target) {
      composerMembersInjector.injectMembers(target);
    }

    @Override
    public void injectBaseActivity(cool.peach.core.BaseActivity activity) {
      // The base activity injector is also the first argument of the PresenterActivity,
      // ShoutActivity and PeachupGameActivity injectors. That makes it the head of their
      // members-injector chains.
      baseActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPresenterActivity(PresenterActivity activity) {
      presenterActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHomeTabsActivity(HomeTabsActivity activity) {
      // Uses the deepest chain: the HomeTabsActivity injector wraps the PresenterActivity
      // injector, which wraps the BaseActivity injector.
      homeTabsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectHomeTabsView(HomeTabsView view) {
      homeTabsViewMembersInjector.injectMembers(view);
    }

    @Override
    public void injectUserView(UserView view) {
      userViewMembersInjector.injectMembers(view);
    }

    @Override
    public void injectPeachyTextView(PeachyTextView view) {
      peachyTextViewMembersInjector.injectMembers(view);
    }

    @Override
    public void injectShoutActivity(ShoutActivity activity) {
      // Chained to the base activity injector. Adds the camera API built from CameraFeature and
      // the image request manager.
      shoutActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPeachupGameActivity(PeachupGameActivity activity) {
      peachupGameActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectPrefsActivity(PrefsActivity activity) {
      prefsActivityMembersInjector.injectMembers(activity);
    }

    @Override
    public void injectJoltsView(JoltsView view) {
      joltsViewMembersInjector.injectMembers(view);
    }

    @Override
    public void injectStickerPickerView(StickerPickerView view) {
      stickerPickerViewMembersInjector.injectMembers(view);
    }

    @Override
    public void injectMagicHelpView(MagicHelpView view) {
      magicHelpViewMembersInjector.injectMembers(view);
    }

    @Override
    public cool.peach.feat.stream.StreamController streamController() {
      // Reads from the provider built in initializeMore(), so that method must have run.
      // StreamController_Factory receives activityProvider alongside its members injector.
      return streamControllerProvider.get();
    }

    @Override
    public cool.peach.feat.onboard.OnboardComponent onboardComponent() {
      // Each call builds a fresh subcomponent instance; nothing here keeps or reuses the returned
      // object.
      return new OnboardComponentImpl();
    }

    @Override
    public cool.peach.feat.stream.StreamComponent createStreamPresenter(StreamFactory container) {
      // The create*Presenter methods all follow this shape: the given factory container goes
      // straight into the new subcomponent's constructor, and a new instance is made per call.
      return new StreamSubcomponent(container);
    }

    @Override
    public cool.peach.feat.comments.CommentsComponent createCommentsPresenter(CommentsFactory container) {
      return new CommentsComponentImpl(container);
    }

    @Override
    public cool.peach.feat.home.HomeComponent homeComponent() {
      return new HomeComponentImpl();
    }

    @Override
    public cool.peach.feat.register.RegistrationComponent createRegistrationPresenter(RegistrationFactory container) {
      return new RegistrationSubcomponent(container);
    }

    @Override
    public cool.peach.feat.addfriend.AddFriendComponent createAddFriendPresenter(AddFriendFactory container) {
      return new AddFriendSubcomponent(container);
    }

    @Override
    public cool.peach.feat.viewpost.ViewPostComponent createViewPostsPresenter(ViewPostsFactory container) {
      return new ViewPostComponentImpl(container);
    }

    @Override
    public cool.peach.feat.activity.ActivityComponent createActivityPresenter(ActivityFactory container) {
      return new ActivityComponentImpl(container);
    }

    @Override
    public cool.peach.MagicComponent magicComponent() {
      return new MagicComponentImpl();
    }

    @Override
    public cool.peach.feat.friendfriends.FFComponent createFriendFriendsPresenter(FFFactory container) {
      return new FriendFriendsComponent(container);
    }

    @Override
    public cool.peach.feat.explore.ExploreComponent exploreComponent() {
      return new ExploreComponentImpl();
    }

    @Override
    public cool.peach.feat.addressbook.AddressBookComponent createAddressBookPresenter(AddressBookFactory container) {
      return new AddressBookComponentImpl(container);
    }

    @Override
    public cool.peach.feat.change.ChangeComponent changeComponent() {
      return new ChangeComponentImpl();
    }

    @Override
    public cool.peach.RegisterComponent registerComponent() {
      return new RegisterComponentImpl();
    }

    @Override
    public cool.peach.feat.phoneverify.PhoneVerifyComponent createPhoneVerifyPresenter(PhoneVerifyFactory container) {
      return new PhoneVerifyComponentImpl(container);
    }

    @Override
    public cool.peach.feat.phoneverify.CodeSubmitComponent createCodeSubmitPresenter(CodeSubmitFactory container) {
      return new CodeSubmitComponentImpl(container);
    }

    @Override
    public cool.peach.feat.requests.RequestsComponent createRequestsPresenter(RequestsFactory container) {
      return new RequestsComponentImpl(container);
    }

    @Override
    public cool.peach.feat.activitytabs.ActivityTabsComponent createActivityTabsPresenter(ActivityTabsFactory container) {
      return new ActivityTabsComponentImpl(container);
    }

    @Override
    public cool.peach.feat.onboard.passreset.PassResetComponent createPassResetPresenter(PassResetFactory container) {
      return new PassResetSubcomponent(container);
    }

    @Override
    public cool.peach.feat.recommended.RecommendedComponent createRecommendedPresenter(RecommendedFactory container) {
      return new RecommendedSubcomponent(container);
    }

    @Override
    public cool.peach.feat.register.RegisterStepComponent registerStepComponent() {
      return new RegisterStepComponentImpl();
    }

    @Override
    public cool.peach.feat.blocked.BlockedComponent blockedComponent() {
      return new BlockedComponentImpl();
    }

    @Override
    public cool.peach.feat.chat.list.ChatListComponent createChatListPresenter(ChatListFactory container) {
      return new ChatListComponentImpl(container);
    }

    @Override
    public cool.peach.feat.chat.stream.ChatStreamComponent createChatStreamPresenter(ChatStreamFactory container) {
      return new ChatStreamComponentImpl(container);
    }

    // Wires the activity-scoped providers and members injectors; continued in initializeMore().
    private void initialize() {
      // Order matters throughout this method. Each create() receives the current value of the
      // provider fields, so a field read before it is assigned would be captured as null. Here
      // activityModuleProvider must exist before the snackbar provider on the next line.
      activityModuleProvider = cool.peach.core.ActivityModule_ProvideSelfFactory.create(activityModule);
      snackbarMessagesProvider = cool.peach.inject.snackbar.SnackbarModule_ProvideMessagesFactory.create(snackbarModule, activityModuleProvider);
      activityProvider = cool.peach.core.ActivityModule_ProvideActivityFactory.create(activityModule);
      // The request manager, built from the activity, is reused by GifPicker, TextPicker,
      // Composer, the image loader, ShoutActivity and both sticker adapters.
      requestManagerProvider = cool.peach.inject.ImageModule_ProvideRequestManagerFactory.create(imageModule, activityProvider);
      contextProvider = cool.peach.core.ActivityModule_ProvideContextFactory.create(activityModule);
      permissionHelperProvider = cool.peach.core.ActivityModule_ProvidePermissionHelperFactory.create(activityModule);
      // MembersInjectors.noOp() fills the inherited-members slot with an injector that does
      // nothing. That slot sits where a class's superclass contributes no injections of its own.
      eventsWordMembersInjector = cool.peach.magic.words.EventsWord_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.appContextProvider, permissionHelperProvider);
      eventsWordProvider = cool.peach.magic.words.EventsWord_Factory.create(eventsWordMembersInjector);
      // The play-services client needs the activity and snackbar messages. The wrapped result is
      // what the MoveWord injector receives next.
      playServicesClientUpdatesProvider = a.a.d_2.a(cool.peach.magic.MagicModule_ProvidePlayServicesClientFactory.create(magicModule, activityProvider, snackbarMessagesProvider));
      moveWordMembersInjector = MoveWord_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.appContextProvider, playServicesClientUpdatesProvider, permissionHelperProvider, AppComponent2.this.magicIntegerUpdatesProvider);
      moveWordProvider = cool.peach.magic.words.MoveWord_Factory.create(moveWordMembersInjector);
      songWordMembersInjector = cool.peach.magic.words.SongWord_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.appContextProvider, AppComponent2.this.blasterProvider, permissionHelperProvider);
      songWordProvider = cool.peach.magic.words.SongWord_Factory.create(songWordMembersInjector);
      throwbackWordMembersInjector = cool.peach.magic.words.ThrowbackWord_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.appContextProvider, permissionHelperProvider);
      throwbackWordProvider = cool.peach.magic.words.ThrowbackWord_Factory.create(throwbackWordMembersInjector);
      // Collects the four word providers built above. The resolver derives from this list, and
      // initializeMore() reuses magicWordsProvider for the magic help adapter.
      magicWordsProvider = cool.peach.magic.MagicModule_ProvideMagicWordsFactory.create(magicModule, contextProvider, permissionHelperProvider, eventsWordProvider, moveWordProvider, songWordProvider, throwbackWordProvider);
      magicResolverProvider = cool.peach.magic.MagicModule_ProvideMagicResolverFactory.create(magicModule, magicWordsProvider);
      // Each dialog gets an injector and then a factory wrapping it. The Composer injector takes
      // the three factories, not the injectors.
      gifPickerMembersInjector = cool.peach.ui.dialog.GifPicker_MembersInjector.create(contextProvider, requestManagerProvider);
      gifPickerProvider = cool.peach.ui.dialog.GifPicker_Factory.create(gifPickerMembersInjector);
      itemListDialogMembersInjector = cool.peach.ui.dialog.ItemListDialog_MembersInjector.create(contextProvider);
      itemListDialogProvider = cool.peach.ui.dialog.ItemListDialog_Factory.create(itemListDialogMembersInjector);
      textPickerMembersInjector = cool.peach.ui.dialog.TextPicker_MembersInjector.create(contextProvider, requestManagerProvider);
      textPickerProvider = cool.peach.ui.dialog.TextPicker_Factory.create(textPickerMembersInjector);
      activityResultsProvider = cool.peach.core.ActivityModule_ProvideActivityResultsFactory.create(activityModule);
      mediaLoaderMembersInjector = cool.peach.util.MediaLoader_MembersInjector.create(AppComponent2.this.appContextProvider, permissionHelperProvider);
      mediaLoaderProvider = cool.peach.util.MediaLoader_Factory.create(mediaLoaderMembersInjector);
      // Built only from app-level providers, but the Composer injector consumes it per activity.
      mentionsControllerMembersInjector = MentionsAutocomplete_Controller_MembersInjector.create(AppComponent2.this.mentionsSourceProvider, AppComponent2.this.tokenizerProvider);
      mentionsControllerProvider = MentionsAutocomplete_Controller_Factory.create(mentionsControllerMembersInjector);
      // Twelve positional arguments. The noOp slot comes first, and the rest must match the
      // Composer injector's parameter order exactly. Every provider named here must already be
      // assigned above.
      composerMembersInjector = cool.peach.feat.stream.ui.Composer_MembersInjector.create(MembersInjectors.noOp(), requestManagerProvider, magicResolverProvider, snackbarMessagesProvider, AppComponent2.this.uiSchedulerProvider, gifPickerProvider, itemListDialogProvider, textPickerProvider, activityResultsProvider, mediaLoaderProvider, AppComponent2.this.composerHelperProvider, mentionsControllerProvider);
      mixpanelProvider = cool.peach.core.ActivityModule_ProvideMixpanelFactory.create(activityModule);
      // Depends on mixpanelProvider from the previous line and on app account state. The Tracker
      // is then shared by BaseActivity, PresenterActivity and PeachyTextView.
      trackerProvider = cool.peach.core.ActivityModule_ProvideTrackerFactory.create(activityModule, mixpanelProvider, AppComponent2.this.accountStateUpdatesProvider);
      baseActivityMembersInjector = cool.peach.core.BaseActivity_MembersInjector.create(MembersInjectors.noOp(), trackerProvider, AppComponent2.this.integerSubjectProvider);
      // Settings takes the prefs store, account-state observer, UI scheduler and settings
      // SharedPreferences, then the five flags in order and the settings string preference.
      settingsMembersInjector = cool.peach.inject.prefs.Settings_MembersInjector.create(AppComponent2.this.prefsStoreProvider, AppComponent2.this.accountStateObserverProvider, AppComponent2.this.uiSchedulerProvider, AppComponent2.this.settingsPreferencesProvider, AppComponent2.this.firstFlagPreferenceProvider, AppComponent2.this.secondFlagPreferenceProvider, AppComponent2.this.thirdFlagPreferenceProvider, AppComponent2.this.fourthFlagPreferenceProvider, AppComponent2.this.fifthFlagPreferenceProvider, AppComponent2.this.settingsStringPreferenceProvider);
      settingsProvider = cool.peach.inject.prefs.Settings_Factory.create(settingsMembersInjector);
      // Needs settingsProvider from the line above and the base activity injector as its inherited
      // part. Moving it higher would capture null for either.
      presenterActivityMembersInjector = cool.peach.core.PresenterActivity_MembersInjector.create(baseActivityMembersInjector, AppComponent2.this.sessionEventObserverProvider, AppComponent2.this.sessionEventsProvider, AppComponent2.this.accountStateUpdatesProvider, settingsProvider, trackerProvider);
      homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivity_MembersInjector.create(presenterActivityMembersInjector, AppComponent2.this.homeTabsSignalProvider, AppComponent2.this.homeTabsEventsProvider);
      homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsView_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.homeTabsStringPreferenceProvider, requestManagerProvider, AppComponent2.this.chatsResponseUpdatesProvider, AppComponent2.this.chatUpdatesProvider);
      // The circle transform uses the application context, and the image loader combines it with
      // the request manager. UserView receives that loader.
      circleTransformProvider = cool.peach.inject.ImageModule_ProvideCircleTransformFactory.create(imageModule, AppComponent2.this.appContextProvider);
      imageLoaderProvider = cool.peach.inject.ImageModule_ProvideImageLoaderFactory.create(imageModule, requestManagerProvider, circleTransformProvider);
      userViewMembersInjector = cool.peach.views.UserView_MembersInjector.create(MembersInjectors.noOp(), imageLoaderProvider, AppComponent2.this.streamUpdatesProvider, AppComponent2.this.stringReferenceProvider);
      peachyTextViewMembersInjector = cool.peach.views.PeachyTextView_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.accountStateUpdatesProvider, trackerProvider);
      // CameraFeature shares the activity results, snackbar and media loader providers with
      // Composer. CameraModule then turns its factory into the camera API that ShoutActivity gets.
      cameraFeatureMembersInjector = cool.peach.feat.camera.CameraFeature_MembersInjector.create(AppComponent2.this.appContextProvider, activityProvider, activityResultsProvider, snackbarMessagesProvider, mediaLoaderProvider);
      cameraFeatureProvider = cool.peach.feat.camera.CameraFeature_Factory.create(cameraFeatureMembersInjector);
      cameraApiProvider = cool.peach.feat.camera.CameraModule_ProvideCameraApiFactory.create(cameraModule, cameraFeatureProvider);
      shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivity_MembersInjector.create(baseActivityMembersInjector, cameraApiProvider, requestManagerProvider);
      peachupGameActivityMembersInjector = cool.peach.magic.games.impl.PeachupGameActivity_MembersInjector.create(baseActivityMembersInjector, AppComponent2.this.gameFlagPreferenceProvider);
      // Alerts and prompts are built from the activity context and exist for the PrefsActivity
      // injector.
      alertsProvider = cool.peach.core.ActivityModule_ProvideAlertsFactory.create(activityModule, contextProvider);
      promptsProvider = cool.peach.core.ActivityModule_ProvidePromptsFactory.create(activityModule, contextProvider);
      settingsSyncMembersInjector = cool.peach.inject.prefs.SettingsSync_MembersInjector.create(AppComponent2.this.appContextProvider, AppComponent2.this.accountStateUpdatesProvider, AppComponent2.this.sessionEventObserverProvider);
      settingsSyncProvider = cool.peach.inject.prefs.SettingsSync_Factory.create(settingsSyncMembersInjector);
      // Sixteen arguments after the noOp slot is counted. The dialog, alerts, prompts and
      // SettingsSync providers built just above are mixed with app-level session, account and flag
      // providers, so every earlier assignment in this method must precede it.
      prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivity_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.accountStateUpdatesProvider, itemListDialogProvider, alertsProvider, promptsProvider, AppComponent2.this.sessionEventsProvider, settingsSyncProvider, AppComponent2.this.thirdFlagPreferenceProvider, AppComponent2.this.fourthFlagPreferenceProvider, AppComponent2.this.fifthFlagPreferenceProvider, AppComponent2.this.secondFlagPreferenceProvider, AppComponent2.this.integerSubjectProvider, AppComponent2.this.uiSchedulerProvider, AppComponent2.this.userSessionProvider, snackbarMessagesProvider, AppComponent2.this.accountStateObserverProvider);
      // Jolts needs the application context and the Blaster; JoltsView is its consumer.
      joltsProvider = cool.peach.inject.JoltsModule_ProvideJoltsFactory.create(joltsModule, AppComponent2.this.appContextProvider, AppComponent2.this.blasterProvider);
      joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsView_MembersInjector.create(MembersInjectors.noOp(), joltsProvider);
      // The sticker adapter wiring is stored on stickerBindings. initializeMore() reads
      // stickerAdapterProvider when building the sticker picker, so initialize() has to run first.
      stickerBindings.stickerAdapterMembersInjector = cool.peach.ui.stickers.StickerAdapter_MembersInjector.create(MembersInjectors.noOp(), requestManagerProvider);
      stickerBindings.stickerAdapterProvider = cool.peach.ui.stickers.StickerAdapter_Factory.create(stickerBindings.stickerAdapterMembersInjector);
    }

    /**
     * Continues the graph and reads providers set in initialize(), such as requestManagerProvider,
     * magicWordsProvider, activityProvider, permissionHelperProvider and the sticker adapter
     * provider, so it must be called second.
     */
    private void initializeMore() {
      stickerBindings.categoryAdapterMembersInjector = cool.peach.ui.stickers.StickerCategoryAdapter_MembersInjector.create(MembersInjectors.noOp(), requestManagerProvider);
      stickerBindings.categoryAdapterProvider = cool.peach.ui.stickers.StickerCategoryAdapter_Factory.create(stickerBindings.categoryAdapterMembersInjector);
      // Combines the UI scheduler and the app-level imoji client with both sticker adapter
      // factories. The category adapter from the two lines above must already be set.
      stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerView_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.uiSchedulerProvider, AppComponent2.this.imojiClientProvider, stickerBindings.stickerAdapterProvider, stickerBindings.categoryAdapterProvider);
      // The magic help adapter factory takes the no-op inherited injector directly, together with
      // the magic words list built in initialize().
      magicHelpBindings.adapterProvider = cool.peach.ui.magichelp.MagicHelpAdapter_Factory.create(MembersInjectors.noOp(), magicWordsProvider);
      magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpView_MembersInjector.create(MembersInjectors.noOp(), magicHelpBindings.adapterProvider);
      streamControllerMembersInjector = cool.peach.feat.stream.StreamController_MembersInjector.create(AppComponent2.this.userSessionProvider, AppComponent2.this.uiSchedulerProvider);
      // This is the provider that streamController() returns.
      streamControllerProvider = cool.peach.feat.stream.StreamController_Factory.create(streamControllerMembersInjector, activityProvider);
      intentProvider = cool.peach.core.ActivityModule_ProvideIntentFactory.create(activityModule);
      contentViewProvider = cool.peach.core.ActivityModule_ProvideContentViewFactory.create(activityModule, activityProvider);
      // The magic API is created from the app-level Retrofit instance, and the wrapped provider is
      // kept on this component.
      magicApiProvider = a.a.d_2.a(cool.peach.magic.MagicModule_ProvideMagicApiFactory.create(magicModule, AppComponent2.this.retrofitProvider));
      playServicesClientProvider = cool.peach.core.ActivityModule_ProvidePlayServicesClientFactory.create(activityModule, AppComponent2.this.playServicesStatusProvider);
      // Location updates need the activity, the permission helper and the play-services client
      // from the line above.
      locationUpdatesProvider = cool.peach.inject.LocationModule_ProvideLocationUpdatesFactory.create(locationModule, activityProvider, permissionHelperProvider, playServicesClientProvider);
      // From here to the end, every injector draws only on AppComponent2 providers and no-op
      // inherited slots. None depends on an activity-scoped provider built earlier.
      registrationMembersInjector = cool.peach.gcm.GcmRegistrationService_Registration_MembersInjector.create(AppComponent2.this.appContextProvider, AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.registrationSchedulerProvider, AppComponent2.this.instanceIdUpdatesProvider);
      gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationService_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.gcmClientProvider, AppComponent2.this.instanceIdUpdatesProvider, AppComponent2.this.appInfoProvider, AppComponent2.this.playServicesStatusProvider);
      // Seven dependencies after the noOp slot: session events, account state, the home tabs
      // signal, two GCM signals, the GCM flag preference and the string update stream, in that
      // order.
      peachGcmListenerServiceMembersInjector = cool.peach.gcm.PeachGcmListenerService_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.sessionEventsProvider, AppComponent2.this.accountStateUpdatesProvider, AppComponent2.this.homeTabsSignalProvider, AppComponent2.this.firstGcmSignalProvider, AppComponent2.this.secondGcmSignalProvider, AppComponent2.this.gcmFlagPreferenceProvider, AppComponent2.this.stringUpdatesProvider);
      peachGcmTaskServiceMembersInjector = cool.peach.gcm.PeachGcmTaskService_MembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.gcmTaskSignalProvider);
      // The four StreamRefresher arguments appear in the order the outer fields are declared:
      // string array, integer, integer signal, then scheduler.
      streamRefresherMembersInjector = cool.peach.feat.stream.StreamRefresher_MembersInjector.create(AppComponent2.this.stringArrayProvider, AppComponent2.this.refresherIntegerProvider, AppComponent2.this.integerSignalProvider, AppComponent2.this.refresherSchedulerProvider);
    }
  }
}
