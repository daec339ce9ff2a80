/*
 * Performs Dagger field injection for ChatStreamPresenter: the PagedPresenter<Chat.Response,
 * ChatStreamView> injector runs first, then each of the presenter's own fields is set from its own
 * provider. The providers cover the Activity and current Chat, RxJava streams and observers for
 * posts, chat updates and the create, delete, read and like push packets, Pubnub and presence, the
 * ChatApi, a UI Scheduler and sound playback. Every provider is asked again on each injectMembers
 * call, so whether two presenters share an object depends on how that provider is bound.
 */
package cool.peach.feat.chat.stream;

import android.app.Activity;

import com.pubnub.api.Pubnub;

import cool.peach.core.PagedPresenter;
import cool.peach.feat.camera.CameraApi;
import cool.peach.model.Post;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.ChatMessage;
import cool.peach.model.push.ChatCreatePkt;
import cool.peach.model.push.ChatDeletePkt;
import cool.peach.model.push.ChatLikePkt;
import cool.peach.model.push.ChatReadPkt;
import cool.peach.presence.PresenceManager;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.util.IntStack;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.SoundPlayer;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;

public final class ChatStreamMembersInjector
    implements MembersInjector<ChatStreamPresenter> {
  /**
   * Injects the members declared in PagedPresenter; it runs before any of the presenter's own
   * fields are assigned.
   */
  private final MembersInjector<PagedPresenter<Chat.Response, ChatStreamView>>
      supertypeInjector;
  private final Provider<Activity> activityProvider;
  private final Provider<Chat> chatProvider;
  /**
   * Supplies the presenter's tracker field.
   */
  private final Provider<MixpanelTracker> toasterProvider;
  private final Provider<AtomicReference<String>> activeStreamIdProvider;
  /**
   * Boxed here but stored in a primitive boolean field, so a null from this provider fails at
   * unboxing inside injectMembers.
   */
  private final Provider<Boolean> isLockedProvider;
  private final Provider<CameraApi> cameraResultsProvider;
  private final Provider<Pubnub> pubnubProvider;
  private final Provider<IntStack> typingTrackerProvider;
  private final Provider<PromptFactory> confirmDialogProvider;
  /**
   * Injected as an Observer, so the presenter can push Post.Request values into it but cannot
   * subscribe to it.
   */
  private final Provider<Observer<Post.Request>>
      postSubscriberProvider;
  private final Provider<Observable<Post.Response>> postResponsesProvider;
  private final Provider<Observable<Chat>> chatUpdatesProvider;
  /**
   * saveSubject, finishSubject and chatIdSubject arrive as Observers, so the presenter sees only
   * their input side and can emit into them.
   */
  private final Provider<Observer<Chat>> chatSaveSubjectProvider;
  private final Provider<Observer<Void>> finishSubjectProvider;
  private final Provider<Observer<String>> chatIdSubjectProvider;
  private final Provider<Observable<Chat>> newChatStreamProvider;
  /**
   * One Observable per push packet type, each going to its own presenter field.
   */
  private final Provider<Observable<ChatCreatePkt>> chatCreatePacketsProvider;
  private final Provider<Observable<ChatDeletePkt>> chatDeletePacketsProvider;
  private final Provider<Observable<ChatReadPkt>> chatReadPacketsProvider;
  private final Provider<Observable<ChatLikePkt>> chatLikePacketsProvider;
  private final Provider<Observer<ChatMessage>> presenceSubscriberProvider;
  private final Provider<PresenceManager> presenceManagerProvider;
  private final Provider<ChatApi> chatApiProvider;
  private final Provider<Scheduler> uiSchedulerProvider;
  private final Provider<SoundPlayer> soundPlayerProvider;

  /**
   * Takes one provider per injected field, in the same order as the fields above; the providers
   * are only stored here and are first queried in injectMembers.
   */
  public ChatStreamMembersInjector(
      MembersInjector<PagedPresenter<Chat.Response, ChatStreamView>> supertypeInjector,
      Provider<Activity> activityProvider,
      Provider<Chat> chatProvider,
      Provider<MixpanelTracker> toasterProvider,
      Provider<AtomicReference<String>> activeStreamIdProvider,
      Provider<Boolean> isLockedProvider,
      Provider<CameraApi> cameraResultsProvider,
      Provider<Pubnub> pubnubProvider,
      Provider<IntStack> typingTrackerProvider,
      Provider<PromptFactory> confirmDialogProvider,
      Provider<Observer<Post.Request>> postSubscriberProvider,
      Provider<Observable<Post.Response>> postResponsesProvider,
      Provider<Observable<Chat>> chatUpdatesProvider,
      Provider<Observer<Chat>> chatSaveSubjectProvider,
      Provider<Observer<Void>> finishSubjectProvider,
      Provider<Observer<String>> chatIdSubjectProvider,
      Provider<Observable<Chat>> newChatStreamProvider,
      Provider<Observable<ChatCreatePkt>> chatCreatePacketsProvider,
      Provider<Observable<ChatDeletePkt>> chatDeletePacketsProvider,
      Provider<Observable<ChatReadPkt>> chatReadPacketsProvider,
      Provider<Observable<ChatLikePkt>> chatLikePacketsProvider,
      Provider<Observer<ChatMessage>> presenceSubscriberProvider,
      Provider<PresenceManager> presenceManagerProvider,
      Provider<ChatApi> chatApiProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<SoundPlayer> soundPlayerProvider) {
    // Assertions run only when the runtime enables them; with them off, a null provider is stored
    // and fails later at its get() call in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert chatProvider != null;
    this.chatProvider = chatProvider;
    assert toasterProvider != null;
    this.toasterProvider = toasterProvider;
    assert activeStreamIdProvider != null;
    this.activeStreamIdProvider = activeStreamIdProvider;
    assert isLockedProvider != null;
    this.isLockedProvider = isLockedProvider;
    assert cameraResultsProvider != null;
    this.cameraResultsProvider = cameraResultsProvider;
    assert pubnubProvider != null;
    this.pubnubProvider = pubnubProvider;
    assert typingTrackerProvider != null;
    this.typingTrackerProvider = typingTrackerProvider;
    assert confirmDialogProvider != null;
    this.confirmDialogProvider = confirmDialogProvider;
    assert postSubscriberProvider != null;
    this.postSubscriberProvider = postSubscriberProvider;
    assert postResponsesProvider != null;
    this.postResponsesProvider = postResponsesProvider;
    assert chatUpdatesProvider != null;
    this.chatUpdatesProvider = chatUpdatesProvider;
    assert chatSaveSubjectProvider != null;
    this.chatSaveSubjectProvider = chatSaveSubjectProvider;
    assert finishSubjectProvider != null;
    this.finishSubjectProvider = finishSubjectProvider;
    assert chatIdSubjectProvider != null;
    this.chatIdSubjectProvider = chatIdSubjectProvider;
    assert newChatStreamProvider != null;
    this.newChatStreamProvider = newChatStreamProvider;
    assert chatCreatePacketsProvider != null;
    this.chatCreatePacketsProvider = chatCreatePacketsProvider;
    assert chatDeletePacketsProvider != null;
    this.chatDeletePacketsProvider = chatDeletePacketsProvider;
    assert chatReadPacketsProvider != null;
    this.chatReadPacketsProvider = chatReadPacketsProvider;
    assert chatLikePacketsProvider != null;
    this.chatLikePacketsProvider = chatLikePacketsProvider;
    assert presenceSubscriberProvider != null;
    this.presenceSubscriberProvider = presenceSubscriberProvider;
    assert presenceManagerProvider != null;
    this.presenceManagerProvider = presenceManagerProvider;
    assert chatApiProvider != null;
    this.chatApiProvider = chatApiProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
    assert soundPlayerProvider != null;
    this.soundPlayerProvider = soundPlayerProvider;
  }

  @Override
  public void injectMembers(ChatStreamPresenter instance) {
    // A null target is rejected before any provider is touched, so no get() call runs for a failed
    // injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled first, so they are already set when the subclass assignments
    // below run.
    supertypeInjector.injectMembers(instance);
    instance.activity = activityProvider.get();
    instance.chat = chatProvider.get();
    instance.tracker = toasterProvider.get();
    // Stores the AtomicReference object, so the presenter reads and writes whatever value the
    // reference holds later, not a snapshot.
    instance.activeStreamId = activeStreamIdProvider.get();
    // booleanValue() copies the flag at injection time, so later values from this provider never
    // reach an already injected presenter.
    instance.isLocked = isLockedProvider.get().booleanValue();
    instance.cameraResults = cameraResultsProvider.get();
    instance.pubnub = pubnubProvider.get();
    instance.typingTracker = typingTrackerProvider.get();
    instance.confirmDialog = confirmDialogProvider.get();
    instance.postSubscriber = postSubscriberProvider.get();
    instance.postResponses = postResponsesProvider.get();
    instance.chatUpdates = chatUpdatesProvider.get();
    instance.saveSubject = chatSaveSubjectProvider.get();
    instance.finishSubject = finishSubjectProvider.get();
    instance.chatIdSubject = chatIdSubjectProvider.get();
    instance.newChatStream = newChatStreamProvider.get();
    instance.chatCreatePackets = chatCreatePacketsProvider.get();
    instance.chatDeletePackets = chatDeletePacketsProvider.get();
    instance.chatReadPackets = chatReadPacketsProvider.get();
    instance.chatLikePackets = chatLikePacketsProvider.get();
    instance.presenceSubscriber = presenceSubscriberProvider.get();
    instance.presenceManager = presenceManagerProvider.get();
    instance.chatApi = chatApiProvider.get();
    instance.uiScheduler = uiSchedulerProvider.get();
    instance.soundPlayer = soundPlayerProvider.get();
  }

  /**
   * Same as calling the constructor, and the argument order must match it. chatUpdatesProvider and
   * newChatStreamProvider share the type Provider<Observable<Chat>>, so swapping them still compiles
   * but assigns each field the other's source.
   */
  public static MembersInjector<ChatStreamPresenter> create(
      MembersInjector<PagedPresenter<Chat.Response, ChatStreamView>> supertypeInjector,
      Provider<Activity> activityProvider,
      Provider<Chat> chatProvider,
      Provider<MixpanelTracker> toasterProvider,
      Provider<AtomicReference<String>> activeStreamIdProvider,
      Provider<Boolean> isLockedProvider,
      Provider<CameraApi> cameraResultsProvider,
      Provider<Pubnub> pubnubProvider,
      Provider<IntStack> typingTrackerProvider,
      Provider<PromptFactory> confirmDialogProvider,
      Provider<Observer<Post.Request>> postSubscriberProvider,
      Provider<Observable<Post.Response>> postResponsesProvider,
      Provider<Observable<Chat>> chatUpdatesProvider,
      Provider<Observer<Chat>> chatSaveSubjectProvider,
      Provider<Observer<Void>> finishSubjectProvider,
      Provider<Observer<String>> chatIdSubjectProvider,
      Provider<Observable<Chat>> newChatStreamProvider,
      Provider<Observable<ChatCreatePkt>> chatCreatePacketsProvider,
      Provider<Observable<ChatDeletePkt>> chatDeletePacketsProvider,
      Provider<Observable<ChatReadPkt>> chatReadPacketsProvider,
      Provider<Observable<ChatLikePkt>> chatLikePacketsProvider,
      Provider<Observer<ChatMessage>> presenceSubscriberProvider,
      Provider<PresenceManager> presenceManagerProvider,
      Provider<ChatApi> chatApiProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<SoundPlayer> soundPlayerProvider) {
    return new ChatStreamMembersInjector(
        supertypeInjector,
        activityProvider,
        chatProvider,
        toasterProvider,
        activeStreamIdProvider,
        isLockedProvider,
        cameraResultsProvider,
        pubnubProvider,
        typingTrackerProvider,
        confirmDialogProvider,
        postSubscriberProvider,
        postResponsesProvider,
        chatUpdatesProvider,
        chatSaveSubjectProvider,
        finishSubjectProvider,
        chatIdSubjectProvider,
        newChatStreamProvider,
        chatCreatePacketsProvider,
        chatDeletePacketsProvider,
        chatReadPacketsProvider,
        chatLikePacketsProvider,
        presenceSubscriberProvider,
        presenceManagerProvider,
        chatApiProvider,
        uiSchedulerProvider,
        soundPlayerProvider);
  }
}
