/*
 * Adds authentication headers to an upload request before it is sent.
 */
package aws.s3.upload;

import okhttp3.Request;

public interface RequestSigner {

  Request.Builder sign(PutObjectRequestImpl request, Request.Builder builder);

}
