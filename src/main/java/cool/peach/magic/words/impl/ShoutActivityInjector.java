package cool.peach.magic.words.impl;

import com.bumptech.glide.j;

import cool.peach.core.CoreActivity;
import cool.peach.feat.camera.CameraApi;

/**
 * Injects ShoutActivity members. The parent injector runs first, then imageAttacher and
 * glideManager are set from their providers.
 */
public final class ShoutActivityInjector implements a.b_2<ShoutActivity> {
  private final a.b_2<CoreActivity> parentInjector;

  private final javax.a.a_2<CameraApi> attacherProvider;
  private final javax.a.a_2<j> glideProvider;
  public ShoutActivityInjector(
      a.b_2<CoreActivity> parentInjector, javax.a.a_2<CameraApi> attacherProvider, javax.a.a_2<j> glideProvider) {
    // These asserts only run when assertions are enabled. Without them, null arguments are
    // accepted here.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert attacherProvider != null;
    this.attacherProvider = attacherProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
  }

  @Override
  public void a(ShoutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent members are injected before the subclass fields.
    parentInjector.a(instance);
    instance.imageAttacher = attacherProvider.b();
    instance.glideManager = glideProvider.b();
  }

  public static a.b_2<ShoutActivity> create(
      a.b_2<CoreActivity> parentInjector, javax.a.a_2<CameraApi> attacherProvider, javax.a.a_2<j> glideProvider) {
    return new cool.peach.magic.words.impl.ShoutActivityInjector(parentInjector, attacherProvider, glideProvider);
  }
}
