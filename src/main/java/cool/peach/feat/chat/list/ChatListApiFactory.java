/*
 * Supplies ChatListApi on each get() by passing the Retrofit instance from its provider to
 * ChatListFactory.createApi.
 */
package cool.peach.feat.chat.list;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatListApiFactory implements Factory<ChatListApi> {
  private final ChatListFactory factory;
  private final Provider<Retrofit> retrofitProvider;

  public ChatListApiFactory(ChatListFactory factory, Provider<Retrofit> retrofitProvider) {
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatListApi get() {
    // The Retrofit provider is read on every call, not once at construction.
    ChatListApi provided = factory.createApi(retrofitProvider.get());
    // A null from createApi is rejected here, so consumers never receive a null ChatListApi.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChatListApi> create(ChatListFactory factory,
      Provider<Retrofit> retrofitProvider) {
    return new ChatListApiFactory(factory, retrofitProvider);
  }
}
