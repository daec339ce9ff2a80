/*
 * Builds the input end of a post upload pipeline. get() gathers an ImageResizer, the PostApi, io
 * and main Schedulers and six notification observers, then hands them to
 * PostRepository.createUploadPipeline. Each get() makes a new PublishSubject-backed pipeline
 * subscribed to the repository's shared response subject. Callers push Post.Request values into
 * the returned Observer and read the results from the observable that PostResponseSubjectFactory
 * supplies. A null pipeline becomes a NullPointerException.
 */
package cool.peach.inject;

import cool.peach.media.ImageResizer;
import cool.peach.media.PostApi;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.model.chat.Chat;

import dagger.internal.Factory;

import javax.inject.Provider;
import rx.Observer;
import rx.Scheduler;

/**
 * Five of the providers share the type Observer<Void>. Swapping any two of them still compiles, so
 * their order here, in the constructor and in create must match createUploadPipeline.
 */
public final class PostRequestSubjectFactory implements Factory<Observer<Post.Request>> {
  private final PostRepository module;
  private final Provider<ImageResizer> imageResizerProvider;
  private final Provider<PostApi> postApiProvider;
  /**
   * io runs each part upload through subscribeOn; main is where upload results are observed before
   * posting.
   */
  private final Provider<Scheduler> ioProvider;
  private final Provider<Scheduler> mainProvider;
  private final Provider<Observer<Stream>> streamNotifyProvider;
  private final Provider<Observer<Chat>> chatNotifyProvider;
  /**
   * Field order has no effect; only the argument order in get() decides which observer fills which
   * role.
   */
  private final Provider<Observer<Void>> clearStreamNotifyProvider;
  private final Provider<Observer<Void>> clearChatNotifyAProvider;
  private final Provider<Observer<Void>> clearChatNotifyBProvider;
  private final Provider<Observer<Void> > chatNotifyBProvider;

  public PostRequestSubjectFactory(
      PostRepository module,
      Provider<ImageResizer> imageResizerProvider,
      Provider<PostApi> postApiProvider,
      Provider<Scheduler> ioProvider,
      Provider<Scheduler> mainProvider,
      Provider<Observer<Stream>> streamNotifyProvider,
      Provider<Observer<Chat>> chatNotifyProvider,
      Provider<Observer<Void>> chatNotifyBProvider,
      Provider<Observer<Void>> clearChatNotifyAProvider,
      Provider<Observer<Void>> clearChatNotifyBProvider,
      Provider<Observer<Void>> clearStreamNotifyProvider) {

    assert module != null;
    this.module = module;
    assert imageResizerProvider != null;
    this.imageResizerProvider = imageResizerProvider;
    assert postApiProvider != null;
    this.postApiProvider = postApiProvider;
    assert ioProvider != null;
    this.ioProvider = ioProvider;
    assert mainProvider != null;
    this.mainProvider = mainProvider;
    assert streamNotifyProvider != null;
    this.streamNotifyProvider = streamNotifyProvider;
    assert chatNotifyProvider != null;
    this.chatNotifyProvider = chatNotifyProvider;
    assert chatNotifyBProvider != null;
    this.chatNotifyBProvider = chatNotifyBProvider;
    assert clearChatNotifyAProvider != null;
    this.clearChatNotifyAProvider = clearChatNotifyAProvider;
    assert clearChatNotifyBProvider != null;
    this.clearChatNotifyBProvider = clearChatNotifyBProvider;
    assert clearStreamNotifyProvider != null;
    this.clearStreamNotifyProvider = clearStreamNotifyProvider;
  }

  @Override
  public Observer<Post.Request> get() {
    // Inside the repository, chatNotifyB and clearStreamNotify get null when a stream has no posts
    // list. clearChatNotifyA and clearChatNotifyB get null when a chat has no post list, and
    // clearChatNotifyB also gets null after a new chat is created. streamNotify and chatNotify
    // receive the stream or chat with the new post appended.
    Observer<Post.Request> provided =
        module.createUploadPipeline(
            imageResizerProvider.get(),
            postApiProvider.get(),
            ioProvider.get(),
            mainProvider.get(),
            streamNotifyProvider.get(),
            chatNotifyProvider.get(),
            chatNotifyBProvider.get(),
            clearChatNotifyAProvider.get(),
            clearChatNotifyBProvider.get(),
            clearStreamNotifyProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * create and the constructor take the Observer<Void> providers in the same order, chatNotifyB
   * first and clearStreamNotify last.
   */
  public static Factory<Observer<Post.Request>> create(
      PostRepository module,
      Provider<ImageResizer> imageResizerProvider,
      Provider<PostApi> postApiProvider,
      Provider<Scheduler> ioProvider,
      Provider<Scheduler> mainProvider,
      Provider<Observer<Stream>> streamNotifyProvider,
      Provider<Observer<Chat>> chatNotifyProvider,
      Provider<Observer<Void> > chatNotifyBProvider,
      Provider<Observer<Void>> clearChatNotifyAProvider,
      Provider<Observer<Void>> clearChatNotifyBProvider,
      Provider<Observer<Void>> clearStreamNotifyProvider) {
    return new PostRequestSubjectFactory(module, imageResizerProvider, postApiProvider, ioProvider,
        mainProvider, streamNotifyProvider, chatNotifyProvider, chatNotifyBProvider,
        clearChatNotifyAProvider, clearChatNotifyBProvider, clearStreamNotifyProvider);
  }
}
