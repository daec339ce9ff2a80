/*
 * Supplies a Dagger graph with the stream of CHAT$LIKE packets. Unlike the delete and read
 * factories, the provider here yields a Pubnub client, which get() obtains and passes to
 * PubNubManager.filterChatLike.
 */
package cool.peach.inject;

import cool.peach.model.push.ChatLikePkt;
import com.pubnub.api.Pubnub;
import rx.Observable;

public final class ChatLikeStreamFactory
    implements dagger.internal.Factory<Observable<ChatLikePkt>> {
  private final PubNubManager manager;
  private final javax.inject.Provider<Pubnub> packetsProvider;

  public ChatLikeStreamFactory(PubNubManager manager,
      javax.inject.Provider<Pubnub> packetsProvider) {
    assert manager != null;
    this.manager = manager;
    assert packetsProvider != null;
    this.packetsProvider = packetsProvider;
  }

  @Override public Observable<ChatLikePkt> get() {
    // filterChatLike lifts the CHAT$LIKE filter over the manager's own pushSubject, so the
    // resulting stream carries packets that listeners from that manager publish.
    Observable<ChatLikePkt> provided =
        manager.filterChatLike(packetsProvider.get());
    // A null stream is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Observable<ChatLikePkt>> create(PubNubManager manager,
      javax.inject.Provider<Pubnub> packetsProvider) {
    return new ChatLikeStreamFactory(manager, packetsProvider);
  }
}
