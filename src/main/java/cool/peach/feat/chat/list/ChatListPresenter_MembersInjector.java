package cool.peach.feat.chat.list;

import cool.peach.core.PagedPresenter;
import cool.peach.model.Connections;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.model.chat.Chats;
import cool.peach.model.push.ChatCreatePkt;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Sets ChatListPresenter's fields from their providers.
 */
public final class ChatListPresenter_MembersInjector implements a.b_2<ChatListPresenter> {
  private final a.b_2<PagedPresenter<Chats.Response, ChatListView>> membersInjector;
  private final javax.a.a_2<e.b_2<Chats.Response>> responsesProvider;
  private final javax.a.a_2<e.a_2<Connections.Response>> connectionsProvider;
  private final javax.a.a_2<e.a_2<Chat>> chatClicksProvider;
  private final javax.a.a_2<e.a_2<Void>> refreshProvider;
  private final javax.a.a_2<AtomicReference<Stream>> streamProvider;
  private final javax.a.a_2<AtomicReference<String>> selfIdProvider;
  private final javax.a.a_2<e.a_2<ChatCreatePkt>> postProvider;

  public ChatListPresenter_MembersInjector(
      a.b_2<PagedPresenter<Chats.Response, ChatListView>> membersInjector,
      javax.a.a_2<e.b_2<Chats.Response>> responsesProvider,
      javax.a.a_2<e.a_2<Connections.Response>> connectionsProvider,
      javax.a.a_2<e.a_2<Chat>> chatClicksProvider, javax.a.a_2<e.a_2<Void>> refreshProvider,
      javax.a.a_2<AtomicReference<Stream>> streamProvider,
      javax.a.a_2<AtomicReference<String>> selfIdProvider,
      javax.a.a_2<e.a_2<ChatCreatePkt>> postProvider) {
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
  public void a(ChatListPresenter instance) {
    // A null instance fails with a clear message instead of failing on the first field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields.
    membersInjector.a(instance);
    // Each field takes a fresh value from its provider on every injection.
    instance.responses = responsesProvider.b();
    instance.connectionsSource = connectionsProvider.b();
    instance.chatClicks = chatClicksProvider.b();
    instance.refreshEvents = refreshProvider.b();
    // currentStream and selfUserId are shared references that are read later, not copied values.
    instance.currentStream = streamProvider.b();
    instance.selfUserId = selfIdProvider.b();
    instance.postEvents = postProvider.b();
  }

  public static a.b_2<ChatListPresenter> create(
      a.b_2<PagedPresenter<Chats.Response, ChatListView>> membersInjector,
      javax.a.a_2<e.b_2<Chats.Response>> responsesProvider,
      javax.a.a_2<e.a_2<Connections.Response>> connectionsProvider,
      javax.a.a_2<e.a_2<Chat>> chatClicksProvider, javax.a.a_2<e.a_2<Void>> refreshProvider,
      javax.a.a_2<AtomicReference<Stream>> streamProvider,
      javax.a.a_2<AtomicReference<String>> selfIdProvider,
      javax.a.a_2<e.a_2<ChatCreatePkt>> postProvider) {
    return new ChatListPresenter_MembersInjector(membersInjector, responsesProvider,
        connectionsProvider, chatClicksProvider, refreshProvider, streamProvider, selfIdProvider,
        postProvider);
  }
}
