/*
 * Declares the Retrofit PUT endpoints for changing a stream's name, display name or bio and the
 * user's email. Each call returns an Observable of the generic server response, and the body
 * object is serialized by Retrofit's configured converter.
 */
package cool.peach.feat.change;

import cool.peach.model.AnyResponse;
import cool.peach.model.Stream;
import cool.peach.model.onboard.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import rx.Observable;

public interface ChangeService {

    @PUT("/stream/name")
    Observable<AnyResponse> updateStreamName(@Body Stream stream);

    @PUT("/user/email")
    Observable<AnyResponse> updateEmail(@Body UserInfo info);

    @PUT("/stream/displayName")
    Observable<AnyResponse> updateDisplayName(@Body Stream stream);

    @PUT("/stream/bio")
    Observable<AnyResponse> updateBio(@Body Stream stream);
}
