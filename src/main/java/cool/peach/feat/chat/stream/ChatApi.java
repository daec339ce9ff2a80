/*
 * Declares the chat HTTP endpoints as a Retrofit interface: each method maps to one request, with
 * the {chatID}, {postID} or {streamID} placeholders filled from its @Path arguments and any @Body
 * argument serialized as the request body. Every call returns an RxJava Observable, so the request
 * is sent only when something subscribes to it.
 */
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
import rx.Observable;

public interface ChatApi {

  @PUT("/chat/id/{chatID}/mute")
  Observable<AnyResponse> muteChat(@Path("chatID") String chatID, @Body Chat body);

  @DELETE("/chat/id/{chatID}")
  Observable<AnyResponse> deleteChat(@Path("chatID") String chatID);

  @DELETE("/chat/id/{chatID}/post/id/{postID}")
  Observable<AnyResponse> deleteChatPost(
      @Path("chatID") String chatID, @Path("postID") String postID);

  @POST("chat/id/{chatID}/like")
  Observable<AnyResponse> likeChat(
      @Path("chatID") String chatID, @Body ChatLikePkt.LikeInfo body);

  @GET("/chat/id/{chatID}")
  Observable<Chat.Response> loadChat(
      @Path("chatID") String chatID, @Query("cursor") String cursor);

  @GET("/stream/id/{streamID}/chat")
  Observable<Chat.Response> loadStreamChat(
      @Path("streamID") String streamID, @Query("cursor") String cursor);

  @PUT("/chat/id/{chatID}/read")
  Observable<AnyResponse> markChatRead(@Path("chatID") String chatID);
}
