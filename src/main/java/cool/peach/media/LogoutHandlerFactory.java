package cool.peach.media;

/**
 * Builds a new LogoutHandler on every b() call and fills its fields through membersInjector before
 * returning it.
 */
public final class LogoutHandlerFactory implements a.a.b_2<LogoutHandler> {
  private final a.b_2<LogoutHandler> membersInjector;

  public LogoutHandlerFactory(final a.b_2<LogoutHandler> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public LogoutHandler b() {
    LogoutHandler instance = new LogoutHandler();
    membersInjector.a(instance);
    return instance;
  }

  public static a.a.b_2<LogoutHandler> create(a.b_2<LogoutHandler> membersInjector) {
    return new LogoutHandlerFactory(membersInjector);
  }
}
