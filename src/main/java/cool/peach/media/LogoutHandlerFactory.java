package cool.peach.media;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Builds a new LogoutHandler on every get() call and fills its fields through membersInjector
 * before returning it.
 */
public final class LogoutHandlerFactory implements Factory<LogoutHandler> {
  private final MembersInjector<LogoutHandler> membersInjector;

  public LogoutHandlerFactory(final MembersInjector<LogoutHandler> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LogoutHandler get() {
    LogoutHandler instance = new LogoutHandler();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<LogoutHandler> create(MembersInjector<LogoutHandler> membersInjector) {
    return new LogoutHandlerFactory(membersInjector);
  }
}
