package cool.peach.feat.activity;

import rx.Observable;

import cool.peach.model.AnyResponse;
import cool.peach.model.activity.Activities;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Endpoints of the activity feed; each call returns an Observable that runs the request when subscribed.
 */
public interface ActivityApi {
    @GET("/activity")
    Observable<Activities.Response> fetchActivities();

    /**
     * Same path as the no-argument call, with the cursor sent as a query parameter.
     */
    @GET("/activity")
    Observable<Activities.Response> fetchActivities(@Query("cursor") String cursor);

    /**
     * Marks the activity feed as read; the response body is not inspected.
     */
    @PUT("/activity/read")
    Observable<AnyResponse> markActivitiesRead();
}
