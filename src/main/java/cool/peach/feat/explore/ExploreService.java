/*
 * Retrofit interface for GET /connections/explore, with a cursor query parameter for later pages
 * and without one for the first.
 */
package cool.peach.feat.explore;

import cool.peach.model.Connections;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface ExploreService {
	@GET("/connections/explore") Observable<Connections.Response> fetchConnections(@Query("cursor") String page);
	@GET("/connections/explore") Observable<Connections.Response> fetchConnections();
}
