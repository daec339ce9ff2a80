package cool.peach.feat.comments;

import cool.peach.core.Presenter;
import cool.peach.model.Post;
import cool.peach.util.AuthToken;

/**
 * The presenter's constructor is empty, so all these package-private fields stay null until this
 * injector runs. onAttachView depends on every one of them.
 */
@SuppressWarnings("all")
public final class CommentsPresenterMembersInjector implements a.b_2<CommentsPresenter> {
  private final a.b_2<Presenter<CommentsView>> superInjector;

  private final javax.a.a_2<e.b_2<Post>> postUpdatesProvider;

  private final javax.a.a_2<Post> postProvider;

  private final javax.a.a_2<CommentsFactory> factoryProvider;

  private final javax.a.a_2<CommentsApi> apiProvider;

  private final javax.a.a_2<e.d_2> schedulerProvider;

  private final javax.a.a_2<e.i.b_2<CharSequence>> toastMessagesProvider;

  private final javax.a.a_2<e.a_2<AuthToken>> userEventsProvider;

  public CommentsPresenterMembersInjector(
      a.b_2<Presenter<CommentsView>> superInjector,
      javax.a.a_2<e.b_2<Post>> postUpdatesProvider,
      javax.a.a_2<Post> postProvider,
      javax.a.a_2<CommentsFactory> factoryProvider,
      javax.a.a_2<CommentsApi> apiProvider,
      javax.a.a_2<e.d_2> schedulerProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> toastMessagesProvider,
      javax.a.a_2<e.a_2<AuthToken>> userEventsProvider) {
    // Assertions only run when enabled. Otherwise a null provider goes unnoticed until the first
    // injection.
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
  public void a(CommentsPresenter instance) {
    // A null instance is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Presenter's own fields are injected before CommentsPresenter's.
    superInjector.a(instance);
    instance.postUpdates = postUpdatesProvider.b();
    instance.post = postProvider.b();
    instance.factory = factoryProvider.b();
    instance.api = apiProvider.b();
    instance.scheduler = schedulerProvider.b();
    instance.toastMessages = toastMessagesProvider.b();
    instance.userEvents = userEventsProvider.b();
  }

  public static a.b_2<CommentsPresenter> create(
      a.b_2<Presenter<CommentsView>> superInjector,
      javax.a.a_2<e.b_2<Post>> postUpdatesProvider,
      javax.a.a_2<Post> postProvider,
      javax.a.a_2<CommentsFactory> factoryProvider,
      javax.a.a_2<CommentsApi> apiProvider,
      javax.a.a_2<e.d_2> schedulerProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> toastMessagesProvider,
      javax.a.a_2<e.a_2<AuthToken>> userEventsProvider) {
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
