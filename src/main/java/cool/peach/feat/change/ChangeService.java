package cool.peach.feat.change;

import cool.peach.model.AnyResponse;
import cool.peach.model.Stream;
import cool.peach.model.onboard.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.PUT;

/**
 * Retrofit PUT endpoints, one per editable field. Email takes a UserInfo body; the others take a
 * Stream.
 */
public interface ChangeService {

    @PUT("/stream/name")
    e.a_2<AnyResponse> updateStreamName(@Body Stream stream);

    @PUT("/user/email")
    e.a_2<AnyResponse> updateEmail(@Body UserInfo info);

    @PUT("/stream/displayName")
    e.a_2<AnyResponse> updateDisplayName(@Body Stream stream);

    @PUT("/stream/bio")
    e.a_2<AnyResponse> updateBio(@Body Stream stream);
}
