/*
 * Dagger members injector for GcmRegistrationService. It runs the IntentService injector first,
 * then takes one value from each of five providers and writes it into the service's
 * package-private fields. Each injectMembers call queries the providers again, so whether values
 * are shared depends on the providers.
 */
package cool.peach.gcm;

import android.app.IntentService;
import android.content.SharedPreferences;

import cool.peach.util.ApiEnvironment;
import com.google.android.gms.iid.InstanceID;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;

public final class GcmRegistrationServiceMembersInjector
    implements MembersInjector<GcmRegistrationService> {
  private final MembersInjector<IntentService> superMembersInjector;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<DeviceApi> tokenRefresherProvider;

  private final Provider<Observable<InstanceID>> instanceIdProvider;

  private final Provider<ApiEnvironment> configProvider;

  private final Provider<Integer> errorCodeProvider;

  public GcmRegistrationServiceMembersInjector(
      MembersInjector<IntentService> superMembersInjector,
      Provider<SharedPreferences> prefsProvider,
      Provider<DeviceApi> tokenRefresherProvider,
      Provider<Observable<InstanceID>> instanceIdProvider,
      Provider<ApiEnvironment> configProvider,
      Provider<Integer> errorCodeProvider) {
    // These asserts act only when assertions are enabled; without them, a null provider is stored
    // and fails with a NullPointerException at injection time.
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
  public void injectMembers(GcmRegistrationService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first, so its fields are set before the subclass fields.
    superMembersInjector.injectMembers(instance);
    instance.prefs = prefsProvider.get();
    // This provider supplies the DeviceApi that both register and unregister call.
    instance.deviceApi = tokenRefresherProvider.get();
    instance.instanceIdSource = instanceIdProvider.get();
    instance.config = configProvider.get();
    // intValue requires the provider to return a non-null Integer; recoverPlayServices compares
    // and resolves this value.
    instance.playServicesErrorCode = errorCodeProvider.get().intValue();
  }

  /**
   * Static creation method equivalent to calling the constructor with the same providers.
   */
  public static MembersInjector<GcmRegistrationService> create(
      MembersInjector<IntentService> superMembersInjector,
      Provider<SharedPreferences> prefsProvider,
      Provider<DeviceApi> tokenRefresherProvider,
      Provider<Observable<InstanceID>> instanceIdProvider,
      Provider<ApiEnvironment> configProvider,
      Provider<Integer> errorCodeProvider) {
    return new GcmRegistrationServiceMembersInjector(
        superMembersInjector,
        prefsProvider,
        tokenRefresherProvider,
        instanceIdProvider,
        configProvider,
        errorCodeProvider);
  }
}
