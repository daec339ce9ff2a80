/*
 * Dagger factory for the CameraApi binding. Each get() takes a CameraFeature from its provider and
 * passes it through CameraModule.provideCamera. A null result is rejected with
 * NullPointerException. The constructor's null asserts only run when Java assertions are enabled.
 */
package cool.peach.feat.camera;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CameraApiFactory implements Factory {
  private final CameraModule module;

  private final Provider<CameraFeature> featureProvider;

  public CameraApiFactory(CameraModule module, Provider<CameraFeature> featureProvider) {
    assert module != null;
    this.module = module;
    assert featureProvider != null;
    this.featureProvider = featureProvider;
  }

  public CameraApi get() {
    CameraApi camera = module.provideCamera(featureProvider.get());
    if (camera == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return camera;
  }

  public static Factory<CameraApi> create(
      CameraModule module, Provider<CameraFeature> featureProvider) {
    return new CameraApiFactory(module, featureProvider);
  }
}
