/*
 * Holds a members injector and a provider for the blocked adapter, with no logic of its own.
 */
package cool.peach.feat.blocked;

public final class BlockedAdapterHolder {
  public dagger.MembersInjector<BlockedView.BlockedAdapter> adapterMembersInjector;
  public javax.inject.Provider<BlockedView.BlockedAdapter> adapterProvider;
}
