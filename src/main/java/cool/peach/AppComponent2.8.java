/*
 * Builds the app's dependency graph with Dagger. The outer component holds application-wide
 * Provider and MembersInjector fields. A nested per-activity component holds providers tied to one
 * activity, and two components nested inside that one serve the code-submit and phone-verify
 * screens. Each screen component takes its module in the constructor, rejects null, then runs
 * initialize and initializeServices, which assemble member injectors and a presenter provider from
 * the module and from fields read through AppComponent2.this and ActivityComponentImpl.this. Those
 * create calls take whatever the outer fields hold at that moment, so the outer components must
 * have assigned them before a screen component is constructed.
 */
package cool.peach;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.MultiAutoCompleteTextView;

import blaster.Blaster;
import cool.peach.core.PresenterActivity;
import cool.peach.inject.AuthApiMembersInjector;
import cool.peach.inject.MentionsAutocomplete;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.phoneverify.CodeSubmitFactory;
import cool.peach.feat.phoneverify.PhoneVerifyFactory;
import cool.peach.feat.phoneverify.PhoneVerifyView;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.gcm.GcmRegistrationService;
import cool.peach.gcm.PeachGcmListenerService;
import cool.peach.gcm.PeachGcmTaskService;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.SongMagic;
import cool.peach.magic.words.WordsInjector;
import cool.peach.magic.words.impl.ShoutActivity;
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

/**
 * Main Injection component for applications.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Read only by the GCM listener service injectors built in the screen components, where it is
     * the last of seven providers after the no-op supertype injector.
     */
    private Provider<e.a_2<String>> stringObservableProvider;
    private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
    /**
     * Handed to the PeachGcmTaskService injector as its only provider after the no-op supertype
     * injector.
     */
    private Provider<e.b_2<Void>> taskObserverProvider;
    /**
     * Tutorial texts, count and progress observer go together, in this order, into the
     * StreamTutorial injector, followed by ioSchedulerProvider.
     */
    private Provider<String[]> tutorialTextsProvider;
    private Provider<Integer> tutorialCountProvider;
    private Provider<e.b_2<Integer>> tutorialProgressObserverProvider;
    /**
     * Read by the CodeSubmitPresenter injector and by the StreamTutorial injectors in both screen
     * components.
     */
    private Provider<e.d_2> ioSchedulerProvider;
    private MembersInjector<cool.peach.feat.stream.StreamTutorial> streamTutorialMembersInjector;
    private Provider<cool.peach.feat.stream.StreamTutorial> streamTutorialProvider;
    private Provider<Integer> accentColorProvider;
    /**
     * Last argument of the WordsInjector.create call that builds the location word injector.
     */
    private Provider<e.a_2<Integer>> intObservableProvider;
    /**
     * The scheduler provider with the widest reach here: both presenter injectors, Composer,
     * SettingsSync, PrefsActivity, StickerPickerView and StreamPresenter injectors all receive it.
     */
    private Provider<e.d_2> mainSchedulerProvider;
    private Provider<cool.peach.util.KeyboardHelper> keyboardHelperProvider;
    /**
     * mentionsLookupProvider and tokenizerProvider are the two inputs, in that order, to
     * AuthApiMembersInjector.create for the mentions binder injector.
     */
    private Provider<MentionsAutocomplete.Lookup> mentionsLookupProvider;
    private Provider<MultiAutoCompleteTextView.Tokenizer> tokenizerProvider;
    /**
     * Second provider of the BaseActivity injector; the PrefsActivity injector also receives it.
     */
    private Provider<e.i.b_2<Integer>> intSubjectProvider;
    /**
     * First of ten providers of the SettingsSync injector, which go in this order: preference
     * store, session observer, main scheduler, settings SharedPreferences, then six Preference
     * providers.
     */
    private Provider<cool.peach.data.prefs.PreferenceStore> preferenceStoreProvider;
    private Provider<cool.peach.data.prefs.Preference<Boolean>> syncEnabledPreferenceProvider;
    /**
     * Consumed in three places: the CodeSubmitPresenter injector, the SettingsSync injector and
     * the PrefsActivity injector.
     */
    private Provider<cool.peach.data.prefs.Preference<Boolean>> phoneVerifiedPreferenceProvider;
    /**
     * Notifications, sound and vibrate preferences reach both the SettingsSync and PrefsActivity
     * injectors in this same relative order.
     */
    private Provider<cool.peach.data.prefs.Preference<Boolean>> notificationsPreferenceProvider;
    private Provider<cool.peach.data.prefs.Preference<Boolean>> soundPreferenceProvider;
    private Provider<cool.peach.data.prefs.Preference<Boolean>> vibratePreferenceProvider;
    private Provider<cool.peach.data.prefs.Preference<String>> displayNamePreferenceProvider;
    /**
     * Pairs with refreshObserverProvider; the HomeTabsActivity injector gets the observer first,
     * then this one.
     */
    private Provider<e.a_2<Void>> refreshObservableProvider;
    /**
     * First provider of the HomeTabsView injector after its no-op supertype injector.
     */
    private Provider<cool.peach.data.prefs.Preference<String>> lastTabPreferenceProvider;
    /**
     * chatsResponseProvider and chatObservableProvider close the HomeTabsView injector's argument
     * list, after the glide provider.
     */
    private Provider<e.a_2<Chats.Response>> chatsResponseProvider;
    private Provider<e.a_2<Chat>> chatObservableProvider;
    private Provider<e.a_2<Stream>> streamObservableProvider;
    /**
     * An AtomicReference lets its value be read and replaced across threads without extra locking;
     * here it reaches only the UserView injector, as that injector's last provider.
     */
    private Provider<AtomicReference<String>> userIdReferenceProvider;
    /**
     * Only the PeachupGameActivity injector takes this preference.
     */
    private Provider<cool.peach.data.prefs.Preference<Boolean>> gameSoundPreferenceProvider;
    /**
     * Shared by the StreamPresenter and PrefsActivity injectors.
     */
    private Provider<cool.peach.data.UserRepository> userRepositoryProvider;
    /**
     * Second provider of the StickerPickerView injector, after the main scheduler.
     */
    private Provider<io.imoji.sdk.b_2> imojiProvider;
    private Provider<c.a.a.d_2> diskCacheProvider;
    private Provider<e.b_2<Stream>> streamObserverProvider;
    private Provider<cool.peach.util.DeviceInfo> deviceInfoProvider;
    /**
     * Only the SongMagic injector takes this, between the context and the navigator.
     */
    private Provider<Blaster> blasterProvider;
    private Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    /**
     * Application-level context used by the word, LinkHandler, ShareHelper, AccountPrefs and GCM
     * registrar injectors; the image injectors take the activity's activityContextProvider
     * instead.
     */
    private Provider<Context> contextProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<e.a_2<cool.peach.util.Session>> sessionObservableProvider;
    private Provider<e.d_2> backgroundSchedulerProvider;
    /**
     * The session observer reaches the SettingsSync and PrefsActivity injectors;
     * sessionObservableProvider above goes to PresenterActivity, PeachyTextView, AccountPrefs,
     * PrefsActivity and the GCM listener.
     */
    private Provider<e.b_2<cool.peach.util.Session>> sessionObserverProvider;
    /**
     * One of three SharedPreferences providers of the same type; SettingsSync receives this one
     * and the GCM injectors receive gcmPreferencesProvider, so the two must not be swapped at a
     * call site.
     */
    private Provider<SharedPreferences> settingsPreferencesProvider;
    /**
     * The auth event observer goes to the PresenterActivity and AccountPrefs injectors;
     * authEventObservableProvider goes to PresenterActivity, PrefsActivity and the GCM listener.
     */
    private Provider<e.b_2<cool.peach.util.auth.AuthEvent>> authEventObserverProvider;
    private Provider<cool.peach.data.prefs.PrefsHelper> prefsHelperProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    /**
     * Both PhoneVerifyApi providers are built from their screen's module plus this field.
     */
    private Provider<Retrofit> retrofitProvider;
    /**
     * Shared by the GCM registrar and GCM registration service injectors.
     */
    private Provider<SharedPreferences> gcmPreferencesProvider;
    /**
     * Last provider of the GCM registration service injector.
     */
    private Provider<Integer> appVersionProvider;
    /**
     * Shared by the GCM registrar and GCM registration service injectors, after the background
     * scheduler and the GCM API respectively.
     */
    private Provider<e.a_2<com.google.android.gms.iid.a_2>> instanceIdObservableProvider;
    private Provider<cool.peach.gcm.GcmApi> gcmApiProvider;
    private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
    private Provider<e.a_2<cool.peach.util.auth.AuthEvent>> authEventObservableProvider;
    /**
     * Goes to the HomeTabsActivity injector and to the GCM listener injector.
     */
    private Provider<e.b_2<Void>> refreshObserverProvider;
    /**
     * chatsRefreshObserverProvider and activityRefreshObserverProvider share the type of
     * refreshObserverProvider, so only their argument position in the GCM listener injector
     * decides which field each one fills.
     */
    private Provider<e.b_2<Void>> chatsRefreshObserverProvider;
    private Provider<e.b_2<Void>> activityRefreshObserverProvider;
    /**
     * Only the GCM listener injector takes this preference, just before stringObservableProvider.
     */
    private Provider<cool.peach.data.prefs.Preference<Boolean>> pushEnabledPreferenceProvider;

    /**
     * Component scoped to a single activity.
     */
    private final class ActivityComponentImpl implements cool.peach.core.ActivityComponent {
        /**
         * The avatar loader, image sizer, image loader, activity events, link handler and mentions
         * binder providers are what the screen components' Composer injectors receive.
         */
        private Provider<cool.peach.ui.image.AvatarLoader> avatarLoaderProvider;
        private MembersInjector<cool.peach.ui.image.ImageSizer> imageSizerMembersInjector;
        private Provider<cool.peach.ui.image.ImageSizer> imageSizerProvider;
        private Provider<cool.peach.util.image.ImageLoader> imageLoaderProvider;
        /**
         * Feeds both the Composer and ShareHelper injectors.
         */
        private Provider<e.a_2<cool.peach.core.lifecycle.ActivityEvent>> activityEventsProvider;
        private MembersInjector<cool.peach.util.LinkHandler> linkHandlerMembersInjector;
        private Provider<cool.peach.util.LinkHandler> linkHandlerProvider;
        private MembersInjector<MentionsAutocomplete.Binder> mentionsBinderMembersInjector;
        private Provider<MentionsAutocomplete.Binder> mentionsBinderProvider;
        private MembersInjector<Composer> composerMembersInjector;
        private Provider<com.mixpanel.android.mpmetrics.j> mixpanelProvider;
        /**
         * Feeds the BaseActivity, PresenterActivity and PeachyTextView injectors.
         */
        private Provider<cool.peach.util.Tracker> trackerProvider;
        private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
        /**
         * Last-but-one provider of the PresenterActivity injector.
         */
        private Provider<cool.peach.data.prefs.SettingsSync> settingsSyncProvider;
        private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
        private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
        private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
        private Provider<cool.peach.ui.Toasts> toastsProvider;
        /**
         * First provider of the UserView injector.
         */
        private Provider<cool.peach.util.text.UserFormatter> userFormatterProvider;

        /**
         * Screen component for code submission. Its presenter gets a phone number from the module,
         * an API built from the module and Retrofit, both schedulers, the activity's text provider
         * and the phone-verified preference. As an inner class it can reach the providers of both
         * enclosing instances.
         */
        private final class CodeSubmitComponentImpl implements cool.peach.feat.phoneverify.CodeSubmitComponent {
            private MembersInjector<cool.peach.data.prefs.AccountPrefs> accountPrefsMembersInjector;
            private MembersInjector<PrefsActivity> prefsActivityMembersInjector;
            private MembersInjector<JoltsView> joltsViewMembersInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewMembersInjector;
            private MembersInjector<MagicHelpView> magicHelpViewMembersInjector;
            private MembersInjector<cool.peach.feat.stream.StreamPresenter> streamPresenterMembersInjector;
            private MembersInjector<GcmRegistrationService.Registrar> gcmRegistrarMembersInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
            private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
            private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
            private MembersInjector<cool.peach.feat.stream.StreamTutorial> streamTutorialMembersInjector;
            private Provider<cool.peach.model.PhoneNumber> phoneNumberProvider;
            private Provider<cool.peach.feat.phoneverify.PhoneVerifyApi> phoneVerifyApiProvider;
            private MembersInjector<cool.peach.feat.phoneverify.CodeSubmitPresenter> codeSubmitPresenterMembersInjector;
            private Provider<cool.peach.feat.phoneverify.CodeSubmitPresenter> codeSubmitPresenterProvider;
            private MembersInjector<cool.peach.magic.words.BasicWord> basicWordMembersInjector;
            private MembersInjector<cool.peach.magic.words.LocationWord> locationWordMembersInjector;
            private MembersInjector<SongMagic> songMagicMembersInjector;
            private MembersInjector<cool.peach.magic.words.TextWord> textWordMembersInjector;
            private MembersInjector<cool.peach.ui.image.AvatarLoader> avatarLoaderMembersInjector;
            private MembersInjector<cool.peach.ui.image.ImageSizer> imageSizerMembersInjector;
            private MembersInjector<cool.peach.util.image.ImageLoader> imageLoaderMembersInjector;
            private MembersInjector<cool.peach.util.LinkHandler> linkHandlerMembersInjector;
            private MembersInjector<MentionsAutocomplete.Binder> mentionsBinderMembersInjector;
            private MembersInjector<Composer> composerMembersInjector;
            private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
            private MembersInjector<cool.peach.data.prefs.SettingsSync> settingsSyncMembersInjector;
            private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
            private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
            private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
            private MembersInjector<UserView> userViewMembersInjector;
            private MembersInjector<PeachyTextView> peachyTextViewMembersInjector;
            private MembersInjector<cool.peach.feat.share.ShareHelper> shareHelperMembersInjector;
            private MembersInjector<ShoutActivity> shoutActivityMembersInjector;
            private MembersInjector<PeachupGameActivity> peachupGameActivityMembersInjector;
            /**
             * Created with the instance before the constructor body runs, so initializeServices
             * can fill its packInjector and stickerInjector fields; being final, the holder itself
             * is never replaced, only its fields.
             */
            private final cool.peach.ui.stickers.PackInjectors stickerInjectors = new cool.peach.ui.stickers.PackInjectors();
            /**
             * Set once in the constructor and read by the phone-number and API provider factories
             * in initialize.
             */
            private final CodeSubmitFactory module;

            /**
             * Meets the generic presenter accessor by delegating to codeSubmitPresenter, so both
             * return what codeSubmitPresenterProvider supplies.
             */
            @Override
            public cool.peach.core.Presenter presenter() {
                return codeSubmitPresenter();
            }

            /**
             * Private, so only code inside ActivityComponentImpl can build one. The explicit null
             * check throws before module is stored, so the factories in initialize never receive a
             * null module.
             */
            private CodeSubmitComponentImpl(CodeSubmitFactory codeSubmitFactory) {
                if (codeSubmitFactory == null) {
                    throw new NullPointerException();
                }
                module = codeSubmitFactory;
                // initialize must follow the module assignment because its first two factories
                // take module. initializeServices reads only outer-component fields and its own
                // stickerInjectors.
                initialize();
                initializeServices();
            }

            /**
             * Order matters where one result feeds another. phoneNumberProvider and
             * phoneVerifyApiProvider come before the presenter injector, and that injector before
             * the presenter provider. baseActivityMembersInjector comes before the
             * PresenterActivity, ShoutActivity and PeachupGameActivity injectors, and
             * PresenterActivity's before HomeTabsActivity's. Moving a consumer above its input
             * would pass null, since each create call takes the field's current value.
             */
            private void initialize() {
                // Built from module alone; no outer provider is involved.
                phoneNumberProvider = cool.peach.feat.phoneverify.CodeSubmitFactory_ProvidePhoneNumberFactory.create(module);
                phoneVerifyApiProvider = cool.peach.feat.phoneverify.CodeSubmitFactory_ProvideApiFactory.create(module,
                        AppComponent2.this.retrofitProvider);
                // Arguments are positional: the no-op supertype injector, then phone number, API,
                // main and io schedulers, the activity's text provider and the phone-verified
                // preference. The two schedulers share one type, so swapping them would still
                // compile yet bind them wrongly.
                codeSubmitPresenterMembersInjector = cool.peach.feat.phoneverify.CodeSubmitPresenter_MembersInjector.create(
                        MembersInjectors.noOp(), phoneNumberProvider, phoneVerifyApiProvider,
                        AppComponent2.this.mainSchedulerProvider, AppComponent2.this.ioSchedulerProvider,
                        ActivityComponentImpl.this.textSubjectProvider, AppComponent2.this.phoneVerifiedPreferenceProvider);
                // Wraps the members injector, so each presenter this provider hands out has its
                // fields filled from the providers above.
                codeSubmitPresenterProvider = cool.peach.feat.phoneverify.CodeSubmitPresenter_Factory.create(
                        codeSubmitPresenterMembersInjector);
                // Each of the four word injectors built here starts with the no-op supertype
                // injector and the application context, and each receives the activity's
                // navigator.
                basicWordMembersInjector = cool.peach.magic.words.BasicWord_MembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.contextProvider, ActivityComponentImpl.this.navigatorProvider);
                // The location word injector comes from WordsInjector.create and also takes the
                // activity's apiClientObservableProvider and the outer intObservableProvider.
                locationWordMembersInjector = WordsInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        ActivityComponentImpl.this.apiClientObservableProvider, ActivityComponentImpl.this.navigatorProvider,
                        AppComponent2.this.intObservableProvider);
                songMagicMembersInjector = cool.peach.magic.words.SongMagic_MembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider,
                        ActivityComponentImpl.this.navigatorProvider);
                textWordMembersInjector = cool.peach.magic.words.TextWord_MembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.contextProvider, ActivityComponentImpl.this.navigatorProvider);
                // The three image injectors use activityContextProvider rather than the
                // application context; AvatarLoader and ImageLoader also take the glide provider,
                // while ImageSizer takes only the context.
                avatarLoaderMembersInjector = cool.peach.ui.image.AvatarLoader_MembersInjector.create(
                        ActivityComponentImpl.this.activityContextProvider, ActivityComponentImpl.this.glideProvider);
                imageSizerMembersInjector = cool.peach.ui.image.ImageSizer_MembersInjector.create(
                        ActivityComponentImpl.this.activityContextProvider);
                imageLoaderMembersInjector = cool.peach.ui.image.ImageLoader_MembersInjector.create(
                        ActivityComponentImpl.this.activityContextProvider, ActivityComponentImpl.this.glideProvider);
                linkHandlerMembersInjector = cool.peach.util.LinkHandler_MembersInjector.create(
                        AppComponent2.this.contextProvider, ActivityComponentImpl.this.navigatorProvider);
                // No supertype injector is passed here, unlike most injectors in this method.
                mentionsBinderMembersInjector = AuthApiMembersInjector.create(AppComponent2.this.mentionsLookupProvider,
                        AppComponent2.this.tokenizerProvider);
                // Composer gets eleven providers after the no-op injector. The avatar loader,
                // sizer, image loader, link handler and mentions binder arrive as the activity
                // component's Provider fields, not as the member injectors built just above.
                composerMembersInjector = cool.peach.feat.stream.ui.Composer_MembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.glideProvider, ActivityComponentImpl.this.magicProvider,
                        ActivityComponentImpl.this.textSubjectProvider, AppComponent2.this.mainSchedulerProvider,
                        ActivityComponentImpl.this.avatarLoaderProvider, ActivityComponentImpl.this.imageSizerProvider,
                        ActivityComponentImpl.this.imageLoaderProvider, ActivityComponentImpl.this.activityEventsProvider,
                        ActivityComponentImpl.this.linkHandlerProvider, AppComponent2.this.keyboardHelperProvider,
                        ActivityComponentImpl.this.mentionsBinderProvider);
                // Root of the activity injector chain: the PresenterActivity, ShoutActivity and
                // PeachupGameActivity injectors take this object as their supertype injector, so
                // BaseActivity's fields get set on those activities too.
                baseActivityMembersInjector = cool.peach.core.BaseActivity_MembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.trackerProvider, AppComponent2.this.intSubjectProvider);
                // Ten providers in a fixed order; the five Preference<Boolean> providers share one
                // type, so mixing them up compiles but binds the wrong preference.
                settingsSyncMembersInjector = cool.peach.data.prefs.SettingsSync_MembersInjector.create(
                        AppComponent2.this.preferenceStoreProvider, AppComponent2.this.sessionObserverProvider,
                        AppComponent2.this.mainSchedulerProvider, AppComponent2.this.settingsPreferencesProvider,
                        AppComponent2.this.syncEnabledPreferenceProvider, AppComponent2.this.phoneVerifiedPreferenceProvider,
                        AppComponent2.this.notificationsPreferenceProvider, AppComponent2.this.soundPreferenceProvider,
                        AppComponent2.this.vibratePreferenceProvider, AppComponent2.this.displayNamePreferenceProvider);
                // Chains on baseActivityMembersInjector, then adds the auth event observer and
                // observable, the session provider, and the activity's settings sync and tracker.
                presenterActivityMembersInjector = cool.peach.core.PresenterActivity_MembersInjector.create(
                        baseActivityMembersInjector, AppComponent2.this.authEventObserverProvider,
                        AppComponent2.this.authEventObservableProvider, AppComponent2.this.sessionObservableProvider,
                        ActivityComponentImpl.this.settingsSyncProvider, ActivityComponentImpl.this.trackerProvider);
                // Chains on presenterActivityMembersInjector, so one injectMembers call on a
                // HomeTabsActivity sets the BaseActivity, PresenterActivity and refresh fields.
                homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivity_MembersInjector.create(
                        presenterActivityMembersInjector, AppComponent2.this.refreshObserverProvider,
                        AppComponent2.this.refreshObservableProvider);
                // The only injector here that takes the last-tab preference and the chats
                // providers.
                homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsView_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.lastTabPreferenceProvider,
                        ActivityComponentImpl.this.glideProvider, AppComponent2.this.chatsResponseProvider,
                        AppComponent2.this.chatObservableProvider);
                // UserView gets the activity's user formatter, the outer stream provider and the
                // user-id reference.
                userViewMembersInjector = cool.peach.views.UserView_MembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.userFormatterProvider, AppComponent2.this.streamObservableProvider,
                        AppComponent2.this.userIdReferenceProvider);
                peachyTextViewMembersInjector = cool.peach.views.PeachyTextView_MembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.sessionObservableProvider, ActivityComponentImpl.this.trackerProvider);
                // ShareHelper takes no supertype injector; it combines the application context
                // with the activity, its events, the text provider and the link handler.
                shareHelperMembersInjector = cool.peach.feat.share.ShareHelper_MembersInjector.create(
                        AppComponent2.this.contextProvider, ActivityComponentImpl.this.activityProvider,
                        ActivityComponentImpl.this.activityEventsProvider, ActivityComponentImpl.this.textSubjectProvider,
                        ActivityComponentImpl.this.linkHandlerProvider);
                // The Shout and Peachup activity injectors reuse baseActivityMembersInjector, not
                // the PresenterActivity chain, so they get BaseActivity's fields but not
                // PresenterActivity's.
                shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivity_MembersInjector.create(
                        baseActivityMembersInjector, ActivityComponentImpl.this.shoutSoundsProvider,
                        ActivityComponentImpl.this.glideProvider);
                peachupGameActivityMembersInjector = cool.peach.magic.games.impl.PeachupGameActivity_MembersInjector.create(
                        baseActivityMembersInjector, AppComponent2.this.gameSoundPreferenceProvider);
                // AccountPrefs gets the application context, session provider and auth event
                // observer, with no supertype injector.
                accountPrefsMembersInjector = cool.peach.data.prefs.AccountPrefs_MembersInjector.create(
                        AppComponent2.this.contextProvider, AppComponent2.this.sessionObservableProvider,
                        AppComponent2.this.authEventObserverProvider);
                // Fifteen providers follow the no-op injector. Four of them (notifications, sound,
                // vibrate, phone verified) are Preference<Boolean>, so argument order alone keeps
                // each one on the right field.
                prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivity_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.sessionObservableProvider,
                        ActivityComponentImpl.this.imageSizerProvider, ActivityComponentImpl.this.dialogHelperProvider,
                        ActivityComponentImpl.this.appInfoProvider, AppComponent2.this.authEventObservableProvider,
                        ActivityComponentImpl.this.accountManagerProvider, AppComponent2.this.notificationsPreferenceProvider,
                        AppComponent2.this.soundPreferenceProvider, AppComponent2.this.vibratePreferenceProvider,
                        AppComponent2.this.phoneVerifiedPreferenceProvider, AppComponent2.this.intSubjectProvider,
                        AppComponent2.this.mainSchedulerProvider, AppComponent2.this.userRepositoryProvider,
                        ActivityComponentImpl.this.textSubjectProvider, AppComponent2.this.sessionObserverProvider);
                // JoltsView takes only the activity's joltsProvider.
                joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsView_MembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.joltsProvider);
            }

            /**
             * Second half of the wiring: sticker, magic help, stream, GCM and tutorial injectors.
             * It writes only this component's fields and stickerInjectors, and it reads only
             * enclosing providers, so it uses nothing that initialize sets.
             */
            private void initializeServices() {
                // The pack and single-sticker injectors go onto the stickerInjectors holder rather
                // than onto fields of this class; both take only the glide provider.
                stickerInjectors.packInjector = cool.peach.ui.stickers.StickerPackView_MembersInjector.create(
                        MembersInjectors.noOp(), ActivityComponentImpl.this.glideProvider);
                stickerInjectors.stickerInjector = cool.peach.ui.stickers.StickerView_MembersInjector.create(
                        MembersInjectors.noOp(), ActivityComponentImpl.this.glideProvider);
                // Reads packsProvider and recentsProvider through the activity component's
                // stickerProviders holder, so that holder must already be set when this runs.
                stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerView_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.mainSchedulerProvider, AppComponent2.this.imojiProvider,
                        ActivityComponentImpl.this.stickerProviders.packsProvider,
                        ActivityComponentImpl.this.stickerProviders.recentsProvider);
                // Reads wordsProvider through the activity's magicHelpProviders holder, which
                // likewise must already be set.
                magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpView_MembersInjector.create(
                        MembersInjectors.noOp(), ActivityComponentImpl.this.magicHelpProviders.wordsProvider);
                // StreamPresenter takes no supertype injector; the user repository comes first,
                // then the main scheduler.
                streamPresenterMembersInjector = cool.peach.feat.stream.StreamPresenter_MembersInjector.create(
                        AppComponent2.this.userRepositoryProvider, AppComponent2.this.mainSchedulerProvider);
                // The registrar adds the context and background scheduler to the shared GCM
                // preferences and instance-id providers; the registration service below adds the
                // GCM API, device info and app version instead.
                gcmRegistrarMembersInjector = cool.peach.gcm.GcmRegistrationService_Registrar_MembersInjector.create(
                        AppComponent2.this.contextProvider, AppComponent2.this.gcmPreferencesProvider,
                        AppComponent2.this.backgroundSchedulerProvider, AppComponent2.this.instanceIdObservableProvider);
                gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationService_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.gcmApiProvider,
                        AppComponent2.this.instanceIdObservableProvider, AppComponent2.this.deviceInfoProvider,
                        AppComponent2.this.appVersionProvider);
                // Seven providers: auth events, session, three observers of one shared type
                // (refresh, chats refresh, activity refresh), the push preference and the string
                // provider.
                peachGcmListenerServiceMembersInjector = cool.peach.gcm.PeachGcmListenerService_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.authEventObservableProvider,
                        AppComponent2.this.sessionObservableProvider, AppComponent2.this.refreshObserverProvider,
                        AppComponent2.this.chatsRefreshObserverProvider, AppComponent2.this.activityRefreshObserverProvider,
                        AppComponent2.this.pushEnabledPreferenceProvider, AppComponent2.this.stringObservableProvider);
                peachGcmTaskServiceMembersInjector = cool.peach.gcm.PeachGcmTaskService_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.taskObserverProvider);
                // StreamTutorial's injector gets the texts, count, progress observer and io
                // scheduler, with no supertype injector.
                streamTutorialMembersInjector = cool.peach.feat.stream.StreamTutorial_MembersInjector.create(
                        AppComponent2.this.tutorialTextsProvider, AppComponent2.this.tutorialCountProvider,
                        AppComponent2.this.tutorialProgressObserverProvider, AppComponent2.this.ioSchedulerProvider);
            }

            /**
             * Each call goes to codeSubmitPresenterProvider.get(); whether that gives a new
             * presenter or a shared one is up to the factory, not this method.
             */
            public cool.peach.feat.phoneverify.CodeSubmitPresenter codeSubmitPresenter() {
                return codeSubmitPresenterProvider.get();
            }
        }

        /**
         * Screen component for entering the phone number. It follows CodeSubmitComponentImpl with
         * these differences: there is no phone-number provider, and the presenter takes the dialog
         * helper and navigator instead of the io scheduler and phone-verified preference. Its
         * sticker holder is a PickerInjectors, and it also provides inject for PhoneVerifyView.
         */
        private final class PhoneVerifyComponentImpl implements cool.peach.feat.phoneverify.PhoneVerifyComponent {
            private MembersInjector<PrefsActivity> prefsActivityMembersInjector;
            private MembersInjector<JoltsView> joltsViewMembersInjector;
            private MembersInjector<StickerPickerView> stickerPickerViewMembersInjector;
            private MembersInjector<MagicHelpView> magicHelpViewMembersInjector;
            private MembersInjector<cool.peach.feat.stream.StreamPresenter> streamPresenterMembersInjector;
            private MembersInjector<GcmRegistrationService.Registrar> gcmRegistrarMembersInjector;
            private MembersInjector<GcmRegistrationService> gcmRegistrationServiceMembersInjector;
            private MembersInjector<PeachGcmListenerService> peachGcmListenerServiceMembersInjector;
            private MembersInjector<PeachGcmTaskService> peachGcmTaskServiceMembersInjector;
            private MembersInjector<cool.peach.feat.stream.StreamTutorial> streamTutorialMembersInjector;
            private Provider<cool.peach.feat.phoneverify.PhoneVerifyApi> phoneVerifyApiProvider;
            private MembersInjector<cool.peach.feat.phoneverify.PhoneVerifyPresenter> phoneVerifyPresenterMembersInjector;
            private Provider<cool.peach.feat.phoneverify.PhoneVerifyPresenter> phoneVerifyPresenterProvider;
            private MembersInjector<cool.peach.magic.words.BasicWord> basicWordMembersInjector;
            private MembersInjector<cool.peach.magic.words.LocationWord> locationWordMembersInjector;
            private MembersInjector<SongMagic> songMagicMembersInjector;
            private MembersInjector<cool.peach.magic.words.TextWord> textWordMembersInjector;
            private MembersInjector<cool.peach.ui.image.AvatarLoader> avatarLoaderMembersInjector;
            private MembersInjector<cool.peach.ui.image.ImageSizer> imageSizerMembersInjector;
            private MembersInjector<cool.peach.util.image.ImageLoader> imageLoaderMembersInjector;
            private MembersInjector<cool.peach.util.LinkHandler> linkHandlerMembersInjector;
            private MembersInjector<MentionsAutocomplete.Binder> mentionsBinderMembersInjector;
            private MembersInjector<Composer> composerMembersInjector;
            private MembersInjector<cool.peach.core.BaseActivity> baseActivityMembersInjector;
            private MembersInjector<cool.peach.data.prefs.SettingsSync> settingsSyncMembersInjector;
            private MembersInjector<PresenterActivity> presenterActivityMembersInjector;
            private MembersInjector<HomeTabsActivity> homeTabsActivityMembersInjector;
            private MembersInjector<HomeTabsView> homeTabsViewMembersInjector;
            private MembersInjector<UserView> userViewMembersInjector;
            private MembersInjector<PeachyTextView> peachyTextViewMembersInjector;
            private MembersInjector<cool.peach.feat.share.ShareHelper> shareHelperMembersInjector;
            private MembersInjector<ShoutActivity> shoutActivityMembersInjector;
            private MembersInjector<PeachupGameActivity> peachupGameActivityMembersInjector;
            private MembersInjector<cool.peach.data.prefs.AccountPrefs> accountPrefsMembersInjector;
            /**
             * Filled by initializeServices with the pack and sticker injectors, as in the
             * code-submit component.
             */
            private final cool.peach.ui.stickers.PickerInjectors stickerInjectors = new cool.peach.ui.stickers.PickerInjectors();
            /**
             * Set once in the constructor; only the API factory in initialize reads it.
             */
            private final PhoneVerifyFactory module;

            /**
             * Delegates to phoneVerifyPresenter, so the generic accessor and the typed one return
             * what the same provider supplies.
             */
            @Override
            public cool.peach.core.Presenter presenter() {
                return phoneVerifyPresenter();
            }

            /**
             * Same null guard as the code-submit constructor: it throws before module is stored,
             * so the API factory never receives null.
             */
            private PhoneVerifyComponentImpl(PhoneVerifyFactory phoneVerifyFactory) {
                if (phoneVerifyFactory == null) {
                    throw new NullPointerException();
                }
                module = phoneVerifyFactory;
                initialize();
                initializeServices();
            }

            /**
             * Same ordering rules as the code-submit initialize: phoneVerifyApiProvider before the
             * presenter injector, that injector before its provider, and the activity chain from
             * BaseActivity through PresenterActivity to HomeTabsActivity.
             */
            private void initialize() {
                // Uses PhoneVerifyFactory's own API factory with the same outer Retrofit provider
                // as the code-submit screen.
                phoneVerifyApiProvider = cool.peach.feat.phoneverify.PhoneVerifyFactory_ProvideApiFactory.create(module,
                        AppComponent2.this.retrofitProvider);
                // Arguments: no-op supertype injector, dialog helper, text provider, main
                // scheduler, the API built above and the navigator.
                phoneVerifyPresenterMembersInjector = cool.peach.feat.phoneverify.PhoneVerifyPresenter_MembersInjector.create(
                        MembersInjectors.noOp(), ActivityComponentImpl.this.dialogHelperProvider,
                        ActivityComponentImpl.this.textSubjectProvider, AppComponent2.this.mainSchedulerProvider,
                        phoneVerifyApiProvider, ActivityComponentImpl.this.navigatorProvider);
                // The factory wraps the injector above, so presenters it hands out have those six
                // fields set.
                phoneVerifyPresenterProvider = cool.peach.feat.phoneverify.PhoneVerifyPresenter_Factory.create(
                        phoneVerifyPresenterMembersInjector);
                basicWordMembersInjector = cool.peach.magic.words.BasicWord_MembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.contextProvider, ActivityComponentImpl.this.navigatorProvider);
                locationWordMembersInjector = WordsInjector.create(MembersInjectors.noOp(), AppComponent2.this.contextProvider,
                        ActivityComponentImpl.this.apiClientObservableProvider, ActivityComponentImpl.this.navigatorProvider,
                        AppComponent2.this.intObservableProvider);
                songMagicMembersInjector = cool.peach.magic.words.SongMagic_MembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.contextProvider, AppComponent2.this.blasterProvider,
                        ActivityComponentImpl.this.navigatorProvider);
                textWordMembersInjector = cool.peach.magic.words.TextWord_MembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.contextProvider, ActivityComponentImpl.this.navigatorProvider);
                avatarLoaderMembersInjector = cool.peach.ui.image.AvatarLoader_MembersInjector.create(
                        ActivityComponentImpl.this.activityContextProvider, ActivityComponentImpl.this.glideProvider);
                imageSizerMembersInjector = cool.peach.ui.image.ImageSizer_MembersInjector.create(
                        ActivityComponentImpl.this.activityContextProvider);
                imageLoaderMembersInjector = cool.peach.ui.image.ImageLoader_MembersInjector.create(
                        ActivityComponentImpl.this.activityContextProvider, ActivityComponentImpl.this.glideProvider);
                linkHandlerMembersInjector = cool.peach.util.LinkHandler_MembersInjector.create(
                        AppComponent2.this.contextProvider, ActivityComponentImpl.this.navigatorProvider);
                mentionsBinderMembersInjector = AuthApiMembersInjector.create(AppComponent2.this.mentionsLookupProvider,
                        AppComponent2.this.tokenizerProvider);
                composerMembersInjector = cool.peach.feat.stream.ui.Composer_MembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.glideProvider, ActivityComponentImpl.this.magicProvider,
                        ActivityComponentImpl.this.textSubjectProvider, AppComponent2.this.mainSchedulerProvider,
                        ActivityComponentImpl.this.avatarLoaderProvider, ActivityComponentImpl.this.imageSizerProvider,
                        ActivityComponentImpl.this.imageLoaderProvider, ActivityComponentImpl.this.activityEventsProvider,
                        ActivityComponentImpl.this.linkHandlerProvider, AppComponent2.this.keyboardHelperProvider,
                        ActivityComponentImpl.this.mentionsBinderProvider);
                // Must stay above the PresenterActivity, ShoutActivity and PeachupGameActivity
                // injectors, which take it as their supertype injector.
                baseActivityMembersInjector = cool.peach.core.BaseActivity_MembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.trackerProvider, AppComponent2.this.intSubjectProvider);
                settingsSyncMembersInjector = cool.peach.data.prefs.SettingsSync_MembersInjector.create(
                        AppComponent2.this.preferenceStoreProvider, AppComponent2.this.sessionObserverProvider,
                        AppComponent2.this.mainSchedulerProvider, AppComponent2.this.settingsPreferencesProvider,
                        AppComponent2.this.syncEnabledPreferenceProvider, AppComponent2.this.phoneVerifiedPreferenceProvider,
                        AppComponent2.this.notificationsPreferenceProvider, AppComponent2.this.soundPreferenceProvider,
                        AppComponent2.this.vibratePreferenceProvider, AppComponent2.this.displayNamePreferenceProvider);
                // Must stay above the HomeTabsActivity injector, which chains on it.
                presenterActivityMembersInjector = cool.peach.core.PresenterActivity_MembersInjector.create(
                        baseActivityMembersInjector, AppComponent2.this.authEventObserverProvider,
                        AppComponent2.this.authEventObservableProvider, AppComponent2.this.sessionObservableProvider,
                        ActivityComponentImpl.this.settingsSyncProvider, ActivityComponentImpl.this.trackerProvider);
                homeTabsActivityMembersInjector = cool.peach.feat.hometabs.HomeTabsActivity_MembersInjector.create(
                        presenterActivityMembersInjector, AppComponent2.this.refreshObserverProvider,
                        AppComponent2.this.refreshObservableProvider);
                homeTabsViewMembersInjector = cool.peach.feat.hometabs.HomeTabsView_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.lastTabPreferenceProvider,
                        ActivityComponentImpl.this.glideProvider, AppComponent2.this.chatsResponseProvider,
                        AppComponent2.this.chatObservableProvider);
                userViewMembersInjector = cool.peach.views.UserView_MembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.userFormatterProvider, AppComponent2.this.streamObservableProvider,
                        AppComponent2.this.userIdReferenceProvider);
                peachyTextViewMembersInjector = cool.peach.views.PeachyTextView_MembersInjector.create(MembersInjectors.noOp(),
                        AppComponent2.this.sessionObservableProvider, ActivityComponentImpl.this.trackerProvider);
                shareHelperMembersInjector = cool.peach.feat.share.ShareHelper_MembersInjector.create(
                        AppComponent2.this.contextProvider, ActivityComponentImpl.this.activityProvider,
                        ActivityComponentImpl.this.activityEventsProvider, ActivityComponentImpl.this.textSubjectProvider,
                        ActivityComponentImpl.this.linkHandlerProvider);
                shoutActivityMembersInjector = cool.peach.magic.words.impl.ShoutActivity_MembersInjector.create(
                        baseActivityMembersInjector, ActivityComponentImpl.this.shoutSoundsProvider,
                        ActivityComponentImpl.this.glideProvider);
                peachupGameActivityMembersInjector = cool.peach.magic.games.impl.PeachupGameActivity_MembersInjector.create(
                        baseActivityMembersInjector, AppComponent2.this.gameSoundPreferenceProvider);
                // AccountPrefs is wired here exactly as in the code-submit component.
                accountPrefsMembersInjector = cool.peach.data.prefs.AccountPrefs_MembersInjector.create(
                        AppComponent2.this.contextProvider, AppComponent2.this.sessionObservableProvider,
                        AppComponent2.this.authEventObserverProvider);
                prefsActivityMembersInjector = cool.peach.feat.prefs.PrefsActivity_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.sessionObservableProvider,
                        ActivityComponentImpl.this.imageSizerProvider, ActivityComponentImpl.this.dialogHelperProvider,
                        ActivityComponentImpl.this.appInfoProvider, AppComponent2.this.authEventObservableProvider,
                        ActivityComponentImpl.this.accountManagerProvider, AppComponent2.this.notificationsPreferenceProvider,
                        AppComponent2.this.soundPreferenceProvider, AppComponent2.this.vibratePreferenceProvider,
                        AppComponent2.this.phoneVerifiedPreferenceProvider, AppComponent2.this.intSubjectProvider,
                        AppComponent2.this.mainSchedulerProvider, AppComponent2.this.userRepositoryProvider,
                        ActivityComponentImpl.this.textSubjectProvider, AppComponent2.this.sessionObserverProvider);
                joltsViewMembersInjector = cool.peach.feat.stream.ui.JoltsView_MembersInjector.create(MembersInjectors.noOp(),
                        ActivityComponentImpl.this.joltsProvider);
            }

            /**
             * Reads only enclosing providers and writes this component's fields and
             * stickerInjectors, as in the code-submit counterpart.
             */
            private void initializeServices() {
                stickerInjectors.packInjector = cool.peach.ui.stickers.StickerPackView_MembersInjector.create(
                        MembersInjectors.noOp(), ActivityComponentImpl.this.glideProvider);
                stickerInjectors.stickerInjector = cool.peach.ui.stickers.StickerView_MembersInjector.create(
                        MembersInjectors.noOp(), ActivityComponentImpl.this.glideProvider);
                // Needs the activity's stickerProviders holder to be set, as in the code-submit
                // component.
                stickerPickerViewMembersInjector = cool.peach.ui.stickers.StickerPickerView_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.mainSchedulerProvider, AppComponent2.this.imojiProvider,
                        ActivityComponentImpl.this.stickerProviders.packsProvider,
                        ActivityComponentImpl.this.stickerProviders.recentsProvider);
                magicHelpViewMembersInjector = cool.peach.ui.magichelp.MagicHelpView_MembersInjector.create(
                        MembersInjectors.noOp(), ActivityComponentImpl.this.magicHelpProviders.wordsProvider);
                streamPresenterMembersInjector = cool.peach.feat.stream.StreamPresenter_MembersInjector.create(
                        AppComponent2.this.userRepositoryProvider, AppComponent2.this.mainSchedulerProvider);
                gcmRegistrarMembersInjector = cool.peach.gcm.GcmRegistrationService_Registrar_MembersInjector.create(
                        AppComponent2.this.contextProvider, AppComponent2.this.gcmPreferencesProvider,
                        AppComponent2.this.backgroundSchedulerProvider, AppComponent2.this.instanceIdObservableProvider);
                gcmRegistrationServiceMembersInjector = cool.peach.gcm.GcmRegistrationService_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.gcmPreferencesProvider, AppComponent2.this.gcmApiProvider,
                        AppComponent2.this.instanceIdObservableProvider, AppComponent2.this.deviceInfoProvider,
                        AppComponent2.this.appVersionProvider);
                // The three observers of one shared type must keep this order: refresh, chats
                // refresh, activity refresh.
                peachGcmListenerServiceMembersInjector = cool.peach.gcm.PeachGcmListenerService_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.authEventObservableProvider,
                        AppComponent2.this.sessionObservableProvider, AppComponent2.this.refreshObserverProvider,
                        AppComponent2.this.chatsRefreshObserverProvider, AppComponent2.this.activityRefreshObserverProvider,
                        AppComponent2.this.pushEnabledPreferenceProvider, AppComponent2.this.stringObservableProvider);
                peachGcmTaskServiceMembersInjector = cool.peach.gcm.PeachGcmTaskService_MembersInjector.create(
                        MembersInjectors.noOp(), AppComponent2.this.taskObserverProvider);
                streamTutorialMembersInjector = cool.peach.feat.stream.StreamTutorial_MembersInjector.create(
                        AppComponent2.this.tutorialTextsProvider, AppComponent2.this.tutorialCountProvider,
                        AppComponent2.this.tutorialProgressObserverProvider, AppComponent2.this.ioSchedulerProvider);
            }

            /**
             * Returns whatever phoneVerifyPresenterProvider.get() supplies on each call.
             */
            public cool.peach.feat.phoneverify.PhoneVerifyPresenter phoneVerifyPresenter() {
                return phoneVerifyPresenterProvider.get();
            }

            /**
             * Meets the component's inject contract with a no-op injector, so the view is accepted
             * but none of its fields are set here.
             */
            @Override
            public void inject(PhoneVerifyView view) {
                MembersInjectors.noOp().injectMembers(view);
            }
        }
    }
}
