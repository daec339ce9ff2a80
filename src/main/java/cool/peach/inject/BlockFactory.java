/*
 * Supplies the block-event Observable from a shared SubjectHub. get() and provide() return the
 * same hub-built stream, and a null result becomes a NullPointerException.
 */
package cool.peach.inject;

import dagger.internal.Factory;
import rx.Observable;

public final class BlockFactory implements Factory<Observable<Void>> {
  private final SubjectHub hub;

  public BlockFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public Observable<Void> get() {
    return provide();
  }

  public Observable<Void> provide() {
    // Each call returns a new throttled wrapper around the hub's single block subject.
    Observable<Void> observable = hub.getBlock();
    if (observable == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return observable;
  }

  public static Factory<Observable<Void>> create(SubjectHub hub) {
    return new BlockFactory(hub);
  }
}
