package cool.peach.feat.explore;

import cool.peach.model.Connections;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ExploreService {
	/**
	 * Empty cursors use the overload below, which sends no cursor.
	 */
	@GET("/connections/explore") e.a_2<Connections.Response> fetchConnections(@Query("cursor") String page);
	@GET("/connections/explore") e.a_2<Connections.Response> fetchConnections();
}
