/*
 * Describes which chat stream to open, either a Chat or a Stream, and supplies what that screen's
 * dependencies are built from: the Chat to show, a ChatApi, a page loader, a streaming flag and a
 * PresenceManager. create hands this factory to the activity component, which calls these methods.
 * Each public constructor sets one of chat and stream and leaves the other null. The factory can
 * be written to a Parcel and rebuilt from it.
 */
package cool.peach.feat.chat.stream;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pubnub.api.Pubnub;

import cool.peach.App;
import cool.peach.core.ComponentPresenterFactory;
import cool.peach.core.PageFetcher;
import cool.peach.core.PresenterProvider;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;
import cool.peach.presence.PresenceManager;

import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Retrofit;
import rx.Observable;

public class ChatStreamFactory extends ComponentPresenterFactory {

  private final Chat chat;
  private final Stream stream;
  private final boolean enabled;
  /**
   * Set on the first providePresenter call. It is not written to the Parcel, so a rebuilt factory
   * makes a new one.
   */
  private PresenceManager presenter;

  public ChatStreamFactory(Chat chat) {
    this(chat, false);
  }

  public ChatStreamFactory(Chat chat, boolean enabled) {
    this.chat = chat;
    this.stream = null;
    this.enabled = enabled;
  }

  public ChatStreamFactory(Stream stream) {
    this.chat = null;
    this.stream = stream;
    this.enabled = false;
  }

  Chat resolveChat(AtomicReference<Stream> streamRef, AtomicReference<String> textRef) {
    // When built from a Stream, a direct chat is made from that stream and the one currently held
    // in streamRef, and it is tied to textRef through withPostId.
    return chat != null
        ? chat
        : Chat.createDirect(stream, streamRef.get()).withPostId(textRef);
  }

  ChatApi createApi(Retrofit retrofit) {
    return retrofit.create(ChatApi.class);
  }

  private Observable<Chat.Response> loadChat(ChatApi api, AtomicReference textRef, String cursor) {
    // A chat without an id falls back to loading by its other stream id. A factory with only a
    // stream loads by that stream's id. Every response is then tied to textRef.
    return (this.chat != null
        ? this.chat.id != null //if there's a non-null chat ID, fetch the chat directly
        ? api.loadChat(this.chat.id, cursor) : api.loadStreamChat(this.chat.getOtherStreamId(), cursor)
        : api.loadStreamChat(this.stream.id, cursor)
    ).map(response -> bindReference(textRef, response));
  }

  PageFetcher<Chat.Response>
  createChatLoader(ChatApi api, AtomicReference<String> textRef) {
    return cursor -> loadChat(api, textRef, cursor);
  }

  private static Chat.Response bindReference(AtomicReference reference, Chat.Response response) {
    // A response without data passes through unchanged.
    if (response.data != null) {
      response.data.withPostId(reference);
    }
    return response;
  }

  boolean isEnabled() {
    return enabled;
  }

  PresenceManager providePresenter(Pubnub pubnub) {
    // Later calls return the first manager even if a different Pubnub is passed. The channel is
    // null when the factory was built from a stream.
    if (presenter != null) return presenter;
    String channel = chat == null ? null : chat.getChatKey();
    return presenter = new PresenceManager(pubnub, channel);
  }

  @Override
  public PresenterProvider<ChatStreamPresenter> create(Context context) {
    return App.getActivityComponent(context).createChatStreamPresenter(this);
  }

  /* Boilerplate */

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The write order chat, stream, enabled must match the read order in the Parcel constructor
    // below.
    dest.writeParcelable(this.chat, 0);
    dest.writeParcelable(this.stream, 0);
    dest.writeByte(enabled ? (byte) 1 : (byte) 0);
  }

  protected ChatStreamFactory(Parcel in) {
    this.chat = in.readParcelable(Chat.class.getClassLoader());
    this.stream = in.readParcelable(Stream.class.getClassLoader());
    this.enabled = in.readByte() != 0;
  }

  public static final Parcelable.Creator<ChatStreamFactory> CREATOR = new Parcelable.Creator<ChatStreamFactory>() {
    @Override public ChatStreamFactory createFromParcel(Parcel in) {
      return new ChatStreamFactory(in);
    }

    @Override public ChatStreamFactory[] newArray(int size) {
      return new ChatStreamFactory[size];
    }
  };
}
