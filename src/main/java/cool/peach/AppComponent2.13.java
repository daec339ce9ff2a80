/*
 * Builds the app's object graph with Dagger `Provider` and `MembersInjector` objects, in three
 * nested levels. `AppComponent2` holds app-wide providers. `CoreComponent`, an inner class, holds
 * providers tied to one `CoreComponent` instance. `ViewPostComponentImpl`, built from a
 * `ViewPostsFactory`, combines post-specific values with both outer levels to build
 * `ViewPostPresenter` and `SharedPostPresenter` and to inject `StreamView`. Each provider is made
 * by a `create` call that receives other providers' current field values. So the assignment order
 * inside the two initialize methods is a hard rule: a field read before it is assigned is passed
 * on as null.
 */
package cool.peach;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.stream.StreamView;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.feat.viewpost.ViewPostsFactory;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.inject.MentionAutoCompleteConfigFactory;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.SongMagic;
import cool.peach.magic.words.WordsInjector;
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

/**
 * Root component implementing `AppComponent`. Its fields are read from the nested classes through
 * `AppComponent2.this`. Many fields share a type and differ only by a numeric suffix, such as the
 * seven `Pref<Boolean>` providers and four scheduler providers. The suffix alone decides which
 * instance a consumer gets, so passing a neighbouring field compiles but silently wires a
 * different value.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Read only by the `PeachGcmListenerService` injector, as its last argument.
     */
    private Provider<e.a_2<String>> stringObservableProvider;
    private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
    private Provider<e.b_2<Void>> taskVoidObserverProvider;
    private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
    /**
     * `stringArrayProvider`, `integerProvider`, `integerObserverProvider` and `schedulerProvider`
     * are the four inputs to the `StreamTutorial` injector, in that order. `integerProvider` is
     * also handed to the `StreamView` injector.
     */
    private Provider<String[]> stringArrayProvider;
    private Provider<Integer> integerProvider;
    private Provider<e.b_2<Integer>> integerObserverProvider;
    private Provider<e.d_2> schedulerProvider;
    private MembersInjector<cool.peach.feat.stream.StreamTutorial> streamTutorialMembersInjector;
    private Provider<cool.peach.feat.stream.StreamTutorial> streamTutorialProvider;
    private Provider<Integer> integerProvider2;
    private Provider<e.a_2<Integer>> integerObservableProvider;
    private Provider<e.d_2> schedulerProvider2;
    private Provider<cool.peach.util.TextFormatter> textFormatterProvider;
    private Provider<e.a_2<Connections.Response>> connectionsObservableProvider;
    private Provider<MentionsAutocomplete.SuggestionSource> mentionSourceProvider;
    private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;
    private Provider<e.i.b_2<Integer>> integerSubjectProvider;
    /**
     * The preference store and the first five boolean prefs plus `stringPrefProvider` feed
     * `UserStatusSync` in suffix order. `PrefsActivity` takes boolean prefs 3, 4, 5 and then 2, so
     * the two consumers do not use the same argument order.
     */
    private Provider<cool.peach.inject.PreferenceStore> preferenceStoreProvider;
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> booleanPrefProvider;
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> booleanPrefProvider2;
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> booleanPrefProvider3;
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> booleanPrefProvider4;
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> booleanPrefProvider5;
    private Provider<cool.peach.inject.prefs.Pref<String>> stringPrefProvider;
    private Provider<e.a_2<Void>> voidObservableProvider;
    private Provider<cool.peach.inject.prefs.Pref<String>> stringPrefProvider2;
    private Provider<e.a_2<Chats.Response>> chatsObservableProvider;
    private Provider<e.a_2<Chat>> chatObservableProvider;
    private Provider<e.a_2<Stream>> streamObservableProvider;
    private Provider<AtomicReference<String>> stringReferenceProvider;
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> booleanPrefProvider6;
    private Provider<cool.peach.inject.SessionManager> sessionManagerProvider;
    private Provider<io.imoji.sdk.b_2> imojiClientProvider;
    private Provider<e.a_2<Integer>> integerObservableProvider2;
    private Provider<c.a.a.d_2> externalServiceProvider;
    private Provider<e.b_2<Stream>> streamObserverProvider;
    private Provider<e.d_2> schedulerProvider3;
    private Provider<cool.peach.inject.prefs.PrefsSync> prefsSyncProvider;
    private Provider<cool.peach.util.DeviceInfo> deviceInfoProvider;
    private Provider<Blaster> blasterProvider;
    private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    private Provider<Context> contextProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<e.a_2<cool.peach.util.Session>> sessionObservableProvider;
    private Provider<e.d_2> schedulerProvider4;
    private Provider<e.b_2<cool.peach.util.Session>> sessionObserverProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider2;
    private Provider<e.b_2<cool.peach.util.account.Credentials>> credentialsObserverProvider;
    private Provider<cool.peach.inject.prefs.PrefsStorage> prefsStorageProvider;
    /**
     * `retrofitProvider` is the one outer network dependency that `ViewPostComponentImpl` uses,
     * for both its stream API and its post API providers.
     */
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<Retrofit> retrofitProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider3;
    private Provider<Integer> integerProvider3;
    /**
     * Shared by the `TokenRefresher` and `GcmRegistrationService` injectors, together with
     * `sharedPreferencesProvider3`.
     */
    private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdObservableProvider;
    private MembersInjector<GcmRegistrationService.TokenRefresher> tokenRefresherMembersInjector;
    private Provider<cool.peach.gcm.GcmTokenStore> gcmTokenStoreProvider;
    private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
    private Provider<e.a_2<cool.peach.util.account.Credentials>> credentialsObservableProvider;
    private Provider<e.b_2<Void>> voidObserverProvider;
    private Provider<e.b_2<Void>> voidObserverProvider2;
    private Provider<e.b_2<Void>> voidObserverProvider3;
    private Provider<cool.peach.inject.prefs.Pref<Boolean>> booleanPrefProvider7;

    /**
     * Non-static inner class, so each instance is bound to one `AppComponent2` and can read its
     * providers. The providers on this level are passed into `ViewPostComponentImpl` through
     * `CoreComponent.this`, for example the dialog, media loader and mention config providers that
     * `Composer` receives.
     */
    private final class CoreComponent implements cool.peach.core.AppComponent {
        private Provider<cool.peach.ui.dialog.GifPicker> gifPickerProvider;
        private MembersInjector<cool.peach.ui.dialog.ItemListDialog> itemListDialogMembersInjector;
        private Provider<cool.peach.ui.dialog.ItemListDialog> itemListDialogProvider;
        private MembersInjector<cool.peach.ui.dialog.TextPicker> textPickerMembersInjector;
        private Provider<cool.peach.ui.dialog.TextPicker> textPickerProvider;
        private Provider<e.a_2<cool.peach.core.contract.ActivityResult>> activityResultObservableProvider;
        private MembersInjector<cool.peach.util.MediaLoader> mediaLoaderMembersInjector;
        private Provider<cool.peach.util.MediaLoader> mediaLoaderProvider;
        private MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> mentionConfigMembersInjector;
        private Provider<MentionsAutocomplete.MentionAutoCompleteConfig> mentionConfigProvider;
        private MembersInjector<Composer> composerMembersInjector;
        private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;
        private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;

        /**
         * Child component for one post view. It is inner to `CoreComponent`, so it draws on three
         * levels of state: its own post-specific providers, `CoreComponent.this` and
         * `AppComponent2.this`. Everything is wired once, in the constructor, and the public
         * methods only call `get()` or `injectMembers` on those fields.
         */
        private final class ViewPostComponentImpl implements cool.peach.feat.viewpost.ViewPostComponent {
            private MembersInjector<cool.peach.util.MediaLoader> mediaLoaderMembersInjector;
            private MembersInjector<MentionsAutocomplete.MentionAutoCompleteConfig> mentionConfigMembersInjector;
            private MembersInjector<Composer> composerMembersInjector;
            private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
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
            private Provider<String> streamIndexProvider;
            private Provider<cool.peach.feat.stream.StreamApi> streamApiProvider;
            private Provider<Boolean> embeddedFlagProvider;
            private Provider<cool.peach.feat.stream.PostApi> postApiProvider;
            private Provider<Stream> streamProvider;
            private Provider<Boolean> compactFlagProvider;
            private MembersInjector<cool.peach.ui.DelayedProgressDialog> delayedProgressDialogMembersInjector;
            private Provider<cool.peach.ui.DelayedProgressDialog> delayedProgressDialogProvider;
            private MembersInjector<cool.peach.feat.stream.StreamPresenter> streamPresenterMembersInjector;
            private Provider<cool.peach.feat.stream.StreamPresenter> streamPresenterProvider;
            private MembersInjector<cool.peach.feat.viewpost.ViewPostPresenter> viewPostPresenterMembersInjector;
            private Provider<cool.peach.feat.viewpost.ViewPostPresenter> viewPostPresenterProvider;
            private MembersInjector<cool.peach.ui.BoopTypePicker> boopTypePickerMembersInjector;
            private Provider<cool.peach.ui.BoopTypePicker> boopTypePickerProvider;
            private MembersInjector<StreamView> streamViewMembersInjector;
            private MembersInjector<cool.peach.feat.viewpost.SharedPostPresenter> sharedPostPresenterMembersInjector;
            private Provider<cool.peach.feat.viewpost.SharedPostPresenter> sharedPostPresenterProvider;
            private MembersInjector<cool.peach.magic.words.EventsWord> eventsWordMembersInjector;
            private MembersInjector<cool.peach.magic.words.LocationWord> locationWordMembersInjector;
            private MembersInjector<SongMagic> songMagicMembersInjector;
            private MembersInjector<cool.peach.magic.words.ThrowbackMagic> throwbackMagicMembersInjector;
            private MembersInjector<cool.peach.ui.dialog.GifPicker> gifPickerMembersInjector;
            private MembersInjector<cool.peach.ui.dialog.ItemListDialog> itemListDialogMembersInjector;
            private MembersInjector<cool.peach.ui.dialog.TextPicker> textPickerMembersInjector;
            /**
             * Created with the component. Its two injector fields stay unset until
             * `initializeMoreProviders` assigns them. `StickerPickerView` is given
             * `CoreComponent.this.stickerAdapters` providers instead, which is a separate object.
             */
            private final cool.peach.ui.stickers.StickerAdapterInjectors stickerAdapterInjectors = new cool.peach.ui.stickers.StickerAdapterInjectors();
            /**
             * Source of every post-specific value here: post id, embedded and compact flags, the
             * stream, and both API providers. It is passed to six `create` calls in
             * `initializeProviders`.
             */
            private final ViewPostsFactory streamFactoryProvider;

            /**
             * Delegates to `stickerPickerFactory()`, so the presenter returned is the
             * `ViewPostPresenter`. Each call asks the provider again through `get()`.
             */
            @Override
            public cool.peach.core.Presenter getPresenter() {
                return stickerPickerFactory();
            }

            /**
             * Rejects a null factory with `NullPointerException` before any field is set, so no
             * half-built component can exist. The two initialize calls must run in this order:
             * `initializeMoreProviders` reads `baseActivityMembersInjector`, which
             * `initializeProviders` assigns, and reversing them would pass null to
             * `PeachupGameActivityFactory.create`.
             */
            private ViewPostComponentImpl(ViewPostsFactory streamFactoryProvider) {
                if (streamFactoryProvider == null) {
                    throw new NullPointerException();
                }
                this.streamFactoryProvider = streamFactoryProvider;
                initializeProviders();
                initializeMoreProviders();
            }

            private void initializeProviders() {
                // The next six lines turn the factory into post-scoped providers. The stream API
                // and post API also take the outer `retrofitProvider`. All six must exist before
                // the presenter injectors below capture them.
                streamIndexProvider = cool.peach.feat.viewpost.PostIdProvider.create(streamFactoryProvider);
                streamApiProvider = cool.peach.feat.viewpost.StreamApiProvider.create(streamFactoryProvider, AppComponent2.this.retrofitProvider);
                embeddedFlagProvider = cool.peach.feat.viewpost.EmbeddedFlagProvider.create(streamFactoryProvider);
                postApiProvider = cool.peach.feat.viewpost.PostApiProvider.create(streamFactoryProvider, AppComponent2.this.retrofitProvider);
                streamProvider = cool.peach.feat.viewpost.StreamProvider.create(streamFactoryProvider);
                compactFlagProvider = cool.peach.feat.viewpost.CompactFlagProvider.create(streamFactoryProvider);
                // The injector is assigned first because the dialog factory on the next line wraps
                // it. `StreamPresenter` then receives that factory-built dialog provider.
                delayedProgressDialogMembersInjector = cool.peach.ui.DelayedProgressDialogMembersInjector.create(CoreComponent.this.rootViewProvider);
                delayedProgressDialogProvider = cool.peach.ui.DelayedProgressDialogFactory.create(delayedProgressDialogMembersInjector);
                // Captures `postApiProvider`, `streamProvider`, `compactFlagProvider` and
                // `delayedProgressDialogProvider`, all set just above. It takes two schedulers,
                // `schedulerProvider3` and then `schedulerProvider2`, and their positions decide
                // which scheduler each injected field gets.
                streamPresenterMembersInjector = cool.peach.feat.stream.StreamPresenterMembersInjector.create(CoreComponent.this.charSequenceSubjectProvider, AppComponent2.this.contextProvider, CoreComponent.this.activityProvider, AppComponent2.this.schedulerProvider3, postApiProvider, streamProvider, compactFlagProvider, delayedProgressDialogProvider,
                        CoreComponent.this.dialogFactoryProvider, AppComponent2.this.schedulerProvider2);
                streamPresenterProvider = cool.peach.feat.stream.StreamPresenterFactory.create(streamPresenterMembersInjector);
                // Passes `MembersInjectors.noOp()` in the first slot, so nothing extra is injected
                // there. It needs `streamPresenterProvider` from the line above, which makes the
                // `StreamPresenter` wiring a precondition of the view-post presenter.
                viewPostPresenterMembersInjector = cool.peach.feat.viewpost.ViewPostPresenterMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.sessionObservableProvider, streamIndexProvider, streamApiProvider, AppComponent2.this.schedulerProvider2, CoreComponent.this.charSequenceSubjectProvider,
                        CoreComponent.this.activityProvider, embeddedFlagProvider, streamPresenterProvider);
                viewPostPresenterProvider = cool.peach.feat.viewpost.ViewPostPresenterFactory.create(viewPostPresenterMembersInjector);
                // Built before the `StreamView` injector, which takes `boopTypePickerProvider` as
                // one of its arguments.
                boopTypePickerMembersInjector = cool.peach.ui.BoopTypePickerMembersInjector.create(CoreComponent.this.activityProvider, AppComponent2.this.blasterProvider);
                boopTypePickerProvider = cool.peach.ui.BoopTypePickerFactory.create(boopTypePickerMembersInjector);
                // `StreamView` gets the same `streamProvider` as `StreamPresenter`, so both read
                // the stream supplied by this component's `ViewPostsFactory`. It also reads the
                // app-level `integerProvider` that the stream tutorial uses.
                streamViewMembersInjector = cool.peach.feat.stream.StreamViewMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider, streamProvider, boopTypePickerProvider, CoreComponent.this.charSequenceSubjectProvider, AppComponent2.this.integerProvider, AppComponent2.this.integerObservableProvider2,
                        AppComponent2.this.streamObservableProvider);
                // `SharedPostPresenter` is injected by delegating to the `ViewPostPresenter`
                // injector. Any dependency added to or removed from that injector changes both
                // presenters alike.
                sharedPostPresenterMembersInjector = MembersInjectors.delegatingTo(viewPostPresenterMembersInjector);
                sharedPostPresenterProvider = cool.peach.feat.viewpost.SharedPostProvider.create(sharedPostPresenterMembersInjector);
                // The four magic-word injectors all take the app context and `CoreComponent`'s API
                // client provider. `LocationWord` also gets the Google API client provider and
                // `integerObservableProvider`, through `WordsInjector`.
                eventsWordMembersInjector = cool.peach.magic.words.EventsWordMembersInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.apiClientProvider);
                locationWordMembersInjector = WordsInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.googleApiClientObservableProvider, CoreComponent.this.apiClientProvider, AppComponent2.this.integerObservableProvider);
                songMagicMembersInjector = cool.peach.magic.words.SongMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider, CoreComponent.this.apiClientProvider);
                throwbackMagicMembersInjector = cool.peach.magic.words.ThrowbackMagicInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider, CoreComponent.this.apiClientProvider);
                // The three dialog injectors depend only on the activity context, plus the Glide
                // provider for the GIF and text pickers.
                gifPickerMembersInjector = cool.peach.ui.dialog.GifPickerFactory.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                itemListDialogMembersInjector = cool.peach.ui.dialog.ItemListDialogFactory.create(CoreComponent.this.activityContextProvider);
                textPickerMembersInjector = cool.peach.ui.dialog.TextPickerFactory.create(CoreComponent.this.activityContextProvider, CoreComponent.this.glideProvider);
                mediaLoaderMembersInjector = cool.peach.util.MediaLoaderFactory.create(AppComponent2.this.contextProvider, CoreComponent.this.apiClientProvider);
                mentionConfigMembersInjector = MentionAutoCompleteConfigFactory.create(AppComponent2.this.mentionSourceProvider, AppComponent2.this.tokenizerProvider);
                // `Composer` receives the dialog, media loader and mention config providers of
                // `CoreComponent`, not the injectors assigned on this level just above. It uses
                // `schedulerProvider2`, the scheduler most of this wiring shares.
                composerMembersInjector = cool.peach.feat.stream.ui.ComposerFactory.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider, CoreComponent.this.magicProvider, CoreComponent.this.charSequenceSubjectProvider, AppComponent2.this.schedulerProvider2,
                        CoreComponent.this.gifPickerProvider, CoreComponent.this.itemListDialogProvider, CoreComponent.this.textPickerProvider, CoreComponent.this.activityResultObservableProvider, CoreComponent.this.mediaLoaderProvider, AppComponent2.this.textFormatterProvider, CoreComponent.this.mentionConfigProvider);
                // Root of an activity injector chain. It is passed in the first slot, where other
                // injectors take `noOp()`, by `PresenterActivity`, `ShoutActivity` and
                // `PeachupGameActivity`. It must be assigned before all three.
                baseActivityMembersInjector = cool.peach.core.ActivityFactory.create(MembersInjectors.noOp(), CoreComponent.this.analyticsProvider, AppComponent2.this.integerSubjectProvider);
                // Takes boolean prefs 1 through 5 in order, then `stringPrefProvider`, alongside
                // the preference store, the session observer and `sharedPreferencesProvider2`.
                userStatusSyncMembersInjector = cool.peach.inject.prefs.UserStatusSyncFactory.create(AppComponent2.this.preferenceStoreProvider, AppComponent2.this.sessionObserverProvider, AppComponent2.this.schedulerProvider2, AppComponent2.this.sharedPreferencesProvider2, AppComponent2.this.booleanPrefProvider, AppComponent2.this.booleanPrefProvider2, AppComponent2.this.booleanPrefProvider3,
                        AppComponent2.this.booleanPrefProvider4, AppComponent2.this.booleanPrefProvider5, AppComponent2.this.stringPrefProvider);
                presenterActivityMembersInjector = cool.peach.core.PresenterActivityFactory.create(baseActivityMembersInjector, AppComponent2.this.credentialsObserverProvider, AppComponent2.this.credentialsObservableProvider, AppComponent2.this.sessionObservableProvider, CoreComponent.this.userStatusSyncProvider, CoreComponent.this.analyticsProvider);
                homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivityFactory.create(presenterActivityMembersInjector, AppComponent2.this.voidObserverProvider, AppComponent2.this.voidObservableProvider);
                // `HomeTabsView` gets `stringPrefProvider2`, not `stringPrefProvider`, together
                // with the chat list and single-chat providers.
                homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsViewFactory.create(MembersInjectors.noOp(), AppComponent2.this.stringPrefProvider2, CoreComponent.this.glideProvider, AppComponent2.this.chatsObservableProvider, AppComponent2.this.chatObservableProvider);
                userViewMembersInjector = cool.peach.views.UserViewFactory.create(MembersInjectors.noOp(), CoreComponent.this.imageLoaderProvider, AppComponent2.this.streamObservableProvider, AppComponent2.this.stringReferenceProvider);
                peachyTextViewMembersInjector = cool.peach.views.PeachyTextViewFactory.create(MembersInjectors.noOp(), AppComponent2.this.sessionObservableProvider, CoreComponent.this.analyticsProvider);
                // Shares `CoreComponent`'s activity result provider and media loader provider with
                // `Composer`, so camera results and composer attachments come from the same
                // sources.
                cameraFeatureMembersInjector = cool.peach.feat.camera.CameraFeatureFactory.create(AppComponent2.this.contextProvider, CoreComponent.this.activityProvider, CoreComponent.this.activityResultObservableProvider, CoreComponent.this.charSequenceSubjectProvider, CoreComponent.this.mediaLoaderProvider);
                shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivityFactory.create(baseActivityMembersInjector, CoreComponent.this.cameraLauncherProvider, CoreComponent.this.glideProvider);
            }

            /**
             * Second half of the wiring. It may read any field assigned in `initializeProviders`,
             * which is why the constructor calls it second.
             */
            private void initializeMoreProviders() {
                // Depends on `baseActivityMembersInjector` from `initializeProviders`. It adds
                // only `booleanPrefProvider6`, which nothing else in this class uses.
                peachupGameActivityMembersInjector = cool.peach.magic.games.impl.PeachupGameActivityFactory.create(baseActivityMembersInjector, AppComponent2.this.booleanPrefProvider6);
                logoutHandlerMembersInjector = cool.peach.inject.prefs.LogoutHandlerFactory.create(AppComponent2.this.contextProvider, AppComponent2.this.sessionObservableProvider, AppComponent2.this.credentialsObserverProvider);
                // Boolean prefs arrive in the order 3, 4, 5, 2, unlike the 1 to 5 order in
                // `UserStatusSync`, so each position must be matched to the `PrefsActivity` field
                // it fills. It also takes session state, credentials and `CoreComponent`'s logout
                // handler.
                prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivityFactory.create(MembersInjectors.noOp(), AppComponent2.this.sessionObservableProvider, CoreComponent.this.itemListDialogProvider, CoreComponent.this.dialogFactoryProvider, CoreComponent.this.confirmDialogProvider,
                        AppComponent2.this.credentialsObservableProvider, CoreComponent.this.logoutHandlerProvider, AppComponent2.this.booleanPrefProvider3, AppComponent2.this.booleanPrefProvider4, AppComponent2.this.booleanPrefProvider5, AppComponent2.this.booleanPrefProvider2, AppComponent2.this.integerSubjectProvider, AppComponent2.this.schedulerProvider2,
                        AppComponent2.this.sessionManagerProvider, CoreComponent.this.charSequenceSubjectProvider, AppComponent2.this.sessionObserverProvider);
                joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsViewFactory.create(MembersInjectors.noOp(), CoreComponent.this.joltsObservableProvider);
                // Fills the two injectors inside `stickerAdapterInjectors`. Both use `noOp()` for
                // the first slot and the shared Glide provider.
                stickerAdapterInjectors.imageAdapterInjector = cool.peach.ui.stickers.StickerImageAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                stickerAdapterInjectors.packAdapterInjector = cool.peach.ui.stickers.StickerPackAdapterMembersInjector.create(MembersInjectors.noOp(), CoreComponent.this.glideProvider);
                // Reads adapter providers from `CoreComponent.this.stickerAdapters` rather than
                // from this component's `stickerAdapterInjectors`, plus the Imoji client provider
                // and `schedulerProvider2`.
                stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerViewFactory.create(MembersInjectors.noOp(), AppComponent2.this.schedulerProvider2, AppComponent2.this.imojiClientProvider, CoreComponent.this.stickerAdapters.imageAdapterProvider, CoreComponent.this.stickerAdapters.packAdapterProvider);
                magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpViewFactory.create(MembersInjectors.noOp(), CoreComponent.this.magicHelpAdapters.adapterProvider);
                postSharerMembersInjector = cool.peach.feat.stream.PostSharerFactory.create(AppComponent2.this.sessionManagerProvider, AppComponent2.this.schedulerProvider2);
                // `TokenRefresher` and the registration service on the next line share
                // `sharedPreferencesProvider3` and `instanceIdObservableProvider`. Only the
                // refresher takes a scheduler, `schedulerProvider4`.
                tokenRefresherMembersInjector = cool.peach.gcm.TokenRefresherFactory.create(AppComponent2.this.contextProvider, AppComponent2.this.sharedPreferencesProvider3, AppComponent2.this.schedulerProvider4, AppComponent2.this.instanceIdObservableProvider);
                gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationServiceFactory.create(MembersInjectors.noOp(), AppComponent2.this.sharedPreferencesProvider3, AppComponent2.this.gcmTokenStoreProvider, AppComponent2.this.instanceIdObservableProvider, AppComponent2.this.deviceInfoProvider, AppComponent2.this.integerProvider3);
                // Gets three distinct void observer providers, 1 to 3, in suffix order. Swapping
                // two of them still compiles but routes events to the wrong observer.
                peachGcmListenerServiceMembersInjector = cool.peach.gcm.GcmListenerServiceFactory.create(MembersInjectors.noOp(), AppComponent2.this.credentialsObservableProvider, AppComponent2.this.sessionObservableProvider, AppComponent2.this.voidObserverProvider, AppComponent2.this.voidObserverProvider2, AppComponent2.this.voidObserverProvider3,
                        AppComponent2.this.booleanPrefProvider7, AppComponent2.this.stringObservableProvider);
                // Its only dependency is `taskVoidObserverProvider`, not one of the three void
                // observers given to the listener service.
                peachGcmTaskServiceMembersInjector = cool.peach.gcm.GcmTaskServiceFactory.create(MembersInjectors.noOp(), AppComponent2.this.taskVoidObserverProvider);
                // Wires the tutorial from four app-level providers, including `integerProvider`,
                // which `StreamView` also receives.
                streamTutorialMembersInjector = cool.peach.feat.stream.StreamTutorialFactory.create(AppComponent2.this.stringArrayProvider, AppComponent2.this.integerProvider, AppComponent2.this.integerObserverProvider, AppComponent2.this.schedulerProvider);
            }

            /**
             * Despite its name, returns a `ViewPostPresenter` from `viewPostPresenterProvider`;
             * `getPresenter` relies on this.
             */
            public cool.peach.feat.viewpost.ViewPostPresenter stickerPickerFactory() {
                return viewPostPresenterProvider.get();
            }

            /**
             * Fills a `StreamView`'s injected fields from `streamViewMembersInjector`, so the view
             * gets the stream and boop picker of this component's post.
             */
            @Override
            public void inject(StreamView view) {
                streamViewMembersInjector.injectMembers(view);
            }

            /**
             * The provider behind this result injects through the `ViewPostPresenter` injector, so
             * the shared presenter gets the same dependencies as the view-post presenter.
             */
            @Override
            public cool.peach.feat.viewpost.SharedPostPresenter getSharedPresenter() {
                return sharedPostPresenterProvider.get();
            }
        }
    }
}
