package cool.peach.feat.chat.list;

import retrofit2.Retrofit;

/**
 * Builds ChatListApi from the provided Retrofit through ChatListFactory.createApi.
 */
public final class ChatListApiFactory implements a.a.b_2<ChatListApi> {
  private final ChatListFactory factory;
  private final javax.a.a_2<Retrofit> retrofitProvider;

  public ChatListApiFactory(ChatListFactory factory, javax.a.a_2<Retrofit> retrofitProvider) {
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatListApi b() {
    ChatListApi provided = factory.createApi(retrofitProvider.b());
    // Rejects a null API, as the message states.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static a.a.b_2<ChatListApi> create(ChatListFactory factory,
      javax.a.a_2<Retrofit> retrofitProvider) {
    return new ChatListApiFactory(factory, retrofitProvider);
  }
}
