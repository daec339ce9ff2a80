/*
 * Runs S3Client uploads against an in-process HttpServer that rebuilds the request signature
 * itself and stores accepted bodies by path. Each test gets a fresh server on a free port, and
 * client() routes every request there through an OkHttp interceptor. The handler counts requests
 * in puts, keeps accepted bodies in stored, and answers once with 500 when failOnce is set.
 * Together these let the tests check that a signature refusal is final while an internal error is
 * retried.
 */
package aws.s3.upload;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The upload job: a PUT to an S3-like server on this machine that checks the signature. */
@RunWith(RobolectricTestRunner.class)
public class S3ClientTest {

  /**
   * Shared by the server's check and client(), so a client built with any other secret gets a 403.
   */
  private static final String SECRET = "local-secret";

  private HttpServer server;
  private final Map<String, byte[]> stored = new HashMap<>();
  /**
   * Counts every request the handler sees, refused and failed ones included, so the tests can tell
   * how many attempts the client made.
   */
  private int puts;
  /** An error body that the server answers once with 500 instead of storing, or null. */
  private String failOnce;

  @Before
  public void startServer() throws Exception {
    // Port 0 lets the system pick a free port, which client() reads back from getAddress().
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      puts++;
      if (failOnce != null) {
        byte[] error = failOnce.getBytes(StandardCharsets.UTF_8);
        // Cleared before answering, so only the first request fails and the retry reaches the
        // signature check.
        failOnce = null;
        // The upload is read in full before the error goes back, as on the normal path.
        readAll(exchange.getRequestBody());
        exchange.sendResponseHeaders(500, error.length);
        exchange.getResponseBody().write(error);
        exchange.close();
        return;
      }
      Headers h = exchange.getRequestHeaders();
      String path = exchange.getRequestURI().getRawPath();

      // The string to sign is the method, an empty Content-MD5 line, Content-Type and Date, then
      // each header of AmzHeaders.headerNames that the request carries, in that list's order, and
      // finally the raw path such as /media/photos/a.jpg.
      StringBuilder plain = new StringBuilder()
        .append(exchange.getRequestMethod()).append('\n')
        .append('\n')
        .append(h.getFirst("Content-Type")).append('\n')
        .append(h.getFirst("Date")).append('\n');
      for (String name : S3Client.AmzHeaders.headerNames) {
        if (h.getFirst(name) != null) plain.append(name).append(':').append(h.getFirst(name)).append('\n');
      }
      plain.append(path);
      // Built with the unpadded key while client() passes it with spaces, so putsSignedFile
      // succeeds only if the header still reads "AWS key:" followed by the signature.
      String expected = "AWS key:" + new HmacSha1Signer("key", SECRET).computeSignature(plain.toString());
      byte[] body = readAll(exchange.getRequestBody());
      if (expected.equals(h.getFirst("Authorization"))) {
        // Keyed by raw path, bucket first, which is why the tests look up "/media/photos/a.jpg".
        stored.put(path, body);
        exchange.sendResponseHeaders(200, -1);
      } else {
        byte[] error = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>SignatureDoesNotMatch</Code>"
          + "<Message>The request signature we calculated does not match</Message></Error>").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(403, error.length);
        exchange.getResponseBody().write(error);
      }
      exchange.close();
    });
    server.start();
  }

  @After
  public void stopServer() {
    server.stop(0);
  }

  private S3Client client(String secret) {
    final int port = server.getAddress().getPort();
    OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
      // Whatever scheme and host the client builds, the request goes to the local server with its
      // path kept.
      HttpUrl local = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
      return chain.proceed(chain.request().newBuilder().url(local).build());
    }).build();
    return new S3Client(http, new HmacSha1Signer(" key ", secret));
  }

  @Test
  public void putsSignedFile() throws Exception {
    File file = File.createTempFile("upload", ".jpg");
    byte[] content = "jpeg bytes".getBytes(StandardCharsets.UTF_8);
    try (OutputStream out = new FileOutputStream(file)) {
      out.write(content);
    }

    UploadResult result = client(SECRET).createFromFile(file, "image/jpeg")
      .withBucket("media").withKey("photos/a.jpg").withCacheControl("max-age=60").withRetry().execute2();

    assertSame(UploadResult.SUCCESS, result);
    assertArrayEquals(content, stored.get("/media/photos/a.jpg"));
  }

  @Test
  public void refusedUploadIsAFailedResult() throws Exception {
    byte[] content = "gif bytes".getBytes(StandardCharsets.UTF_8);
    UploadResult result = client("wrong-secret")
      .createFromStream(new java.io.ByteArrayInputStream(content), content.length, "image/gif")
      .withBucket("media").withKey("b.gif").withRetry().execute2();

    assertFalse(result.success);
    assertEquals(UploadResult.ErrorCode.SignatureDoesNotMatch, result.getErrorCode());
    assertFalse(result.isRetryable());
    // One request in all: the client gave up on SignatureDoesNotMatch even with withRetry.
    assertEquals(1, puts);
    assertTrue(stored.isEmpty());
  }

  @Test
  public void retriesAnInternalError() throws Exception {
    failOnce = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>InternalError</Code>\n"
      + "  <Message>We encountered an internal error. Please try again.</Message>\n</Error>\n";
    File file = File.createTempFile("upload", ".jpg");
    byte[] content = "jpeg bytes".getBytes(StandardCharsets.UTF_8);
    try (OutputStream out = new FileOutputStream(file)) {
      out.write(content);
    }

    UploadResult result = client(SECRET).createFromFile(file, "image/jpeg")
      .withBucket("media").withKey("c.jpg").withRetry().execute2();

    assertSame(UploadResult.SUCCESS, result);
    // Two requests: the 500, then the retry that passes the signature check.
    assertEquals(2, puts);
    assertArrayEquals(content, stored.get("/media/c.jpg"));
  }

  private static byte[] readAll(InputStream in) throws java.io.IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    // Reads 4096-byte chunks until read returns -1 at the end of the stream.
    for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
    return out.toByteArray();
  }
}
