package cool.peach.feat.recommended;

import cool.peach.model.Connections;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RecommendedApi {
    @GET("/recommended/streams")
    e.a_2<Connections.Response> getStreams(@Query("cursor") String cursor);
}
