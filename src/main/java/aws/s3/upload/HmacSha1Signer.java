/*
 * Signs an S3 PUT with HMAC-SHA1. sign builds the string-to-sign from the built request's method,
 * content type, adjusted date, listed amz headers and path. computeSignature hashes that string
 * with the secret key and Base64-encodes the digest. The result is written as an Authorization
 * header of the form "AWS accessKey:signature", and the same date string is set as the Date header
 * so the server checks exactly what was signed.
 */
package aws.s3.upload;

import java.io.UnsupportedEncodingException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.UnsafeHeaders;

public class HmacSha1Signer implements RequestSigner {

  private final String accessKey;
  private final byte[] secretKey;

  public HmacSha1Signer(final String accessKey, final String secretKey) {
    // Trimmed because the key is pasted verbatim into the Authorization header.
    this.accessKey = accessKey.trim();
    try {
      this.secretKey = secretKey.getBytes("UTF8");
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e); // In practical terms this will never happen
    }
  }

  /**
   * <pre>
   * StringToSign = HTTP-Verb + "\n"
   *  + Content-MD5 + "\n"
   *  + Content-Type + "\n"
   *  + Date + "\n"
   *  + CanonicalizedAmzHeaders
   *  + CanonicalizedResource;
   * </pre>
   */
  @Override
  public Request.Builder sign(final PutObjectRequestImpl request, final Request.Builder builder) {
    // Building a snapshot lets the signer read headers, body and URL as they will be sent; only
    // the caller's builder is modified and returned.
    Request req = builder.build();

    final String method = req.method();
    // Content-MD5 is not computed, so its line in the string-to-sign is always empty.
    final String md5 = "";
    final String contentType = req.body().contentType().toString();
    // Uses the request's clock skew, so a request retried after a skew correction is dated and
    // signed with the corrected time.
    final String date = S3Client.rfc1123Format().format(request.getAdjustedDate());
    final String path = req.url().encodedPath();

    // Pre-sizes the buffer as each field plus its newline. Only headers from
    // AmzHeaders.headerNames count, and empty ones are skipped in both loops so size and content
    // agree.
    int size = method.length() + 1 // method
      + md5.length() + 1 // content md5
      + contentType.length() + 1 // content type
      + date.length() + 1 // date
      + path.length(); // path

    // figure out the total size of the amz headers
    for (String header : S3Client.AmzHeaders.headerNames) {
      final String value = req.header(header);
      if (StringUtil.isEmpty(value)) continue;
      size += header.length() + value.length() + 2; // + 2 for colon and newline
    }

    final StringBuilder sb = new StringBuilder(size);
    sb.append(method).append("\n");
    sb.append(md5).append("\n");
    sb.append(contentType).append("\n");
    sb.append(date).append("\n");

    // Headers are appended in list order as name:value lines; cache-control is not in the list, so
    // it is not signed.
    for (String header : S3Client.AmzHeaders.headerNames) {
      final String value = req.header(header);
      if (StringUtil.isEmpty(value)) continue;

      sb.append(header).append(':').append(value).append('\n');
    }

    sb.append(path);

    String plain = sb.toString();
    String signature = computeSignature(plain);
    String authorization = "AWS " + accessKey + ":" + signature;

    Headers.Builder headers = req.headers().newBuilder();
    UnsafeHeaders.set(headers, "Authorization", authorization);
    builder.headers(headers.build());
    // Date is added after the header set is replaced, so it survives that replacement and matches
    // the signed date.
    builder.header("Date", date);
    return builder;
  }

  public String computeSignature(String plain) {
    try {
      final byte[] bytes = plain.getBytes("UTF8");
      final Mac mac = createMac();
      // A fresh Mac per call keeps Mac state out of shared use. Returns null if the text cannot be
      // encoded or the Mac reports a bad state.
      return Base64Util.encode(mac.doFinal(bytes));
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return null;
  }

  private Mac createMac() {
    try {
      // Any failure creating or keying the Mac becomes an unchecked RuntimeException.
      final Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(secretKey, "HmacSHA1"));
      return mac;
    } catch (Throwable e) {
      throw new RuntimeException(e);
    }
  }

}
