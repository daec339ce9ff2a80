package cool.peach.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.a.o;
import android.text.TextUtils;

import cool.peach.App;
import cool.peach.R;
import cool.peach.model.AnyResponse;
import cool.peach.model.DeviceInfo;
import cool.peach.util.ApiEnvironment;
import cool.peach.util.ErrorMessages;

import java.io.IOException;

import retrofit2.Response;

/**
 * Registers this device's GCM token with the server, and removes it again on request.
 */
public class GcmRegistrationService extends IntentService {
  /**
   * Intent actions read by onHandleIntent; a null or any other action does nothing.
   */
  public static final String ACTION_REGISTER = "cool.peach.ACTION_REGISTER";
  public static final String ACTION_DELETE = "cool.peach.ACTION_DELETE";
  /**
   * Keep track of the last error we were trying to recover from. If the same error shows up
   * again, we'll just skip it.
   */
  static int lastRecoveryErrorCode;

  SharedPreferences prefs;
  DeviceApi deviceApi;
  e.a_2<com.google.android.gms.iid.a_2> instanceIdSource;
  ApiEnvironment config;
  /**
   * Fixed at injection time for this service instance, and compared against the static
   * lastRecoveryErrorCode, which outlives the instance.
   */
  int playServicesErrorCode;

  /**
   * Preferences key for the token last accepted by the server; unregister and TokenRefresher both
   * read it.
   */
  static final String TAG_INSTANCE_ID = "instance-id";

  public GcmRegistrationService() {
    super(GcmRegistrationService.class.getSimpleName());
  }

  @Override public void onCreate() {
    super.onCreate();
    // Injection must precede onHandleIntent, which reads every injected field.
    App.getComponent(this).inject(this);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    String action = intent.getAction();

    f.a.a_2.c("handle(%s)", action);
    if (ACTION_REGISTER.equals(action)) {
      register();
    }
    else if (ACTION_DELETE.equals(action)) {
      // Must match the extra key written by startDeregistration; unregister returns early if it is
      // null or empty.
      String token = intent.getStringExtra("auth-token");
      unregister(token);
    }
  }

  void register() {
    try {
      com.google.android.gms.iid.a_2 instanceId =
          instanceIdSource.k().a((com.google.android.gms.iid.a_2) null);
      // When no instance ID is obtained, nothing is registered and Play Services recovery is tried
      // instead.
      if (instanceId == null) {
        recoverPlayServices();
        return;
      }

      String token = fetchInstanceToken(this, instanceId);
      f.a.a_2.c("GCM Registration Token received");

      DeviceInfo info = new DeviceInfo();
      info.deviceId = token;
      //noinspection ConstantConditions
      info.applicationId = config.getApplicationIdOrDie();
      // execute() is synchronous, which suits the IntentService worker thread this runs on.
      Response<AnyResponse> response = deviceApi.registerDevice(info).execute();
      // HTTP failure, a null body and an unsuccessful body all throw, so the token is never stored
      // unless the server accepted it.
      if (response.isSuccess() == false) {
        throw new Exception("Register call failed:" + response.code() + ": " + response.message());
      }

      AnyResponse resp = response.body();
      if (resp == null || resp.isSuccess() == false) {
        throw new Exception("Register call failed:" +
            ErrorMessages.getErrorMessage(getResources(), resp));
      }

      // TokenRefresher compares against this value, so it is written only after both checks pass.
      prefs.edit()
        .putString(TAG_INSTANCE_ID, token)
        .apply();
      f.a.a_2.c("Registered device successfully!");
    }
    catch (Exception e) {
      // Failures are only logged; nothing here schedules a retry.
      f.a.a_2.b(e, "Failed to complete token refresh");
    }
  }

  void unregister(String token) {
    try {
      if (TextUtils.isEmpty(token)) {
        f.a.a_2.d("No auth header provided!");
        return;
      }

      // Without a stored token there is no device ID to put in the delete path.
      String instanceId = prefs.getString(TAG_INSTANCE_ID, null);
      if (instanceId == null) {
        f.a.a_2.c("No token to delete");
        return;
      }

      // Removed before the server call, so the stored token is gone even if the delete fails.
      prefs.edit().remove(TAG_INSTANCE_ID).apply();
      deviceApi.unregisterDevice(token, instanceId).execute();
    }
    catch (Exception e) {
      f.a.a_2.b(e, "Failed to delete token");
    }
  }

  void recoverPlayServices() {
    // The static field starts at 0, so an error code of 0 is skipped here, and each other code is
    // acted on once per process.
    if (lastRecoveryErrorCode == playServicesErrorCode) {
      f.a.a_2.a("We've already attempted recovery. Don't bother them");
      return;
    }

    // Recorded before the recoverability check, so a non-recoverable code is not retried either.
    lastRecoveryErrorCode = playServicesErrorCode;
    com.google.android.gms.common.b_2 api = com.google.android.gms.common.b_2.a();
    if (playServicesErrorCode == 0 || !api.a(playServicesErrorCode)) {
      f.a.a_2.d("Attempted to recover GMS, but was not user recoverable (err=%d)",
          playServicesErrorCode);
      return;
    }

    NotificationManager manager = (NotificationManager) getSystemService(
        NOTIFICATION_SERVICE);
    PendingIntent pi = api.a(this, playServicesErrorCode, 0);
    if (pi == null) {
      f.a.a_2.d("Attempted to recover GMS, but resolution intent was null");
      return;
    }

    f.a.a_2.a("Google API not available, but we can recover");
    // Fixed ID 477, so a second recovery notice replaces the first instead of stacking.
    manager.notify(
        477,
        new o.a_2(this)
            .a(getString(R.string.push_unavailable_title))
            .b(getString(R.string.push_unavailable_message))
            .a(pi)
            .c(Notification.PRIORITY_HIGH)
            .b(Notification.DEFAULT_VIBRATE)
            .a(R.drawable.ic_notification_icon)
            .a(true)
            .a());
  }

  // Conveniences for calling from other elements

  public static void inject(Context appContext) {
    App.getComponent(appContext).gcmComponent().register();
  }

  public static void startRegistration(Context appContext) {
    f.a.a_2.c("Starting registration service");
    Intent intent = new Intent(appContext, GcmRegistrationService.class)
        .setAction(ACTION_REGISTER);
    // Intents queue up and run one at a time on the IntentService worker thread.
    appContext.startService(intent);
  }

  public static void startDeregistration(Context appContext, String token) {
    f.a.a_2.c("Starting de-registration service");
    Intent intent = new Intent(appContext, GcmRegistrationService.class)
        .setAction(ACTION_DELETE)
        .putExtra("auth-token", token);
    appContext.startService(intent);
  }

  /**
   * Fetch the instance token. If {@code iidService} is null, returns null.
   */
  static String fetchInstanceToken(
      Context context,
      com.google.android.gms.iid.a_2 iidService) throws IOException {
    // Callers get null here and must handle it; an IOException from the fetch is passed on.
    if (iidService == null) {
      f.a.a_2.d("Unable to get InstanceID service");
      return null;
    }

    String senderId = context.getString(R.string.gcm_defaultSenderId);
    String scope = "GCM";
    return iidService.a(senderId, scope);
  }

  /**
   * Starts a new registration when the current instance token differs from the stored one.
   */
  public static class TokenRefresher {
    Context context;
    SharedPreferences prefs;
    e.d_2 scheduler;
    e.a_2<com.google.android.gms.iid.a_2> instanceIdSource;

    public void refresh() {
      // Without an injected source no check runs and no registration starts.
      if (instanceIdSource == null) {
        f.a.a_2.d("Unable to get instanceID service");
        return;
      }

      e.a_2.a((e.c.e_2<e.a_2<String>>) this::checkToken)
          .b(scheduler)
          .a(e.a.b.a_2.a())
          .b(this::reregister)
          .j();
    }

    /**
     * Checks the current token. If it's identical to the stored token, returns {@link
     * e.a_2#c}, which will skip {@code reregister}. Otherwise, returns the old token.
     */
    private e.a_2<String> checkToken() {
      // With no stored token no comparison is made, and registration is always started.
      String oldToken = prefs.getString(TAG_INSTANCE_ID, null);
      if (oldToken != null) {
        try {
          com.google.android.gms.iid.a_2 instanceIdService =
              instanceIdSource.k().a((com.google.android.gms.iid.a_2) null);
          String newToken = fetchInstanceToken(context, instanceIdService);
          if (oldToken.equals(newToken)) {
            f.a.a_2.b("Instance Id is up to date!");
            return e.a_2.c();
          }
        } catch (IOException e) {
          f.a.a_2.b(e, "Error fetching current id");
        }
      }

      // If nothing is up to date, refresh the token!
      return e.a_2.b(oldToken);
    }

    private void reregister(String oldToken) {
      GcmRegistrationService.startRegistration(context);
    }
  }
}
