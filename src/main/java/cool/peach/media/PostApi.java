/*
 * Declares the POST endpoints for creating a post or a chat and for posting into an existing chat,
 * each returning an Rx Observable of its response.
 */
package cool.peach.media;

import cool.peach.model.Post;
import cool.peach.model.chat.Chat;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

public interface PostApi {
  @POST("/post")
  Observable<Post.Response> createPost(@Body Post post);

  @POST("/chat")
  Observable<Chat.Response> createChat(@Body Chat.CreateRequest request);

  @POST("/chat/id/{chatId}")
  Observable<Chat.Post.Response> postToChat(
      @Path("chatId") String id,
      @Body Post post);
}
