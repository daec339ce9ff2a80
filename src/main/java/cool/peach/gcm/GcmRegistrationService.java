/*
 * Background service that, on the register action, obtains the GCM instance token, posts it with
 * the application id to the server, and stores it in shared preferences under "instance-id". On
 * the delete action it removes the stored token and asks the server to drop it. When no InstanceID
 * is available, it may post a notification that opens the Play services resolution screen. Static
 * helpers start the service with the right action. The nested TokenRefresher compares the stored
 * token with the current one and starts registration when they differ. All of these paths share
 * one preference key, so register writes what unregister and TokenRefresher read.
 */
package cool.peach.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cool.peach.App;
import cool.peach.R;
import cool.peach.model.AnyResponse;
import cool.peach.model.DeviceInfo;
import cool.peach.util.ApiEnvironment;
import cool.peach.util.ErrorMessages;

import java.io.IOException;

import retrofit2.Response;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.iid.InstanceID;
import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import timber.log.Timber;

/**
 * Registers this device's GCM token with the server, and removes it again on request.
 */
public class GcmRegistrationService extends IntentService {
  public static final String ACTION_REGISTER = "cool.peach.ACTION_REGISTER";
  public static final String ACTION_DELETE = "cool.peach.ACTION_DELETE";
  /**
   * Keep track of the last error we were trying to recover from. If the same error shows up
   * again, we'll just skip it.
   */
  static int lastRecoveryErrorCode;

  /**
   * The five fields below are filled by injection in onCreate, before any intent is handled.
   */
  SharedPreferences prefs;
  DeviceApi deviceApi;
  Observable<InstanceID> instanceIdSource;
  ApiEnvironment config;
  /**
   * The code recoverPlayServices hands to GoogleApiAvailability; 0 is treated as nothing to
   * resolve.
   */
  int playServicesErrorCode;

  /**
   * Preference key shared by register, unregister and TokenRefresher for the token last accepted
   * by the server.
   */
  static final String TAG_INSTANCE_ID = "instance-id";

  public GcmRegistrationService() {
    super(GcmRegistrationService.class.getSimpleName());
  }

  @Override public void onCreate() {
    super.onCreate();
    // Injection must run here, because onHandleIntent reads the injected fields on the worker
    // thread.
    App.getComponent(this).injectGcmRegistrationService(this);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    String action = intent.getAction();

    Timber.i("handle(%s)", action);
    // Any other action, including a null one, falls through and does nothing.
    if (ACTION_REGISTER.equals(action)) {
      register();
    }
    else if (ACTION_DELETE.equals(action)) {
      // The extra is sent unchanged as the Authorization header of the delete call; when it is
      // absent, null reaches unregister, which returns early.
      String token = intent.getStringExtra("auth-token");
      unregister(token);
    }
  }

  void register() {
    try {
      // firstOrDefault blocks until the source emits or completes; an empty source yields null,
      // which sends control to Play services recovery instead of registration.
      InstanceID instanceId =
          instanceIdSource.toBlocking().firstOrDefault((InstanceID) null);
      if (instanceId == null) {
        recoverPlayServices();
        return;
      }

      // getToken may block on the network; it runs on the IntentService worker thread here, not
      // the main thread.
      String token = fetchInstanceToken(this, instanceId);
      Timber.i("GCM Registration Token received");

      DeviceInfo info = new DeviceInfo();
      info.deviceId = token;
      //noinspection ConstantConditions
      info.applicationId = config.getApplicationIdOrDie();
      Response<AnyResponse> response = deviceApi.registerDevice(info).execute();
      // Two checks follow: an unsuccessful HTTP status, then a missing or unsuccessful body;
      // either one throws, so the catch below logs it and no token is stored.
      if (response.isSuccess() == false) {
        throw new Exception("Register call failed:" + response.code() + ": " + response.message());
      }

      AnyResponse resp = response.body();
      if (resp == null || resp.isSuccess() == false) {
        throw new Exception("Register call failed:" +
            ErrorMessages.getErrorMessage(getResources(), resp));
      }

      // The token is saved only after both checks pass, so after any failed attempt TokenRefresher
      // sees a missing or different token and starts registration again.
      prefs.edit()
        .putString(TAG_INSTANCE_ID, token)
        .apply();
      Timber.i("Registered device successfully!");
    }
    catch (Exception e) {
      Timber.w(e, "Failed to complete token refresh");
    }
  }

  void unregister(String token) {
    try {
      // A null or empty auth value returns before preferences are touched, so the stored token is
      // kept.
      if (TextUtils.isEmpty(token)) {
        Timber.w("No auth header provided!");
        return;
      }

      String instanceId = prefs.getString(TAG_INSTANCE_ID, null);
      if (instanceId == null) {
        Timber.i("No token to delete");
        return;
      }

      // The stored token is removed before the network call, so even if the call throws, a later
      // unregister finds nothing and returns at the null check above.
      prefs.edit().remove(TAG_INSTANCE_ID).apply();
      deviceApi.unregisterDevice(token, instanceId).execute();
    }
    catch (Exception e) {
      Timber.w(e, "Failed to delete token");
    }
  }

  void recoverPlayServices() {
    // lastRecoveryErrorCode starts at 0, so a code of 0 returns here on the first call. Because
    // the code is recorded before the checks below, each distinct code is tried at most once while
    // the process lives, even when it turns out not to be resolvable.
    if (lastRecoveryErrorCode == playServicesErrorCode) {
      Timber.v("We've already attempted recovery. Don't bother them");
      return;
    }

    lastRecoveryErrorCode = playServicesErrorCode;
    GoogleApiAvailability api = GoogleApiAvailability.getInstance();
    if (playServicesErrorCode == 0 || !api.isUserResolvableError(playServicesErrorCode)) {
      Timber.w("Attempted to recover GMS, but was not user recoverable (err=%d)",
          playServicesErrorCode);
      return;
    }

    NotificationManager manager = (NotificationManager) getSystemService(
        NOTIFICATION_SERVICE);
    // A null resolution intent means there is nothing to open, so no notification is posted.
    PendingIntent pi = api.getErrorResolutionPendingIntent(this, playServicesErrorCode, 0);
    if (pi == null) {
      Timber.w("Attempted to recover GMS, but resolution intent was null");
      return;
    }

    Timber.v("Google API not available, but we can recover");
    // A fixed id means a repeated recovery notification replaces the earlier one instead of
    // stacking.
    manager.notify(
        477,
        new NotificationCompat.Builder(this)
            .setContentTitle(getString(R.string.push_unavailable_title))
            .setContentText(getString(R.string.push_unavailable_message))
            .setContentIntent(pi)
            .setPriority(Notification.PRIORITY_HIGH)
            .setDefaults(Notification.DEFAULT_VIBRATE)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setAutoCancel(true)
            .build());
  }

  // Conveniences for calling from other elements

  public static void inject(Context appContext) {
    // Gets the registration helper from the app component and runs its refresh.
    App.getComponent(appContext).getGcmRegistrationInjector().refresh();
  }

  public static void startRegistration(Context appContext) {
    Timber.i("Starting registration service");
    Intent intent = new Intent(appContext, GcmRegistrationService.class)
        .setAction(ACTION_REGISTER);
    appContext.startService(intent);
  }

  public static void startDeregistration(Context appContext, String token) {
    Timber.i("Starting de-registration service");
    // The token travels as the "auth-token" extra, which onHandleIntent reads back.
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
      InstanceID iidService) throws IOException {
    if (iidService == null) {
      Timber.w("Unable to get InstanceID service");
      return null;
    }

    // The sender id comes from a string resource; the returned token is the value register stores
    // and TokenRefresher compares.
    String senderId = context.getString(R.string.gcm_defaultSenderId);
    String scope = "GCM";
    return iidService.getToken(senderId, scope);
  }

  /**
   * Starts a new registration when the current instance token differs from the stored one.
   */
  public static class TokenRefresher {
    /**
     * Set by TokenRefresherMembersInjector; refresh returns early while instanceIdSource is null.
     */
    Context context;
    SharedPreferences prefs;
    Scheduler scheduler;
    Observable<InstanceID> instanceIdSource;

    public void refresh() {
      if (instanceIdSource == null) {
        Timber.w("Unable to get instanceID service");
        return;
      }

      // defer postpones checkToken until subscription, so its blocking token fetch runs on the
      // injected scheduler; observeOn then moves the registration start onto the main thread. An
      // empty result skips doOnNext.
      Observable.defer((Func0<Observable<String>>) this::checkToken)
          .subscribeOn(scheduler)
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext(this::reregister)
          .subscribe();
    }

    /**
     * Checks the current token. If it's identical to the stored token, returns {@link
     * Observable#empty}, which will skip {@code reregister}. Otherwise, returns the old token.
     */
    private Observable<String> checkToken() {
      // A missing stored token emits null and leads to registration. A fetch IOException also
      // leads to registration, as does a null InstanceID, because fetchInstanceToken returns null
      // and equals is false. Only an exact match emits nothing.
      String oldToken = prefs.getString(TAG_INSTANCE_ID, null);
      if (oldToken != null) {
        try {
          InstanceID instanceIdService =
              instanceIdSource.toBlocking().firstOrDefault((InstanceID) null);
          String newToken = fetchInstanceToken(context, instanceIdService);
          if (oldToken.equals(newToken)) {
            Timber.w("Instance Id is up to date!");
            return Observable.empty();
          }
        } catch (IOException e) {
          Timber.w(e, "Error fetching current id");
        }
      }

      // If nothing is up to date, refresh the token!
      return Observable.just(oldToken);
    }

    private void reregister(String oldToken) {
      // The old token is ignored; register fetches a fresh token on its own.
      GcmRegistrationService.startRegistration(context);
    }
  }
}
