/*
 * Entry point that pairs an OkHttpClient with a RequestSigner and creates upload requests from a
 * file or a stream; those requests call back into newCall and signer. Also provides the time
 * source and the two date formats used to sign requests and parse error replies.
 */
package aws.s3.upload;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class S3Client {

  public interface AmzHeaders {
    /**
     * Header names the signer puts into the string-to-sign, in this order; lowercase, matching how
     * requests set them.
     */
    List<String> headerNames = Arrays.asList(
      "x-amz-acl",
      "x-amz-storage-class"
    );
  }

  private static final Clock systemClock = new Clock() {
    @Override
    public long currentMillis() {
      return System.currentTimeMillis();
    }
  };

  // source of the current time
  public interface Clock {
    long currentMillis();
  }

  private static Clock clock = systemClock;

  private OkHttpClient client;
  RequestSigner signer;

  public S3Client(final OkHttpClient client, final RequestSigner signer) {
    this.client = client;
    this.signer = signer;
  }

  public UploadFactory createFromFile(final File file, final String contentType) {
    return new PutObjectRequestImpl(this, file, contentType);
  }

  public UploadFactory createFromStream(final InputStream stream, long length,  final String contentType) {
    return new PutObjectRequestImpl(this, stream, length, contentType);
  }

  Call newCall(final Request request) { return client.newCall(request); }

  /**
   * A new formatter per call because SimpleDateFormat is not safe to share across threads; GMT and
   * the US locale fix the zone and the day and month names.
   */
  static SimpleDateFormat rfc1123Format() {
    SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("GMT"));
    return format;
  }

  public static SimpleDateFormat iso8601Format() {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("GMT"));
    return format;
  }

  /**
   * Request dates start here and get clockSkew added in getAdjustedDate.
   */
  static long now() { return clock.currentMillis(); }
}
