package cool.peach.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;
import timber.log.Timber;

/** When the token refreshes, that means we need to re-register for pushes. */
public class PeachInstanceIdService extends InstanceIDListenerService {
  @Override public void onTokenRefresh() {
    super.onTokenRefresh();
    Timber.i("InstanceID token has refreshed!");
    // The server holds the old token, so registration must run again.
    GcmRegistrationService.startRegistration(this);
  }
}
