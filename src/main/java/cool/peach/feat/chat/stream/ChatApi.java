package cool.peach.feat.chat.stream;

import cool.peach.model.AnyResponse;
import cool.peach.model.chat.Chat;
import cool.peach.model.push.ChatLikePkt;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChatApi {

  @PUT("/chat/id/{chatID}/mute")
  e.a_2<AnyResponse> muteChat(@Path("chatID") String chatID, @Body Chat body);

  @DELETE("/chat/id/{chatID}")
  e.a_2<AnyResponse> deleteChat(@Path("chatID") String chatID);

  @DELETE("/chat/id/{chatID}/post/id/{postID}")
  e.a_2<AnyResponse> deleteChatPost(
      @Path("chatID") String chatID, @Path("postID") String postID);

  @POST("chat/id/{chatID}/like")
  e.a_2<AnyResponse> likeChat(
      @Path("chatID") String chatID, @Body ChatLikePkt.LikeInfo body);

  @GET("/chat/id/{chatID}")
  e.a_2<Chat.Response> loadChat(
      @Path("chatID") String chatID, @Query("cursor") String cursor);

  /**
   * Same cursor rule as loadChat, keyed by stream id instead of chat id.
   */
  @GET("/stream/id/{streamID}/chat")
  e.a_2<Chat.Response> loadStreamChat(
      @Path("streamID") String streamID, @Query("cursor") String cursor);

  @PUT("/chat/id/{chatID}/read")
  e.a_2<AnyResponse> markChatRead(@Path("chatID") String chatID);
}
