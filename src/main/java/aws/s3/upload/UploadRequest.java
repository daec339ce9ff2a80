/*
 * Final fluent step: set options, then run the upload.
 */
package aws.s3.upload;

import java.io.IOException;

public interface UploadRequest {

  UploadRequest withRetry();
  UploadResult execute2() throws IOException;
  UploadRequest withCacheControl(String cacheControl);
}
