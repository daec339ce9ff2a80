/*
 * Dagger members injector that sets CameraFeature's five package-private fields, one provider per
 * field. injectMembers must run on a fresh instance before any CameraApi method is used, because
 * startChooser and resultsFor dereference these fields directly.
 */
package cool.peach.feat.camera;

import android.app.Activity;
import android.content.Context;

import cool.peach.core.contract.ActivityResult;
import cool.peach.util.MediaLoader;
import dagger.MembersInjector;
import javax.inject.Provider;
import rx.Observable;
import rx.subjects.PublishSubject;

public final class CameraFeature_MembersInjector implements MembersInjector<CameraFeature> {
  private final Provider<Context> contextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Observable<ActivityResult>> resultsProvider;

  private final Provider<PublishSubject<CharSequence>> titleProvider;

  private final Provider<MediaLoader> fileStoreProvider;

  /**
   * The null checks are asserts, so they only run when Java assertions are enabled; create is a
   * static shortcut to this constructor.
   */
  public CameraFeature_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<Observable<ActivityResult>> resultsProvider,
      Provider<PublishSubject<CharSequence>> titleProvider,
      Provider<MediaLoader> fileStoreProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert resultsProvider != null;
    this.resultsProvider = resultsProvider;
    assert titleProvider != null;
    this.titleProvider = titleProvider;
    assert fileStoreProvider != null;
    this.fileStoreProvider = fileStoreProvider;
  }

  public static MembersInjector<CameraFeature> create(
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<Observable<ActivityResult>> resultsProvider,
      Provider<PublishSubject<CharSequence>> titleProvider,
      Provider<MediaLoader> fileStoreProvider) {
    return new CameraFeature_MembersInjector(
        contextProvider, activityProvider, resultsProvider, titleProvider, fileStoreProvider);
  }

  @Override
  public void injectMembers(CameraFeature instance) {
    // A null instance is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field is fetched from its provider on every call, so whether instances are shared
    // depends on how the providers are scoped.
    instance.context = contextProvider.get();
    instance.activity = activityProvider.get();
    instance.results = resultsProvider.get();
    instance.title = titleProvider.get();
    instance.fileStore = fileStoreProvider.get();
  }
}
