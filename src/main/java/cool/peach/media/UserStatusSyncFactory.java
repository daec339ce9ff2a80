package cool.peach.media;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a new UserStatusSync on every get() call and fills its fields through membersInjector
 * before returning it.
 */
public final class UserStatusSyncFactory implements Factory<UserStatusSync> {
  private final MembersInjector<UserStatusSync> membersInjector;

  public UserStatusSyncFactory(final MembersInjector<UserStatusSync> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UserStatusSync get() {
    UserStatusSync instance = new UserStatusSync();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserStatusSync> create(MembersInjector<UserStatusSync> membersInjector) {
    return new UserStatusSyncFactory(membersInjector);
  }
}
