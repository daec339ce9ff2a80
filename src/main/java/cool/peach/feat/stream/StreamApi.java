/*
 * Declares the HTTP calls for streams, posts, likes and activity as a Retrofit interface whose
 * methods each return an RxJava Observable; the request is made when a caller subscribes, and the
 * response body is parsed into the given model type.
 */
package cool.peach.feat.stream;

import cool.peach.model.ActivityUnread;
import cool.peach.model.AnyResponse;
import cool.peach.model.PostRequest;
import cool.peach.model.Stream;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface StreamApi {

  @GET("/stream/n/{streamName}")
  public Observable<Stream.Response> getStreamByName(@Path("streamName") String streamerName);

  /**
   * Same endpoint as getStreamByName, with a cursor query parameter for fetching a later page;
   * Retrofit leaves the parameter out of the URL when cursor is null.
   */
  @GET("/stream/n/{streamName}")
  public Observable<Stream.Response> getStreamPageByName(@Path("streamName") String s, @Query("cursor") String cursor);

  @GET("/stream/id/{streamId}")
  public Observable<Stream.Response> getStream(@Path("streamId") String s);

  /**
   * Paged counterpart of getStream, keyed by stream ID rather than by name.
   */
  @GET("/stream/id/{streamId}")
  public Observable<Stream.Response> getStreamPage(@Path("streamId") String s, @Query("cursor") String cursor);

  @PUT("/stream/id/{streamId}/read")
  public Observable<AnyResponse> markStreamRead(@Path("streamId") String s);

  @POST("/stream/id/{streamId}/favorite")
  public Observable<AnyResponse> favoriteStream(@Path("streamId") String s);

  @DELETE("/stream/id/{streamId}/favorite")
  public Observable<AnyResponse> unfavoriteStream(@Path("streamId") String s);

  @POST("/like")
  public Observable<AnyResponse> likePost(@Body PostRequest request);

  @DELETE("/like/postID/{postId}")
  public Observable<AnyResponse> unlikePost(@Path("postId") String s);

  @DELETE("/post/{postId}")
  public Observable<AnyResponse> deletePost(@Path("postId") String s);

  @POST("/post/{postID}/flag")
  public Observable<AnyResponse> flagPost(@Path("postID") String s);

  @GET("/activity/isUnread")
  public Observable<ActivityUnread.Response> getActivityUnread();

}
