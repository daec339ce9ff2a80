/*
 * Retrofit interface for the friend-request DELETE call that HomePresenter uses to cancel a
 * request.
 */
package cool.peach.feat.home;

import cool.peach.model.FriendRequest;

import retrofit2.http.DELETE;
import retrofit2.http.Path;
import rx.Observable;

public interface HomeService {
    /**
     * requestId is substituted into the path, and the response arrives as an Observable of
     * FriendRequest.Response.
     */
    @DELETE("/friend-request/{requestId}")
    Observable<FriendRequest.Response> deleteFriendRequest(@Path("requestId") String requestId);
}
