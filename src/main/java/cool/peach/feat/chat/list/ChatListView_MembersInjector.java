/*
 * Fills the injectable fields of a ChatListView. It first runs the injector for its
 * BasePaginatingView parent type so that inherited fields are set, and then assigns the adapter
 * field from the adapter provider. Each injectMembers call asks the provider again, so whether
 * views share one adapter depends on that provider.
 */
package cool.peach.feat.chat.list;

import dagger.MembersInjector;

import cool.peach.model.chat.Chats;
import cool.peach.ui.BasePaginatingView;

import javax.inject.Provider;

public final class ChatListView_MembersInjector implements MembersInjector<ChatListView> {
  private final MembersInjector<BasePaginatingView<Chats.Response>> supertypeInjector;
  private final Provider<ChatListView.ChatListAdapter> presenterProvider;

  public ChatListView_MembersInjector(
      MembersInjector<BasePaginatingView<Chats.Response>> supertypeInjector,
      Provider<ChatListView.ChatListAdapter> presenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChatListView instance) {
    // A null target is rejected before either step runs, so a partly injected view never results.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.adapter = presenterProvider.get();
  }

  public static MembersInjector<ChatListView> create(
      MembersInjector<BasePaginatingView<Chats.Response>> supertypeInjector,
      Provider<ChatListView.ChatListAdapter> presenterProvider) {
    return new ChatListView_MembersInjector(supertypeInjector, presenterProvider);
  }
}
