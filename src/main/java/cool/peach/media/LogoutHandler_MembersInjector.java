/*
 * Fills a LogoutHandler's three package-private fields from providers. LogoutHandlerFactory calls
 * injectMembers right after it constructs each handler.
 */
package cool.peach.media;

import android.content.Context;

import cool.peach.util.AuthToken;
import cool.peach.util.error.LoggedOutException;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;
import rx.Observer;

/**
 * Sets LogoutHandler's context, user source and notification target from their providers each time
 * injectMembers(...) runs.
 */
public final class LogoutHandler_MembersInjector implements MembersInjector<LogoutHandler> {
  private final Provider<Context> contextProvider;
  private final Provider<Observable<AuthToken>> userProvider;
  private final Provider<Observer<LoggedOutException>> notificationProvider;

  public LogoutHandler_MembersInjector(Provider<Context> contextProvider,
      Provider<Observable<AuthToken>> userProvider,
      Provider<Observer<LoggedOutException>> notificationProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert notificationProvider != null;
    this.notificationProvider = notificationProvider;
  }

  @Override
  public void injectMembers(LogoutHandler instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called on every injection, so whether handlers share a context,
    // token source or observer depends on how those providers are bound.
    instance.context = contextProvider.get();
    instance.userObservable = userProvider.get();
    instance.notificationSubject = notificationProvider.get();
  }

  public static MembersInjector<LogoutHandler> create(Provider<Context> contextProvider,
      Provider<Observable<AuthToken>> userProvider,
      Provider<Observer<LoggedOutException>> notificationProvider) {
    return new LogoutHandler_MembersInjector(contextProvider, userProvider, notificationProvider);
  }
}
