package cool.peach.feat.chat.list;

import android.support.v7.widget.RecyclerView;

import cool.peach.model.chat.Chats;
import cool.peach.ui.PaginatingRecyclerView;
import cool.peach.util.image.ImageLoader;

/**
 * Injects the base adapter's members, then imageLoader.
 */
public final class ChatListAdapter_MembersInjector implements a.b_2<ChatListView.ChatListAdapter> {
  private final a.b_2<PaginatingRecyclerView.PaginatingAdapter<RecyclerView.ViewHolder, Chats.Response>> recyclerMembers;
  private final javax.a.a_2<ImageLoader> imageLoaderProvider;

  public ChatListAdapter_MembersInjector(
      a.b_2<PaginatingRecyclerView.PaginatingAdapter<RecyclerView.ViewHolder, Chats.Response>> recyclerMembers,
      javax.a.a_2<ImageLoader> imageLoaderProvider) {
    assert recyclerMembers != null;
    this.recyclerMembers = recyclerMembers;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void a(ChatListView.ChatListAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    recyclerMembers.a(instance);
    // Must be set before any chat row is created, because each ChatHolder keeps this loader.
    instance.imageLoader = imageLoaderProvider.b();
  }

  public static a.b_2<ChatListView.ChatListAdapter> create(
      a.b_2<PaginatingRecyclerView.PaginatingAdapter<RecyclerView.ViewHolder, Chats.Response>> recyclerMembers,
      javax.a.a_2<ImageLoader> imageLoaderProvider) {
    return new ChatListAdapter_MembersInjector(recyclerMembers, imageLoaderProvider);
  }
}
