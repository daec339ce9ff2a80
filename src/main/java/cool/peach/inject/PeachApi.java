package cool.peach.inject;

import cool.peach.model.AddFriendStatus;
import cool.peach.model.AllowPagination;
import cool.peach.model.AnyResponse;
import cool.peach.model.Boop;
import cool.peach.model.Connections;
import cool.peach.model.FriendRequest;
import cool.peach.model.FriendsSharing;
import cool.peach.model.Post;
import cool.peach.model.PublicStatus;
import cool.peach.model.Stream;
import cool.peach.model.StreamVisibility;
import cool.peach.model.util.OnlineVisibility;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The main API the root component provides: the user's connections and friend requests, follow,
 * unfollow and block, boops, the account's own settings, and post share links.
 */
public interface PeachApi {

  @GET("/connections") Observable<Connections.Response> getConnections();

  @POST("/friend-request/{requestId}/accept") Observable<FriendRequest.Response> acceptFriendRequest(
      @Path("requestId") String requestId);

  @POST("/friend-request/{requestId}/decline") Observable<FriendRequest.Response> declineFriendRequest(
      @Path("requestId") String requestId);

  @POST("/friend-request/{requestId}/ignore") Observable<FriendRequest.Response> ignoreFriendRequest(
      @Path("requestId") String requestId);

  /**
   * Follows a public stream, or asks a private one to be friends; the stream is named, not given
   * by id.
   */
  @POST("/stream/n/{streamName}/connect") Observable<AddFriendStatus.Response> connectStream(
      @Path("streamName") String streamName);

  @POST("/stream/id/{streamId}/disconnect") Observable<AnyResponse> disconnectStream(
      @Path("streamId") String streamId);

  @POST("/stream/id/{streamId}/block") Observable<AnyResponse> blockStream(
      @Path("streamId") String streamId);

  @POST("/boop") Observable<AnyResponse> sendBoop(@Body Boop boop);

  /**
   * The same call as {@link #sendBoop}, under the name the stream page uses.
   */
  @POST("/boop") Observable<AnyResponse> waveBoop(@Body Boop boop);

  @PUT("/stream/avatarSrc") Observable<Stream.Response> updateAvatar(@Body Stream stream);

  @PUT("/stream/online-visibility") Observable<AnyResponse> setOnlineVisibility(
      @Body OnlineVisibility onlineVisibility);

  @PUT("/stream/visibility") Observable<AnyResponse> setVisibility(@Body StreamVisibility visibility);

  @PUT("/stream/sharing") Observable<AnyResponse> setSharing(@Body FriendsSharing sharing);

  @PUT("/stream/allow-pagination") Observable<AnyResponse> allowPagination(
      @Body AllowPagination allowPagination);

  @PUT("/stream/public") Observable<AnyResponse> setPublic(@Body PublicStatus status);

  @DELETE("/user/phone") Observable<AnyResponse> resetPhone();

  @DELETE("/user") Observable<AnyResponse> deleteUser();

  @GET("/post/{postId}/share") Observable<Post.Response> getPostShare(@Path("postId") String postId);
}
