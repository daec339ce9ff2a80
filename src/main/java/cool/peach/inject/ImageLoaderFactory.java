/*
 * Supplies the avatar ImageLoader by taking a RequestManager and a CircleTransform from their
 * providers and handing both to GlideModule, whose loader captures them.
 */
package cool.peach.inject;

import com.bumptech.glide.RequestManager;
import cool.peach.ui.CircleTransform;
import cool.peach.util.image.ImageLoader;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides GlideModule.provideImageLoader: the avatar loader.
 */
public final class ImageLoaderFactory implements Factory<ImageLoader> {
  private final GlideModule module;
  private final Provider<RequestManager> glide;
  private final Provider<CircleTransform> circleTransform;

  public ImageLoaderFactory(GlideModule module, Provider<RequestManager> glide, Provider<CircleTransform> circleTransform) {
    assert module != null;
    this.module = module;
    assert glide != null;
    this.glide = glide;
    assert circleTransform != null;
    this.circleTransform = circleTransform;
  }

  @Override
  public ImageLoader get() {
    // Both providers are asked again on each get. Each loader keeps the pair it was built with,
    // and the providers are not read again when the loader runs.
    ImageLoader provided = module.provideImageLoader(glide.get(), circleTransform.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageLoader> create(GlideModule module, Provider<RequestManager> glide, Provider<CircleTransform> circleTransform) {
    return new ImageLoaderFactory(module, glide, circleTransform);
  }
}
