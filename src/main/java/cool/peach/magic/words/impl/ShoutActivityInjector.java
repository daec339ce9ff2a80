/*
 * Fills ShoutActivity's injected fields. It first runs the CoreActivity injector on the instance,
 * then sets imageAttacher and glideManager by calling get() once on each provider. The static
 * create method builds an injector from the three dependencies.
 */
package cool.peach.magic.words.impl;

import com.bumptech.glide.RequestManager;

import cool.peach.core.CoreActivity;
import cool.peach.feat.camera.CameraApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShoutActivityInjector implements MembersInjector<ShoutActivity> {
  private final MembersInjector<CoreActivity> parentInjector;

  private final Provider<CameraApi> attacherProvider;
  private final Provider<RequestManager> glideProvider;
  public ShoutActivityInjector(
      MembersInjector<CoreActivity> parentInjector, Provider<CameraApi> attacherProvider, Provider<RequestManager> glideProvider) {
    // These asserts run only when assertions are enabled; otherwise null arguments are stored
    // without a check.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert attacherProvider != null;
    this.attacherProvider = attacherProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
  }

  @Override
  public void injectMembers(ShoutActivity instance) {
    // Rejects a null target up front, with a message, before any injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent first, so CoreActivity's fields are set before the ShoutActivity-specific ones.
    parentInjector.injectMembers(instance);
    instance.imageAttacher = attacherProvider.get();
    instance.glideManager = glideProvider.get();
  }

  public static MembersInjector<ShoutActivity> create(
      MembersInjector<CoreActivity> parentInjector, Provider<CameraApi> attacherProvider, Provider<RequestManager> glideProvider) {
    return new cool.peach.magic.words.impl.ShoutActivityInjector(parentInjector, attacherProvider, glideProvider);
  }
}
