/*
 * Retrofit interface: GET /chat returns one page of chats as an Observable, and the cursor query
 * parameter selects which page.
 */
package cool.peach.feat.chat.list;

import cool.peach.model.chat.Chats;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface ChatListApi {

    @GET("/chat")
    Observable<Chats.Response> fetchChats(@Query("cursor") final String cursor);

}
