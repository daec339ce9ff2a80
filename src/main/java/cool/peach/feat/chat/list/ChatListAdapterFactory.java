package cool.peach.feat.chat.list;

/**
 * Creates a new adapter on each call, with members injected before it is returned.
 */
public final class ChatListAdapterFactory implements a.a.b_2<ChatListView.ChatListAdapter> {
  private final a.b_2<ChatListView.ChatListAdapter> adapterMembers;

  public ChatListAdapterFactory(a.b_2<ChatListView.ChatListAdapter> adapterMembers) {
    assert adapterMembers != null;
    this.adapterMembers = adapterMembers;
  }

  @Override
  public ChatListView.ChatListAdapter b() {
    ChatListView.ChatListAdapter instance = new ChatListView.ChatListAdapter();
    adapterMembers.a(instance);
    return instance;
  }

  public static a.a.b_2<ChatListView.ChatListAdapter> create(
      a.b_2<ChatListView.ChatListAdapter> adapterMembers) {
    return new ChatListAdapterFactory(adapterMembers);
  }
}
