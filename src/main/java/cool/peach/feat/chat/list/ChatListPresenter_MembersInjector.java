/*
 * Sets the injected fields of a ChatListPresenter. It first runs the injector for the
 * PagedPresenter superclass, then assigns seven fields from their providers: the responses
 * observer, the connections observable, chat clicks, refresh events, the current stream and self
 * user id references, and post packets. Each provider is called once per injection, so whether
 * presenters share an instance depends on the binding behind it.
 */
package cool.peach.feat.chat.list;

import cool.peach.core.PagedPresenter;
import cool.peach.model.Connections;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.model.push.ChatCreatePkt;

import java.util.concurrent.atomic.AtomicReference;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;
import rx.Observer;

public final class ChatListPresenter_MembersInjector implements MembersInjector<ChatListPresenter> {
  private final MembersInjector<PagedPresenter<Chats.Response, ChatListView>> membersInjector;
  private final Provider<Observer<Chats.Response>> responsesProvider;
  private final Provider<Observable<Connections.Response>> connectionsProvider;
  private final Provider<Observable<Chat>> chatClicksProvider;
  private final Provider<Observable<Void>> refreshProvider;
  private final Provider<AtomicReference<Stream>> streamProvider;
  private final Provider<AtomicReference<String>> selfIdProvider;
  private final Provider<Observable<ChatCreatePkt>> postProvider;

  public ChatListPresenter_MembersInjector(
      MembersInjector<PagedPresenter<Chats.Response, ChatListView>> membersInjector,
      Provider<Observer<Chats.Response>> responsesProvider,
      Provider<Observable<Connections.Response>> connectionsProvider,
      Provider<Observable<Chat>> chatClicksProvider, Provider<Observable<Void>> refreshProvider,
      Provider<AtomicReference<Stream>> streamProvider,
      Provider<AtomicReference<String>> selfIdProvider,
      Provider<Observable<ChatCreatePkt>> postProvider) {
    // These asserts only check anything when Java assertions are enabled; without them, a null
    // provider surfaces later as a NullPointerException in injectMembers.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert responsesProvider != null;
    this.responsesProvider = responsesProvider;
    assert connectionsProvider != null;
    this.connectionsProvider = connectionsProvider;
    assert chatClicksProvider != null;
    this.chatClicksProvider = chatClicksProvider;
    assert refreshProvider != null;
    this.refreshProvider = refreshProvider;
    assert streamProvider != null;
    this.streamProvider = streamProvider;
    assert selfIdProvider != null;
    this.selfIdProvider = selfIdProvider;
    assert postProvider != null;
    this.postProvider = postProvider;
  }

  @Override
  public void injectMembers(ChatListPresenter instance) {
    // A null presenter is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set first, so PagedPresenter state exists before the subclass fields
    // are assigned.
    membersInjector.injectMembers(instance);
    instance.responses = responsesProvider.get();
    instance.connectionsSource = connectionsProvider.get();
    instance.chatClicks = chatClicksProvider.get();
    instance.refreshEvents = refreshProvider.get();
    // These are AtomicReferences read when events are handled, so values placed in them after
    // injection are still seen by searchChats and handlePost.
    instance.currentStream = streamProvider.get();
    instance.selfUserId = selfIdProvider.get();
    instance.postEvents = postProvider.get();
  }

  /**
   * Static entry point that takes the same eight dependencies as the constructor.
   */
  public static MembersInjector<ChatListPresenter> create(
      MembersInjector<PagedPresenter<Chats.Response, ChatListView>> membersInjector,
      Provider<Observer<Chats.Response>> responsesProvider,
      Provider<Observable<Connections.Response>> connectionsProvider,
      Provider<Observable<Chat>> chatClicksProvider, Provider<Observable<Void>> refreshProvider,
      Provider<AtomicReference<Stream>> streamProvider,
      Provider<AtomicReference<String>> selfIdProvider,
      Provider<Observable<ChatCreatePkt>> postProvider) {
    return new ChatListPresenter_MembersInjector(membersInjector, responsesProvider,
        connectionsProvider, chatClicksProvider, refreshProvider, streamProvider, selfIdProvider,
        postProvider);
  }
}
