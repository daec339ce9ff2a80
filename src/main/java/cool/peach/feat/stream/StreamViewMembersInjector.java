/*
 * Sets the fields of an existing StreamView: first the fields it inherits from BasePaginatingView,
 * through the base injector, then seven of its own, each from its provider. Providers are stored
 * at construction and only asked for values when injectMembers runs, once per call.
 */
package cool.peach.feat.stream;

import cool.peach.model.Stream;
import cool.peach.ui.BasePaginatingView;
import cool.peach.ui.BoopTypePicker;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;
import com.bumptech.glide.RequestManager;
import rx.subjects.PublishSubject;

@SuppressWarnings("unused")
public final class StreamViewMembersInjector implements MembersInjector<StreamView> {
  /**
   * Runs before any StreamView field is set, so inherited state is in place first.
   */
  private final MembersInjector<BasePaginatingView<Stream.Response>> baseViewInjector;
  private final Provider<RequestManager> glideManager;
  private final Provider<Stream> stream;
  private final Provider<BoopTypePicker> uiHelper;
  /**
   * titleProvider fills the view's titleSubject field with a PublishSubject, which the view can
   * both emit into and subscribe to; refreshSubject and streamSubject are typed only as
   * Observables.
   */
  private final Provider<PublishSubject<CharSequence>> titleProvider;
  private final Provider<Integer> pageSize;
  private final Provider<Observable<Integer>> refreshSubject;
  private final Provider<Observable<Stream>> streamSubject;

  /**
   * Stores each provider after an assert that it is non-null; asserts are skipped unless the JVM
   * enables them.
   */
  public StreamViewMembersInjector(
      MembersInjector<BasePaginatingView<Stream.Response>> baseViewInjector,
      Provider<RequestManager> glideManager,
      Provider<Stream> stream,
      Provider<BoopTypePicker> uiHelper,
      Provider<PublishSubject<CharSequence>> titleProvider,
      Provider<Integer> pageSize,
      Provider<Observable<Integer>> refreshSubject,
      Provider<Observable<Stream>> streamSubject) {
    assert baseViewInjector != null;
    this.baseViewInjector = baseViewInjector;
    assert glideManager != null;
    this.glideManager = glideManager;
    assert stream != null;
    this.stream = stream;
    assert uiHelper != null;
    this.uiHelper = uiHelper;
    assert titleProvider != null;
    this.titleProvider = titleProvider;
    assert pageSize != null;
    this.pageSize = pageSize;
    assert refreshSubject != null;
    this.refreshSubject = refreshSubject;
    assert streamSubject != null;
    this.streamSubject = streamSubject;
  }

  @Override
  public void injectMembers(StreamView instance) {
    // A null view fails here with a clear message rather than at the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    baseViewInjector.injectMembers(instance);
    instance.glideManager = glideManager.get();
    instance.stream = stream.get();
    instance.uiHelper = uiHelper.get();
    instance.titleSubject = titleProvider.get();
    instance.pageSize = pageSize.get();
    instance.refreshSubject = refreshSubject.get();
    instance.streamSubject = streamSubject.get();
  }

  /**
   * Static factory that forwards its eight arguments in the same order to the constructor.
   */
  public static MembersInjector<StreamView> create(
      MembersInjector<BasePaginatingView<Stream.Response>> baseViewInjector,
      Provider<RequestManager> glideManager,
      Provider<Stream> stream,
      Provider<BoopTypePicker> uiHelper,
      Provider<PublishSubject<CharSequence>> titleProvider,
      Provider<Integer> pageSize,
      Provider<Observable<Integer>> refreshSubject,
      Provider<Observable<Stream>> streamSubject) {
    return new StreamViewMembersInjector(baseViewInjector, glideManager, stream, uiHelper,
        titleProvider, pageSize, refreshSubject, streamSubject);
  }
}
