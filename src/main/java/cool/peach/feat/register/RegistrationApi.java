/*
 * Retrofit interface for registration: each POST sends the credentials as its request body and
 * returns an Observable of the parsed reply.
 */
package cool.peach.feat.register;

import cool.peach.model.AnyResponse;
import cool.peach.model.onboard.Auth;
import cool.peach.model.onboard.Creds;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface RegistrationApi {

    @POST("/register") Observable<Auth.Response> register(@Body Creds.Request creds);

    @POST("/precheck/create/user") Observable<AnyResponse> precheckUser(@Body Creds.Request creds);

    @POST("/precheck/create/stream") Observable<AnyResponse> precheckStream(@Body Creds.Request creds);

}
