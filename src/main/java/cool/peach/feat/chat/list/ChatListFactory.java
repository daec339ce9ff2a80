/*
 * Entry point for the chat list screen and the source of its API and paging pieces. create asks
 * the activity component for a presenter provider and passes this factory, so that its createApi
 * and pageSource methods can build the Retrofit ChatListApi and a PageFetcher. Every fetched page
 * passes through storeCursor, which hands the response a shared AtomicReference for the cursor.
 * The factory has no fields, so it writes nothing to a Parcel and is rebuilt from one without
 * reading anything.
 */
package cool.peach.feat.chat.list;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.PageFetcher;
import cool.peach.core.PresenterProvider;
import cool.peach.model.chat.Chats;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;
import rx.Observable;

public class ChatListFactory extends ComponentPresenterFactory {

    @Override
    public PresenterProvider<ChatListPresenter> create(final Context context) {
        return getComponent(context);
    }

    private static Observable<Chats.Response> fetchPage(
            final ChatListApi api,
            final AtomicReference cursorRef,
            final String cursor) {
        // The map runs once per emitted response, so the cursor reference is handed to the page
        // before downstream subscribers see it.
        return api.fetchChats(cursor).map(response -> {
            return storeCursor(cursorRef, response);
        });
    }

    PageFetcher<Chats.Response> pageSource(final AtomicReference<String> cursorRef,
                                           final ChatListApi api) {
        // The cursor passed in by the pager is the one sent to the server; cursorRef is only
        // handed to the response after it arrives.
        return cursor -> fetchPage(api, cursorRef, cursor);
    }

    private static Chats.Response storeCursor(
            final AtomicReference cursorStore,
            final Chats.Response response) {
        // A response whose data is null is returned unchanged and does not touch the stored
        // reference.
        if (response.data != null) {
            response.data.applyReference(cursorStore);
        }
        return response;
    }

    ChatListApi createApi(Retrofit retrofit) {
        return retrofit.create(ChatListApi.class);
    }

    public PresenterProvider<ChatListPresenter> getComponent(final Context context) {
        return App.getActivityComponent(context).createChatListPresenter(this);
    }

    public static final Parcelable.Creator<ChatListFactory> CREATOR =
            new Parcelable.Creator<ChatListFactory>() {
                @Override
                public ChatListFactory createFromParcel(final Parcel source) {
                    return new ChatListFactory(source);
                }

                @Override
                public ChatListFactory[] newArray(final int size) {
                    return new ChatListFactory[size];
                }
            };

    public ChatListFactory() {
    }

    /**
     * Reads nothing, which matches writeToParcel writing nothing.
     */
    protected ChatListFactory(final Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
    }
}
