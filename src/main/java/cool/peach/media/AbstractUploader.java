package cool.peach.media;

import android.content.Context;
import android.net.Uri;

import cool.peach.inject.ServerRedirect;
import cool.peach.model.Syncable;
import cool.peach.util.MediaLoader;

import rx.Subscriber;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import rx.Observable;
import timber.log.Timber;

/**
 * Base for uploaders. It takes the source path from getUserToken, the MIME type from getCursor and
 * a fallback size from getLastRead, then passes a file or a stream to uploadToBucket.
 */
public abstract class AbstractUploader implements ImageResizer {
  Context context;

  public AbstractUploader(final Context context) {
    this.context = context;
  }

  @Override
  public Observable<Syncable> resize(
      final Syncable post,
      final UploadParams params) {

    final UploadParams curParams = UploadParams.orDefault(params);
    // The upload is built inside a lambda, so nothing is read or sent when resize is called.
    return Observable.defer(() -> uploadAsync(post, curParams));
  }

  private Observable<Syncable> uploadAsync(
      final Syncable post,
      final UploadParams params) {

    return Observable.create(
        it -> performUpload(post, params, it));
  }

  private void performUpload(
      final Syncable post,
      final UploadParams params,
      final Subscriber<? super Syncable> observer) {

    final String path = post.getUserToken();
    final String mime = post.getCursor();
    long rawLength = post.getLastRead();

    // Name from the upload params, plus an extension from either the filename or MIME type
    // (if neither works, no extension will be used -- this is not optimal, but will work).
    final int lastDot = path.lastIndexOf('.');
    final int lastSlash = (mime == null ? -1 : mime.lastIndexOf('/'));

    String ext;
    // The filename extension is used only when the dot is among the last four characters. For
    // "photo.jpg", the length 9 minus lastDot 5 gives 4, so ".jpg" is used.
    if (lastDot != -1 && path.length() - lastDot < 5) {
      // eg .jpg or .jpeg from a filename
      ext = path.substring(lastDot);
    } else if (lastSlash != -1 && (mime.length() - lastSlash) >= 3) {
      // e.g. image/jpg
      ext = '.' + mime.substring(lastSlash + 1);
    } else {
      ext = "";
    }

    // With name "abc" and ext ".jpg" this gives "files/abc.jpg". The same key names the upload and
    // the returned URL.
    final String hashName = String.format("files/%s%s", params.getName(), ext);
    // Only image MIME types are compressed, and only when the post reports isEmpty().
    final boolean compress = post.isEmpty();

    File resized = null;
    InputStream inputStream = null;
    boolean success = false;
    try {
      if (mime != null
          && mime.startsWith("image/")
          && compress) {
        // Compress the image into a file and take over its dimensions
        final MediaLoader.CompressedImage compressed = MediaLoader.compressImage(context, params, Uri.parse(path));
        resized = compressed.file;
        // The post takes the compressed dimensions, so it matches what is uploaded.
        post.setPosition(compressed.width, compressed.height);

      } else {
        final Uri uri = Uri.parse(path);
        final String scheme = uri.getScheme();
        // A path with no scheme or a file scheme is read from disk. Other schemes get a stream. So
        // at most one of resized and inputStream is set.
        if (scheme == null || "file".equals(scheme)) {
          resized = new File(uri.getPath());
        } else {
          inputStream = MediaLoader.openInputStream2(context, uri);
        }
      }

      // sanity check that file is readable
      if (inputStream == null && (resized == null || !resized.canRead())) {
        observer.onError(new Exception("Unable to open " + path));
        return;
      }
      // available() gives only an estimate. A positive value replaces the stored length. Zero or
      // less keeps it.
      final long inputLength = (inputStream == null ? -1 : inputStream.available());
      if (inputLength > 0) {
        Timber.v("length was %d; using %d", rawLength, inputLength);
        rawLength = inputLength;
      }

      // A positive file length wins over both earlier values.
      final long resizedLength = (resized == null ? -1 : resized.length());
      if (resizedLength > 0) {
        Timber.v("length was %d; using %d", rawLength, resizedLength);
        rawLength = resizedLength;
      }

      // Nothing is uploaded without a positive size. As with the early return above, success stays
      // false, so finally does nothing.
      if (rawLength <= 0) {
        observer.onError(new Exception("Unable to get length: " + path));
        return;
      }

      uploadToBucket(
          hashName,
          mime,
          rawLength,
          resized,
          inputStream);

      // If it worked, we'll have an HTTP URL to point to!
      final String url = String.format(
          ServerRedirect.served("http://s3.amazonaws.com/") + "%s/%s",
          "upload-bucket-example",
          hashName);
      // The cursor field is reused. Before the upload it holds the MIME type, and afterwards it
      // holds the URL.
      post.setCursor(url);
      observer.onNext(post);
      Timber.v("Successfully uploaded %s to %s as %s!", path, url, mime);
      success = true;
    } catch (final IOException ioe) {
      Timber.w(ioe, "IOE uploading %s", path);
      observer.onError(ioe);
    } catch (final Throwable e) {
      Timber.i(e, "Unexpected error uploading %s", path);
      observer.onError(e);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (final IOException ignored) {
        }
      }
      // onCompleted() is reached only after the success path has passed the post to onNext(...).
      // Error paths pass only the exception.
      if (success) {
        Timber.v("Upload of %s onComplete", path);
        observer.onCompleted();
      }
    }
  }

  /**
   * Uploads the given image to S3 with the provided name.
   * Either <code>file</code> or <code>stream</code> will be non-null.
   */
  protected abstract void uploadToBucket(String key, String mime, long size, File file, InputStream input) throws Exception;
}
