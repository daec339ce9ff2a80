package cool.peach.gcm;

/** When the token refreshes, that means we need to re-register for pushes. */
public class PeachInstanceIdService extends com.google.android.gms.iid.b_2 {
  @Override public void b() {
    super.b();
    f.a.a_2.c("InstanceID token has refreshed!");
    // The server holds the old token, so registration must run again.
    GcmRegistrationService.startRegistration(this);
  }
}
