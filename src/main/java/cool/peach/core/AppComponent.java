/*
 * Declares the app-wide entry points that screens use to reach shared objects. One group of
 * methods takes a feature's factory and returns that feature's component. Another group fills the
 * fields of an activity or view that already exists, and a few more hand out shared objects
 * directly. In PresenterActivity the inject call comes right after super.onCreate, and none of the
 * fields it does not assign itself, such as the registration and logged-out streams, are read
 * before that call.
 */
package cool.peach.core;

import cool.peach.feat.activity.ActivityComponent;
import cool.peach.feat.activity.ActivityFactory;
import cool.peach.feat.activitytabs.ActivityTabsComponent;
import cool.peach.feat.activitytabs.ActivityTabsFactory;
import cool.peach.feat.addfriend.AddFriendComponent;
import cool.peach.feat.addfriend.AddFriendFactory;
import cool.peach.feat.addressbook.AddressBookComponent;
import cool.peach.feat.addressbook.AddressBookFactory;
import cool.peach.feat.chat.list.ChatListComponent;
import cool.peach.feat.chat.list.ChatListFactory;
import cool.peach.feat.chat.stream.ChatStreamComponent;
import cool.peach.feat.chat.stream.ChatStreamFactory;
import cool.peach.feat.comments.CommentsComponent;
import cool.peach.feat.comments.CommentsFactory;
import cool.peach.feat.friendfriends.FFComponent;
import cool.peach.feat.friendfriends.FFFactory;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.feat.hometabs.HomeTabsView;
import cool.peach.feat.onboard.OnboardComponent;
import cool.peach.feat.onboard.passreset.PassResetComponent;
import cool.peach.feat.onboard.passreset.PassResetFactory;
import cool.peach.feat.phoneverify.CodeSubmitFactory;
import cool.peach.feat.phoneverify.PhoneVerifyComponent;
import cool.peach.feat.phoneverify.PhoneVerifyComponent2;
import cool.peach.feat.phoneverify.PhoneVerifyFactory;
import cool.peach.feat.prefs.PrefsActivity;
import cool.peach.feat.recommended.RecommendedView;
import cool.peach.feat.recommended.RecommendedFactory;
import cool.peach.feat.register.AvatarAndDisplayNameStepComponent;
import cool.peach.feat.register.ProfileTypeSubcomponent;
import cool.peach.feat.register.RegistrationComponent;
import cool.peach.feat.register.RegistrationFactory;
import cool.peach.feat.requests.RequestsComponent;
import cool.peach.feat.requests.RequestsFactory;
import cool.peach.feat.stream.PostSharer;
import cool.peach.feat.stream.StreamComponent;
import cool.peach.feat.stream.StreamFactory;
import cool.peach.feat.stream.ui.Composer;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.feat.viewpost.ViewPostComponent;
import cool.peach.feat.viewpost.ViewPostsFactory;
import cool.peach.feat.blocked.BlockedComponent;
import cool.peach.feat.change.ChangeComponent;
import cool.peach.feat.explore.ExploreComponent;
import cool.peach.feat.home.HomeComponent;
import cool.peach.magic.MagicWordRegistry;
import cool.peach.magic.games.impl.PeachupGameActivity;
import cool.peach.magic.words.impl.ShoutActivity;
import cool.peach.ui.magichelp.MagicHelpView;
import cool.peach.ui.stickers.StickerPickerView;
import cool.peach.views.PeachyTextView;
import cool.peach.views.UserView;
import rx.subjects.PublishSubject;

public interface AppComponent {
    /**
     * Each create method here takes the feature's own factory as its only input and returns the
     * matching component type; callers must build the factory first.
     */
    ActivityComponent createActivityPresenter(ActivityFactory factory);
    StreamComponent createStreamPresenter(StreamFactory factory);
    /**
     * Returns a PostSharer despite its name, so callers get the sharing type and not a
     * StreamComponent.
     */
    PostSharer streamComponent();
    RecommendedView createRecommendedPresenter(RecommendedFactory factory);
    ViewPostComponent createViewPostsPresenter(ViewPostsFactory factory);
    AddFriendComponent createAddFriendPresenter(AddFriendFactory factory);
    CommentsComponent createCommentsPresenter(CommentsFactory factory);
    ActivityTabsComponent createActivityTabsPresenter(ActivityTabsFactory factory);
    AddressBookComponent createAddressBookPresenter(AddressBookFactory factory);
    RequestsComponent createRequestsPresenter(RequestsFactory factory);
    ChatListComponent createChatListPresenter(ChatListFactory factory);
    ChatStreamComponent createChatStreamPresenter(ChatStreamFactory factory);
    RegistrationComponent createRegistrationPresenter(RegistrationFactory factory);
    /**
     * Takes no factory, unlike the create methods above, so nothing feature-specific can be passed
     * in when it is built.
     */
    ExploreComponent exploreComponent();
    /**
     * Being a PublishSubject, it delivers only text emitted after a subscriber attaches; earlier
     * text is not replayed.
     */
    PublishSubject<CharSequence> textSubject();
    FFComponent createFriendFriendsPresenter(FFFactory factory);
    /**
     * The pairing is crossed by name: createCodeSubmitPresenter yields PhoneVerifyComponent, while
     * createPhoneVerifyPresenter yields PhoneVerifyComponent2.
     */
    PhoneVerifyComponent createCodeSubmitPresenter(CodeSubmitFactory factory);
    PhoneVerifyComponent2 createPhoneVerifyPresenter(PhoneVerifyFactory factory);
    PassResetComponent createPassResetPresenter(PassResetFactory factory);

    /**
     * Both registration accessors return step-specific types (AvatarAndDisplayNameStepComponent,
     * ProfileTypeSubcomponent) rather than RegistrationComponent; rely on the return types.
     */
    AvatarAndDisplayNameStepComponent registerComponent();
    ProfileTypeSubcomponent registerStepComponent();

    /**
     * Each inject method returns nothing and works on an object that must already exist, so it is
     * called from inside that object's own setup, as PresenterActivity does for itself in
     * onCreate.
     */
    void injectActivity(CoreActivity activity);
    void injectPresenterActivity(PresenterActivity presenterActivity);
    void injectHomeTabsActivity(HomeTabsActivity myActivityTabsActivity);
    void injectPrefsActivity(PrefsActivity prefsActivity);
    void injectHomeTabsView(HomeTabsView homeTabsView);
    void injectComposer(Composer composer);
    void injectJoltsView(JoltsView joltsView);
    void injectShoutActivity(ShoutActivity shoutWordActivity);
    void injectPeachupGameActivity(PeachupGameActivity peachupGameActivity);
    HomeComponent homeComponent();
    ChangeComponent changeComponent();
    void injectMagicHelpView(MagicHelpView magicHelpView);
    void injectStickerPickerView(StickerPickerView stickerPickerView);
    void injectPeachyTextView(PeachyTextView peachyTextView);
    void injectUserView(UserView userView);
    /**
     * Returns the MagicWordRegistry itself, not a component type as the name might suggest.
     */
    MagicWordRegistry magicComponent();

    OnboardComponent onboardComponent();

    BlockedComponent blockedComponent();
}
