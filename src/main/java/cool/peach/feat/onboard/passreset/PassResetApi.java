package cool.peach.feat.onboard.passreset;

import cool.peach.model.AnyResponse;
import cool.peach.model.PassResetRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface PassResetApi {
    /**
     * Posts the request body to /recover. The response arrives as an Observable stream.
     */
    @POST("/recover") Observable<AnyResponse> submitRecovery(@Body PassResetRequest passResetRequest);
}
