/*
 * Builds the DeviceApi implementation from an injected Retrofit instance.
 */
package cool.peach.gcm;

import retrofit2.Retrofit;

public class DeviceApiModule {
  DeviceApi createDeviceApi(Retrofit retrofit) {
    return retrofit.create(DeviceApi.class);
  }
}
