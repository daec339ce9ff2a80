package cool.peach.inject;

import dagger.internal.Factory;

/**
 * Provides getBlock, a new withTimeout chain on every get() over the shared block field.
 */
public final class BlockFactory implements Factory<e.a_2<Void>> {
  private final SubjectHub hub;

  public BlockFactory(SubjectHub hub) {
    assert hub != null;
    this.hub = hub;
  }

  @Override
  public e.a_2<Void> get() {
    return provide();
  }

  public e.a_2<Void> provide() {
    e.a_2<Void> observable = hub.getBlock();
    // A null result fails here rather than reaching the dependent.
    if (observable == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return observable;
  }

  public static Factory<e.a_2<Void>> create(SubjectHub hub) {
    return new BlockFactory(hub);
  }
}
