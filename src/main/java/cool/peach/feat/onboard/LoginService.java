/*
 * Declares the login endpoint as a POST whose body is the serialized Creds, answered as an
 * observable Auth response.
 */
package cool.peach.feat.onboard;

import cool.peach.model.onboard.Auth;
import cool.peach.model.onboard.Creds;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface LoginService {
  @POST("/login") Observable<Auth.Response> login(@Body Creds creds);
}
