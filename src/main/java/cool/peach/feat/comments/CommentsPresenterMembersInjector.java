/*
 * Fills the package-private fields of a CommentsPresenter from a base-class injector and seven
 * providers. The Presenter base class fields are set first through superInjector, then the seven
 * fields the presenter reads when a view attaches. Each call to injectMembers asks every provider
 * again. Whether two presenters share a value, such as the toast subject, therefore depends on the
 * providers and not on this class.
 */
package cool.peach.feat.comments;

import cool.peach.core.Presenter;
import cool.peach.model.Post;
import cool.peach.util.AuthToken;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.PublishSubject;

@SuppressWarnings("all")
public final class CommentsPresenterMembersInjector implements MembersInjector<CommentsPresenter> {
  private final MembersInjector<Presenter<CommentsView>> superInjector;

  private final Provider<Observer<Post>> postUpdatesProvider;

  private final Provider<Post> postProvider;

  private final Provider<CommentsFactory> factoryProvider;

  private final Provider<CommentsApi> apiProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<PublishSubject<CharSequence>> toastMessagesProvider;

  private final Provider<Observable<AuthToken>> userEventsProvider;

  /**
   * All eight arguments are checked only by assert, which runs only when assertions are enabled;
   * otherwise a null is stored and fails later in injectMembers.
   */
  public CommentsPresenterMembersInjector(
      MembersInjector<Presenter<CommentsView>> superInjector,
      Provider<Observer<Post>> postUpdatesProvider,
      Provider<Post> postProvider,
      Provider<CommentsFactory> factoryProvider,
      Provider<CommentsApi> apiProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<PublishSubject<CharSequence>> toastMessagesProvider,
      Provider<Observable<AuthToken>> userEventsProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert postUpdatesProvider != null;
    this.postUpdatesProvider = postUpdatesProvider;
    assert postProvider != null;
    this.postProvider = postProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert toastMessagesProvider != null;
    this.toastMessagesProvider = toastMessagesProvider;
    assert userEventsProvider != null;
    this.userEventsProvider = userEventsProvider;
  }

  @Override
  public void injectMembers(CommentsPresenter instance) {
    // A null instance is refused before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are set first, so the Presenter part is ready before the
    // presenter-specific fields.
    superInjector.injectMembers(instance);
    instance.postUpdates = postUpdatesProvider.get();
    instance.post = postProvider.get();
    instance.factory = factoryProvider.get();
    instance.api = apiProvider.get();
    instance.scheduler = schedulerProvider.get();
    instance.toastMessages = toastMessagesProvider.get();
    // userEvents must be set, because onAttachView subscribes to it with no null check.
    instance.userEvents = userEventsProvider.get();
  }

  /**
   * Static entry point equivalent to the constructor, taking the same arguments in the same order.
   */
  public static MembersInjector<CommentsPresenter> create(
      MembersInjector<Presenter<CommentsView>> superInjector,
      Provider<Observer<Post>> postUpdatesProvider,
      Provider<Post> postProvider,
      Provider<CommentsFactory> factoryProvider,
      Provider<CommentsApi> apiProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<PublishSubject<CharSequence>> toastMessagesProvider,
      Provider<Observable<AuthToken>> userEventsProvider) {
    return new CommentsPresenterMembersInjector(
        superInjector,
        postUpdatesProvider,
        postProvider,
        factoryProvider,
        apiProvider,
        schedulerProvider,
        toastMessagesProvider,
        userEventsProvider);
  }
}
