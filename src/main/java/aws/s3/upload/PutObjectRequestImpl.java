/*
 * Holds one S3 upload, fed from either a file or a stream, and runs it. Callers chain withBucket,
 * withKey and optional settings through the UploadFactory, UploadTarget and UploadRequest views,
 * then call execute2. execute2 builds the PUT, has the client's signer sign it and sends it. A
 * failed reply is parsed by UploadResult, which may raise clockSkew and retryCount here and hand
 * this same object back for another execute2.
 */
package aws.s3.upload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class PutObjectRequestImpl implements UploadFactory,
  UploadRequest,
  UploadTarget {

  private String bucket;
  private String key;
  String contentType;

  private String storageClass;
  private String acl;
  private String cacheControl;

  private File file;
  private InputStream stream;
  private long length;

  private S3Client client;

  /**
   * Milliseconds added to the clock when dating requests; UploadResult raises it after a
   * RequestTimeTooSkewed reply.
   */
  long clockSkew;
  /**
   * Number of failed replies parsed so far; UploadResult stops offering retries once it reaches 3.
   */
  int retryCount;

  /**
   * Set by withRetry; only then does execute2 follow a retry that UploadResult offers.
   */
  boolean retryable;

  public PutObjectRequestImpl(final S3Client client,
                              final File file,
                              final String contentType) {
    this.client = client;
    this.contentType = contentType;
    this.file = file;
    length = file.length();
  }

  public PutObjectRequestImpl(final S3Client client,
                              final InputStream stream,
                              final long length,
                              final String contentType) {
    this.client = client;
    this.contentType = contentType;
    this.stream = stream;
    this.length = length;
  }

  @Override
  public UploadTarget withBucket(final String bucket) {
    this.bucket = bucket;
    return this;
  }

  @Override
  public UploadRequest withKey(final String key) {
    this.key = key;
    return this;
  }

  @Override
  public UploadRequest withCacheControl(final String cacheControl) {
    this.cacheControl = cacheControl;
    return this;
  }

  @Override
  public UploadRequest withRetry() {
    this.retryable = true;
    return this;
  }

  @Override
  public UploadResult execute2() throws IOException {
    final String path = bucket + "/" + key;
    RequestBody body = buildBody();

    Request.Builder builder = new Request.Builder()
      .url("https://s3.amazonaws.com/" + path)
      .put(body);

    // These x-amz headers are included by the signer in the string-to-sign, so they must be
    // present before signing.
    if (!StringUtil.isEmpty(acl)) {
      builder.header("x-amz-acl", acl);
    }

    if (!StringUtil.isEmpty(storageClass)) {
      builder.header("x-amz-storage-class", storageClass);
    }
    if (!StringUtil.isEmpty(cacheControl)) {
      builder.header("cache-control", cacheControl);
    }

    // Signing runs last, after every header is set, because the signature covers them.
    Request request = client.signer.sign(this, builder).build();

    Response response = client.newCall(request).execute();

    int statusCode = response.code();

    if (statusCode >= 200 && statusCode < 300) {
      // Closing the body releases the connection; a success carries no details, so the shared
      // SUCCESS instance is returned.
      response.body().close();
      return UploadResult.SUCCESS;
    }

    final UploadResult result = UploadResult.parse2(this, response.body());

    if (result == null) {
      throw new IOException("Failed to upload; unable to parse error (" + response.code() + ":" + response.message() + ")");
    }

    // Retrying needs the caller's opt-in, an error that UploadResult marked retryable, and a file
    // body; buildBody would hand a stream-backed retry the same stream the first attempt already
    // read.
    if (retryable && result.isRetryable() && hasFile()) {
      return result.retry();
    }

    return result;
  }

  private boolean hasFile() {
    return file != null;
  }

  private RequestBody buildBody() {
    MediaType type = MediaType.parse(contentType);

    if (file != null) {
      return RequestBody.create(type, file);
    }

    final InputStream stream = this.stream;
    final long len = length;

    if (stream == null) {
      throw new IllegalStateException("No input provided to PutObjectRequestImpl");
    }

    return new StreamRequestBody(type, len, stream);
  }

  public Date getAdjustedDate() {
    // Example: if an earlier reply showed the server 300000 ms ahead, clockSkew is 300000 and the
    // date sent is five minutes past local time.
    final long adjustedTime = S3Client.now() + clockSkew;
    return new Date(adjustedTime);
  }

  private static class StreamRequestBody extends RequestBody {

    private final MediaType mediaType;
    private final long length;
    private final InputStream stream;

    public StreamRequestBody(final MediaType mediaType, final long length, final InputStream stream) {
      this.mediaType = mediaType;
      this.length = length;
      this.stream = stream;
    }

    @Override
    public MediaType contentType() {
      return mediaType;
    }

    /**
     * The declared length is sent as the content length, so the stream has to yield exactly that
     * many bytes.
     */
    @Override
    public long contentLength() throws IOException { return length; }

    @Override
    public void writeTo(final BufferedSink sink) throws IOException {
      // Copies the stream until it ends; the stream is not reset first.
      sink.writeAll(Okio.buffer(Okio.source(stream)));
    }
  }
}
