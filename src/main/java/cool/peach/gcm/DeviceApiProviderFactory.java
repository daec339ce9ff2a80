/*
 * Dagger factory that produces a DeviceApi on each get call by passing the current Retrofit from
 * its provider to the module, and rejects a null result.
 */
package cool.peach.gcm;

import retrofit2.Retrofit;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceApiProviderFactory implements Factory<DeviceApi> {
  private final DeviceApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DeviceApiProviderFactory(DeviceApiModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts act only when assertions are enabled; otherwise a null is stored here and
    // fails later inside get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public DeviceApi get() {
    DeviceApi deviceApi = module.createDeviceApi(retrofitProvider.get());
    if (deviceApi == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return deviceApi;
  }

  public static Factory<DeviceApi> create(
      DeviceApiModule module, Provider<Retrofit> retrofitProvider) {
    return new DeviceApiProviderFactory(module, retrofitProvider);
  }
}
