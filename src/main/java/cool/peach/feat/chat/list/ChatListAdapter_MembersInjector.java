/*
 * Fills the fields of a ChatListAdapter in two steps. First the injector for its PaginatingAdapter
 * superclass runs, then the adapter's own imageLoader field is set from a provider. The static
 * create method wraps both dependencies so that a factory such as ChatListAdapterFactory can call
 * injectMembers right after it constructs an adapter.
 */
package cool.peach.feat.chat.list;

import android.support.v7.widget.RecyclerView;

import cool.peach.model.chat.Chats;
import cool.peach.ui.PaginatingRecyclerView;
import cool.peach.util.image.ImageLoader;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatListAdapter_MembersInjector implements MembersInjector<ChatListView.ChatListAdapter> {
  private final MembersInjector<PaginatingRecyclerView.PaginatingAdapter<RecyclerView.ViewHolder, Chats.Response>> recyclerMembers;
  private final Provider<ImageLoader> imageLoaderProvider;

  public ChatListAdapter_MembersInjector(
      MembersInjector<PaginatingRecyclerView.PaginatingAdapter<RecyclerView.ViewHolder, Chats.Response>> recyclerMembers,
      Provider<ImageLoader> imageLoaderProvider) {
    assert recyclerMembers != null;
    this.recyclerMembers = recyclerMembers;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(ChatListView.ChatListAdapter instance) {
    // A null instance fails here with a NullPointerException before the superclass injector is
    // reached.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass field, so inherited state is in place
    // first.
    recyclerMembers.injectMembers(instance);
    // get() is called once per injection, so whether adapters share one ImageLoader depends on the
    // provider's binding.
    instance.imageLoader = imageLoaderProvider.get();
  }

  public static MembersInjector<ChatListView.ChatListAdapter> create(
      MembersInjector<PaginatingRecyclerView.PaginatingAdapter<RecyclerView.ViewHolder, Chats.Response>> recyclerMembers,
      Provider<ImageLoader> imageLoaderProvider) {
    return new ChatListAdapter_MembersInjector(recyclerMembers, imageLoaderProvider);
  }
}
