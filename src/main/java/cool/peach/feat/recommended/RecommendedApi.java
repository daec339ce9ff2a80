/*
 * Retrofit endpoint that fetches one page of recommended streams, passing the paging cursor as a
 * query parameter.
 */
package cool.peach.feat.recommended;

import cool.peach.model.Connections;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface RecommendedApi {
    @GET("/recommended/streams")
    Observable<Connections.Response> getStreams(@Query("cursor") String cursor);
}
