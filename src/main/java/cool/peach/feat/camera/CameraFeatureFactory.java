package cool.peach.feat.camera;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CameraFeatureFactory implements Factory {
  private final MembersInjector<CameraFeature> module;

  public CameraFeatureFactory(MembersInjector<CameraFeature> module) {
    assert module != null;
    this.module = module;
  }

  public CameraFeature get() {
    // Each call builds a fresh CameraFeature and fills its fields through the injector before
    // returning it.
    CameraFeature instance = new CameraFeature();
    module.injectMembers(instance);
    return instance;
  }

  public static Factory<CameraFeature> create(MembersInjector<CameraFeature> module) {
    return new CameraFeatureFactory(module);
  }
}
