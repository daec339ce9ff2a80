package cool.peach.feat.camera;

import android.app.Activity;
import android.content.Context;

import cool.peach.core.contract.ActivityResult;
import cool.peach.util.MediaLoader;

/**
 * Copies one value from each provider into CameraFeature's package-private fields.
 */
public final class CameraFeature_MembersInjector implements a.b_2<CameraFeature> {
  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<Activity> activityProvider;

  private final javax.a.a_2<e.a_2<ActivityResult>> resultsProvider;

  private final javax.a.a_2<e.i.b_2<CharSequence>> titleProvider;

  private final javax.a.a_2<MediaLoader> fileStoreProvider;

  public CameraFeature_MembersInjector(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<Activity> activityProvider,
      javax.a.a_2<e.a_2<ActivityResult>> resultsProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> titleProvider,
      javax.a.a_2<MediaLoader> fileStoreProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails only
    // when it is first used.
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

  public static a.b_2<CameraFeature> create(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<Activity> activityProvider,
      javax.a.a_2<e.a_2<ActivityResult>> resultsProvider,
      javax.a.a_2<e.i.b_2<CharSequence>> titleProvider,
      javax.a.a_2<MediaLoader> fileStoreProvider) {
    return new CameraFeature_MembersInjector(
        contextProvider, activityProvider, resultsProvider, titleProvider, fileStoreProvider);
  }

  @Override
  public void a(CameraFeature instance) {
    // A null instance is rejected before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every provider is read again on each injection, one value per field.
    instance.context = contextProvider.b();
    instance.activity = activityProvider.b();
    instance.results = resultsProvider.b();
    instance.title = titleProvider.b();
    instance.fileStore = fileStoreProvider.b();
  }
}
