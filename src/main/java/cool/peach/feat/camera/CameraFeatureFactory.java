/*
 * Dagger factory that builds a new CameraFeature on every get() call and fills its fields through
 * the members injector, because the class offers only a package-private no-arg constructor.
 */
package cool.peach.feat.camera;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CameraFeatureFactory implements Factory {
  private final MembersInjector<CameraFeature> membersInjector;

  public CameraFeatureFactory(MembersInjector<CameraFeature> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  public CameraFeature get() {
    CameraFeature instance = new CameraFeature();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CameraFeature> create(MembersInjector<CameraFeature> membersInjector) {
    return new CameraFeatureFactory(membersInjector);
  }
}
