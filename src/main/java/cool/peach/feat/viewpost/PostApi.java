/*
 * Retrofit endpoints that load one post's stream response, either by post id or by share id, as
 * Observables.
 */
package cool.peach.feat.viewpost;

import cool.peach.model.Stream;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface PostApi
{
	@GET( "/post/{postId}" )
	Observable<Stream.Response> getPost( @Path( "postId" ) String postId );

	@GET( "/p/{shareID}" )
	Observable<Stream.Response> getPostByShareId( @Path( "shareID" ) String shareId );
}
