/*
 * Supplies a Dagger graph with the PubNub Callback built by PubNubManager.createListener, bound to
 * the Blaster the provider returns on each get().
 */
package cool.peach.inject;

import blaster.Blaster;
import com.pubnub.api.Callback;

public final class PubNubListenerFactory implements dagger.internal.Factory<Callback> {
  private final PubNubManager manager;
  private final javax.inject.Provider<Blaster> blasterProvider;

  public PubNubListenerFactory(PubNubManager manager,
      javax.inject.Provider<Blaster> blasterProvider) {
    assert manager != null;
    this.manager = manager;
    assert blasterProvider != null;
    this.blasterProvider = blasterProvider;
  }

  @Override public Callback get() {
    // Every call creates a new Callback, but every such Callback pushes its parsed packets into
    // the same manager's pushSubject.
    Callback provided = manager.createListener(blasterProvider.get());
    // A null listener is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<Callback> create(PubNubManager manager,
      javax.inject.Provider<Blaster> blasterProvider) {
    return new PubNubListenerFactory(manager, blasterProvider);
  }
}
