package cool.peach.feat.onboard.passreset;

import cool.peach.model.AnyResponse;
import cool.peach.model.PassResetRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PassResetApi {
    /**
     * Posts the request body to /recover. The response arrives as an e.a_2 stream.
     */
    @POST("/recover") e.a_2<AnyResponse> submitRecovery(@Body PassResetRequest passResetRequest);
}
