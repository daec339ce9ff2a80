/*
 * Retrofit interface for two phone-verification POST endpoints. requestCode sends the entered
 * number and verifyCode sends a PhoneVerifyCode; both return Observable<AnyResponse>.
 */
package cool.peach.feat.phoneverify;

import cool.peach.model.AnyResponse;
import cool.peach.model.phoneverify.PhoneVerifyCode;
import cool.peach.model.phoneverify.PhoneVerifyRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface PhoneVerifyService {

    @POST("/user/requestCode")
    Observable<AnyResponse> requestCode(@Body PhoneVerifyRequest body);

    @POST("/user/verifyCode")
    Observable<AnyResponse> verifyCode(@Body PhoneVerifyCode body);

}
