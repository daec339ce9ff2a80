package cool.peach.media;

import android.content.Context;

import cool.peach.util.AuthToken;
import cool.peach.util.error.LoggedOutException;

/**
 * Sets LogoutHandler's context, user source and notification target from their providers each time
 * a(...) runs.
 */
public final class LogoutHandler_MembersInjector implements a.b_2<LogoutHandler> {
  private final javax.a.a_2<Context> contextProvider;
  private final javax.a.a_2<e.a_2<AuthToken>> userProvider;
  private final javax.a.a_2<e.b_2<LoggedOutException>> notificationProvider;

  public LogoutHandler_MembersInjector(javax.a.a_2<Context> contextProvider,
      javax.a.a_2<e.a_2<AuthToken>> userProvider,
      javax.a.a_2<e.b_2<LoggedOutException>> notificationProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert notificationProvider != null;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public void a(LogoutHandler instance) {
    // A null target is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.b();
    instance.userObservable = userProvider.b();
    instance.notificationSubject = notificationProvider.b();
  }

  public static a.b_2<LogoutHandler> create(javax.a.a_2<Context> contextProvider,
      javax.a.a_2<e.a_2<AuthToken>> userProvider,
      javax.a.a_2<e.b_2<LoggedOutException>> notificationProvider) {
    return new LogoutHandler_MembersInjector(contextProvider, userProvider, notificationProvider);
  }
}
