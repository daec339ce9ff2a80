/*
 * Declares read-only GET endpoints as Retrofit methods, each returning an Rx Observable of a typed
 * response. UserStatusSync calls them to fill its stored account settings and to refresh the
 * stream details held in an AuthToken.
 */
package cool.peach.media;

import cool.peach.model.AllowPagination;
import cool.peach.model.FriendsSharing;
import cool.peach.model.Stream;
import cool.peach.model.StreamVisibility;
import cool.peach.model.onboard.UserInfo;
import cool.peach.model.phoneverify.PhoneVerifyCheck;
import cool.peach.model.util.ChatToken;
import cool.peach.model.util.OnlineVisibility;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

public interface AccountApi {
  @GET("/user/hasVerifiedPhone") Observable<PhoneVerifyCheck.Response> hasVerifiedPhone();

  /**
   * The streamId argument is substituted into the path segment; UserStatusSync passes the token's
   * streamIdent here.
   */
  @GET("/stream/id/{streamId}") Observable<Stream.Response> getStream(
      @Path("streamId") String streamId);

  @GET("/stream/sharing") Observable<FriendsSharing.Response> getFriendsSharing();

  @GET("/stream/visibility") Observable<StreamVisibility.Response> getStreamVisibility();

  /**
   * UserStatusSync copies the email from this response into the token's sessionId.
   */
  @GET("/user") Observable<UserInfo.Response> getUser();

  @GET("/chat/token") Observable<ChatToken.Response> getChatToken();

  @GET("/stream/online-visibility") Observable<OnlineVisibility.Response> getOnlineVisibility();

  @GET("/stream/allow-pagination") Observable<AllowPagination.Response> getAllowPagination();
}
