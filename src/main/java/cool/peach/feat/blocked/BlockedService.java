/*
 * Retrofit declaration of the two endpoints the screen uses: a cursor-paged GET of blocked streams
 * and a POST that unblocks one stream by id, both returned as RxJava observables.
 */
package cool.peach.feat.blocked;

import cool.peach.model.AnyResponse;
import cool.peach.model.BlockedList;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Streams that are blocked.
 */
public interface BlockedService {

  @GET("/stream/block-list")
  Observable<BlockedList.Response> fetchBlockList(
      @Query("cursor") String cursor);

  @POST("/stream/id/{streamID}/unblock") Observable<AnyResponse> unblockStream(
      @Path("streamID") String streamID);
}
