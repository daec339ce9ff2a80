/*
 * Declares the two HTTP calls the comments screen makes, one to create and one to delete a comment
 * by id, each returned by Retrofit as an RxJava Observable.
 */
package cool.peach.feat.comments;

import cool.peach.model.AnyResponse;
import cool.peach.model.Comment;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

public interface CommentsApi {

  @POST("/comment") Observable<Comment.Response> createComment(@Body Comment.Request request);

  @DELETE("/comment/{commentID}") Observable<AnyResponse> deleteComment(
      @Path("commentID") String commentId);
}
