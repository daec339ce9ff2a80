package cool.peach.media;

import android.content.Context;

import cool.peach.gcm.GcmRegistrationService;
import cool.peach.util.AuthToken;
import cool.peach.util.error.LoggedOutException;

public class LogoutHandler {
  Context context;

  e.a_2<AuthToken> userObservable;

  e.b_2<LoggedOutException> notificationSubject;

  LogoutHandler() {
  }

  /**
   * Every value from userObservable goes to deleteDeviceRegistration and then becomes a
   * LoggedOutException for notificationSubject.
   */
  public void logout() {
    f.a.a_2.c("Logout! notif=%s", notificationSubject);
    userObservable
        .c((AuthToken) null)
        .b(this::deleteDeviceRegistration)
        .c(LogoutHandler::emptyNotification)
        .c((e.c.b_2<LoggedOutException>) notificationSubject::a);
  }

  private void deleteDeviceRegistration(final AuthToken token) {
    // A null token is only logged. Deregistering needs the token's bearer.
    if (token != null) {
      final String auth = token.getStreamBearer();
      GcmRegistrationService.startDeregistration(context, auth);
      f.a.a_2.b("Deleting device registration");
    } else {
      f.a.a_2.b("No auth; couldn't delete device registration");
    }
  }

  /**
   * The token is ignored. Every logout yields the same loggedOut exception.
   */
  private static LoggedOutException emptyNotification(final AuthToken auth) {
    return LoggedOutException.loggedOut();
  }
}
