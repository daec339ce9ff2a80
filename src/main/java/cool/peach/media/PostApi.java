package cool.peach.media;

import cool.peach.model.Post;
import cool.peach.model.chat.Chat;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * createPost and postToChat both send a Post body. postToChat sends it to the chat named by
 * chatId.
 */
public interface PostApi {
  @POST("/post")
  e.a_2<Post.Response> createPost(@Body Post post);

  @POST("/chat")
  e.a_2<Chat.Response> createChat(@Body Chat.CreateRequest request);

  @POST("/chat/id/{chatId}")
  e.a_2<Chat.Post.Response> postToChat(
      @Path("chatId") String id,
      @Body Post post);
}
