/*
 * Supplies the PresenceManager for the chat stream by handing a Pubnub client to
 * ChatStreamFactory.providePresenter. Because the factory keeps its first manager, repeated get
 * calls on the same factory return that manager, and any Pubnub passed after the first call is
 * ignored. A null result throws NullPointerException.
 */
package cool.peach.feat.chat.stream;

import dagger.internal.Factory;

import com.pubnub.api.Pubnub;

import cool.peach.presence.PresenceManager;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<PresenceManager> {
  private final ChatStreamFactory factory;
  private final Provider<Pubnub> contextProvider;

  public ProvidePresenterFactory(
      ChatStreamFactory factory,
      Provider<Pubnub> contextProvider) {
    assert factory != null;
    this.factory = factory;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenceManager get() {
    PresenceManager provided = factory.providePresenter(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PresenceManager> create(
      ChatStreamFactory factory,
      Provider<Pubnub> contextProvider) {
    return new ProvidePresenterFactory(factory, contextProvider);
  }
}
