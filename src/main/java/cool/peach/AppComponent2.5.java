/*
 * Wires Dagger providers and members injectors for the app. AppComponent2 holds application-wide
 * bindings, ActivityComponentImpl adds activity-level ones, and BlockedComponentImpl and
 * RegisterComponentImpl build screen-level graphs from both. Each nested component runs initialize
 * and then initializeRest in its constructor, calling create() factories that receive whichever
 * provider objects the fields hold at that moment. The outer fields must therefore be filled
 * before a nested component is built, and within a method a field must be assigned before any
 * later call passes it. Blocked hands out a BlockedPresenter and injects BlockedView, Register
 * hands out a RegisterPresenter, and both return their presenter as the general Presenter through
 * basePresenter().
 */
package cool.peach;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.inject.AuthApiMembersInjector;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.blocked.BlockedFactory;
import cool.peach.feat.blocked.BlockedView;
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
import cool.peach.model.BlockedList;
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

final public class AppComponent2 implements AppComponent {
  /**
   * Application-wide bindings. The nested components read them as AppComponent2.this fields inside
   * their constructors. Each create() call gets the reference the field holds at that instant, not
   * the field itself, so a provider assigned after an inner component is built never reaches the
   * factories that component created.
   */
  private Provider<e.a_2<String>> stringObservableProvider;
  /**
   * The Blocked and Register components each build their own injectors of the
   * PeachGcmListenerService, PeachGcmTaskService, GcmRegistrationService and StreamConfig types
   * from the same outer providers. Changing what one of these services receives means changing
   * each copy of its create() call.
   */
  private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
  /**
   * Shares the type Provider<e.b_2<Void>> with refreshObserverProvider, messageObserverProvider
   * and notificationObserverProvider. A mix-up between them in a create() call still compiles, so
   * only the field name keeps them apart. In the shown wiring it goes only to the
   * PeachGcmTaskService injector.
   */
  private Provider<e.b_2<Void>> gcmTaskObserverProvider;
  private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
  /**
   * This field, streamIntegerProvider, integerObserverProvider and streamSchedulerProvider are the
   * four inputs of the StreamConfig injector, passed in that order.
   */
  private Provider<String[]> stringArrayProvider;
  /**
   * One of three Provider<Integer> fields, with integerProvider and versionCodeProvider. The
   * compiler cannot catch a swap between them, so each argument's position in a create() call is
   * what binds it. versionCodeProvider feeds the GcmRegistrationService injector.
   */
  private Provider<Integer> streamIntegerProvider;
  private Provider<e.b_2<Integer>> integerObserverProvider;
  /**
   * One of three Provider<e.d_2> fields, with mainSchedulerProvider and
   * backgroundSchedulerProvider. In the nested components this one reaches only StreamConfig and
   * the background one only the Registrar. The main one reaches the blocked and register
   * presenters, Composer, Settings, PrefsActivity, the sticker picker and StreamFeed.
   */
  private Provider<e.d_2> streamSchedulerProvider;
  private MembersInjector<cool.peach.feat.stream.StreamConfig> streamConfigMembersInjector;
  private Provider<cool.peach.feat.stream.StreamConfig> streamConfigProvider;
  private Provider<Integer> integerProvider;
  /**
   * Reaches LocationMagic through WordsInjector.create as its last argument, after the context,
   * the Google API observable and the file store.
   */
  private Provider<e.a_2<Integer>> integerObservableProvider;
  private Provider<e.d_2> mainSchedulerProvider;
  /**
   * Passed to the Composer injector as its second-to-last argument.
   */
  private Provider<cool.peach.util.TextHelper> textHelperProvider;
  /**
   * This field and tokenizerProvider are the two inputs of the MentionsAutocomplete.Config
   * injector, which the nested components build through AuthApiMembersInjector.create.
   */
  private Provider<MentionsAutocomplete.Adapter> mentionsAdapterProvider;
  private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;
  /**
   * Shared by the BaseActivity and PrefsActivity injectors. Every activity injector chained on
   * BaseActivity in the nested components also picks it up.
   */
  private Provider<e.i.b_2<Integer>> integerSubjectProvider;
  private Provider<cool.peach.data.prefs.PrefsHelper> prefsHelperProvider;
  /**
   * Five Pref<Boolean> providers plus stringPrefProvider fill the last six slots of the Settings
   * injector in the order feature, settings, notify, sound, vibrate, string. PrefsActivity takes
   * notify, sound, vibrate, settings in a different order. Because these share one type,
   * reordering arguments would compile and silently rebind them.
   */
  private Provider<cool.peach.data.prefs.Pref<Boolean>> featureFlagPrefProvider;
  private Provider<cool.peach.data.prefs.Pref<Boolean>> settingsFlagPrefProvider;
  private Provider<cool.peach.data.prefs.Pref<Boolean>> notifyFlagPrefProvider;
  private Provider<cool.peach.data.prefs.Pref<Boolean>> soundFlagPrefProvider;
  private Provider<cool.peach.data.prefs.Pref<Boolean>> vibrateFlagPrefProvider;
  private Provider<cool.peach.data.prefs.Pref<String>> stringPrefProvider;
  private Provider<e.a_2<Void>> voidObservableProvider;
  /**
   * Given to the HomeTabsView injector together with the Glide provider and the chats-response and
   * chat providers declared just below.
   */
  private Provider<cool.peach.data.prefs.Pref<String>> homeStringPrefProvider;
  private Provider<e.a_2<Chats.Response>> chatsResponseObservableProvider;
  private Provider<e.a_2<Chat>> chatObservableProvider;
  private Provider<e.a_2<Stream>> streamObservableProvider;
  /**
   * Passed to UserView alongside the avatar renderer and streamObservableProvider.
   */
  private Provider<AtomicReference<String>> stringReferenceProvider;
  /**
   * Feeds only the PeachupGameActivity injector, which is chained on BaseActivity.
   */
  private Provider<cool.peach.data.prefs.Pref<Boolean>> gameFlagPrefProvider;
  /**
   * Used by the PrefsActivity, StreamFeed and RegisterPresenter injectors.
   */
  private Provider<cool.peach.data.PeachService> peachServiceProvider;
  /**
   * Passed to the StickerPickerView injector between the main scheduler and the activity's sticker
   * sources.
   */
  private Provider<io.imoji.sdk.b_2> imojiProvider;
  private Provider<c.a.a.d_2> sdkClientProvider;
  private Provider<e.b_2<Stream>> streamObserverProvider;
  private Provider<cool.peach.util.AppInfo> appInfoProvider;
  /**
   * Reaches only the SongMagic injector in the nested components.
   */
  private Provider<Blaster> blasterProvider;
  private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
  /**
   * The application context goes to the four magic-word injectors, MediaCache, PhotoTaker,
   * SettingsSync and the GCM Registrar. The dialogs use the activity's contextProvider instead.
   */
  private Provider<Context> appContextProvider;
  /**
   * One of three Provider<SharedPreferences> fields. userPreferencesProvider feeds Settings, and
   * gcmPreferencesProvider feeds the Registrar and GcmRegistrationService. Since the type is the
   * same, only the field chosen decides which store a consumer gets.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * The account observable is read by PresenterActivity, PeachyTextView, SettingsSync,
   * PrefsActivity, the GCM listener and RegisterPresenter. accountObserverProvider goes to
   * Settings, PrefsActivity and RegisterPresenter. RegisterPresenter and PrefsActivity take both
   * halves.
   */
  private Provider<e.a_2<cool.peach.util.Account>> accountObservableProvider;
  private Provider<e.d_2> backgroundSchedulerProvider;
  private Provider<e.b_2<cool.peach.util.Account>> accountObserverProvider;
  private Provider<SharedPreferences> userPreferencesProvider;
  /**
   * PresenterActivity gets both this observer and appStateObservableProvider. SettingsSync takes
   * only the observer, while PrefsActivity and the GCM listener take only the observable.
   */
  private Provider<e.b_2<cool.peach.util.state.AppState>> appStateObserverProvider;
  private Provider<cool.peach.data.prefs.PrefStore> prefStoreProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  /**
   * In the nested components the only consumer is BlockedApiFactory, so the blocked API is built
   * from this Retrofit instance.
   */
  private Provider<Retrofit> retrofitProvider;
  private Provider<SharedPreferences> gcmPreferencesProvider;
  private Provider<Integer> versionCodeProvider;
  /**
   * Shared by the Registrar and the GcmRegistrationService injector.
   */
  private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdObservableProvider;
  private Provider<cool.peach.gcm.GcmConfig> gcmConfigProvider;
  private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
  private Provider<e.a_2<cool.peach.util.state.AppState>> appStateObservableProvider;
  /**
   * All three are handed to the GCM listener injector in this order. refreshObserverProvider also
   * goes to HomeTabsActivity.
   */
  private Provider<e.b_2<Void>> refreshObserverProvider;
  private Provider<e.b_2<Void>> messageObserverProvider;
  private Provider<e.b_2<Void>> notificationObserverProvider;
  /**
   * Passed to the GCM listener injector just before stringObservableProvider, as its
   * second-to-last argument.
   */
  private Provider<cool.peach.data.prefs.Pref<Boolean>> gcmFlagPrefProvider;

  /**
   * Activity-level bindings. As a non-static inner class each instance belongs to one
   * AppComponent2, and BlockedComponentImpl and RegisterComponentImpl in turn need an instance of
   * this class. Those two read this class's providers through ActivityComponentImpl.this while
   * they build their own graphs.
   */
  private final class ActivityComponentImpl implements cool.peach.core.ActivityComponent {
    /**
     * The photo, text and GIF dialog providers are the ones handed to the Composer injector in
     * both nested components. The dialog injectors those components build for themselves are
     * separate objects.
     */
    private Provider<cool.peach.ui.dialogs.PhotoDialog> photoDialogProvider;
    private MembersInjector<cool.peach.ui.dialogs.TextDialog> textDialogMembersInjector;
    private Provider<cool.peach.ui.dialogs.TextDialog> textDialogProvider;
    private MembersInjector<cool.peach.ui.dialogs.GifDialog> gifDialogMembersInjector;
    private Provider<cool.peach.ui.dialogs.GifDialog> gifDialogProvider;
    /**
     * Read by the Composer and PhotoTaker injectors.
     */
    private Provider<e.a_2<cool.peach.core.contract.ActivityResult>> activityResultObservableProvider;
    private MembersInjector<cool.peach.util.MediaCache> mediaCacheMembersInjector;
    /**
     * Composer and PhotoTaker receive this provider, not the MediaCache injector each nested
     * component builds, so rewiring the nested injector does not change what Composer gets.
     */
    private Provider<cool.peach.util.MediaCache> mediaCacheProvider;
    private MembersInjector<MentionsAutocomplete.Config> mentionsConfigMembersInjector;
    /**
     * Goes only to Composer, as its last argument.
     */
    private Provider<MentionsAutocomplete.Config> mentionsConfigProvider;
    private MembersInjector<Composer> composerMembersInjector;
    private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;
    /**
     * Shared by the BaseActivity, PresenterActivity and PeachyTextView injectors.
     */
    private Provider<cool.peach.util.AnalyticsTracker> trackerProvider;
    private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
    /**
     * PresenterActivity is injected from this Settings provider. The nested components' own
     * settingsMembersInjector is a different object.
     */
    private Provider<cool.peach.data.prefs.Settings> settingsProvider;
    private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
    private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
    private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
    private MembersInjector<UserView> userViewMembersInjector;

    /**
     * Graph for the blocked-users screen. It joins outer and activity providers with its own
     * BlockedFactory, exposes the presenter and injects BlockedView.
     */
    private final class BlockedComponentImpl implements cool.peach.feat.blocked.BlockedComponent {
      /**
       * Injectors built once in the constructor. Outside construction, the shown methods read only
       * blockedViewMembersInjector, through inject, and blockedPresenterProvider, through
       * presenter.
       */
      private MembersInjector<ShoutActivity> shoutActivityMembersInjector;
      private MembersInjector<PeachupGameActivity> peachupGameActivityMembersInjector;
      private MembersInjector<cool.peach.data.prefs.SettingsSync> settingsSyncMembersInjector;
      private MembersInjector<PrefsActivity> prefsActivityMembersInjector;
      private MembersInjector<JoltsView> joltsViewMembersInjector;
      private MembersInjector<StickerPickerView> stickerPickerViewMembersInjector;
      private MembersInjector<MagicHelpView> magicHelpViewMembersInjector;
      private MembersInjector<cool.peach.feat.stream.StreamFeed> streamFeedMembersInjector;
      private MembersInjector<GcmRegistrationService.Registrar> registrarMembersInjector;
      private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
      private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
      private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
      private MembersInjector<cool.peach.feat.stream.StreamConfig> streamConfigMembersInjector;
      /**
       * Built before anything else in initialize, because the presenter injector and the loader
       * factory both take it.
       */
      private Provider<cool.peach.feat.blocked.BlockedApi> blockedApiProvider;
      private MembersInjector<cool.peach.feat.blocked.BlockedPresenter> blockedPresenterMembersInjector;
      /**
       * Loader for BlockedList.Response pages, built from the same factory and API as the
       * presenter.
       */
      private Provider<cool.peach.core.ListLoader<BlockedList.Response>> blockedLoaderProvider;
      private Provider<cool.peach.feat.blocked.BlockedPresenter> blockedPresenterProvider;
      private MembersInjector<BlockedView> blockedViewMembersInjector;
      private MembersInjector<cool.peach.magic.words.ImageMagic> imageMagicMembersInjector;
      private MembersInjector<cool.peach.magic.words.LocationMagic> locationMagicMembersInjector;
      private MembersInjector<SongMagic> songMagicMembersInjector;
      private MembersInjector<cool.peach.magic.words.WebMagic> webMagicMembersInjector;
      private MembersInjector<cool.peach.ui.dialogs.PhotoDialog> photoDialogMembersInjector;
      private MembersInjector<cool.peach.ui.dialogs.TextDialog> textDialogMembersInjector;
      private MembersInjector<cool.peach.ui.dialogs.GifDialog> gifDialogMembersInjector;
      private MembersInjector<cool.peach.util.MediaCache> mediaCacheMembersInjector;
      private MembersInjector<MentionsAutocomplete.Config> mentionsConfigMembersInjector;
      private MembersInjector<Composer> composerMembersInjector;
      private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
      private MembersInjector<cool.peach.data.prefs.Settings> settingsMembersInjector;
      private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
      private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
      private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
      private MembersInjector<UserView> userViewMembersInjector;
      private MembersInjector<PeachyTextView> peachyTextViewMembersInjector;
      private MembersInjector<cool.peach.feat.photo.PhotoTaker> photoTakerMembersInjector;
      // Holds the blocked-list adapter's injector and the provider built from it.
      private final cool.peach.feat.blocked.BlockedBindings blockedBindings = new cool.peach.feat.blocked.BlockedBindings( );
      /**
       * Its grid and cell injectors are set in initializeRest, both from the activity's Glide
       * provider.
       */
      private final cool.peach.ui.stickers.BlockedStickerInjectors stickerInjectors = new cool.peach.ui.stickers.BlockedStickerInjectors( );
      /**
       * One instance per component, passed to both BlockedApiFactory and BlockedLoaderFactory so
       * the two providers are made from the same factory.
       */
      private final BlockedFactory blockedFactory = new BlockedFactory( );

      /**
       * Returns the same object presenter() returns, typed as the general Presenter.
       */
      @Override
      public cool.peach.core.Presenter basePresenter( ) {
        return presenter( );
      }

      /**
       * initializeRest reads none of the fields initialize assigns, so swapping the two calls
       * would change nothing. The ordering rules that matter sit inside each method.
       */
      private BlockedComponentImpl( ) {
        initialize( );
        initializeRest( );
      }

      /**
       * Assignment order matters here. The API provider precedes the presenter injector and the
       * loader, and both of those precede the presenter provider. The adapter injector precedes
       * the adapter provider, which precedes the view injector. baseActivityMembersInjector
       * precedes PresenterActivity, Shout and Peachup, and PresenterActivity precedes
       * HomeTabsActivity.
       */
      private void initialize( ) {
        blockedApiProvider = cool.peach.feat.blocked.BlockedApiFactory.create( blockedFactory, AppComponent2.this.retrofitProvider );
        // MembersInjectors.noOp() sits in the first slot, where chained injectors pass their
        // parent. The remaining inputs are the blocked API, the main scheduler and the activity's
        // dialogs.
        blockedPresenterMembersInjector = cool.peach.feat.blocked.BlockedPresenterMembersInjector.create( MembersInjectors.noOp( ), blockedApiProvider, AppComponent2.this.mainSchedulerProvider, ActivityComponentImpl.this.dialogsProvider );
        blockedLoaderProvider = cool.peach.feat.blocked.BlockedLoaderFactory.create( blockedFactory, blockedApiProvider );
        // Combines the injector and loader assigned just above with the activity's message
        // subject.
        blockedPresenterProvider = cool.peach.feat.blocked.BlockedPresenterFactory.create( blockedPresenterMembersInjector, blockedLoaderProvider, ActivityComponentImpl.this.messageSubjectProvider );
        // Writes into the shared blockedBindings holder. The next line wraps this injector in a
        // provider, so it must come first.
        blockedBindings.adapterMembersInjector = cool.peach.feat.blocked.BlockedAdapterMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.avatarRendererProvider );
        blockedBindings.adapterProvider = cool.peach.feat.blocked.BlockedAdapterFactory.create( blockedBindings.adapterMembersInjector );
        // The view gets the adapter provider from blockedBindings, so each BlockedView injection
        // pulls its adapter through that provider.
        blockedViewMembersInjector = cool.peach.feat.blocked.BlockedViewMembersInjector.create( MembersInjectors.noOp( ), blockedBindings.adapterProvider );
        // The image, song and web magic injectors all take the application context and the
        // activity's file store. Song adds the Blaster provider.
        imageMagicMembersInjector = cool.peach.magic.words.ImageMagicMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.appContextProvider, ActivityComponentImpl.this.fileStoreProvider );
        // WordsInjector.create builds the LocationMagic injector. The Google API observable and
        // the outer integer observable are its extra inputs.
        locationMagicMembersInjector = WordsInjector.create( MembersInjectors.noOp( ), AppComponent2.this.appContextProvider, ActivityComponentImpl.this.googleApiObservableProvider, ActivityComponentImpl.this.fileStoreProvider, AppComponent2.this.integerObservableProvider );
        songMagicMembersInjector = cool.peach.magic.words.SongMagicMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.appContextProvider, AppComponent2.this.blasterProvider, ActivityComponentImpl.this.fileStoreProvider );
        webMagicMembersInjector = cool.peach.magic.words.WebMagicMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.appContextProvider, ActivityComponentImpl.this.fileStoreProvider );
        // Photo and GIF dialogs take the activity context and Glide, while the text dialog takes
        // only the context. None of these three receives a parent injector.
        photoDialogMembersInjector = cool.peach.ui.dialogs.PhotoDialogMembersInjector.create( ActivityComponentImpl.this.contextProvider, ActivityComponentImpl.this.glideProvider );
        textDialogMembersInjector = cool.peach.ui.dialogs.TextDialogMembersInjector.create( ActivityComponentImpl.this.contextProvider );
        gifDialogMembersInjector = cool.peach.ui.dialogs.GifDialogMembersInjector.create( ActivityComponentImpl.this.contextProvider, ActivityComponentImpl.this.glideProvider );
        mediaCacheMembersInjector = cool.peach.util.MediaCacheMembersInjector.create( AppComponent2.this.appContextProvider, ActivityComponentImpl.this.fileStoreProvider );
        mentionsConfigMembersInjector = AuthApiMembersInjector.create( AppComponent2.this.mentionsAdapterProvider, AppComponent2.this.tokenizerProvider );
        // Composer draws its dialogs, media cache and mentions config from ActivityComponentImpl's
        // providers, not from the injectors assigned in the lines above.
        composerMembersInjector = cool.peach.feat.stream.ui.ComposerMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.glideProvider, ActivityComponentImpl.this.magicRegistryProvider, ActivityComponentImpl.this.messageSubjectProvider, AppComponent2.this.mainSchedulerProvider,
            ActivityComponentImpl.this.photoDialogProvider, ActivityComponentImpl.this.textDialogProvider, ActivityComponentImpl.this.gifDialogProvider, ActivityComponentImpl.this.activityResultObservableProvider, ActivityComponentImpl.this.mediaCacheProvider, AppComponent2.this.textHelperProvider, ActivityComponentImpl.this.mentionsConfigProvider );
        // The parent of the PresenterActivity, ShoutActivity and PeachupGameActivity injectors, so
        // it has to be assigned before any of them.
        baseActivityMembersInjector = cool.peach.core.BaseActivityMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.trackerProvider, AppComponent2.this.integerSubjectProvider );
        // Ten inputs with no parent injector. Settings reads its prefs helper, account observer,
        // main scheduler and user preferences, then the six typed prefs listed with the outer
        // fields.
        settingsMembersInjector = cool.peach.data.prefs.SettingsMembersInjector.create( AppComponent2.this.prefsHelperProvider, AppComponent2.this.accountObserverProvider, AppComponent2.this.mainSchedulerProvider, AppComponent2.this.userPreferencesProvider, AppComponent2.this.featureFlagPrefProvider, AppComponent2.this.settingsFlagPrefProvider, AppComponent2.this.notifyFlagPrefProvider,
            AppComponent2.this.soundFlagPrefProvider, AppComponent2.this.vibrateFlagPrefProvider, AppComponent2.this.stringPrefProvider );
        // Chained on baseActivityMembersInjector. Its providers add app-state, account, settings
        // and the tracker.
        presenterActivityMembersInjector = cool.peach.core.PresenterActivityMembersInjector.create( baseActivityMembersInjector, AppComponent2.this.appStateObserverProvider, AppComponent2.this.appStateObservableProvider, AppComponent2.this.accountObservableProvider, ActivityComponentImpl.this.settingsProvider, ActivityComponentImpl.this.trackerProvider );
        // Third link of the chain BaseActivity, PresenterActivity, HomeTabsActivity. It must
        // follow the line above, and it adds the refresh observer and a void observable.
        homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivityMembersInjector.create( presenterActivityMembersInjector, AppComponent2.this.refreshObserverProvider, AppComponent2.this.voidObservableProvider );
        homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsViewMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.homeStringPrefProvider, ActivityComponentImpl.this.glideProvider, AppComponent2.this.chatsResponseObservableProvider, AppComponent2.this.chatObservableProvider );
        // UserView shares the activity's avatar renderer with the blocked-list adapter injector.
        userViewMembersInjector = cool.peach.views.UserViewMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.avatarRendererProvider, AppComponent2.this.streamObservableProvider, AppComponent2.this.stringReferenceProvider );
        peachyTextViewMembersInjector = cool.peach.views.PeachyTextViewMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.accountObservableProvider, ActivityComponentImpl.this.trackerProvider );
        // PhotoTaker takes the activity itself along with its result stream, message subject and
        // media cache.
        photoTakerMembersInjector = cool.peach.feat.photo.PhotoTakerMembersInjector.create( AppComponent2.this.appContextProvider, ActivityComponentImpl.this.activityProvider, ActivityComponentImpl.this.activityResultObservableProvider, ActivityComponentImpl.this.messageSubjectProvider, ActivityComponentImpl.this.mediaCacheProvider );
        // Chained on BaseActivity, with the activity's shout and Glide providers.
        shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivityMembersInjector.create( baseActivityMembersInjector, ActivityComponentImpl.this.shoutProvider, ActivityComponentImpl.this.glideProvider );
        peachupGameActivityMembersInjector = cool.peach.magic.games.impl.PeachupGameActivityMembersInjector.create( baseActivityMembersInjector, AppComponent2.this.gameFlagPrefProvider );
      }

      /**
       * Only outer and activity providers are read here, so this half would still run correctly
       * before initialize.
       */
      private void initializeRest( ) {
        settingsSyncMembersInjector = cool.peach.data.prefs.SettingsSyncMembersInjector.create( AppComponent2.this.appContextProvider, AppComponent2.this.accountObservableProvider, AppComponent2.this.appStateObserverProvider );
        // Sixteen arguments after the no-op parent. The four flag prefs appear in the order
        // notify, sound, vibrate, settings. A slip in this order would not be caught by the
        // compiler because the four share a type.
        prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivityMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.accountObservableProvider, ActivityComponentImpl.this.textDialogProvider, ActivityComponentImpl.this.dialogsProvider, ActivityComponentImpl.this.accountPrefsProvider,
            AppComponent2.this.appStateObservableProvider, ActivityComponentImpl.this.prefsActionsProvider, AppComponent2.this.notifyFlagPrefProvider, AppComponent2.this.soundFlagPrefProvider, AppComponent2.this.vibrateFlagPrefProvider, AppComponent2.this.settingsFlagPrefProvider, AppComponent2.this.integerSubjectProvider, AppComponent2.this.mainSchedulerProvider,
            AppComponent2.this.peachServiceProvider, ActivityComponentImpl.this.messageSubjectProvider, AppComponent2.this.accountObserverProvider );
        joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsViewMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.joltsProvider );
        // Fills both slots of the sticker holder before the picker injector is built on the next
        // line.
        stickerInjectors.gridInjector = cool.peach.ui.stickers.StickerGridMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.glideProvider );
        stickerInjectors.cellInjector = cool.peach.ui.stickers.StickerCellMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.glideProvider );
        // The picker's category and search providers come from the activity's stickerSources
        // holder, not from this component's stickerInjectors.
        stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerViewMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.mainSchedulerProvider, AppComponent2.this.imojiProvider, ActivityComponentImpl.this.stickerSources.categoriesProvider, ActivityComponentImpl.this.stickerSources.searchProvider );
        // Takes its item provider from the activity's magicHelpSources holder.
        magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpViewMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.magicHelpSources.itemsProvider );
        // StreamFeed takes no parent injector, only the service and the main scheduler.
        streamFeedMembersInjector = cool.peach.feat.stream.StreamFeedMembersInjector.create( AppComponent2.this.peachServiceProvider, AppComponent2.this.mainSchedulerProvider );
        // The Registrar runs on the background scheduler, the only consumer of that provider here.
        registrarMembersInjector = cool.peach.gcm.RegistrarMembersInjector.create( AppComponent2.this.appContextProvider, AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.backgroundSchedulerProvider, AppComponent2.this.instanceIdObservableProvider );
        // Registration combines GCM preferences, GCM config, the instance-id observable, app info
        // and the version code.
        gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationServiceMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.gcmConfigProvider, AppComponent2.this.instanceIdObservableProvider, AppComponent2.this.appInfoProvider, AppComponent2.this.versionCodeProvider );
        // Listener inputs run app state, account, the three Void observers, the GCM flag pref,
        // then the string observable.
        peachGcmListenerServiceMembersInjector = cool.peach.gcm.PeachGcmListenerServiceMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.appStateObservableProvider, AppComponent2.this.accountObservableProvider, AppComponent2.this.refreshObserverProvider, AppComponent2.this.messageObserverProvider, AppComponent2.this.notificationObserverProvider,
            AppComponent2.this.gcmFlagPrefProvider, AppComponent2.this.stringObservableProvider );
        peachGcmTaskServiceMembersInjector = cool.peach.gcm.PeachGcmTaskServiceMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.gcmTaskObserverProvider );
        // Same four inputs in the same order as the outer StreamConfig fields.
        streamConfigMembersInjector = cool.peach.feat.stream.StreamConfigMembersInjector.create( AppComponent2.this.stringArrayProvider, AppComponent2.this.streamIntegerProvider, AppComponent2.this.integerObserverProvider, AppComponent2.this.streamSchedulerProvider );
      }

      /**
       * Each call goes through the provider's get(). Whether the same presenter comes back depends
       * on how BlockedPresenterFactory builds it.
       */
      public cool.peach.feat.blocked.BlockedPresenter presenter( ) {
        return blockedPresenterProvider.get( );
      }

      /**
       * Applies the view injector, which among its inputs supplies the blocked-list adapter
       * provider.
       */
      @Override
      public void inject(BlockedView view) {
        blockedViewMembersInjector.injectMembers( view );
      }
    }

    /**
     * Graph for the registration screen. It holds many of the same injectors as the blocked
     * component but no BlockedFactory and no blocked bindings, and its only presenter is a
     * RegisterPresenter.
     */
    private final class RegisterComponentImpl implements cool.peach.RegisterComponent {
      private MembersInjector<StickerPickerView> stickerPickerViewMembersInjector;
      private MembersInjector<MagicHelpView> magicHelpViewMembersInjector;
      private MembersInjector<cool.peach.feat.stream.StreamFeed> streamFeedMembersInjector;
      private MembersInjector<GcmRegistrationService.Registrar> registrarMembersInjector;
      private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
      private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
      private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
      private MembersInjector<cool.peach.feat.stream.StreamConfig> streamConfigMembersInjector;
      /**
       * The presenter injector comes first, since the provider on the next field is built from it.
       */
      private MembersInjector<cool.peach.feat.register.RegisterPresenter> registerPresenterMembersInjector;
      private Provider<cool.peach.feat.register.RegisterPresenter> registerPresenterProvider;
      private MembersInjector<cool.peach.magic.words.ImageMagic> imageMagicMembersInjector;
      private MembersInjector<cool.peach.magic.words.LocationMagic> locationMagicMembersInjector;
      private MembersInjector<SongMagic> songMagicMembersInjector;
      private MembersInjector<cool.peach.magic.words.WebMagic> webMagicMembersInjector;
      private MembersInjector<cool.peach.ui.dialogs.PhotoDialog> photoDialogMembersInjector;
      private MembersInjector<cool.peach.ui.dialogs.TextDialog> textDialogMembersInjector;
      private MembersInjector<cool.peach.ui.dialogs.GifDialog> gifDialogMembersInjector;
      private MembersInjector<cool.peach.util.MediaCache> mediaCacheMembersInjector;
      private MembersInjector<MentionsAutocomplete.Config> mentionsConfigMembersInjector;
      private MembersInjector<Composer> composerMembersInjector;
      private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
      private MembersInjector<cool.peach.data.prefs.Settings> settingsMembersInjector;
      private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
      private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
      private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
      private MembersInjector<UserView> userViewMembersInjector;
      private MembersInjector<PeachyTextView> peachyTextViewMembersInjector;
      private MembersInjector<cool.peach.feat.photo.PhotoTaker> photoTakerMembersInjector;
      private MembersInjector<ShoutActivity> shoutActivityMembersInjector;
      private MembersInjector<PeachupGameActivity> peachupGameActivityMembersInjector;
      private MembersInjector<cool.peach.data.prefs.SettingsSync> settingsSyncMembersInjector;
      private MembersInjector<PrefsActivity> prefsActivityMembersInjector;
      private MembersInjector<JoltsView> joltsViewMembersInjector;
      /**
       * A separate sticker holder type from the blocked component's. It is filled in
       * initializeRest with the same grid and cell injectors.
       */
      private final cool.peach.ui.stickers.RegisterStickerInjectors stickerInjectors = new cool.peach.ui.stickers.RegisterStickerInjectors( );

      /**
       * Delegates to presenter(), so callers holding only a Presenter get the RegisterPresenter.
       */
      @Override
      public cool.peach.core.Presenter basePresenter( ) {
        return presenter( );
      }

      /**
       * Same two-phase setup as the blocked component, but the split falls elsewhere:
       * SettingsSync, PrefsActivity and JoltsView are built in initialize here. The second half
       * still reads nothing the first half assigns.
       */
      private RegisterComponentImpl( ) {
        initialize( );
        initializeRest( );
      }

      /**
       * Beyond the presenter pair, the order rules match the blocked component's. BaseActivity
       * must precede PresenterActivity, Shout and Peachup, and PresenterActivity must precede
       * HomeTabsActivity.
       */
      private void initialize( ) {
        // RegisterPresenter receives both halves of the account state, the observable to read and
        // the observer to push updates.
        registerPresenterMembersInjector = cool.peach.feat.register.RegisterPresenterMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.peachServiceProvider, AppComponent2.this.mainSchedulerProvider, ActivityComponentImpl.this.messageSubjectProvider, AppComponent2.this.accountObservableProvider,
            AppComponent2.this.accountObserverProvider );
        // The factory takes only the injector, unlike the blocked presenter, which also needs a
        // loader and the message subject.
        registerPresenterProvider = cool.peach.feat.register.RegisterPresenterFactory.create( registerPresenterMembersInjector );
        // From here to the end of the method the calls repeat the blocked component's, with the
        // same arguments.
        imageMagicMembersInjector = cool.peach.magic.words.ImageMagicMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.appContextProvider, ActivityComponentImpl.this.fileStoreProvider );
        locationMagicMembersInjector = WordsInjector.create( MembersInjectors.noOp( ), AppComponent2.this.appContextProvider, ActivityComponentImpl.this.googleApiObservableProvider, ActivityComponentImpl.this.fileStoreProvider, AppComponent2.this.integerObservableProvider );
        songMagicMembersInjector = cool.peach.magic.words.SongMagicMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.appContextProvider, AppComponent2.this.blasterProvider, ActivityComponentImpl.this.fileStoreProvider );
        webMagicMembersInjector = cool.peach.magic.words.WebMagicMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.appContextProvider, ActivityComponentImpl.this.fileStoreProvider );
        photoDialogMembersInjector = cool.peach.ui.dialogs.PhotoDialogMembersInjector.create( ActivityComponentImpl.this.contextProvider, ActivityComponentImpl.this.glideProvider );
        textDialogMembersInjector = cool.peach.ui.dialogs.TextDialogMembersInjector.create( ActivityComponentImpl.this.contextProvider );
        gifDialogMembersInjector = cool.peach.ui.dialogs.GifDialogMembersInjector.create( ActivityComponentImpl.this.contextProvider, ActivityComponentImpl.this.glideProvider );
        mediaCacheMembersInjector = cool.peach.util.MediaCacheMembersInjector.create( AppComponent2.this.appContextProvider, ActivityComponentImpl.this.fileStoreProvider );
        mentionsConfigMembersInjector = AuthApiMembersInjector.create( AppComponent2.this.mentionsAdapterProvider, AppComponent2.this.tokenizerProvider );
        // As in the blocked component, Composer gets the activity's dialog, media and mentions
        // providers, not the injectors assigned just above.
        composerMembersInjector = cool.peach.feat.stream.ui.ComposerMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.glideProvider, ActivityComponentImpl.this.magicRegistryProvider, ActivityComponentImpl.this.messageSubjectProvider, AppComponent2.this.mainSchedulerProvider,
            ActivityComponentImpl.this.photoDialogProvider, ActivityComponentImpl.this.textDialogProvider, ActivityComponentImpl.this.gifDialogProvider, ActivityComponentImpl.this.activityResultObservableProvider, ActivityComponentImpl.this.mediaCacheProvider, AppComponent2.this.textHelperProvider, ActivityComponentImpl.this.mentionsConfigProvider );
        // Parent for the three activity injectors below it, so its position before them is
        // required.
        baseActivityMembersInjector = cool.peach.core.BaseActivityMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.trackerProvider, AppComponent2.this.integerSubjectProvider );
        settingsMembersInjector = cool.peach.data.prefs.SettingsMembersInjector.create( AppComponent2.this.prefsHelperProvider, AppComponent2.this.accountObserverProvider, AppComponent2.this.mainSchedulerProvider, AppComponent2.this.userPreferencesProvider, AppComponent2.this.featureFlagPrefProvider, AppComponent2.this.settingsFlagPrefProvider, AppComponent2.this.notifyFlagPrefProvider,
            AppComponent2.this.soundFlagPrefProvider, AppComponent2.this.vibrateFlagPrefProvider, AppComponent2.this.stringPrefProvider );
        presenterActivityMembersInjector = cool.peach.core.PresenterActivityMembersInjector.create( baseActivityMembersInjector, AppComponent2.this.appStateObserverProvider, AppComponent2.this.appStateObservableProvider, AppComponent2.this.accountObservableProvider, ActivityComponentImpl.this.settingsProvider, ActivityComponentImpl.this.trackerProvider );
        homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivityMembersInjector.create( presenterActivityMembersInjector, AppComponent2.this.refreshObserverProvider, AppComponent2.this.voidObservableProvider );
        homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsViewMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.homeStringPrefProvider, ActivityComponentImpl.this.glideProvider, AppComponent2.this.chatsResponseObservableProvider, AppComponent2.this.chatObservableProvider );
        userViewMembersInjector = cool.peach.views.UserViewMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.avatarRendererProvider, AppComponent2.this.streamObservableProvider, AppComponent2.this.stringReferenceProvider );
        peachyTextViewMembersInjector = cool.peach.views.PeachyTextViewMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.accountObservableProvider, ActivityComponentImpl.this.trackerProvider );
        photoTakerMembersInjector = cool.peach.feat.photo.PhotoTakerMembersInjector.create( AppComponent2.this.appContextProvider, ActivityComponentImpl.this.activityProvider, ActivityComponentImpl.this.activityResultObservableProvider, ActivityComponentImpl.this.messageSubjectProvider, ActivityComponentImpl.this.mediaCacheProvider );
        shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivityMembersInjector.create( baseActivityMembersInjector, ActivityComponentImpl.this.shoutProvider, ActivityComponentImpl.this.glideProvider );
        peachupGameActivityMembersInjector = cool.peach.magic.games.impl.PeachupGameActivityMembersInjector.create( baseActivityMembersInjector, AppComponent2.this.gameFlagPrefProvider );
        // Not chained on any parent. SettingsSync takes the context, the account observable and
        // the app-state observer.
        settingsSyncMembersInjector = cool.peach.data.prefs.SettingsSyncMembersInjector.create( AppComponent2.this.appContextProvider, AppComponent2.this.accountObservableProvider, AppComponent2.this.appStateObserverProvider );
        prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivityMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.accountObservableProvider, ActivityComponentImpl.this.textDialogProvider, ActivityComponentImpl.this.dialogsProvider, ActivityComponentImpl.this.accountPrefsProvider,
            AppComponent2.this.appStateObservableProvider, ActivityComponentImpl.this.prefsActionsProvider, AppComponent2.this.notifyFlagPrefProvider, AppComponent2.this.soundFlagPrefProvider, AppComponent2.this.vibrateFlagPrefProvider, AppComponent2.this.settingsFlagPrefProvider, AppComponent2.this.integerSubjectProvider, AppComponent2.this.mainSchedulerProvider,
            AppComponent2.this.peachServiceProvider, ActivityComponentImpl.this.messageSubjectProvider, AppComponent2.this.accountObserverProvider );
        joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsViewMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.joltsProvider );
      }

      /**
       * Repeats the blocked component's sticker, magic help, stream and GCM wiring with the same
       * arguments.
       */
      private void initializeRest( ) {
        // Must run before nothing else in this method, since the sticker picker below reads the
        // activity's stickerSources, not this holder.
        stickerInjectors.gridInjector = cool.peach.ui.stickers.StickerGridMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.glideProvider );
        stickerInjectors.cellInjector = cool.peach.ui.stickers.StickerCellMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.glideProvider );
        stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerViewMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.mainSchedulerProvider, AppComponent2.this.imojiProvider, ActivityComponentImpl.this.stickerSources.categoriesProvider, ActivityComponentImpl.this.stickerSources.searchProvider );
        magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpViewMembersInjector.create( MembersInjectors.noOp( ), ActivityComponentImpl.this.magicHelpSources.itemsProvider );
        streamFeedMembersInjector = cool.peach.feat.stream.StreamFeedMembersInjector.create( AppComponent2.this.peachServiceProvider, AppComponent2.this.mainSchedulerProvider );
        registrarMembersInjector = cool.peach.gcm.RegistrarMembersInjector.create( AppComponent2.this.appContextProvider, AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.backgroundSchedulerProvider, AppComponent2.this.instanceIdObservableProvider );
        gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationServiceMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.gcmConfigProvider, AppComponent2.this.instanceIdObservableProvider, AppComponent2.this.appInfoProvider, AppComponent2.this.versionCodeProvider );
        peachGcmListenerServiceMembersInjector = cool.peach.gcm.PeachGcmListenerServiceMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.appStateObservableProvider, AppComponent2.this.accountObservableProvider, AppComponent2.this.refreshObserverProvider, AppComponent2.this.messageObserverProvider, AppComponent2.this.notificationObserverProvider,
            AppComponent2.this.gcmFlagPrefProvider, AppComponent2.this.stringObservableProvider );
        peachGcmTaskServiceMembersInjector = cool.peach.gcm.PeachGcmTaskServiceMembersInjector.create( MembersInjectors.noOp( ), AppComponent2.this.gcmTaskObserverProvider );
        streamConfigMembersInjector = cool.peach.feat.stream.StreamConfigMembersInjector.create( AppComponent2.this.stringArrayProvider, AppComponent2.this.streamIntegerProvider, AppComponent2.this.integerObserverProvider, AppComponent2.this.streamSchedulerProvider );
      }

      /**
       * Returns whatever registerPresenterProvider.get() yields. The factory decides whether
       * repeated calls share one presenter.
       */
      public cool.peach.feat.register.RegisterPresenter presenter( ) {
        return registerPresenterProvider.get( );
      }
    }
  }
}
