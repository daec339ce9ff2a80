/*
 * Builds FriendFriendsPresenter instances. Each request constructs a presenter from a freshly
 * provided page fetcher and subtitle subject, then runs the members injector to fill its remaining
 * fields. Construction has to come before injection, because the injector writes into the instance
 * that was just built.
 */
package cool.peach.feat.friendfriends;

import cool.peach.core.PageFetcher;
import cool.peach.model.Connections;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;
import rx.subjects.PublishSubject;

public final class FriendFriendsPresenterFactory implements Factory<FriendFriendsPresenter> {
  private final MembersInjector<FriendFriendsPresenter> membersInjector;

  private final Provider<PageFetcher<Connections.Response>> connectionsSourceProvider;

  private final Provider<PublishSubject<CharSequence>> subtitleSubjectProvider;

  public FriendFriendsPresenterFactory(
      MembersInjector<FriendFriendsPresenter> membersInjector,
      Provider<PageFetcher<Connections.Response>> connectionsSourceProvider,
      Provider<PublishSubject<CharSequence>> subtitleSubjectProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert connectionsSourceProvider != null;
    this.connectionsSourceProvider = connectionsSourceProvider;
    assert subtitleSubjectProvider != null;
    this.subtitleSubjectProvider = subtitleSubjectProvider;
  }

  @Override
  public FriendFriendsPresenter get() {
    // Nothing is cached, so every call returns a new presenter.
    return createPresenter();
  }

  public FriendFriendsPresenter createPresenter() {
    FriendFriendsPresenter instance =
        new FriendFriendsPresenter(connectionsSourceProvider.get(), subtitleSubjectProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point equal to the constructor, taking the same arguments in the same order.
   */
  public static Factory<FriendFriendsPresenter> create(
      MembersInjector<FriendFriendsPresenter> membersInjector,
      Provider<PageFetcher<Connections.Response>> connectionsSourceProvider,
      Provider<PublishSubject<CharSequence>> subtitleSubjectProvider) {
    return new FriendFriendsPresenterFactory(
        membersInjector, connectionsSourceProvider, subtitleSubjectProvider);
  }
}
