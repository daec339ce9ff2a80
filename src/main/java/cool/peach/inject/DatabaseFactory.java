package cool.peach.inject;

import android.content.Context;

import cool.peach.media.ImageResizer;

import dagger.internal.Factory;

import javax.inject.Provider;
import aws.s3.upload.S3Client;

/**
 * Produces an ImageResizer through provideFileRepository. Its S3Client argument comes from
 * s3ClientProvider.
 */
public final class DatabaseFactory implements Factory<ImageResizer> {
  private final NetworkModule module;
  private final Provider<Context> contextProvider;
  private final Provider<S3Client> s3ClientProvider;

  public DatabaseFactory(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<S3Client> s3ClientProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert s3ClientProvider != null;
    this.s3ClientProvider = s3ClientProvider;
  }

  @Override
  public ImageResizer get() {
    // The module method is called again on each get(), with a fresh Context and S3Client from the
    // providers.
    ImageResizer provided =
        module.provideFileRepository(contextProvider.get(), s3ClientProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageResizer> create(
      NetworkModule module,
      Provider<Context> contextProvider,
      Provider<S3Client> s3ClientProvider) {
    return new DatabaseFactory(module, contextProvider, s3ClientProvider);
  }
}
