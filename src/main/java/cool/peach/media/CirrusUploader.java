/*
 * Implements the storage step of AbstractUploader. It sends a file or a stream to a fixed bucket
 * under the given key through an S3Client, and turns a failed UploadResult into an exception so
 * that performUpload can report it to its subscriber.
 */
package cool.peach.media;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import aws.s3.upload.S3Client;
import aws.s3.upload.UploadFactory;
import aws.s3.upload.UploadResult;
import timber.log.Timber;

public class CirrusUploader extends AbstractUploader {
  private final S3Client cirrusClient;

  public CirrusUploader(final Context context,
      final S3Client cirrus) {
    super(context);

    this.cirrusClient = cirrus;
  }

  @Override
  protected void uploadToBucket(String key,
                                String mime,
                                long size,
                                File file,
                                InputStream input) throws Exception {

    // Retry and the cache-control header are set on every upload before execute2 runs it.
    final UploadResult r = buildTransfer(
        cirrusClient,
        file, input, size, mime)
        .withBucket("upload-bucket-example")
        .withKey(key)
        .withRetry()
        .withCacheControl("max-age=31536000")
        .execute2();

    // When r.success is false, the result is logged and thrown. performUpload then reports it to its
    // observer.
    if (!r.success) {
      Timber.w(r.exception, "Error! %s", r);
      throw toException(r);
    }
    Timber.v("Cirrus success");
  }

  private UploadFactory buildTransfer(final S3Client transferUtility, final File file,
      final InputStream input, final long rawLength, final String mime) {

    // A non-null file takes priority over the stream. Only the stream path passes the size, so for
    // files the size is never handed to the client.
    if (file == null) {
      return transferUtility.createFromStream(input, rawLength, mime);
    }
    return transferUtility.createFromFile(file, mime);
  }

  /**
   * Returns the result's own exception when there is one. Otherwise timeout, clock-skew and
   * internal-error codes become an IOException, which performUpload logs as a warning, and any
   * other or missing code becomes a RuntimeException.
   */
  private Exception toException(final UploadResult r) {
    if (r.exception != null) {
      return r.exception;
    }
    if (r.getErrorCode() != null) {
      switch (r.getErrorCode()) {
        case RequestTimeout:
        case RequestTimeTooSkewed:
        case InternalError:
          return new IOException(r.toString());
        default:
          break;
      }
    }
    return new RuntimeException(r.toString());
  }



}
