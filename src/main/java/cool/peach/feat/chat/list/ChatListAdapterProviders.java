/*
 * Holder that exposes a members injector and a provider for ChatListAdapter as public mutable
 * fields.
 */
package cool.peach.feat.chat.list;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatListAdapterProviders {
  public MembersInjector<ChatListView.ChatListAdapter> adapterLazy;

  public Provider<ChatListView.ChatListAdapter> adapterProvider;
}
