/*
 * Wires the app's dependency graph in three layers. AppComponent2 holds app-wide providers,
 * CoreComponentImpl adds providers for images, dialogs, mentions, analytics and settings, and two
 * components nested in it, RegisterComponentImpl and ChangeComponentImpl, build members injectors
 * and presenter providers from both outer layers through the qualified AppComponent2.this and
 * CoreComponentImpl.this references. Each nested component does all its wiring in its constructor
 * by calling initPresenters and then initStickers. After that it only hands out presenters through
 * provider get calls or fills fields of a passed-in view. Each create call copies the provider
 * reference it is handed at that moment, so the outer fields must already hold their providers
 * when a nested component is constructed; assigning one later does not reach injectors that were
 * already built.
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
import cool.peach.feat.register.AvatarAndDisplayNameStepView;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.BlastWord;
import cool.peach.magic.words.CountWordMembersInjector;
import cool.peach.magic.words.impl.ShoutActivity;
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

// Dependency-injection component: holds the app-wide providers and members injectors
// and builds the nested screen components from them.
public final class AppComponent2 implements AppComponent {
    /**
     * Read only by the push listener injectors in the two nested components. Like every provider
     * field of this class, it is captured by reference when an injector is created, so it must be
     * set before either nested component is constructed.
     */
    private Provider<e.a_2<String>> stringSourceProvider;
    /**
     * Besides the no-op supertype injector, this is the only dependency handed to the
     * PeachGcmTaskService injectors built in the nested components.
     */
    private Provider<e.b_2<Void>> taskSinkProvider;
    private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
    /**
     * The next four providers feed StreamState injection together. They are passed in the order
     * string array, integer, integer sink, stream scheduler, which is the positional order
     * StreamStateMembersInjector.create takes them in.
     */
    private Provider<String[]> stringArrayProvider;
    private Provider<Integer> integerProvider;
    private Provider<e.b_2<Integer>> integerSinkProvider;
    /**
     * Kept apart from schedulerProvider. Only StreamState injection receives this one, while
     * schedulerProvider goes to the presenters, Settings, Composer, the sticker picker and the
     * prefs activity.
     */
    private Provider<e.d_2> streamSchedulerProvider;
    private MembersInjector<cool.peach.feat.stream.StreamState> streamStateMembersInjector;
    private Provider<cool.peach.feat.stream.StreamState> streamStateProvider;
    /**
     * Passed only to the CountWord injectors, after the word-count and styler providers.
     */
    private Provider<e.a_2<Integer>> integerSourceProvider;
    private Provider<e.d_2> schedulerProvider;
    /**
     * Reaches only the Composer injectors, as their second-to-last argument.
     */
    private Provider<cool.peach.util.InputHelper> inputHelperProvider;
    /**
     * The source and the tokenizer are the only two inputs of the Mentions.Adapter injectors. The
     * tokenizer is Android's MultiAutoCompleteTextView.Tokenizer, which decides where a
     * completable token starts and ends in the typed text.
     */
    private Provider<Mentions.Source> mentionsSourceProvider;
    private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;
    /**
     * Shared by the base-activity injector and the prefs-activity injector, so every activity
     * whose injector wraps the base one also draws on it.
     */
    private Provider<e.i.b_2<Integer>> integerSubjectProvider;
    private Provider<cool.peach.data.prefs.Prefs> prefsProvider;
    /**
     * The stored flag and storedTextProvider go only to the Settings injectors. The sound,
     * vibration, light and preview flags go to the prefs-activity injectors as well. All of these
     * share one generic type, so nothing but argument position keeps them apart.
     */
    private Provider<cool.peach.media.PrefValue<Boolean>> storedFlagProvider;
    private Provider<cool.peach.media.PrefValue<Boolean>> soundFlagProvider;
    private Provider<cool.peach.media.PrefValue<Boolean>> vibrationFlagProvider;
    private Provider<cool.peach.media.PrefValue<Boolean>> lightFlagProvider;
    private Provider<cool.peach.media.PrefValue<Boolean>> previewFlagProvider;
    private Provider<cool.peach.media.PrefValue<String>> storedTextProvider;
    /**
     * Paired with homeSinkProvider in the HomeTabsActivity injectors.
     */
    private Provider<e.a_2<Void>> voidSourceProvider;
    /**
     * The first dependency of the HomeTabsView injectors. The chats-response and chat sources
     * below are the last two.
     */
    private Provider<cool.peach.media.PrefValue<String>> lastTabProvider;
    private Provider<e.a_2<Chats.Response>> chatsResponseSourceProvider;
    private Provider<e.a_2<Chat>> chatSourceProvider;
    /**
     * The stream source and the string reference are passed together to the UserView injectors,
     * after the avatar provider.
     */
    private Provider<e.a_2<Stream>> streamSourceProvider;
    private Provider<AtomicReference<String>> stringReferenceProvider;
    /**
     * Read only by the PeachupGameActivity injectors, on top of what the base-activity injector
     * supplies.
     */
    private Provider<cool.peach.media.PrefValue<Boolean>> gameFlagProvider;
    /**
     * Used by the register presenter, the prefs activity and the stream presenter injectors.
     */
    private Provider<cool.peach.data.Account> accountProvider;
    /**
     * Handed to the sticker picker injectors, between the scheduler and the sticker-pack
     * providers.
     */
    private Provider<io.imoji.sdk.b_2> imojiProvider;
    private Provider<c.a.a.d_2> externalClientProvider;
    /**
     * Read only by the RegisterPresenter injector.
     */
    private Provider<cool.peach.data.prefs.Defaults> defaultsProvider;
    /**
     * Given to both the RegisterPresenter and ChangeFieldPresenter injectors. Both also take
     * fieldUpdaterProvider, so registration and field changes draw on the same updater and sink.
     */
    private Provider<e.b_2<Stream>> streamSinkProvider;
    private Provider<cool.peach.feat.change.FieldUpdater> fieldUpdaterProvider;
    /**
     * Reaches only the GcmRegistrationService injectors.
     */
    private Provider<cool.peach.util.RetryPolicy> retryPolicyProvider;
    /**
     * Feeds the BlastWord injectors alongside the context and styler providers.
     */
    private Provider<Blaster> blasterProvider;
    private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    /**
     * Used by the word, dialog, share-handler, account-prefs and GCM registration task injectors.
     * The image binder, preloader and fetcher injectors instead read a field reached through
     * CoreComponentImpl.this.contextProvider.
     */
    private Provider<Context> contextProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * The most widely shared source. The register, change-field, presenter-activity, peachy-text,
     * account-prefs, prefs-activity and push-listener injectors all take it.
     */
    private Provider<e.a_2<cool.peach.util.Profile>> profileSourceProvider;
    /**
     * Only the GCM registration task injectors use this scheduler rather than schedulerProvider.
     */
    private Provider<e.d_2> gcmSchedulerProvider;
    /**
     * Read by the Settings, prefs-activity and change-email injectors.
     */
    private Provider<e.b_2<cool.peach.util.Profile>> profileSinkProvider;
    /**
     * A separate preferences provider from gcmPreferencesProvider. Settings reads this one, and
     * the GCM task and service read the other.
     */
    private Provider<SharedPreferences> settingsPreferencesProvider;
    /**
     * Passed to the presenter-activity and account-prefs injectors.
     */
    private Provider<e.b_2<cool.peach.util.session.Credentials>> credentialsSinkProvider;
    private Provider<cool.peach.data.prefs.PrefsCache> prefsCacheProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    /**
     * Shared by the GCM registration task and service injectors, so both read and write the same
     * preferences object.
     */
    private Provider<SharedPreferences> gcmPreferencesProvider;
    /**
     * Passed last to the GcmRegistrationService injectors, after the retry policy.
     */
    private Provider<Integer> versionProvider;
    /**
     * Both GCM registration injectors take this source: the task after the GCM scheduler, and the
     * service after the registrar.
     */
    private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdSourceProvider;
    private Provider<cool.peach.gcm.GcmRegistrar> gcmRegistrarProvider;
    private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
    /**
     * Taken by the presenter-activity, prefs-activity and push-listener injectors.
     */
    private Provider<e.a_2<cool.peach.util.session.Credentials>> credentialsSourceProvider;
    /**
     * homeSinkProvider reaches both the HomeTabsActivity and push-listener injectors. The two push
     * sinks below and pushFlagProvider reach only the push listener.
     */
    private Provider<e.b_2<Void>> homeSinkProvider;
    private Provider<e.b_2<Void>> pushSinkProvider;
    private Provider<e.b_2<Void>> chatPushSinkProvider;
    private Provider<cool.peach.media.PrefValue<Boolean>> pushFlagProvider;

    /**
     * Middle layer between the app-wide fields and the screen components. As an inner class it
     * reads the outer providers through AppComponent2.this, and its own inner classes reach both
     * layers. The image, dialog and mentions-adapter providers here are what Composer receives;
     * the local injectors of the same types that the nested components build are not passed to
     * Composer.
     */
    private final class CoreComponentImpl implements cool.peach.CoreComponent {
        private Provider<cool.peach.ui.images.ImageBinder> imageBinderProvider;
        private Provider<cool.peach.ui.images.ImagePreloader> imagePreloaderProvider;
        private MembersInjector<cool.peach.ui.images.ImageFetcher> imageFetcherMembersInjector;
        /**
         * Together with the binder and preloader providers above, this is passed to the Composer
         * injectors as three consecutive arguments.
         */
        private Provider<cool.peach.ui.images.ImageFetcher> imageFetcherProvider;
        /**
         * Given to the Composer and ShareHandler injectors.
         */
        private Provider<e.a_2<cool.peach.core.contract.ActivityResult>> activityResultSourceProvider;
        private MembersInjector<cool.peach.util.DialogHelper> dialogHelperMembersInjector;
        /**
         * Given to the same two consumers as activityResultSourceProvider, Composer and
         * ShareHandler.
         */
        private Provider<cool.peach.util.DialogHelper> dialogHelperProvider;
        private MembersInjector<Mentions.Adapter> mentionsAdapterMembersInjector;
        /**
         * Passed as the last Composer dependency.
         */
        private Provider<Mentions.Adapter> mentionsAdapterProvider;
        private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;
        /**
         * The base-activity, presenter-activity and PeachyTextView injectors read it. The
         * presenter-activity injector also wraps the base one, so a PresenterActivity reaches
         * analytics through both.
         */
        private Provider<cool.peach.util.Analytics> analyticsProvider;
        private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
        /**
         * The presenter-activity injectors read this provider, not a locally built Settings
         * injector.
         */
        private Provider<cool.peach.data.prefs.Settings> settingsProvider;
        private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
        private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
        private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
        private Provider<cool.peach.ui.ThemeHelper> themeHelperProvider;

        /**
         * Screen component for registration. get and getRegisterPresenter hand out the
         * RegisterPresenter, and inject fills an AvatarAndDisplayNameStepView. Every other
         * injector it holds is built in the constructor from the same outer providers.
         */
        private final class RegisterComponentImpl implements cool.peach.RegisterComponent {
            private MembersInjector<JoltsView> joltsViewMembersInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewMembersInjector;
            private MembersInjector<MagicHelpView> magicHelpViewMembersInjector;
            private MembersInjector<cool.peach.feat.stream.StreamPresenter> streamPresenterMembersInjector;
            private MembersInjector<GcmRegistrationService.Task> gcmRegistrationTaskMembersInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
            private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
            private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
            private MembersInjector<cool.peach.feat.stream.StreamState> streamStateMembersInjector;
            private MembersInjector<cool.peach.feat.register.RegisterPresenter> registerPresenterMembersInjector;
            private Provider<cool.peach.feat.register.RegisterPresenter> registerPresenterProvider;
            private MembersInjector<AvatarAndDisplayNameStepView> avatarAndDisplayNameStepViewMembersInjector;
            private MembersInjector<cool.peach.magic.words.TextWord> textWordMembersInjector;
            private MembersInjector<cool.peach.magic.words.CountWord> countWordMembersInjector;
            private MembersInjector<BlastWord> blastWordMembersInjector;
            private MembersInjector<cool.peach.magic.words.PlainWord> plainWordMembersInjector;
            private MembersInjector<cool.peach.ui.images.ImageBinder> imageBinderMembersInjector;
            private MembersInjector<cool.peach.ui.images.ImagePreloader> imagePreloaderMembersInjector;
            private MembersInjector<cool.peach.ui.images.ImageFetcher> imageFetcherMembersInjector;
            private MembersInjector<cool.peach.util.DialogHelper> dialogHelperMembersInjector;
            private MembersInjector<Mentions.Adapter> mentionsAdapterMembersInjector;
            private MembersInjector<Composer> composerMembersInjector;
            private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
            private MembersInjector<cool.peach.data.prefs.Settings> settingsMembersInjector;
            private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
            private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
            private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
            private MembersInjector<UserView> userViewMembersInjector;
            private MembersInjector<PeachyTextView> peachyTextViewMembersInjector;
            private MembersInjector<cool.peach.feat.share.ShareHandler> shareHandlerMembersInjector;
            private MembersInjector<ShoutActivity> shoutActivityMembersInjector;
            private MembersInjector<PeachupGameActivity> peachupGameActivityMembersInjector;
            private MembersInjector<cool.peach.data.prefs.AccountPrefs> accountPrefsMembersInjector;
            private MembersInjector<PrefsActivity> prefsActivityMembersInjector;
            /**
             * Field initializers run before the constructor body, so this object already exists
             * when initStickers writes its grid and tabs injectors into it.
             */
            private final cool.peach.ui.stickers.RegisterStickerInjectors registerStickerInjectors =
                    new cool.peach.ui.stickers.RegisterStickerInjectors();

            /**
             * Satisfies the generic Presenter accessor by delegating, so both accessors go through
             * the single registerPresenterProvider.
             */
            @Override
            public cool.peach.core.Presenter get() {
                return getRegisterPresenter();
            }

            /**
             * Private, so it can only be called from inside AppComponent2. initStickers reads no
             * field that initPresenters sets, only outer providers and the field-initialized
             * registerStickerInjectors, so their relative order is not forced by the code here.
             */
            private RegisterComponentImpl() {
                initPresenters();
                initStickers();
            }

            /**
             * Order matters wherever one injector is passed into another.
             * registerPresenterMembersInjector is built before its factory, and
             * baseActivityMembersInjector before the presenter-activity, shout and game injectors.
             * Reversing either pair would hand the later create call a null reference.
             */
            private void initPresenters() {
                // The RegisterPresenter gets a no-op supertype step and eight providers. Feedback
                // and text subject come from CoreComponentImpl; defaults, profile source,
                // scheduler, account, field updater and stream sink are app-wide.
                registerPresenterMembersInjector = cool.peach.feat.register.RegisterPresenterMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponentImpl.this.feedbackProvider,
                        AppComponent2.this.defaultsProvider, AppComponent2.this.profileSourceProvider,
                        AppComponent2.this.schedulerProvider, AppComponent2.this.accountProvider,
                        AppComponent2.this.fieldUpdaterProvider, CoreComponentImpl.this.textSubjectProvider,
                        AppComponent2.this.streamSinkProvider);
                // The factory keeps this injector, so each RegisterPresenter it yields has its
                // fields filled through registerPresenterMembersInjector before
                // getRegisterPresenter returns it.
                registerPresenterProvider = cool.peach.feat.register.RegisterPresenterFactory.create(
                        registerPresenterMembersInjector);
                // The only injector this component exposes through inject. Beyond the no-op
                // supertype step it draws solely on CoreComponentImpl's avatarProvider.
                avatarAndDisplayNameStepViewMembersInjector =
                        cool.peach.feat.register.AvatarAndDisplayNameStepViewMembersInjector.create(
                                MembersInjectors.noOp(), CoreComponentImpl.this.avatarProvider);
                // All four word injectors share contextProvider and stylerProvider. CountWord adds
                // the word-count provider and the integer source, and BlastWord adds the blaster
                // between context and styler.
                textWordMembersInjector = cool.peach.magic.words.TextWordMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        CoreComponentImpl.this.stylerProvider);
                countWordMembersInjector = CountWordMembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.contextProvider, CoreComponentImpl.this.wordCountProvider,
                        CoreComponentImpl.this.stylerProvider, AppComponent2.this.integerSourceProvider);
                blastWordMembersInjector = cool.peach.magic.words.BlastWordMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        AppComponent2.this.blasterProvider, CoreComponentImpl.this.stylerProvider);
                plainWordMembersInjector = cool.peach.magic.words.PlainWordMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        CoreComponentImpl.this.stylerProvider);
                // Unlike the view injectors, the three image injectors and the dialog and mentions
                // injectors take no supertype injector as their first argument. They start
                // straight with providers.
                imageBinderMembersInjector = cool.peach.ui.images.ImageBinderMembersInjector.create(
                        CoreComponentImpl.this.contextProvider, CoreComponentImpl.this.glideProvider);
                imagePreloaderMembersInjector = cool.peach.ui.images.ImagePreloaderMembersInjector.create(
                        CoreComponentImpl.this.contextProvider);
                imageFetcherMembersInjector = cool.peach.ui.images.ImageFetcherMembersInjector.create(
                        CoreComponentImpl.this.contextProvider, CoreComponentImpl.this.glideProvider);
                dialogHelperMembersInjector = cool.peach.util.DialogHelperMembersInjector.create(
                        AppComponent2.this.contextProvider, CoreComponentImpl.this.stylerProvider);
                mentionsAdapterMembersInjector = MentionsAdapterMembersInjector.create(
                        AppComponent2.this.mentionsSourceProvider, AppComponent2.this.tokenizerProvider);
                // Composer takes eleven providers. Nine of them are CoreComponentImpl's, including
                // the glide, magic and text-subject providers and the five image, dialog and
                // mentions providers. Only scheduler and input helper are app-wide.
                composerMembersInjector = cool.peach.feat.stream.ui.ComposerMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponentImpl.this.glideProvider,
                        CoreComponentImpl.this.magicProvider, CoreComponentImpl.this.textSubjectProvider,
                        AppComponent2.this.schedulerProvider, CoreComponentImpl.this.imageBinderProvider,
                        CoreComponentImpl.this.imagePreloaderProvider, CoreComponentImpl.this.imageFetcherProvider,
                        CoreComponentImpl.this.activityResultSourceProvider,
                        CoreComponentImpl.this.dialogHelperProvider, AppComponent2.this.inputHelperProvider,
                        CoreComponentImpl.this.mentionsAdapterProvider);
                // Root of the activity chain. The presenter-activity injector wraps it, the
                // home-tabs injector wraps that, and the shout and Peachup game injectors wrap it
                // directly, so all of them also inject analytics and the integer subject.
                baseActivityMembersInjector = cool.peach.core.BaseActivityMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponentImpl.this.analyticsProvider,
                        AppComponent2.this.integerSubjectProvider);
                // Settings has no supertype step and ten providers. The four shared flags come in
                // the order stored, sound, vibration, light, preview. Since all flags share one
                // type, swapping two of them here would compile and silently cross them.
                settingsMembersInjector = cool.peach.data.prefs.SettingsMembersInjector.create(
                        AppComponent2.this.prefsProvider, AppComponent2.this.profileSinkProvider,
                        AppComponent2.this.schedulerProvider, AppComponent2.this.settingsPreferencesProvider,
                        AppComponent2.this.storedFlagProvider, AppComponent2.this.soundFlagProvider,
                        AppComponent2.this.vibrationFlagProvider, AppComponent2.this.lightFlagProvider,
                        AppComponent2.this.previewFlagProvider, AppComponent2.this.storedTextProvider);
                // Passing baseActivityMembersInjector rather than a no-op makes PresenterActivity
                // injection also run the base-activity fields. It then adds the credentials sink
                // and source, profile source, settings and analytics.
                presenterActivityMembersInjector = cool.peach.core.PresenterActivityMembersInjector.create(
                        baseActivityMembersInjector, AppComponent2.this.credentialsSinkProvider,
                        AppComponent2.this.credentialsSourceProvider, AppComponent2.this.profileSourceProvider,
                        CoreComponentImpl.this.settingsProvider, CoreComponentImpl.this.analyticsProvider);
                // Two levels deep: a HomeTabsActivity receives its home sink and void source plus
                // everything the presenter-activity and base-activity injectors fill.
                homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivityMembersInjector.create(
                        presenterActivityMembersInjector, AppComponent2.this.homeSinkProvider,
                        AppComponent2.this.voidSourceProvider);
                // HomeTabsView pulls the last tab, glide, and the chats-response and chat sources,
                // with no supertype injection.
                homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsViewMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.lastTabProvider,
                        CoreComponentImpl.this.glideProvider, AppComponent2.this.chatsResponseSourceProvider,
                        AppComponent2.this.chatSourceProvider);
                // UserView combines a CoreComponentImpl provider, avatar, with two app-wide ones.
                userViewMembersInjector = cool.peach.views.UserViewMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponentImpl.this.avatarProvider, AppComponent2.this.streamSourceProvider,
                        AppComponent2.this.stringReferenceProvider);
                // PeachyTextView needs only the profile source and analytics.
                peachyTextViewMembersInjector = cool.peach.views.PeachyTextViewMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.profileSourceProvider,
                        CoreComponentImpl.this.analyticsProvider);
                // ShareHandler has no supertype step. It is the only consumer here of
                // CoreComponentImpl's activityProvider, alongside activity results, text subject
                // and dialog helper.
                shareHandlerMembersInjector = cool.peach.feat.share.ShareHandlerMembersInjector.create(
                        AppComponent2.this.contextProvider, CoreComponentImpl.this.activityProvider,
                        CoreComponentImpl.this.activityResultSourceProvider,
                        CoreComponentImpl.this.textSubjectProvider, CoreComponentImpl.this.dialogHelperProvider);
                // Shout activities get the base-activity fields plus feedback and glide.
                shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivityMembersInjector.create(
                        baseActivityMembersInjector, CoreComponentImpl.this.feedbackProvider,
                        CoreComponentImpl.this.glideProvider);
                // Peachup game activities get the base-activity fields plus the game flag and
                // nothing else.
                peachupGameActivityMembersInjector =
                        cool.peach.magic.games.impl.PeachupGameActivityMembersInjector.create(
                                baseActivityMembersInjector, AppComponent2.this.gameFlagProvider);
                // AccountPrefs reads the profile source and writes credentials through the sink,
                // with no supertype step.
                accountPrefsMembersInjector = cool.peach.data.prefs.AccountPrefsMembersInjector.create(
                        AppComponent2.this.contextProvider, AppComponent2.this.profileSourceProvider,
                        AppComponent2.this.credentialsSinkProvider);
                // Fifteen providers. Here the flags run vibration, light, preview, sound, unlike
                // the Settings order. Arguments match by position and share one type, so any
                // reordering must follow PrefsActivityMembersInjector.create exactly.
                prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivityMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.profileSourceProvider,
                        CoreComponentImpl.this.imagePreloaderProvider, CoreComponentImpl.this.prefsLinksProvider,
                        CoreComponentImpl.this.prefsLogoutProvider, AppComponent2.this.credentialsSourceProvider,
                        CoreComponentImpl.this.prefsShareProvider, AppComponent2.this.vibrationFlagProvider,
                        AppComponent2.this.lightFlagProvider, AppComponent2.this.previewFlagProvider,
                        AppComponent2.this.soundFlagProvider, AppComponent2.this.integerSubjectProvider,
                        AppComponent2.this.schedulerProvider, AppComponent2.this.accountProvider,
                        CoreComponentImpl.this.textSubjectProvider, AppComponent2.this.profileSinkProvider);
                // Jolts views depend only on CoreComponentImpl's joltsProvider.
                joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsViewMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponentImpl.this.joltsProvider);
            }

            /**
             * The grid and tabs injectors are stored in registerStickerInjectors rather than in
             * fields of this class. The rest of the method fills the sticker picker, magic help,
             * stream and GCM injectors.
             */
            private void initStickers() {
                registerStickerInjectors.stickerGridMembersInjector =
                        cool.peach.ui.stickers.StickerGridMembersInjector.create(MembersInjectors.noOp(),
                                CoreComponentImpl.this.glideProvider);
                registerStickerInjectors.stickerTabsMembersInjector =
                        cool.peach.ui.stickers.StickerTabsMembersInjector.create(MembersInjectors.noOp(),
                                CoreComponentImpl.this.glideProvider);
                // The sticker pack and recent sticker providers come from CoreComponentImpl's
                // stickerPickerInjectors holder. The scheduler and the imoji provider are
                // app-wide.
                stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerViewMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.schedulerProvider,
                        AppComponent2.this.imojiProvider, CoreComponentImpl.this.stickerPickerInjectors.stickerPacksProvider,
                        CoreComponentImpl.this.stickerPickerInjectors.recentStickersProvider);
                // Magic help views draw their entries from CoreComponentImpl's magicHelpInjectors
                // holder.
                magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpViewMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponentImpl.this.magicHelpInjectors.helpEntriesProvider);
                // StreamPresenter injection takes no supertype step, only account and scheduler.
                streamPresenterMembersInjector = cool.peach.feat.stream.StreamPresenterMembersInjector.create(
                        AppComponent2.this.accountProvider, AppComponent2.this.schedulerProvider);
                // The registration task uses gcmSchedulerProvider, not schedulerProvider, together
                // with the GCM preferences and the instance-id source.
                gcmRegistrationTaskMembersInjector = cool.peach.gcm.GcmRegistrationTaskMembersInjector.create(
                        AppComponent2.this.contextProvider, AppComponent2.this.gcmPreferencesProvider,
                        AppComponent2.this.gcmSchedulerProvider, AppComponent2.this.instanceIdSourceProvider);
                // The registration service shares the GCM preferences and instance-id source with
                // the task and adds the registrar, retry policy and version.
                gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationServiceMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.gcmPreferencesProvider,
                        AppComponent2.this.gcmRegistrarProvider, AppComponent2.this.instanceIdSourceProvider,
                        AppComponent2.this.retryPolicyProvider, AppComponent2.this.versionProvider);
                // The push listener takes seven providers: credentials and profile sources, the
                // three sinks, the push flag and the string source.
                peachGcmListenerServiceMembersInjector = cool.peach.gcm.PeachGcmListenerServiceMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.credentialsSourceProvider,
                        AppComponent2.this.profileSourceProvider, AppComponent2.this.homeSinkProvider,
                        AppComponent2.this.pushSinkProvider, AppComponent2.this.chatPushSinkProvider,
                        AppComponent2.this.pushFlagProvider, AppComponent2.this.stringSourceProvider);
                // The task service injector forwards only taskSinkProvider.
                peachGcmTaskServiceMembersInjector = cool.peach.gcm.PeachGcmTaskServiceMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.taskSinkProvider);
                // StreamState takes four providers and no supertype step, in the same order as the
                // outer fields that feed it.
                streamStateMembersInjector = cool.peach.feat.stream.StreamStateMembersInjector.create(
                        AppComponent2.this.stringArrayProvider, AppComponent2.this.integerProvider,
                        AppComponent2.this.integerSinkProvider, AppComponent2.this.streamSchedulerProvider);
            }

            /**
             * Public in addition to get. Whatever registerPresenterProvider.get yields is returned
             * as-is, so whether callers share an instance is up to that factory.
             */
            public cool.peach.feat.register.RegisterPresenter getRegisterPresenter() {
                return registerPresenterProvider.get();
            }

            /**
             * Fills only the fields the avatar step injector knows about. The view's supertypes
             * get nothing, because that injector was built with a no-op supertype step.
             */
            @Override
            public void inject(AvatarAndDisplayNameStepView view) {
                avatarAndDisplayNameStepViewMembersInjector.injectMembers(view);
            }
        }

        /**
         * Screen component for changing profile fields. It exposes four presenters that all rest
         * on one ChangeFieldPresenter injector, and builds alongside them the same view, activity,
         * word, image, GCM and stream injectors as RegisterComponentImpl. It does not build the
         * register presenter or avatar step injectors.
         */
        private final class ChangeComponentImpl implements cool.peach.feat.change.ChangeComponent {
            private MembersInjector<PeachyTextView> peachyTextViewMembersInjector;
            private MembersInjector<cool.peach.feat.share.ShareHandler> shareHandlerMembersInjector;
            private MembersInjector<ShoutActivity> shoutActivityMembersInjector;
            private MembersInjector<PeachupGameActivity> peachupGameActivityMembersInjector;
            private MembersInjector<cool.peach.data.prefs.AccountPrefs> accountPrefsMembersInjector;
            private MembersInjector<PrefsActivity> prefsActivityMembersInjector;
            private MembersInjector<JoltsView> joltsViewMembersInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewMembersInjector;
            private MembersInjector<MagicHelpView> magicHelpViewMembersInjector;
            private MembersInjector<cool.peach.feat.stream.StreamPresenter> streamPresenterMembersInjector;
            private MembersInjector<GcmRegistrationService.Task> gcmRegistrationTaskMembersInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
            private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
            private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
            private MembersInjector<cool.peach.feat.stream.StreamState> streamStateMembersInjector;
            /**
             * The shared base for all four change presenters. The username, display-name and bio
             * injectors are this same injector retyped, and the email injector runs it as its
             * supertype step.
             */
            private MembersInjector<cool.peach.feat.change.ChangeFieldPresenter> changeFieldInjector;
            private MembersInjector<cool.peach.feat.change.ChangeUsernamePresenter> changeUsernameInjector;
            private Provider<cool.peach.feat.change.ChangeUsernamePresenter> usernamePresenterProvider;
            private MembersInjector<cool.peach.feat.change.ChangeDisplayNamePresenter> changeDisplayNameInjector;
            private Provider<cool.peach.feat.change.ChangeDisplayNamePresenter> displayNamePresenterProvider;
            private MembersInjector<cool.peach.feat.change.ChangeEmailPresenter> emailInjector;
            private Provider<cool.peach.feat.change.ChangeEmailPresenter> emailPresenterProvider;
            private MembersInjector<cool.peach.feat.change.ChangeBioPresenter> bioPresenterInjector;
            private Provider<cool.peach.feat.change.ChangeBioPresenter> bioPresenterProvider;
            private MembersInjector<cool.peach.magic.words.TextWord> textWordMembersInjector;
            private MembersInjector<cool.peach.magic.words.CountWord> countWordMembersInjector;
            private MembersInjector<BlastWord> blastWordMembersInjector;
            private MembersInjector<cool.peach.magic.words.PlainWord> plainWordMembersInjector;
            private MembersInjector<cool.peach.ui.images.ImageBinder> imageBinderMembersInjector;
            private MembersInjector<cool.peach.ui.images.ImagePreloader> imagePreloaderMembersInjector;
            private MembersInjector<cool.peach.ui.images.ImageFetcher> imageFetcherMembersInjector;
            private MembersInjector<cool.peach.util.DialogHelper> dialogHelperMembersInjector;
            private MembersInjector<Mentions.Adapter> mentionsAdapterMembersInjector;
            private MembersInjector<Composer> composerMembersInjector;
            private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
            private MembersInjector<cool.peach.data.prefs.Settings> settingsMembersInjector;
            private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
            private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
            private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
            private MembersInjector<UserView> userViewMembersInjector;
            /**
             * Created by its field initializer before the constructor runs, so initStickers can
             * assign into it directly.
             */
            private final cool.peach.ui.stickers.ChangeStickerInjectors changeStickerInjectors =
                    new cool.peach.ui.stickers.ChangeStickerInjectors();

            /**
             * Same two-step construction as RegisterComponentImpl. Nothing in initStickers reads a
             * field set by initPresenters.
             */
            private ChangeComponentImpl() {
                initPresenters();
                initStickers();
            }

            /**
             * changeFieldInjector must come first: the four presenter injectors read it, and each
             * factory in turn reads the injector assigned just before it.
             */
            private void initPresenters() {
                // Five providers serve every change presenter: scheduler, field updater, text
                // subject, profile source and stream sink.
                changeFieldInjector = cool.peach.feat.change.ChangeFieldPresenterMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.schedulerProvider,
                        AppComponent2.this.fieldUpdaterProvider, CoreComponentImpl.this.textSubjectProvider,
                        AppComponent2.this.profileSourceProvider, AppComponent2.this.streamSinkProvider);
                // MembersInjectors.delegatingTo hands back the given injector under the subtype's
                // type. A ChangeUsernamePresenter therefore gets exactly the ChangeFieldPresenter
                // fields and nothing of its own.
                changeUsernameInjector = MembersInjectors.delegatingTo(changeFieldInjector);
                // Each factory keeps its injector, so presenters it yields arrive with their
                // fields filled.
                usernamePresenterProvider = cool.peach.feat.change.ChangeUsernamePresenterFactory.create(
                        changeUsernameInjector);
                // The display-name presenter, like username and bio, reuses the base injector
                // unchanged.
                changeDisplayNameInjector = MembersInjectors.delegatingTo(changeFieldInjector);
                displayNamePresenterProvider = cool.peach.feat.change.ChangeDisplayNamePresenterFactory.create(
                        changeDisplayNameInjector);
                // The email presenter is the only change presenter with an injector of its own. It
                // runs changeFieldInjector first as the supertype step and adds
                // profileSinkProvider.
                emailInjector = cool.peach.feat.change.ChangeEmailPresenterMembersInjector.create(changeFieldInjector,
                        AppComponent2.this.profileSinkProvider);
                // Built from emailInjector, so email presenters also get the profile sink.
                emailPresenterProvider = cool.peach.feat.change.ChangeEmailPresenterFactory.create(emailInjector);
                // The bio injector is the base injector again, so bio presenters get only the five
                // shared providers.
                bioPresenterInjector = MembersInjectors.delegatingTo(changeFieldInjector);
                bioPresenterProvider = cool.peach.feat.change.ChangeBioPresenterFactory.create(bioPresenterInjector);
                // From here to the end of this method, the injectors match RegisterComponentImpl's
                // argument for argument. A change to any of these dependency lists has to be made
                // in both components to keep them in step.
                textWordMembersInjector = cool.peach.magic.words.TextWordMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        CoreComponentImpl.this.stylerProvider);
                countWordMembersInjector = CountWordMembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.contextProvider, CoreComponentImpl.this.wordCountProvider,
                        CoreComponentImpl.this.stylerProvider, AppComponent2.this.integerSourceProvider);
                blastWordMembersInjector = cool.peach.magic.words.BlastWordMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        AppComponent2.this.blasterProvider, CoreComponentImpl.this.stylerProvider);
                plainWordMembersInjector = cool.peach.magic.words.PlainWordMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        CoreComponentImpl.this.stylerProvider);
                imageBinderMembersInjector = cool.peach.ui.images.ImageBinderMembersInjector.create(
                        CoreComponentImpl.this.contextProvider, CoreComponentImpl.this.glideProvider);
                imagePreloaderMembersInjector = cool.peach.ui.images.ImagePreloaderMembersInjector.create(
                        CoreComponentImpl.this.contextProvider);
                imageFetcherMembersInjector = cool.peach.ui.images.ImageFetcherMembersInjector.create(
                        CoreComponentImpl.this.contextProvider, CoreComponentImpl.this.glideProvider);
                dialogHelperMembersInjector = cool.peach.util.DialogHelperMembersInjector.create(
                        AppComponent2.this.contextProvider, CoreComponentImpl.this.stylerProvider);
                mentionsAdapterMembersInjector = MentionsAdapterMembersInjector.create(
                        AppComponent2.this.mentionsSourceProvider, AppComponent2.this.tokenizerProvider);
                composerMembersInjector = cool.peach.feat.stream.ui.ComposerMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponentImpl.this.glideProvider,
                        CoreComponentImpl.this.magicProvider, CoreComponentImpl.this.textSubjectProvider,
                        AppComponent2.this.schedulerProvider, CoreComponentImpl.this.imageBinderProvider,
                        CoreComponentImpl.this.imagePreloaderProvider, CoreComponentImpl.this.imageFetcherProvider,
                        CoreComponentImpl.this.activityResultSourceProvider,
                        CoreComponentImpl.this.dialogHelperProvider, AppComponent2.this.inputHelperProvider,
                        CoreComponentImpl.this.mentionsAdapterProvider);
                // The same activity chain as in RegisterComponentImpl: the presenter-activity,
                // shout and game injectors below all wrap this one, so it must be assigned before
                // them.
                baseActivityMembersInjector = cool.peach.core.BaseActivityMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponentImpl.this.analyticsProvider,
                        AppComponent2.this.integerSubjectProvider);
                // The same positional flag order as the Settings injector in the register
                // component.
                settingsMembersInjector = cool.peach.data.prefs.SettingsMembersInjector.create(
                        AppComponent2.this.prefsProvider, AppComponent2.this.profileSinkProvider,
                        AppComponent2.this.schedulerProvider, AppComponent2.this.settingsPreferencesProvider,
                        AppComponent2.this.storedFlagProvider, AppComponent2.this.soundFlagProvider,
                        AppComponent2.this.vibrationFlagProvider, AppComponent2.this.lightFlagProvider,
                        AppComponent2.this.previewFlagProvider, AppComponent2.this.storedTextProvider);
                // Wraps the base-activity injector built just above.
                presenterActivityMembersInjector = cool.peach.core.PresenterActivityMembersInjector.create(
                        baseActivityMembersInjector, AppComponent2.this.credentialsSinkProvider,
                        AppComponent2.this.credentialsSourceProvider, AppComponent2.this.profileSourceProvider,
                        CoreComponentImpl.this.settingsProvider, CoreComponentImpl.this.analyticsProvider);
                // Wraps the presenter-activity injector, so it must follow it.
                homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivityMembersInjector.create(
                        presenterActivityMembersInjector, AppComponent2.this.homeSinkProvider,
                        AppComponent2.this.voidSourceProvider);
                homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsViewMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.lastTabProvider,
                        CoreComponentImpl.this.glideProvider, AppComponent2.this.chatsResponseSourceProvider,
                        AppComponent2.this.chatSourceProvider);
                userViewMembersInjector = cool.peach.views.UserViewMembersInjector.create(MembersInjectors.noOp(),
                        CoreComponentImpl.this.avatarProvider, AppComponent2.this.streamSourceProvider,
                        AppComponent2.this.stringReferenceProvider);
                peachyTextViewMembersInjector = cool.peach.views.PeachyTextViewMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.profileSourceProvider,
                        CoreComponentImpl.this.analyticsProvider);
                shareHandlerMembersInjector = cool.peach.feat.share.ShareHandlerMembersInjector.create(
                        AppComponent2.this.contextProvider, CoreComponentImpl.this.activityProvider,
                        CoreComponentImpl.this.activityResultSourceProvider,
                        CoreComponentImpl.this.textSubjectProvider, CoreComponentImpl.this.dialogHelperProvider);
                // The shout and game injectors read baseActivityMembersInjector, already set at
                // this point in the method.
                shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivityMembersInjector.create(
                        baseActivityMembersInjector, CoreComponentImpl.this.feedbackProvider,
                        CoreComponentImpl.this.glideProvider);
                peachupGameActivityMembersInjector =
                        cool.peach.magic.games.impl.PeachupGameActivityMembersInjector.create(
                                baseActivityMembersInjector, AppComponent2.this.gameFlagProvider);
                accountPrefsMembersInjector = cool.peach.data.prefs.AccountPrefsMembersInjector.create(
                        AppComponent2.this.contextProvider, AppComponent2.this.profileSourceProvider,
                        AppComponent2.this.credentialsSinkProvider);
            }

            /**
             * Besides the sticker grid and tabs, this method builds the prefs-activity, jolts,
             * magic help, stream and GCM injectors. None of them reads a field set in
             * initPresenters.
             */
            private void initStickers() {
                // Same fifteen providers in the same positional order as the prefs-activity
                // injector of the register component, with the vibration, light, preview, sound
                // flag order.
                prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivityMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.profileSourceProvider,
                        CoreComponentImpl.this.imagePreloaderProvider, CoreComponentImpl.this.prefsLinksProvider,
                        CoreComponentImpl.this.prefsLogoutProvider, AppComponent2.this.credentialsSourceProvider,
                        CoreComponentImpl.this.prefsShareProvider, AppComponent2.this.vibrationFlagProvider,
                        AppComponent2.this.lightFlagProvider, AppComponent2.this.previewFlagProvider,
                        AppComponent2.this.soundFlagProvider, AppComponent2.this.integerSubjectProvider,
                        AppComponent2.this.schedulerProvider, AppComponent2.this.accountProvider,
                        CoreComponentImpl.this.textSubjectProvider, AppComponent2.this.profileSinkProvider);
                joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsViewMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponentImpl.this.joltsProvider);
                // The grid and tabs injectors go into changeStickerInjectors rather than into
                // fields of this class.
                changeStickerInjectors.stickerGridMembersInjector =
                        cool.peach.ui.stickers.StickerGridMembersInjector.create(MembersInjectors.noOp(),
                                CoreComponentImpl.this.glideProvider);
                changeStickerInjectors.stickerTabsMembersInjector =
                        cool.peach.ui.stickers.StickerTabsMembersInjector.create(MembersInjectors.noOp(),
                                CoreComponentImpl.this.glideProvider);
                // The same providers as the register component's sticker picker, both holders
                // coming from CoreComponentImpl.
                stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerViewMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.schedulerProvider,
                        AppComponent2.this.imojiProvider, CoreComponentImpl.this.stickerPickerInjectors.stickerPacksProvider,
                        CoreComponentImpl.this.stickerPickerInjectors.recentStickersProvider);
                magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpViewMembersInjector.create(
                        MembersInjectors.noOp(), CoreComponentImpl.this.magicHelpInjectors.helpEntriesProvider);
                streamPresenterMembersInjector = cool.peach.feat.stream.StreamPresenterMembersInjector.create(
                        AppComponent2.this.accountProvider, AppComponent2.this.schedulerProvider);
                // The GCM task and service injectors read the same shared preferences and
                // instance-id source as in the register component.
                gcmRegistrationTaskMembersInjector = cool.peach.gcm.GcmRegistrationTaskMembersInjector.create(
                        AppComponent2.this.contextProvider, AppComponent2.this.gcmPreferencesProvider,
                        AppComponent2.this.gcmSchedulerProvider, AppComponent2.this.instanceIdSourceProvider);
                gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationServiceMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.gcmPreferencesProvider,
                        AppComponent2.this.gcmRegistrarProvider, AppComponent2.this.instanceIdSourceProvider,
                        AppComponent2.this.retryPolicyProvider, AppComponent2.this.versionProvider);
                peachGcmListenerServiceMembersInjector = cool.peach.gcm.PeachGcmListenerServiceMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.credentialsSourceProvider,
                        AppComponent2.this.profileSourceProvider, AppComponent2.this.homeSinkProvider,
                        AppComponent2.this.pushSinkProvider, AppComponent2.this.chatPushSinkProvider,
                        AppComponent2.this.pushFlagProvider, AppComponent2.this.stringSourceProvider);
                peachGcmTaskServiceMembersInjector = cool.peach.gcm.PeachGcmTaskServiceMembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.taskSinkProvider);
                // Fed by the same four outer providers as every StreamState injector, in the same
                // order.
                streamStateMembersInjector = cool.peach.feat.stream.StreamStateMembersInjector.create(
                        AppComponent2.this.stringArrayProvider, AppComponent2.this.integerProvider,
                        AppComponent2.this.integerSinkProvider, AppComponent2.this.streamSchedulerProvider);
            }

            /**
             * Each of the four accessors calls get on its own factory provider. All four
             * presenters receive the changeFieldInjector fields, and only the email one also gets
             * the profile sink.
             */
            @Override
            public cool.peach.feat.change.ChangeUsernamePresenter usernamePresenter() {
                return usernamePresenterProvider.get();
            }

            /**
             * The display-name presenter comes from a factory whose injector is the shared base
             * injector.
             */
            @Override
            public cool.peach.feat.change.ChangeDisplayNamePresenter displayNamePresenter() {
                return displayNamePresenterProvider.get();
            }

            /**
             * Only this accessor yields a presenter injected through the email-specific injector.
             */
            @Override
            public cool.peach.feat.change.ChangeEmailPresenter emailPresenter() {
                return emailPresenterProvider.get();
            }

            /**
             * The bio presenter, like the username and display-name ones, carries only the five
             * shared change-field dependencies.
             */
            @Override
            public cool.peach.feat.change.ChangeBioPresenter bioPresenter() {
                return bioPresenterProvider.get();
            }
        }
    }
}
