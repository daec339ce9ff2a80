package cool.peach.gcm;

import android.app.IntentService;
import android.content.SharedPreferences;

import cool.peach.util.ApiEnvironment;

/**
 * Fills the fields GcmRegistrationService reads in onHandleIntent; it is called from its onCreate.
 */
public final class GcmRegistrationServiceMembersInjector
    implements a.b_2<GcmRegistrationService> {
  private final a.b_2<IntentService> superMembersInjector;

  private final javax.a.a_2<SharedPreferences> prefsProvider;

  private final javax.a.a_2<DeviceApi> tokenRefresherProvider;

  private final javax.a.a_2<e.a_2<com.google.android.gms.iid.a_2>> instanceIdProvider;

  private final javax.a.a_2<ApiEnvironment> configProvider;

  private final javax.a.a_2<Integer> errorCodeProvider;

  public GcmRegistrationServiceMembersInjector(
      a.b_2<IntentService> superMembersInjector,
      javax.a.a_2<SharedPreferences> prefsProvider,
      javax.a.a_2<DeviceApi> tokenRefresherProvider,
      javax.a.a_2<e.a_2<com.google.android.gms.iid.a_2>> instanceIdProvider,
      javax.a.a_2<ApiEnvironment> configProvider,
      javax.a.a_2<Integer> errorCodeProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider fails only at
    // injection.
    assert superMembersInjector != null;
    this.superMembersInjector = superMembersInjector;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert tokenRefresherProvider != null;
    this.tokenRefresherProvider = tokenRefresherProvider;
    assert instanceIdProvider != null;
    this.instanceIdProvider = instanceIdProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert errorCodeProvider != null;
    this.errorCodeProvider = errorCodeProvider;
  }

  @Override
  public void a(GcmRegistrationService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class injector runs first, before the subclass fields are set.
    superMembersInjector.a(instance);
    instance.prefs = prefsProvider.b();
    // The DeviceApi for deviceApi comes from tokenRefresherProvider.
    instance.deviceApi = tokenRefresherProvider.b();
    instance.instanceIdSource = instanceIdProvider.b();
    instance.config = configProvider.b();
    // Unboxing means a null Integer from the provider throws NullPointerException here. The code
    // is copied once, so later changes are not seen by this instance.
    instance.playServicesErrorCode = errorCodeProvider.b().intValue();
  }

  public static a.b_2<GcmRegistrationService> create(
      a.b_2<IntentService> superMembersInjector,
      javax.a.a_2<SharedPreferences> prefsProvider,
      javax.a.a_2<DeviceApi> tokenRefresherProvider,
      javax.a.a_2<e.a_2<com.google.android.gms.iid.a_2>> instanceIdProvider,
      javax.a.a_2<ApiEnvironment> configProvider,
      javax.a.a_2<Integer> errorCodeProvider) {
    return new GcmRegistrationServiceMembersInjector(
        superMembersInjector,
        prefsProvider,
        tokenRefresherProvider,
        instanceIdProvider,
        configProvider,
        errorCodeProvider);
  }
}
