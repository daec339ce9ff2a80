package cool.peach.inject;

import cool.peach.model.push.ChatLikePkt;

public final class ChatLikeStreamFactory
    implements dagger.internal.Factory<e.a_2<ChatLikePkt>> {
  private final PubNubManager manager;
  private final javax.inject.Provider<com.c.a.p> packetsProvider;

  public ChatLikeStreamFactory(PubNubManager manager,
      javax.inject.Provider<com.c.a.p> packetsProvider) {
    assert manager != null;
    this.manager = manager;
    assert packetsProvider != null;
    this.packetsProvider = packetsProvider;
  }

  @Override public e.a_2<ChatLikePkt> get() {
    e.a_2<ChatLikePkt> provided =
        manager.filterChatLike(packetsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<e.a_2<ChatLikePkt>> create(PubNubManager manager,
      javax.inject.Provider<com.c.a.p> packetsProvider) {
    return new ChatLikeStreamFactory(manager, packetsProvider);
  }
}
