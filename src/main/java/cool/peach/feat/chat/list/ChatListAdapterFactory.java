/*
 * Builds a ChatListAdapter on each get() call: it constructs the adapter with its no-argument
 * constructor, then passes it to the MembersInjector, which fills the adapter's fields before it
 * is returned.
 */
package cool.peach.feat.chat.list;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ChatListAdapterFactory implements Factory<ChatListView.ChatListAdapter> {
  private final MembersInjector<ChatListView.ChatListAdapter> adapterMembers;

  public ChatListAdapterFactory(MembersInjector<ChatListView.ChatListAdapter> adapterMembers) {
    assert adapterMembers != null;
    this.adapterMembers = adapterMembers;
  }

  @Override
  public ChatListView.ChatListAdapter get() {
    ChatListView.ChatListAdapter instance = new ChatListView.ChatListAdapter();
    // Injection runs before the adapter is returned, so imageLoader is already set when the first
    // row holder is created.
    adapterMembers.injectMembers(instance);
    return instance;
  }

  public static Factory<ChatListView.ChatListAdapter> create(
      MembersInjector<ChatListView.ChatListAdapter> adapterMembers) {
    return new ChatListAdapterFactory(adapterMembers);
  }
}
