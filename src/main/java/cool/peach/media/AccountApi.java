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

/**
 * UserStatusSync.refresh calls each of these endpoints, each one only while its cached value is
 * missing.
 */
public interface AccountApi {
  @GET("/user/hasVerifiedPhone") e.a_2<PhoneVerifyCheck.Response> hasVerifiedPhone();

  /**
   * Retrofit URL-encodes streamId before placing it in the path.
   */
  @GET("/stream/id/{streamId}") e.a_2<Stream.Response> getStream(
      @Path("streamId") String streamId);

  @GET("/stream/sharing") e.a_2<FriendsSharing.Response> getFriendsSharing();

  @GET("/stream/visibility") e.a_2<StreamVisibility.Response> getStreamVisibility();

  @GET("/user") e.a_2<UserInfo.Response> getUser();

  @GET("/chat/token") e.a_2<ChatToken.Response> getChatToken();

  @GET("/stream/online-visibility") e.a_2<OnlineVisibility.Response> getOnlineVisibility();

  @GET("/stream/allow-pagination") e.a_2<AllowPagination.Response> getAllowPagination();
}
