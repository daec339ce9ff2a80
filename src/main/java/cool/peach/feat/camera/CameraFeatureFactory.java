package cool.peach.feat.camera;

public final class CameraFeatureFactory implements a.a.b_2 {
  private final a.b_2<CameraFeature> module;

  public CameraFeatureFactory(a.b_2<CameraFeature> module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Object b() {
    return get();
  }

  public CameraFeature get() {
    // Each call builds a fresh CameraFeature and fills its fields through the injector before
    // returning it.
    CameraFeature instance = new CameraFeature();
    module.a(instance);
    return instance;
  }

  public static a.a.b_2<CameraFeature> create(a.b_2<CameraFeature> module) {
    return new CameraFeatureFactory(module);
  }
}
