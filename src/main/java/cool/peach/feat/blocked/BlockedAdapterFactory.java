/*
 * Builds blocked-list adapters on demand: each get() constructs a fresh adapter and runs the
 * supplied members injector on it before returning it, so no adapter is shared between calls.
 */
package cool.peach.feat.blocked;

public final class BlockedAdapterFactory implements dagger.internal.Factory<BlockedView.BlockedAdapter> {
  private final dagger.MembersInjector<BlockedView.BlockedAdapter> injector;

  public BlockedAdapterFactory(dagger.MembersInjector<BlockedView.BlockedAdapter> injector) {
    assert injector != null;
    this.injector = injector;
  }

  @Override public BlockedView.BlockedAdapter get() {
    BlockedView.BlockedAdapter instance = new BlockedView.BlockedAdapter();
    injector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut that does the same as calling the constructor.
   */
  public static dagger.internal.Factory<BlockedView.BlockedAdapter> create(
      dagger.MembersInjector<BlockedView.BlockedAdapter> injector) {
    return new BlockedAdapterFactory(injector);
  }
}
