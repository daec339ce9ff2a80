/*
 * Turns post requests into uploaded media, a server post and local update notifications. A caller
 * pushes Post.Request values into the subject from createUploadPipeline. Each request's pending
 * parts are resized and uploaded on the io scheduler and folded into one response. On success the
 * post is sent through PostApi on the main scheduler, the stream or chat is updated and its
 * observers are told. All outcomes go to responseSubject, which every pipeline from one instance
 * shares, and newly created chats go to chatSubject.
 */
package cool.peach.inject;

import cool.peach.media.ImageResizer;
import cool.peach.media.PostApi;
import cool.peach.model.BaseResponse;
import cool.peach.model.MessagePart;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.model.Syncable;
import cool.peach.model.chat.Chat;

import java.util.ConcurrentModificationException;

import retrofit2.Retrofit;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class PostRepository {

  /**
   * responseObservable casts this field to Observable. The cast holds because the field is initialised
   * from PublishSubject.create(), which chatObservable shows is assignable to Observable.
   */
  Observer<Post.Response> responseSubject = PublishSubject.create();
  /**
   * Receives the server's chat after a create-chat request succeeds; chatObservable exposes it.
   */
  PublishSubject<Chat> chatSubject = PublishSubject.create();

  PostApi createPostService(Retrofit retrofit) {
    return retrofit.create(PostApi.class);
  }

  Observable<Chat> chatObservable() {
    return chatSubject;
  }

  Observer<Post.Request> createUploadPipeline(
      ImageResizer imageResizer,
      PostApi postApi,
      Scheduler io,
      Scheduler main,
      Observer<Stream> streamNotify,
      Observer<Chat> chatNotifyA,
      Observer<Void> chatNotifyB,
      Observer<Void> clearChatNotifyA,
      Observer<Void> clearChatNotifyB,
      Observer<Void> clearStreamNotify) {
    Timber.v("Create new upload input stream");
    // Each call makes a new input subject and a new chain, and every chain feeds the same
    // responseSubject.
    final PublishSubject<Post.Request> input = PublishSubject.create();
    // A failure inside one part's upload or inside the post call becomes an error response, so it
    // arrives on responseSubject as an ordinary item. An error thrown elsewhere ends the chain, is
    // logged by doOnError and reaches responseSubject.onError, after which that subject emits
    // nothing more. postAndNotify gets the observers under other names: its chatNotifyC is
    // clearChatNotifyB, chatNotifyA is clearStreamNotify, chatNotifyD is clearChatNotifyA and
    // chatNotifyE is chatNotifyA; chatNotifyB and streamNotify keep their names.
    input
        .flatMap((Func1<Post.Request, Observable<Post.Response>>) request -> uploadFiles(imageResizer, io, request))
        .observeOn(main)
        .flatMap(response -> postAndNotify(
            postApi,
            clearChatNotifyB,
            clearStreamNotify,
            chatNotifyB,
            streamNotify,
            clearChatNotifyA,
            chatNotifyA,
            response))
        .doOnError(PostRepository::logUploadError)
        .subscribe(responseSubject);
    return input;
  }

  private static Observable<Post.Response> uploadFiles(
      ImageResizer imageResizer,
      Scheduler io,
      Post.Request request) {
    // Parts upload concurrently, so results reach reduce in completion order, not part order. With
    // a successful seed s and results ok1, err2, ok3, the fold gives ok1, then err2, then keeps
    // err2. With no pending parts, only the seed is emitted.
    return Observable.from(request.parts)
        .filter(PostRepository::isPendingUpload)
        .flatMap(part -> uploadPart(imageResizer, io, request, part))
        .reduce(
            Post.Response.of(request),
            PostRepository::firstSuccessful);
  }

  private static Boolean isPendingUpload(MessagePart part) {
    // Only Syncable parts whose hasMore() is true are uploaded; all other parts are skipped by the
    // upload step.
    return part instanceof Syncable && ((Syncable) part).hasMore();
  }

  private static Observable<Post.Response> uploadPart(
      ImageResizer imageResizer,
      Scheduler io,
      Post.Request request,
      MessagePart part) {
    // resize runs on the io scheduler. Each item it emits becomes a response rebuilt from the
    // request, and an error becomes one error response instead of ending the upload stream.
    return imageResizer
        .resize((Syncable) part, null)
        .subscribeOn(io)
        .map(result -> onUploadSuccess(request, result))
        .onErrorReturn(error -> onUploadError(part, error));
  }

  /**
   * result is used only in the message passed to Timber.a. The response is rebuilt from request.
   */
  private static Post.Response onUploadSuccess(
      Post.Request request,
      Syncable result) {
    Timber.v("Successfully uploaded %s", result);
    return Post.Response.of(request);
  }

  private static Post.Response onUploadError(MessagePart part, Throwable error) {
    Timber.v(error, "Error uploading %s", part);
    Post.Response response = new Post.Response();
    response.error = new BaseResponse.Error(error);
    return response;
  }

  // A failed response seen first is kept; otherwise the later one wins.
  private static Post.Response firstSuccessful(
      Post.Response left,
      Post.Response right) {
    return left != null && !left.isSuccess() ? left : right;
  }

  private Observable<Post.Response> postAndNotify(
      PostApi postApi,
      Observer<Void> chatNotifyC,
      Observer<Void> chatNotifyA,
      Observer<Void> chatNotifyB,
      Observer<Stream> streamNotify,
      Observer<Void> chatNotifyD,
      Observer<Chat> chatNotifyE,
      Post.Response uploadResponse) {
    // An unsuccessful upload result is passed through as the final response, and nothing is
    // posted.
    if (!uploadResponse.isSuccess()) {
      return Observable.just(uploadResponse);
    }
    // Assumes a successful upload response holds the original request in data.
    Post.Request request = (Post.Request) uploadResponse.data;
    Timber.v("Uploads complete; posting %s", request);
    return postRequest(postApi, chatSubject, chatNotifyC, request)
        .onErrorReturn(PostRepository::onPostError)
        .map(postResponse ->
            notifyUpdate(request, chatNotifyA, chatNotifyB, streamNotify, chatNotifyC, chatNotifyD, chatNotifyE, postResponse));
  }

  private static Post.Response notifyUpdate(
      Post.Request request,
      Observer chatNotifyA,
      Observer chatNotifyB,
      Observer<Stream> streamNotify,
      Observer chatNotifyC,
      Observer chatNotifyD,
      Observer<Chat> chatNotifyE,
      Post.Response postResponse) {
    if (postResponse != null && postResponse.data != null) {
      // The request's client id is copied onto data whenever data is present, whether or not the
      // post succeeded.
      postResponse.data.setClientId(request.getClientId());
      if (postResponse.isSuccess()) {
        Stream stream = request.getStream();
        Chat chat = request.getChat();
        try {
          // A stream takes precedence: a request with both a stream and a chat updates only the
          // stream.
          if (stream != null) {
            Timber.v("Notify of stream update");
            // With no posts list, the two Observer arguments get null instead of appending.
            if(stream.posts == null) {
              chatNotifyA.onNext(null);
              chatNotifyB.onNext(null);
            } else {
              stream.posts.add(postResponse.data);
              streamNotify.onNext(stream);
            }
          } else if (chat != null) {
            Timber.v("Notify of chat update");
            if(chat.chatPosts == null) {
              chatNotifyC.onNext(null);
              chatNotifyD.onNext(null);
            } else {
              chat.chatPosts.add((Chat.Post) postResponse.data);
              chatNotifyE.onNext(chat);
            }
          }
        } catch (ConcurrentModificationException e) {
          Timber.i(e, "Couldn't update stream");
        }
      }
    }
    return postResponse;
  }

  private static void logUploadError(Throwable e) {
    Timber.w(e, "Error in upload/post");
  }

  private static Post.Response onPostError(Throwable error) {
    Timber.w(error, "Error posting");
    Post.Response response = new Post.Response();
    response.error = new BaseResponse.Error(error);
    return response;
  }

  static Observable<Post.Response> postRequest(
      PostApi postApi,
      Observer<Chat> chatSubject,
      Observer<Void> chatResultSubject,
      Post.Request post) {
    Chat chat = post.getChat();
    // The CreateRequest check comes first, so a create request goes to createChat even if it has a
    // chat. Other requests go to their chat's id, or to createPost when there is no chat.
    if(post instanceof Chat.CreateRequest) {
      return postApi
          .createChat((Chat.CreateRequest) post)
          .map(chatResponse -> chatPostResponse(chatSubject, chat, chatResultSubject, chatResponse));
    } else if(chat != null) {
      return postApi
          .postToChat(chat.id, post)
          .map(PostRepository::toPostResponse);
    } else {
      return postApi
          .createPost(post);
    }
  }

  private static Post.Response chatPostResponse(
      Observer<Chat> chatSubject, Chat chat,
      Observer<Void> chatResultSubject,
      Chat.Response chatResponse) {
    if(!chatResponse.isSuccess()) {
      return new Post.Response().from(null, chatResponse);
    }
    Chat updatedChat = chatResponse.data;
    Chat.Post post =
        updatedChat.isEmpty() ? null : updatedChat.chatPosts.get(0);
    // Emits the server's updatedChat, which carries the new id. Both emissions happen before the
    // response is returned.
    chatSubject.onNext(updatedChat);
    chatResultSubject.onNext(null);
    return new Post.Response().from(post, chatResponse);
  }

  private static Post.Response toPostResponse(Chat.Post.Response postResponse) {
    return new Post.Response().from(postResponse.data, postResponse);
  }

  Observable<Post.Response> responseObservable() {
    return (Observable) responseSubject;
  }
}
