/*
 * Assembles the app's dependency graph from Dagger Provider and MembersInjector objects at three
 * nested levels. AppComponent2 holds app-wide providers. The inner CoreComponent holds providers
 * for one activity. HomeComponentImpl and CommentsComponentImpl are built from CoreComponent and
 * mix providers from both enclosing levels into per-screen injectors. Each screen component's
 * constructor calls initialize and then initializeRest, which only store providers and injectors;
 * nothing is resolved until a caller invokes presenter(), commentsPresenter(), presenterBase() or
 * inject(view). Every create call receives the enclosing field's value as it stands when the
 * screen component is built, so those fields must already be assigned by then.
 */
package cool.peach;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.core.PresenterActivity;
import cool.peach.data.Mentions;
import cool.peach.data.MentionsAdapterInjector;
import cool.peach.feat.comments.CommentsFactory;
import cool.peach.feat.comments.CommentsView;
import cool.peach.feat.home.HomeView;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.BlastWord;
import cool.peach.magic.words.CounterWordInjector;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.model.Connections;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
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
 * Root of the graph. Its fields are read by the nested screen components through
 * AppComponent2.this, so each field acts as one shared source for every screen built under it.
 */
public final class AppComponent2 implements AppComponent {
	/**
	 * Passed only to the PeachGcmListenerService injectors, as their last argument.
	 */
	private Provider<e.a_2<String>> gcmTextProvider;
	private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
	/**
	 * Feeds only the PeachGcmTaskService injectors.
	 */
	private Provider<e.b_2<Void>> taskSignalProvider;
	/**
	 * This field and the next three (strings, integer, integer signal and worker) are the four
	 * inputs of every StreamLoaderInjector.create call, always in that order.
	 */
	private Provider<String[]> streamStringsProvider;
	private Provider<Integer> streamIntegerProvider;
	private Provider<e.b_2<Integer>> streamIntegerSignalProvider;
	private Provider<e.d_2> streamWorkerProvider;
	private MembersInjector<cool.peach.feat.stream.StreamLoader> streamLoaderMembersInjector;
	private Provider<cool.peach.feat.stream.StreamLoader> streamLoaderProvider;
	private Provider<Integer> countProvider;
	private Provider<e.a_2<Integer>> countUpdatesProvider;
	/**
	 * Shared by many injectors: the home and comments presenters, Composer, DataStore,
	 * PrefsActivity, StickerPickerView and StreamAdapter. Replacing it changes the worker every
	 * one of them receives.
	 */
	private Provider<e.d_2> workerProvider;
	/**
	 * Used by the Composer injectors in both screen components.
	 */
	private Provider<cool.peach.util.ComposeFormatter> composeFormatterProvider;
	/**
	 * Together with tokenizerProvider, this is all that Mentions.Adapter injection needs. Neither
	 * value depends on the activity.
	 */
	private Provider<Mentions.Source> mentionsSourceProvider;
	private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;
	/**
	 * Given to the BaseActivity injector and the PrefsActivity injector. Through the BaseActivity
	 * chain, it also reaches every activity injector chained onto BaseActivity.
	 */
	private Provider<e.i.b_2<Integer>> integerStateProvider;
	/**
	 * The first of the ten DataStoreInjector arguments. The boolean and string preference
	 * providers below it fill most of the rest.
	 */
	private Provider<cool.peach.data.prefs.PrefsStorage> prefsStorageProvider;
	private Provider<cool.peach.data.prefs.Preference<Boolean>> autoplayEnabledProvider;
	private Provider<cool.peach.data.prefs.Preference<Boolean>> soundEnabledProvider;
	private Provider<cool.peach.data.prefs.Preference<Boolean>> vibrateEnabledProvider;
	private Provider<cool.peach.data.prefs.Preference<Boolean>> notificationsEnabledProvider;
	private Provider<cool.peach.data.prefs.Preference<Boolean>> previewsEnabledProvider;
	private Provider<cool.peach.data.prefs.Preference<String>> namePrefProvider;
	/**
	 * Read by both the home presenter and HomeTabsActivity, so both observe the same refresh
	 * source.
	 */
	private Provider<e.a_2<Void>> refreshEventsProvider;
	/**
	 * Shared by HomeView, HomePresenter and HomeTabsView, which lets the view, the presenter and
	 * the tab bar agree on the selected tab.
	 */
	private Provider<cool.peach.data.prefs.Preference<String>> currentTabPrefProvider;
	private Provider<e.a_2<Chats.Response>> chatsProvider;
	private Provider<e.a_2<Chat>> chatProvider;
	private Provider<e.a_2<Stream>> streamProvider;
	/**
	 * An AtomicReference shared by the UserView and CommentsView injectors. Whatever one side sets
	 * in the reference is visible to the other.
	 */
	private Provider<AtomicReference<String>> currentUserIdProvider;
	private Provider<cool.peach.data.prefs.Preference<Boolean>> gameSoundEnabledProvider;
	/**
	 * Used by the home presenter, PrefsActivity and StreamAdapter injectors.
	 */
	private Provider<cool.peach.data.SessionManager> sessionManagerProvider;
	private Provider<io.imoji.sdk.b_2> imojiProvider;
	private Provider<c.a.a.d_2> thirdPartyClientProvider;
	private Provider<e.b_2<Stream>> streamUpdatesProvider;
	private Provider<e.b_2<Connections.Response>> connectionsProvider;
	private Provider<cool.peach.util.DeviceInfo> deviceInfoProvider;
	private Provider<Blaster> blasterProvider;
	private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
	private Provider<Context> contextProvider;
	private Provider<SharedPreferences> sharedPreferencesProvider;
	/**
	 * Update stream for app state. It is kept apart from appStateProvider, which feeds DataStore
	 * and PrefsActivity.
	 */
	private Provider<e.a_2<cool.peach.util.AppState>> appStateUpdatesProvider;
	/**
	 * Used only by the GcmRegistrationService.Registration injectors. Other work uses
	 * workerProvider.
	 */
	private Provider<e.d_2> gcmWorkerProvider;
	/**
	 * The app state source handed to DataStore and PrefsActivity. Presenters, views and GCM code
	 * take appStateUpdatesProvider instead.
	 */
	private Provider<e.b_2<cool.peach.util.AppState>> appStateProvider;
	private Provider<SharedPreferences> settingsPreferencesProvider;
	/**
	 * Paired with sessionEventUpdatesProvider. PresenterActivity takes both, while PrefsSync takes
	 * only this one.
	 */
	private Provider<e.b_2<cool.peach.util.session.SessionEvent>> sessionEventProvider;
	private Provider<cool.peach.data.prefs.PrefsEditor> prefsEditorProvider;
	private Provider<OkHttpClient> okHttpClientProvider;
	/**
	 * The home API and the comments API providers are both built on top of this Retrofit provider.
	 */
	private Provider<Retrofit> retrofitProvider;
	/**
	 * Read by both GCM registration injectors, alongside instanceIdProvider.
	 */
	private Provider<SharedPreferences> gcmPreferencesProvider;
	private Provider<Integer> versionCodeProvider;
	private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdProvider;
	private Provider<cool.peach.gcm.GcmTokenApi> gcmTokenApiProvider;
	private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
	private Provider<e.a_2<cool.peach.util.session.SessionEvent>> sessionEventUpdatesProvider;
	/**
	 * Reaches HomeTabsActivity and the GCM listener. The chat and activity signals below go only
	 * to the GCM listener.
	 */
	private Provider<e.b_2<Void>> homeRefreshSignalProvider;
	private Provider<e.b_2<Void>> chatRefreshSignalProvider;
	private Provider<e.b_2<Void>> activityRefreshSignalProvider;
	/**
	 * Passed only to the PeachGcmListenerService injectors.
	 */
	private Provider<cool.peach.data.prefs.Preference<Boolean>> pushEnabledProvider;

	// Activity-scoped component; the home and comments subcomponents below are built from it.
	private final class CoreComponent implements cool.peach.core.ActivityComponent {
		/**
		 * Handed to the Composer injectors, together with the photo and media picker providers
		 * below.
		 */
		private Provider<cool.peach.ui.picker.ImagePicker> imagePickerProvider;
		private MembersInjector<cool.peach.ui.picker.PhotoPicker> photoPickerMembersInjector;
		private Provider<cool.peach.ui.picker.PhotoPicker> photoPickerProvider;
		private Provider<cool.peach.ui.picker.MediaPicker> mediaPickerProvider;
		/**
		 * Consumed by Composer and MessageItemView, the two views in this graph that react to
		 * lifecycle events.
		 */
		private Provider<e.a_2<cool.peach.core.lifecycle.LifecycleEvent>> lifecycleEventsProvider;
		private MembersInjector<cool.peach.util.Navigator> navigatorMembersInjector;
		/**
		 * Shared by Composer and MessageItemView injection.
		 */
		private Provider<cool.peach.util.Navigator> navigatorProvider;
		private MembersInjector<Mentions.Adapter> mentionsAdapterMembersInjector;
		/**
		 * Shared by Composer and CommentsView, so both get mention suggestions from the same
		 * provider.
		 */
		private Provider<Mentions.Adapter> mentionsAdapterProvider;
		private MembersInjector<Composer> composerMembersInjector;
		private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;
		/**
		 * One analytics source for the BaseActivity, PresenterActivity and PeachyTextView
		 * injectors and for the home presenter.
		 */
		private Provider<cool.peach.util.Analytics> analyticsProvider;
		private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
		/**
		 * Used only by the PresenterActivity injectors.
		 */
		private Provider<cool.peach.data.prefs.DataStore> dataStoreProvider;
		private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
		private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
		private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
		private Provider<cool.peach.ui.ScreenInfo> screenInfoProvider;

		// Injectors for the home screen.
		private final class HomeComponentImpl implements cool.peach.feat.home.HomeComponent {
			/**
			 * Inside this class, an unqualified name such as composerMembersInjector or
			 * streamLoaderMembersInjector refers to the field declared here, not to the field of
			 * the same name in CoreComponent or AppComponent2. Use the CoreComponent.this or
			 * AppComponent2.this qualifier to reach the outer ones.
			 */
			private MembersInjector<cool.peach.data.prefs.PrefsSync> prefsSyncMembersInjector;
			private MembersInjector<PrefsActivity> prefsActivityMembersInjector;
			private MembersInjector<JoltsView> joltsViewMembersInjector;
			private MembersInjector<StickerPickerView> stickerPickerViewMembersInjector;
			private MembersInjector<MagicHelpView> magicHelpViewMembersInjector;
			private MembersInjector<cool.peach.feat.stream.StreamAdapter> streamAdapterMembersInjector;
			private MembersInjector<GcmRegistrationService.Registration> registrationMembersInjector;
			private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
			private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
			private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
			private MembersInjector<cool.peach.feat.stream.StreamLoader> streamLoaderMembersInjector;
			private MembersInjector<HomeView> homeViewMembersInjector;
			/**
			 * Built from homeModule plus the app-wide Retrofit provider, and consumed by the home
			 * presenter injector.
			 */
			private Provider<cool.peach.feat.home.HomeApi> homeApiProvider;
			private MembersInjector<cool.peach.feat.home.HomePresenter> homePresenterMembersInjector;
			/**
			 * presenter() reads this. No caching wrapper is applied here, so whether repeated
			 * calls share one instance depends on HomePresenterFactory.
			 */
			private Provider<cool.peach.feat.home.HomePresenter> homePresenterProvider;
			private MembersInjector<cool.peach.magic.words.BasicWord> basicWordMembersInjector;
			private MembersInjector<cool.peach.magic.words.CounterWord> counterWordMembersInjector;
			private MembersInjector<BlastWord> blastWordMembersInjector;
			private MembersInjector<cool.peach.magic.words.SimpleWord> simpleWordMembersInjector;
			private MembersInjector<cool.peach.ui.picker.ImagePicker> imagePickerMembersInjector;
			private MembersInjector<cool.peach.ui.picker.PhotoPicker> photoPickerMembersInjector;
			private MembersInjector<cool.peach.ui.picker.MediaPicker> mediaPickerMembersInjector;
			private MembersInjector<cool.peach.util.Navigator> navigatorMembersInjector;
			private MembersInjector<Mentions.Adapter> mentionsAdapterMembersInjector;
			private MembersInjector<Composer> composerMembersInjector;
			private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
			private MembersInjector<cool.peach.data.prefs.DataStore> dataStoreMembersInjector;
			private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
			private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
			private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
			private MembersInjector<UserView> userViewMembersInjector;
			private MembersInjector<PeachyTextView> peachyTextViewMembersInjector;
			private MembersInjector<cool.peach.feat.messages.MessageItemView> messageItemViewMembersInjector;
			private MembersInjector<ShoutActivity> shoutActivityMembersInjector;
			private MembersInjector<PeachupGameActivity> peachupGameActivityMembersInjector;
			/**
			 * A separate instance for each HomeComponentImpl. initializeRest writes the sticker
			 * holder and tab injectors into this module's own fields rather than into fields of
			 * this class.
			 */
			private final cool.peach.ui.stickers.StickerViewsModule stickerViewsModule = new cool.peach.ui.stickers.StickerViewsModule();
			/**
			 * Only ever passed to ProvideHomeApiFactory.
			 */
			private final cool.peach.feat.home.HomeModule homeModule = new cool.peach.feat.home.HomeModule();

			/**
			 * Builds every provider and injector eagerly. The two steps read only outer fields, so
			 * the enclosing components must be fully set up before this runs.
			 */
			private HomeComponentImpl() {
				initialize();
				initializeRest();
			}

			/**
			 * Order inside this method matters. homeApiProvider must exist before the presenter
			 * injector receives it. The presenter injector must exist before the presenter factory
			 * wraps it. baseActivityMembersInjector must precede every injector that chains onto
			 * it.
			 */
			private void initialize() {
				// noOp() as the first argument means no supertype members are injected. Only the
				// tab preference and the UI helper are set on the view.
				homeViewMembersInjector = cool.peach.feat.home.HomeViewInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.uiHelperProvider, AppComponent2.this.currentTabPrefProvider);
				// The HomeApi is built from retrofitProvider, so any Retrofit change applies to
				// home requests.
				homeApiProvider = cool.peach.feat.home.ProvideHomeApiFactory.create(homeModule, AppComponent2.this.retrofitProvider);
				// Takes 15 providers, not values. Each dependency is obtained from its provider
				// only when injection runs, so building this injector triggers no work.
				homePresenterMembersInjector = cool.peach.feat.home.HomePresenterInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.workerProvider, AppComponent2.this.appStateUpdatesProvider, homeApiProvider,
						AppComponent2.this.sessionManagerProvider, CoreComponent.this.sharedTextProvider,
						CoreComponent.this.settingsProvider, AppComponent2.this.streamProvider,
						AppComponent2.this.streamUpdatesProvider, AppComponent2.this.refreshEventsProvider,
						CoreComponent.this.activityProvider, CoreComponent.this.tabStateProvider,
						AppComponent2.this.connectionsProvider, CoreComponent.this.analyticsProvider,
						AppComponent2.this.currentTabPrefProvider, CoreComponent.this.shoutStateProvider);
				// The factory wraps the injector. Each get() yields a presenter whose members have
				// gone through homePresenterMembersInjector.
				homePresenterProvider = cool.peach.feat.home.HomePresenterFactory.create(homePresenterMembersInjector);
				// The four word injectors all share the context and router providers. CounterWord
				// adds the word counter and count updates, and BlastWord adds the blaster.
				basicWordMembersInjector = cool.peach.magic.words.BasicWordInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.contextProvider, CoreComponent.this.routerProvider);
				counterWordMembersInjector = CounterWordInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
						CoreComponent.this.wordCounterProvider, CoreComponent.this.routerProvider,
						AppComponent2.this.countUpdatesProvider);
				blastWordMembersInjector = cool.peach.magic.words.BlastWordInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider, CoreComponent.this.routerProvider);
				simpleWordMembersInjector = cool.peach.magic.words.SimpleWordInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.contextProvider, CoreComponent.this.routerProvider);
				// The picker injectors take no supertype injector and depend on
				// activityContextProvider, so pickers are tied to the activity rather than the
				// application context.
				imagePickerMembersInjector = cool.peach.ui.picker.ImagePickerInjector.create(CoreComponent.this.activityContextProvider,
						CoreComponent.this.glideProvider);
				photoPickerMembersInjector = cool.peach.ui.picker.PhotoPickerInjector.create(CoreComponent.this.activityContextProvider);
				mediaPickerMembersInjector = cool.peach.ui.picker.MediaPickerInjector.create(CoreComponent.this.activityContextProvider,
						CoreComponent.this.glideProvider);
				navigatorMembersInjector = cool.peach.util.NavigatorInjector.create(AppComponent2.this.contextProvider,
						CoreComponent.this.routerProvider);
				mentionsAdapterMembersInjector = MentionsAdapterInjector.create(AppComponent2.this.mentionsSourceProvider,
						AppComponent2.this.tokenizerProvider);
				// Takes 11 providers from both levels. The three picker providers and the
				// navigator and mentions providers come from CoreComponent, so a composer here
				// shares those with the rest of the activity.
				composerMembersInjector = cool.peach.feat.stream.ui.ComposerInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.glideProvider, CoreComponent.this.magicProvider, CoreComponent.this.sharedTextProvider,
						AppComponent2.this.workerProvider, CoreComponent.this.imagePickerProvider,
						CoreComponent.this.photoPickerProvider, CoreComponent.this.mediaPickerProvider,
						CoreComponent.this.lifecycleEventsProvider, CoreComponent.this.navigatorProvider,
						AppComponent2.this.composeFormatterProvider, CoreComponent.this.mentionsAdapterProvider);
				// The base of a chain. The PresenterActivity, ShoutActivity and
				// PeachupGameActivity injectors pass this as their supertype injector, so
				// analytics and integer state are set on them first.
				baseActivityMembersInjector = cool.peach.core.BaseActivityInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.analyticsProvider, AppComponent2.this.integerStateProvider);
				dataStoreMembersInjector = cool.peach.data.prefs.DataStoreInjector.create(AppComponent2.this.prefsStorageProvider,
						AppComponent2.this.appStateProvider, AppComponent2.this.workerProvider,
						AppComponent2.this.settingsPreferencesProvider, AppComponent2.this.autoplayEnabledProvider,
						AppComponent2.this.soundEnabledProvider, AppComponent2.this.vibrateEnabledProvider,
						AppComponent2.this.notificationsEnabledProvider, AppComponent2.this.previewsEnabledProvider,
						AppComponent2.this.namePrefProvider);
				// Chained onto baseActivityMembersInjector. Injecting a PresenterActivity first
				// runs the BaseActivity step (analytics, integer state), then sets session events,
				// app state updates, the data store and analytics.
				presenterActivityMembersInjector = cool.peach.core.PresenterActivityInjector.create(baseActivityMembersInjector,
						AppComponent2.this.sessionEventProvider, AppComponent2.this.sessionEventUpdatesProvider,
						AppComponent2.this.appStateUpdatesProvider, CoreComponent.this.dataStoreProvider,
						CoreComponent.this.analyticsProvider);
				// Adds a third level. Injecting a HomeTabsActivity runs the BaseActivity step,
				// then the PresenterActivity step, then sets the home refresh signal and refresh
				// events, for three passes in all.
				homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivityInjector.create(presenterActivityMembersInjector,
						AppComponent2.this.homeRefreshSignalProvider, AppComponent2.this.refreshEventsProvider);
				// Draws the current tab preference, the chat list and the single chat from the app
				// level, with images through glideProvider.
				homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsViewInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.currentTabPrefProvider, CoreComponent.this.glideProvider,
						AppComponent2.this.chatsProvider, AppComponent2.this.chatProvider);
				// Reads the same stream provider as the home presenter and the shared current-user
				// reference.
				userViewMembersInjector = cool.peach.views.UserViewInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.uiHelperProvider, AppComponent2.this.streamProvider,
						AppComponent2.this.currentUserIdProvider);
				peachyTextViewMembersInjector = cool.peach.views.PeachyTextViewInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.appStateUpdatesProvider, CoreComponent.this.analyticsProvider);
				// Has no supertype injector and takes five providers from both levels, including
				// lifecycle events and the navigator.
				messageItemViewMembersInjector = cool.peach.feat.messages.MessageItemViewInjector.create(AppComponent2.this.contextProvider,
						CoreComponent.this.activityProvider, CoreComponent.this.lifecycleEventsProvider,
						CoreComponent.this.sharedTextProvider, CoreComponent.this.navigatorProvider);
				// Chained onto BaseActivity injection, so a ShoutActivity receives analytics and
				// integer state before the shout state and glide providers.
				shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivityInjector.create(baseActivityMembersInjector,
						CoreComponent.this.shoutStateProvider, CoreComponent.this.glideProvider);
				// Likewise chained onto BaseActivity injection, with only the game sound
				// preference added.
				peachupGameActivityMembersInjector = cool.peach.magic.games.impl.PeachupGameActivityInjector.create(baseActivityMembersInjector,
						AppComponent2.this.gameSoundEnabledProvider);
				prefsSyncMembersInjector = cool.peach.data.prefs.PrefsSyncInjector.create(AppComponent2.this.contextProvider,
						AppComponent2.this.appStateUpdatesProvider, AppComponent2.this.sessionEventProvider);
				// Takes 15 providers. It shares several preference providers with DataStore:
				// vibrate, notifications, previews and sound.
				prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivityInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.appStateUpdatesProvider, CoreComponent.this.photoPickerProvider,
						CoreComponent.this.settingsProvider, CoreComponent.this.prefsActionsProvider,
						AppComponent2.this.sessionEventUpdatesProvider, CoreComponent.this.prefsOptionsProvider,
						AppComponent2.this.vibrateEnabledProvider, AppComponent2.this.notificationsEnabledProvider,
						AppComponent2.this.previewsEnabledProvider, AppComponent2.this.soundEnabledProvider,
						AppComponent2.this.integerStateProvider, AppComponent2.this.workerProvider,
						AppComponent2.this.sessionManagerProvider, CoreComponent.this.sharedTextProvider,
						AppComponent2.this.appStateProvider);
				joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsViewInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.joltsProvider);
			}

			/**
			 * None of these injectors depend on anything set in initialize, so the split between
			 * the two methods does not constrain order.
			 */
			private void initializeRest() {
				stickerViewsModule.holderMembersInjector = cool.peach.ui.stickers.StickerHolderInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.glideProvider);
				stickerViewsModule.tabMembersInjector = cool.peach.ui.stickers.StickerTabInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.glideProvider);
				// The category and search providers come from a holder object reached through
				// CoreComponent.this.stickerProviders, not from a direct field.
				stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerViewInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.workerProvider, AppComponent2.this.imojiProvider,
						CoreComponent.this.stickerProviders.categoryProvider, CoreComponent.this.stickerProviders.searchProvider);
				// Help items come from CoreComponent's magicHelpProviders holder.
				magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpViewInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.magicHelpProviders.helpItemsProvider);
				streamAdapterMembersInjector = cool.peach.feat.stream.StreamAdapterInjector.create(AppComponent2.this.sessionManagerProvider,
						AppComponent2.this.workerProvider);
				// Uses gcmWorkerProvider rather than workerProvider, so registration work runs on
				// the GCM-specific worker.
				registrationMembersInjector = cool.peach.gcm.RegistrationInjector.create(AppComponent2.this.contextProvider,
						AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.gcmWorkerProvider,
						AppComponent2.this.instanceIdProvider);
				// Combines the GCM preferences, token API, instance id, device info and version
				// code providers.
				gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationServiceInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.gcmTokenApiProvider,
						AppComponent2.this.instanceIdProvider, AppComponent2.this.deviceInfoProvider,
						AppComponent2.this.versionCodeProvider);
				// Takes seven providers: session updates, app state updates, the three refresh
				// signals, the push preference and the GCM text source.
				peachGcmListenerServiceMembersInjector = cool.peach.gcm.PeachGcmListenerServiceInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.sessionEventUpdatesProvider, AppComponent2.this.appStateUpdatesProvider,
						AppComponent2.this.homeRefreshSignalProvider, AppComponent2.this.chatRefreshSignalProvider,
						AppComponent2.this.activityRefreshSignalProvider, AppComponent2.this.pushEnabledProvider,
						AppComponent2.this.gcmTextProvider);
				peachGcmTaskServiceMembersInjector = cool.peach.gcm.PeachGcmTaskServiceInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.taskSignalProvider);
				// Assigned to this component's own field, which shadows the AppComponent2 field of
				// the same name.
				streamLoaderMembersInjector = cool.peach.feat.stream.StreamLoaderInjector.create(AppComponent2.this.streamStringsProvider,
						AppComponent2.this.streamIntegerProvider, AppComponent2.this.streamIntegerSignalProvider,
						AppComponent2.this.streamWorkerProvider);
			}

			/**
			 * Delegates to the home view injector, which sets the view's fields from the stored
			 * providers.
			 */
			@Override
			public void inject(HomeView view) {
				homeViewMembersInjector.injectMembers(view);
			}

			/**
			 * Returns a presenter from homePresenterProvider. Its members are filled by the
			 * 15-provider injector built in initialize.
			 */
			@Override
			public cool.peach.feat.home.HomePresenter presenter() {
				return homePresenterProvider.get();
			}
		}

		// Injectors for the comments screen of one post.
		private final class CommentsComponentImpl implements cool.peach.feat.comments.CommentsComponent {
			private MembersInjector<ShoutActivity> shoutActivityMembersInjector;
			private MembersInjector<PeachupGameActivity> peachupGameActivityMembersInjector;
			private MembersInjector<cool.peach.data.prefs.PrefsSync> prefsSyncMembersInjector;
			private MembersInjector<PrefsActivity> prefsActivityMembersInjector;
			private MembersInjector<JoltsView> joltsViewMembersInjector;
			private MembersInjector<StickerPickerView> stickerPickerViewMembersInjector;
			private MembersInjector<MagicHelpView> magicHelpViewMembersInjector;
			private MembersInjector<cool.peach.feat.stream.StreamAdapter> streamAdapterMembersInjector;
			private MembersInjector<GcmRegistrationService.Registration> registrationMembersInjector;
			private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
			private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
			private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
			private MembersInjector<cool.peach.feat.stream.StreamLoader> streamLoaderMembersInjector;
			/**
			 * Both providers below come from the comments object given to the constructor, so
			 * every consumer in this component sees the same post.
			 */
			private Provider<Post> postProvider;
			/**
			 * Provided from the same comments object, and read by the presenter injector.
			 */
			private Provider<CommentsFactory> commentsFactoryProvider;
			/**
			 * Built from the comments object plus the app-wide Retrofit provider.
			 */
			private Provider<cool.peach.feat.comments.CommentsApi> commentsApiProvider;
			private MembersInjector<cool.peach.feat.comments.CommentsPresenter> commentsPresenterMembersInjector;
			private Provider<cool.peach.feat.comments.CommentsPresenter> commentsPresenterProvider;
			private MembersInjector<CommentsView> commentsViewMembersInjector;
			private MembersInjector<cool.peach.magic.words.BasicWord> basicWordMembersInjector;
			private MembersInjector<cool.peach.magic.words.CounterWord> counterWordMembersInjector;
			private MembersInjector<BlastWord> blastWordMembersInjector;
			private MembersInjector<cool.peach.magic.words.SimpleWord> simpleWordMembersInjector;
			private MembersInjector<cool.peach.ui.picker.ImagePicker> imagePickerMembersInjector;
			private MembersInjector<cool.peach.ui.picker.PhotoPicker> photoPickerMembersInjector;
			private MembersInjector<cool.peach.ui.picker.MediaPicker> mediaPickerMembersInjector;
			private MembersInjector<cool.peach.util.Navigator> navigatorMembersInjector;
			private MembersInjector<Mentions.Adapter> mentionsAdapterMembersInjector;
			private MembersInjector<Composer> composerMembersInjector;
			private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
			private MembersInjector<cool.peach.data.prefs.DataStore> dataStoreMembersInjector;
			private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
			private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
			private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
			private MembersInjector<UserView> userViewMembersInjector;
			private MembersInjector<PeachyTextView> peachyTextViewMembersInjector;
			private MembersInjector<cool.peach.feat.messages.MessageItemView> messageItemViewMembersInjector;
			/**
			 * This component uses StickersModule, while HomeComponentImpl uses StickerViewsModule.
			 * Both modules receive holder and tab injectors.
			 */
			private final cool.peach.ui.stickers.StickersModule stickersModule = new cool.peach.ui.stickers.StickersModule();
			/**
			 * The per-screen input. It is fixed at construction and read by the three provider
			 * factories in initialize.
			 */
			private final CommentsFactory comments;

			/**
			 * Lets callers holding only the base Presenter type get the comments presenter. It
			 * returns exactly what commentsPresenter() does.
			 */
			@Override
			public cool.peach.core.Presenter presenterBase() {
				return commentsPresenter();
			}

			/**
			 * Throws NullPointerException before anything is stored. Without this check, a null
			 * would be handed to the post, factory and API providers and surface only when one is
			 * first used.
			 */
			private CommentsComponentImpl(CommentsFactory comments) {
				if (comments == null) {
					throw new NullPointerException();
				}
				this.comments = comments;
				initialize();
				initializeRest();
			}

			/**
			 * postProvider, commentsFactoryProvider and commentsApiProvider must be assigned
			 * before the presenter injector receives them. That injector must exist before the
			 * presenter factory wraps it.
			 */
			private void initialize() {
				postProvider = cool.peach.feat.comments.ProvidePostFactory.create(comments);
				commentsFactoryProvider = cool.peach.feat.comments.ProvideCommentsFactoryFactory.create(comments);
				// The API is derived from both the comments object and retrofitProvider.
				commentsApiProvider = cool.peach.feat.comments.ProvideCommentsApiFactory.create(comments, AppComponent2.this.retrofitProvider);
				// Combines the per-screen post, factory and API with app-level workers, app state
				// updates and CoreComponent's shared text.
				commentsPresenterMembersInjector = cool.peach.feat.comments.CommentsPresenterInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.postUpdatesProvider, postProvider, commentsFactoryProvider, commentsApiProvider,
						AppComponent2.this.workerProvider, CoreComponent.this.sharedTextProvider,
						AppComponent2.this.appStateUpdatesProvider);
				commentsPresenterProvider = cool.peach.feat.comments.CommentsPresenterFactory.create(commentsPresenterMembersInjector);
				// Shares postProvider with the presenter, so the view and the presenter work from
				// the same post.
				commentsViewMembersInjector = cool.peach.feat.comments.CommentsViewInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.uiHelperProvider, postProvider, CoreComponent.this.mentionsAdapterProvider,
						AppComponent2.this.currentUserIdProvider);
				// From here to the end of this method, the shared injectors match those built by
				// HomeComponentImpl.initialize, argument for argument.
				basicWordMembersInjector = cool.peach.magic.words.BasicWordInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.contextProvider, CoreComponent.this.routerProvider);
				counterWordMembersInjector = CounterWordInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
						CoreComponent.this.wordCounterProvider, CoreComponent.this.routerProvider,
						AppComponent2.this.countUpdatesProvider);
				blastWordMembersInjector = cool.peach.magic.words.BlastWordInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider, CoreComponent.this.routerProvider);
				simpleWordMembersInjector = cool.peach.magic.words.SimpleWordInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.contextProvider, CoreComponent.this.routerProvider);
				imagePickerMembersInjector = cool.peach.ui.picker.ImagePickerInjector.create(CoreComponent.this.activityContextProvider,
						CoreComponent.this.glideProvider);
				photoPickerMembersInjector = cool.peach.ui.picker.PhotoPickerInjector.create(CoreComponent.this.activityContextProvider);
				mediaPickerMembersInjector = cool.peach.ui.picker.MediaPickerInjector.create(CoreComponent.this.activityContextProvider,
						CoreComponent.this.glideProvider);
				navigatorMembersInjector = cool.peach.util.NavigatorInjector.create(AppComponent2.this.contextProvider,
						CoreComponent.this.routerProvider);
				mentionsAdapterMembersInjector = MentionsAdapterInjector.create(AppComponent2.this.mentionsSourceProvider,
						AppComponent2.this.tokenizerProvider);
				composerMembersInjector = cool.peach.feat.stream.ui.ComposerInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.glideProvider, CoreComponent.this.magicProvider, CoreComponent.this.sharedTextProvider,
						AppComponent2.this.workerProvider, CoreComponent.this.imagePickerProvider,
						CoreComponent.this.photoPickerProvider, CoreComponent.this.mediaPickerProvider,
						CoreComponent.this.lifecycleEventsProvider, CoreComponent.this.navigatorProvider,
						AppComponent2.this.composeFormatterProvider, CoreComponent.this.mentionsAdapterProvider);
				// As in the home component, this is the supertype injector for the
				// PresenterActivity, ShoutActivity and PeachupGameActivity injectors that follow.
				baseActivityMembersInjector = cool.peach.core.BaseActivityInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.analyticsProvider, AppComponent2.this.integerStateProvider);
				dataStoreMembersInjector = cool.peach.data.prefs.DataStoreInjector.create(AppComponent2.this.prefsStorageProvider,
						AppComponent2.this.appStateProvider, AppComponent2.this.workerProvider,
						AppComponent2.this.settingsPreferencesProvider, AppComponent2.this.autoplayEnabledProvider,
						AppComponent2.this.soundEnabledProvider, AppComponent2.this.vibrateEnabledProvider,
						AppComponent2.this.notificationsEnabledProvider, AppComponent2.this.previewsEnabledProvider,
						AppComponent2.this.namePrefProvider);
				// Chained onto BaseActivity injection, which must already be assigned above.
				presenterActivityMembersInjector = cool.peach.core.PresenterActivityInjector.create(baseActivityMembersInjector,
						AppComponent2.this.sessionEventProvider, AppComponent2.this.sessionEventUpdatesProvider,
						AppComponent2.this.appStateUpdatesProvider, CoreComponent.this.dataStoreProvider,
						CoreComponent.this.analyticsProvider);
				// Chained onto presenterActivityMembersInjector, giving the same three-step
				// injection as on the home screen.
				homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivityInjector.create(presenterActivityMembersInjector,
						AppComponent2.this.homeRefreshSignalProvider, AppComponent2.this.refreshEventsProvider);
				homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsViewInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.currentTabPrefProvider, CoreComponent.this.glideProvider,
						AppComponent2.this.chatsProvider, AppComponent2.this.chatProvider);
				userViewMembersInjector = cool.peach.views.UserViewInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.uiHelperProvider, AppComponent2.this.streamProvider,
						AppComponent2.this.currentUserIdProvider);
				peachyTextViewMembersInjector = cool.peach.views.PeachyTextViewInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.appStateUpdatesProvider, CoreComponent.this.analyticsProvider);
				messageItemViewMembersInjector = cool.peach.feat.messages.MessageItemViewInjector.create(AppComponent2.this.contextProvider,
						CoreComponent.this.activityProvider, CoreComponent.this.lifecycleEventsProvider,
						CoreComponent.this.sharedTextProvider, CoreComponent.this.navigatorProvider);
				// Runs the BaseActivity step before setting shout state and glide.
				shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivityInjector.create(baseActivityMembersInjector,
						CoreComponent.this.shoutStateProvider, CoreComponent.this.glideProvider);
				peachupGameActivityMembersInjector = cool.peach.magic.games.impl.PeachupGameActivityInjector.create(baseActivityMembersInjector,
						AppComponent2.this.gameSoundEnabledProvider);
				prefsSyncMembersInjector = cool.peach.data.prefs.PrefsSyncInjector.create(AppComponent2.this.contextProvider,
						AppComponent2.this.appStateUpdatesProvider, AppComponent2.this.sessionEventProvider);
				prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivityInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.appStateUpdatesProvider, CoreComponent.this.photoPickerProvider,
						CoreComponent.this.settingsProvider, CoreComponent.this.prefsActionsProvider,
						AppComponent2.this.sessionEventUpdatesProvider, CoreComponent.this.prefsOptionsProvider,
						AppComponent2.this.vibrateEnabledProvider, AppComponent2.this.notificationsEnabledProvider,
						AppComponent2.this.previewsEnabledProvider, AppComponent2.this.soundEnabledProvider,
						AppComponent2.this.integerStateProvider, AppComponent2.this.workerProvider,
						AppComponent2.this.sessionManagerProvider, CoreComponent.this.sharedTextProvider,
						AppComponent2.this.appStateProvider);
			}

			/**
			 * Here JoltsView injection is built in this method, whereas HomeComponentImpl builds
			 * it in initialize. Neither order depends on the other step.
			 */
			private void initializeRest() {
				joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsViewInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.joltsProvider);
				// Writes into this component's StickersModule instance.
				stickersModule.holderMembersInjector = cool.peach.ui.stickers.StickerHolderInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.glideProvider);
				stickersModule.tabMembersInjector = cool.peach.ui.stickers.StickerTabInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.glideProvider);
				// Sticker categories and search come from CoreComponent's stickerProviders holder.
				stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerViewInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.workerProvider, AppComponent2.this.imojiProvider,
						CoreComponent.this.stickerProviders.categoryProvider, CoreComponent.this.stickerProviders.searchProvider);
				magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpViewInjector.create(MembersInjectors.noOp(),
						CoreComponent.this.magicHelpProviders.helpItemsProvider);
				streamAdapterMembersInjector = cool.peach.feat.stream.StreamAdapterInjector.create(AppComponent2.this.sessionManagerProvider,
						AppComponent2.this.workerProvider);
				// Registration work uses gcmWorkerProvider here too.
				registrationMembersInjector = cool.peach.gcm.RegistrationInjector.create(AppComponent2.this.contextProvider,
						AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.gcmWorkerProvider,
						AppComponent2.this.instanceIdProvider);
				gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationServiceInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.gcmTokenApiProvider,
						AppComponent2.this.instanceIdProvider, AppComponent2.this.deviceInfoProvider,
						AppComponent2.this.versionCodeProvider);
				// Takes the same seven providers as the home component's listener injector.
				peachGcmListenerServiceMembersInjector = cool.peach.gcm.PeachGcmListenerServiceInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.sessionEventUpdatesProvider, AppComponent2.this.appStateUpdatesProvider,
						AppComponent2.this.homeRefreshSignalProvider, AppComponent2.this.chatRefreshSignalProvider,
						AppComponent2.this.activityRefreshSignalProvider, AppComponent2.this.pushEnabledProvider,
						AppComponent2.this.gcmTextProvider);
				peachGcmTaskServiceMembersInjector = cool.peach.gcm.PeachGcmTaskServiceInjector.create(MembersInjectors.noOp(),
						AppComponent2.this.taskSignalProvider);
				// Assigned to this component's own field, which shadows the AppComponent2 field of
				// the same name.
				streamLoaderMembersInjector = cool.peach.feat.stream.StreamLoaderInjector.create(AppComponent2.this.streamStringsProvider,
						AppComponent2.this.streamIntegerProvider, AppComponent2.this.streamIntegerSignalProvider,
						AppComponent2.this.streamWorkerProvider);
			}

			/**
			 * Returns whatever commentsPresenterProvider yields. presenterBase() also routes
			 * through here.
			 */
			public cool.peach.feat.comments.CommentsPresenter commentsPresenter() {
				return commentsPresenterProvider.get();
			}

			/**
			 * Fills the view's UI helper, post, mentions adapter and current-user reference.
			 */
			@Override
			public void inject(CommentsView view) {
				commentsViewMembersInjector.injectMembers(view);
			}
		}
	}
}
