/*
 * Handles logout by taking the first current AuthToken, starting device deregistration with its
 * bearer when one exists, and then pushing a logged-out notification to the injected observer. The
 * fields are set by LogoutHandler_MembersInjector, so logout must run only after injection.
 */
package cool.peach.media;

import android.content.Context;

import cool.peach.gcm.GcmRegistrationService;
import cool.peach.util.AuthToken;
import cool.peach.util.error.LoggedOutException;
import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import timber.log.Timber;

public class LogoutHandler {
  Context context;

  Observable<AuthToken> userObservable;

  Observer<LoggedOutException> notificationSubject;

  LogoutHandler() {
  }

  public void logout() {
    Timber.i("Logout! notif=%s", notificationSubject);
    // firstOrDefault emits null if the source completes empty, so the notification is still sent
    // without a token. If the source never emits or completes, nothing is sent.
    userObservable
        .firstOrDefault((AuthToken) null)
        .doOnNext(this::deleteDeviceRegistration)
        .map(LogoutHandler::emptyNotification)
        .subscribe((Action1<LoggedOutException>) notificationSubject::onNext);
  }

  private void deleteDeviceRegistration(final AuthToken token) {
    if (token != null) {
      final String auth = token.getStreamBearer();
      GcmRegistrationService.startDeregistration(context, auth);
      Timber.w("Deleting device registration");
    } else {
      Timber.w("No auth; couldn't delete device registration");
    }
  }

  private static LoggedOutException emptyNotification(final AuthToken auth) {
    return LoggedOutException.loggedOut();
  }
}
