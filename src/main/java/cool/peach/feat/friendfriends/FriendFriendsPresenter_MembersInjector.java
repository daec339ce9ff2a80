/*
 * Injects FriendFriendsPresenter after construction. It first runs the PagedPresenter injector for
 * the inherited fields, then takes each of the presenter's own dependencies from its provider and
 * assigns it. onAttachView and bindFlow read these fields, so injection has to finish before a
 * view attaches. Each provider is called once per instance, so a presenter keeps the values it
 * received here.
 */
package cool.peach.feat.friendfriends;

import cool.peach.core.PagedPresenter;
import cool.peach.inject.PeachApi;
import cool.peach.model.Connections;
import cool.peach.model.Stream;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.util.AuthToken;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

public final class FriendFriendsPresenter_MembersInjector
    implements MembersInjector<FriendFriendsPresenter> {
  private final MembersInjector<PagedPresenter<Connections.Response, FFView>>
      supertypeInjector;

  private final Provider<Stream> streamProvider;

  private final Provider<PeachApi> apiProvider;

  private final Provider<PromptFactory> invitePromptProvider;

  private final Provider<PublishSubject<CharSequence>> subtitleProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Observable<AuthToken>> stateProvider;

  private final Provider<Observer<Void>> addedSignalProvider;

  /**
   * Supplies a boxed Boolean that is unboxed into the presenter's primitive followers field, so a
   * null value would throw NullPointerException during injection.
   */
  private final Provider<Boolean> followersProvider;

  /**
   * The holder itself is injected, not its contents; the presenter reads the id only when a view
   * attaches.
   */
  private final Provider<AtomicReference<String>> currentUserIdProvider;

  /**
   * All ten arguments are required; the assertions check this only when assertions are enabled, so
   * otherwise a null shows up at the first injection.
   */
  public FriendFriendsPresenter_MembersInjector(
      MembersInjector<PagedPresenter<Connections.Response, FFView>>
          supertypeInjector,
      Provider<Stream> streamProvider,
      Provider<PeachApi> apiProvider,
      Provider<PromptFactory> invitePromptProvider,
      Provider<PublishSubject<CharSequence>> subtitleProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Observable<AuthToken>> stateProvider,
      Provider<Observer<Void>> addedSignalProvider,
      Provider<Boolean> followersProvider,
      Provider<AtomicReference<String>> currentUserIdProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert streamProvider != null;
    this.streamProvider = streamProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert invitePromptProvider != null;
    this.invitePromptProvider = invitePromptProvider;
    assert subtitleProvider != null;
    this.subtitleProvider = subtitleProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert stateProvider != null;
    this.stateProvider = stateProvider;
    assert addedSignalProvider != null;
    this.addedSignalProvider = addedSignalProvider;
    assert followersProvider != null;
    this.followersProvider = followersProvider;
    assert currentUserIdProvider != null;
    this.currentUserIdProvider = currentUserIdProvider;
  }

  @Override
  public void injectMembers(FriendFriendsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields go first so the paging setup exists before the subclass's dependencies are
    // assigned.
    supertypeInjector.injectMembers(instance);
    // Assigned straight from the provider; the presenter checks this field for null in getTitle,
    // onAttachView and openFriendsTabs.
    instance.stream = streamProvider.get();
    instance.api = apiProvider.get();
    instance.invitePrompt = invitePromptProvider.get();
    instance.subtitleSubject = subtitleProvider.get();
    instance.scheduler = schedulerProvider.get();
    // The presenter later subscribes to this same observable twice: once to cache tokens and once,
    // through take(1), for the self check.
    instance.stateObservable = stateProvider.get();
    instance.addedSignal = addedSignalProvider.get();
    instance.followers = followersProvider.get();
    // Last assignment; after this the presenter is ready for onAttachView.
    instance.currentUserId = currentUserIdProvider.get();
  }

  /**
   * Static entry point matching the constructor's parameter order exactly, so arguments passed out
   * of order that share a type would go unnoticed.
   */
  public static MembersInjector<FriendFriendsPresenter> create(
      MembersInjector<PagedPresenter<Connections.Response, FFView>>
          supertypeInjector,
      Provider<Stream> streamProvider,
      Provider<PeachApi> apiProvider,
      Provider<PromptFactory> invitePromptProvider,
      Provider<PublishSubject<CharSequence>> subtitleProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Observable<AuthToken>> stateProvider,
      Provider<Observer<Void>> addedSignalProvider,
      Provider<Boolean> followersProvider,
      Provider<AtomicReference<String>> currentUserIdProvider) {
    return new FriendFriendsPresenter_MembersInjector(
        supertypeInjector,
        streamProvider,
        apiProvider,
        invitePromptProvider,
        subtitleProvider,
        schedulerProvider,
        stateProvider,
        addedSignalProvider,
        followersProvider,
        currentUserIdProvider);
  }
}
