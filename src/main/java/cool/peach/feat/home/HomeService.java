package cool.peach.feat.home;

import cool.peach.model.FriendRequest;

import retrofit2.http.DELETE;
import retrofit2.http.Path;

public interface HomeService {
    /**
     * DELETE on the friend-request path; requestId fills the {requestId} segment.
     */
    @DELETE("/friend-request/{requestId}")
    e.a_2<FriendRequest.Response> deleteFriendRequest(@Path("requestId") String requestId);
}
