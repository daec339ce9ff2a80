package cool.peach.gcm;

import retrofit2.Retrofit;

/**
 * Each get() builds a new DeviceApi from the module and the current Retrofit.
 */
public final class DeviceApiProviderFactory implements a.a.b_2 {
  private final DeviceApiModule module;

  private final javax.a.a_2<Retrofit> retrofitProvider;

  /**
   * The asserts run only when assertions are enabled; otherwise null arguments are accepted.
   */
  public DeviceApiProviderFactory(DeviceApiModule module, javax.a.a_2<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public DeviceApi get() {
    DeviceApi deviceApi = module.createDeviceApi(retrofitProvider.b());
    // A null from the module fails here rather than being injected.
    if (deviceApi == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return deviceApi;
  }

  public static a.a.b_2<DeviceApi> create(
      DeviceApiModule module, javax.a.a_2<Retrofit> retrofitProvider) {
    return new DeviceApiProviderFactory(module, retrofitProvider);
  }
}
