/*
 * Supplies a Dagger graph with the AtomicReference<Stream> that AuthManager.getStreamRef returns.
 * No providers are involved: the holder is fixed at construction and asked again on every get().
 */
package cool.peach.inject;

import cool.peach.model.Stream;

import java.util.concurrent.atomic.AtomicReference;

public final class StreamRefFactory implements dagger.internal.Factory<AtomicReference<Stream>> {
  private final AuthManager holder;

  public StreamRefFactory(AuthManager holder) {
    assert holder != null;
    this.holder = holder;
  }

  @Override public AtomicReference<Stream> get() {
    // Whether repeated calls share one reference is decided by AuthManager, not by this factory.
    AtomicReference<Stream> provided = holder.getStreamRef();
    // A null reference is rejected with a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<AtomicReference<Stream>> create(AuthManager holder) {
    return new StreamRefFactory(holder);
  }
}
