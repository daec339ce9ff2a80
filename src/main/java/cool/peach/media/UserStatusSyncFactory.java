package cool.peach.media;

/**
 * Builds a new UserStatusSync on every b() call and fills its fields through membersInjector
 * before returning it.
 */
public final class UserStatusSyncFactory implements a.a.b_2<UserStatusSync> {
  private final a.b_2<UserStatusSync> membersInjector;

  public UserStatusSyncFactory(final a.b_2<UserStatusSync> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public UserStatusSync b() {
    UserStatusSync instance = new UserStatusSync();
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.b_2<UserStatusSync> create(a.b_2<UserStatusSync> membersInjector) {
    return new UserStatusSyncFactory(membersInjector);
  }
}
