/*
 * Declares Retrofit GET endpoints that return RxJava Observables of a connections response.
 * Followers and connections each have a first-page call and a second call that adds a cursor query
 * parameter.
 */
package cool.peach.feat.friendfriends;

import cool.peach.model.Connections;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

public interface ConnectionsApi {

    @GET("stream/id/{streamId}/followers")
    Observable<Connections.Response> getFollowers(@Path("streamId") String streamId);

    @GET("stream/id/{streamId}/followers")
    Observable<Connections.Response> getFollowersPage(@Path("streamId") String streamId, @Query("cursor") String pageId);

    @GET("stream/id/{streamId}/connections")
    Observable<Connections.Response> getConnections(@Path("streamId") String streamId);

    @GET("stream/id/{streamId}/connections")
    Observable<Connections.Response> getConnectionsPage(@Path("streamId") String streamId, @Query("cursor") String pageId);

    /**
     * Unlike the relative paths above, the leading slash makes Retrofit resolve this path from the
     * host root, so any path on the base URL is dropped.
     */
    @GET("/activity/recent-follows")
    Observable<Connections.Response> getRecentFollows(@Query("cursor") String pageId);

}
