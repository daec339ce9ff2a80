/*
 * Supplies a ChatApi by asking ChatStreamFactory to create one from the Retrofit instance the
 * provider returns. Each get call fetches Retrofit from the provider again. A null result throws
 * NullPointerException instead of being returned, so consumers never receive a null api.
 */
package cool.peach.feat.chat.stream;

import dagger.internal.Factory;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class ProvideChatApiFactory implements Factory<ChatApi> {
  private final ChatStreamFactory factory;
  private final Provider<Retrofit> retrofitProvider;

  public ProvideChatApiFactory(
      ChatStreamFactory factory,
      Provider<Retrofit> retrofitProvider) {
    assert factory != null;
    this.factory = factory;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatApi get() {
    ChatApi provided = factory.createApi(retrofitProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ChatApi> create(
      ChatStreamFactory factory,
      Provider<Retrofit> retrofitProvider) {
    return new ProvideChatApiFactory(factory, retrofitProvider);
  }
}
