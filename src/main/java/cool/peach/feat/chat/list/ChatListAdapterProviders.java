package cool.peach.feat.chat.list;

/**
 * Public fields holding the chat list adapter's injection wrappers.
 */
public final class ChatListAdapterProviders {
  public a.b_2<ChatListView.ChatListAdapter> adapterLazy;

  public javax.a.a_2<ChatListView.ChatListAdapter> adapterProvider;
}
