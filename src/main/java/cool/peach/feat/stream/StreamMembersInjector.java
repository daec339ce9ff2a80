/*
 * Sets the fields of an already constructed StreamPresenter2 from a fixed set of providers, one
 * provider per field, plus an injector for the fields declared by its PagedPresenter base. The
 * constructor only stores the providers, and nothing is resolved until injectMembers runs. That
 * method first lets the base injector fill the inherited fields, then calls get() on each provider
 * in turn and assigns the result. Because get() runs on every call, injecting two presenters asks
 * each provider twice, and whether the presenters share instances depends on how those providers
 * are bound.
 */
package cool.peach.feat.stream;

import android.app.Activity;
import android.content.Context;
import cool.peach.core.PagedPresenter;
import cool.peach.feat.camera.CameraApi;
import cool.peach.inject.PeachApi;
import cool.peach.media.ImageResizer;
import cool.peach.media.LogoutHandler;
import cool.peach.model.Connections;
import cool.peach.model.Post;
import cool.peach.model.Stream;
import cool.peach.ui.dialog.ItemListDialog;
import cool.peach.ui.dialog.PromptFactory;
import cool.peach.util.MixpanelTracker;
import cool.peach.util.ShareData;
import dagger.MembersInjector;
import java.util.concurrent.atomic.AtomicReference;
import javax.inject.Provider;
import rx.Observable;
import rx.Observer;
import rx.Scheduler;

/**
 * Fills every injectable field of a StreamPresenter2 from its own provider. The presenter is
 * built elsewhere and passed in already constructed.
 */
@SuppressWarnings("unused")
public final class StreamMembersInjector implements MembersInjector<StreamPresenter2> {
  /**
   * Fills the fields StreamPresenter2 inherits from PagedPresenter; it runs before any field of
   * this class is set.
   */
  private final MembersInjector<PagedPresenter<Stream.Response, StreamView>> viewInjector;
  private final Provider<Context> context;
  private final Provider<Activity> activity;
  private final Provider<StreamApi> streamApi;
  private final Provider<PeachApi> peachApi;
  private final Provider<ImageResizer> imageResizer;
  /**
   * isOwnStream and shouldRefresh share the type Provider<Boolean>, so only argument position
   * tells them apart in the constructor and in create.
   */
  private final Provider<Boolean> isOwnStream;
  private final Provider<Boolean> shouldRefresh;
  /**
   * Both schedulers have the same type, so swapping the ioScheduler and computationScheduler
   * arguments would compile and silently swap the presenter's two scheduler fields.
   */
  private final Provider<Scheduler> ioScheduler;
  private final Provider<Scheduler> computationScheduler;
  private final Provider<CameraApi> imagePicker;
  private final Provider<Stream> stream;
  private final Provider<LogoutHandler> authStore;
  /**
   * streamUpdates, dismissEvents and postRequestSubject give the presenter Observers to push
   * values into, while postEvents, refreshEvents, blockEvents, connections and postResponses give
   * it Observables to subscribe to.
   */
  private final Provider<Observer<Stream>> streamUpdates;
  private final Provider<Observable<Post>> postEvents;
  /**
   * refreshEvents and blockEvents are both Observable<Void> providers; keep their argument order
   * in step with the presenter's fields.
   */
  private final Provider<Observable<Void>> refreshEvents;
  private final Provider<Observer<Void>> dismissEvents;
  private final Provider<Observable<Void>> blockEvents;
  private final Provider<ShareData> shareData;
  private final Provider<ItemListDialog> listDialog;
  private final Provider<PromptFactory> dialogs;
  private final Provider<MixpanelTracker> prefs;
  /**
   * An AtomicReference is a mutable holder, so the presenter gets a container whose user ID can
   * change after injection rather than a fixed string.
   */
  private final Provider<AtomicReference<String>> currentUserId;
  /**
   * streamData is typed as StreamPresenter, a different class from the StreamPresenter2 being
   * injected.
   */
  private final Provider<StreamPresenter> streamData;
  private final Provider<Observable<Connections.Response>> connections;
  private final Provider<Observer<Post.Request>> postRequestSubject;
  private final Provider<Observable<Post.Response>> postResponses;
  private final Provider<Integer> streamIndex;

  /**
   * Stores each provider after an assert that it is non-null; asserts only run when the JVM
   * enables them, so with assertions off a null argument is kept and fails later with a
   * NullPointerException in injectMembers.
   */
  public StreamMembersInjector(
      MembersInjector<PagedPresenter<Stream.Response, StreamView>> viewInjector,
      Provider<Context> context,
      Provider<Activity> activity,
      Provider<StreamApi> streamApi,
      Provider<PeachApi> peachApi,
      Provider<ImageResizer> imageResizer,
      Provider<Boolean> isOwnStream,
      Provider<Boolean> shouldRefresh,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> computationScheduler,
      Provider<CameraApi> imagePicker,
      Provider<Stream> stream,
      Provider<LogoutHandler> authStore,
      Provider<Observer<Stream>> streamUpdates,
      Provider<Observable<Post>> postEvents,
      Provider<Observable<Void>> refreshEvents,
      Provider<Observer<Void>> dismissEvents,
      Provider<Observable<Void>> blockEvents,
      Provider<ShareData> shareData,
      Provider<ItemListDialog> listDialog,
      Provider<PromptFactory> dialogs,
      Provider<MixpanelTracker> prefs,
      Provider<AtomicReference<String>> currentUserId,
      Provider<StreamPresenter> streamData,
      Provider<Observable<Connections.Response>> connections,
      Provider<Observer<Post.Request>> postRequestSubject,
      Provider<Observable<Post.Response>> postResponses,
      Provider<Integer> streamIndex) {
    assert viewInjector != null;
    this.viewInjector = viewInjector;
    assert context != null;
    this.context = context;
    assert activity != null;
    this.activity = activity;
    assert streamApi != null;
    this.streamApi = streamApi;
    assert peachApi != null;
    this.peachApi = peachApi;
    assert imageResizer != null;
    this.imageResizer = imageResizer;
    assert isOwnStream != null;
    this.isOwnStream = isOwnStream;
    assert shouldRefresh != null;
    this.shouldRefresh = shouldRefresh;
    assert ioScheduler != null;
    this.ioScheduler = ioScheduler;
    assert computationScheduler != null;
    this.computationScheduler = computationScheduler;
    assert imagePicker != null;
    this.imagePicker = imagePicker;
    assert stream != null;
    this.stream = stream;
    assert authStore != null;
    this.authStore = authStore;
    assert streamUpdates != null;
    this.streamUpdates = streamUpdates;
    assert postEvents != null;
    this.postEvents = postEvents;
    assert refreshEvents != null;
    this.refreshEvents = refreshEvents;
    assert dismissEvents != null;
    this.dismissEvents = dismissEvents;
    assert blockEvents != null;
    this.blockEvents = blockEvents;
    assert shareData != null;
    this.shareData = shareData;
    assert listDialog != null;
    this.listDialog = listDialog;
    assert dialogs != null;
    this.dialogs = dialogs;
    assert prefs != null;
    this.prefs = prefs;
    assert currentUserId != null;
    this.currentUserId = currentUserId;
    assert streamData != null;
    this.streamData = streamData;
    assert connections != null;
    this.connections = connections;
    assert postRequestSubject != null;
    this.postRequestSubject = postRequestSubject;
    assert postResponses != null;
    this.postResponses = postResponses;
    assert streamIndex != null;
    this.streamIndex = streamIndex;
  }

  @Override
  public void injectMembers(StreamPresenter2 instance) {
    // Rejects null up front with a message instead of failing at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first so inherited state is set before the subclass fields; the order
    // of the get() calls below is also the order in which the providers are asked.
    viewInjector.injectMembers(instance);
    instance.context = context.get();
    instance.activity = activity.get();
    // The StreamApi instance goes into streamActions and the PeachApi instance into streamApi;
    // keep this pairing if either field is renamed.
    instance.streamActions = streamApi.get();
    instance.streamApi = peachApi.get();
    instance.avatarUploader = imageResizer.get();
    instance.isOwnStream = isOwnStream.get();
    instance.shouldRefresh = shouldRefresh.get();
    instance.ioScheduler = ioScheduler.get();
    instance.computationScheduler = computationScheduler.get();
    instance.imagePicker = imagePicker.get();
    instance.stream = stream.get();
    instance.authStore = authStore.get();
    instance.streamUpdates = streamUpdates.get();
    instance.postEvents = postEvents.get();
    instance.refreshEvents = refreshEvents.get();
    instance.dismissEvents = dismissEvents.get();
    instance.blockEvents = blockEvents.get();
    instance.shareData = shareData.get();
    instance.listDialog = listDialog.get();
    instance.dialogs = dialogs.get();
    instance.prefs = prefs.get();
    instance.currentUserId = currentUserId.get();
    instance.streamData = streamData.get();
    instance.connections = connections.get();
    instance.postRequestSubject = postRequestSubject.get();
    instance.postResponses = postResponses.get();
    instance.streamIndex = streamIndex.get();
  }

  /**
   * Static factory with the same 28 arguments, in the same order as the constructor, returned as
   * the MembersInjector interface.
   */
  public static MembersInjector<StreamPresenter2> create(
      MembersInjector<PagedPresenter<Stream.Response, StreamView>> viewInjector,
      Provider<Context> context,
      Provider<Activity> activity,
      Provider<StreamApi> streamApi,
      Provider<PeachApi> peachApi,
      Provider<ImageResizer> imageResizer,
      Provider<Boolean> isOwnStream,
      Provider<Boolean> shouldRefresh,
      Provider<Scheduler> ioScheduler,
      Provider<Scheduler> computationScheduler,
      Provider<CameraApi> imagePicker,
      Provider<Stream> stream,
      Provider<LogoutHandler> authStore,
      Provider<Observer<Stream>> streamUpdates,
      Provider<Observable<Post>> postEvents,
      Provider<Observable<Void>> refreshEvents,
      Provider<Observer<Void>> dismissEvents,
      Provider<Observable<Void>> blockEvents,
      Provider<ShareData> shareData,
      Provider<ItemListDialog> listDialog,
      Provider<PromptFactory> dialogs,
      Provider<MixpanelTracker> prefs,
      Provider<AtomicReference<String>> currentUserId,
      Provider<StreamPresenter> streamData,
      Provider<Observable<Connections.Response>> connections,
      Provider<Observer<Post.Request>> postRequestSubject,
      Provider<Observable<Post.Response>> postResponses,
      Provider<Integer> streamIndex) {
    // Passes the arguments through unchanged; no provider is called here.
    return new StreamMembersInjector(viewInjector, context, activity, streamApi, peachApi,
        imageResizer, isOwnStream, shouldRefresh, ioScheduler, computationScheduler, imagePicker,
        stream, authStore, streamUpdates, postEvents, refreshEvents, dismissEvents, blockEvents,
        shareData, listDialog, dialogs, prefs, currentUserId, streamData, connections,
        postRequestSubject, postResponses, streamIndex);
  }
}
