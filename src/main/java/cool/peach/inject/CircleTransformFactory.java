/*
 * Supplies the CircleTransform from GlideModule, built with the Context that its provider returns
 * at call time.
 */
package cool.peach.inject;

import android.content.Context;
import cool.peach.ui.CircleTransform;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides GlideModule.provideCircleTransform: a new circle crop on every call.
 */
public final class CircleTransformFactory implements Factory<CircleTransform> {
  private final GlideModule module;
  private final Provider<Context> context;

  /**
   * The asserts hold only with assertions enabled; otherwise a null provider fails at the first
   * get.
   */
  public CircleTransformFactory(GlideModule module, Provider<Context> context) {
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override
  public CircleTransform get() {
    CircleTransform provided = module.provideCircleTransform(context.get());
    // A null result throws here instead of reaching the code that crops avatars with it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CircleTransform> create(GlideModule module, Provider<Context> context) {
    return new CircleTransformFactory(module, context);
  }
}
