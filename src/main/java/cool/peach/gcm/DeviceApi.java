/*
 * Retrofit interface for the two server endpoints that add or remove this device's push token,
 * used by the registration service's register and unregister paths.
 */
package cool.peach.gcm;

import cool.peach.model.AnyResponse;
import cool.peach.model.DeviceInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DeviceApi {
  @POST("/stream/device")
  Call<AnyResponse> registerDevice(@Body DeviceInfo deviceId);

  @DELETE("/stream/device/{deviceId}")
  Call<AnyResponse> unregisterDevice(
      @Header("Authorization") String auth,
      @Path("deviceId") String instanceId);
}
