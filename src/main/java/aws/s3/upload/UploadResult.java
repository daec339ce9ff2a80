/*
 * Describes the outcome of an upload and, for failures, parses the XML error body of an S3 reply.
 * parse2 closes the body and turns parser errors into a result holding the exception. parseStream
 * walks the pull-parser events, fills fields from the text of known tags, then counts the attempt
 * and lets handleRetry mark the result retryable. A retryable result keeps its request, so retry
 * can run execute2 again, re-signing with any clock skew added here.
 */
package aws.s3.upload;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Date;

import okhttp3.ResponseBody;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class UploadResult {

  /**
   * Shared instance returned for every successful upload; it holds no error details.
   */
  public static final UploadResult SUCCESS = new UploadResult(true);

  public final boolean success;
  public final Exception exception;

  private enum XmlTag {
    Code,
    RequestTime,
    ServerTime,
    StringToSign,
    StringToSignBytes,
    Message,
    SignatureProvided,
    ArgumentValue,
    UNKNOWN;

    public static XmlTag fromTag(final XmlPullParser xml) {
      try {
        // Tag names map directly to constant names, so matching is case-sensitive; any unlisted
        // tag becomes UNKNOWN, whose text is ignored.
        return valueOf(xml.getName());
      } catch (Throwable dang) {
        System.out.println("Unsupported TagType=" + xml.getName());
        return UNKNOWN;
      }
    }
  }

  private ErrorCode errorCode;

  private Date requestDate;
  private Date serverDate;

  private PutObjectRequestImpl retry;

  private String message;
  private String stringToSign;
  private String stringToSignBytes;
  private String signatureProvided;
  private String argumentValue;

  private UploadResult(final boolean success) {
    this.success = success;
    this.exception = null;
  }

  private UploadResult(final Exception exception) {
    this.success = false;
    this.exception = exception;
  }

  public ErrorCode getErrorCode() { return errorCode; }

  /**
   * Positive when the server clock is ahead: a server time of 10000 and a request time of 4000 ms
   * give 6000. Throws when either time tag was missing or could not be parsed.
   */
  public long getServerSkew() throws IllegalStateException {
    if (requestDate != null && serverDate != null) {
      return serverDate.getTime() - requestDate.getTime();
    }

    throw new IllegalStateException("Request date or server date unavailable");
  }

  public boolean isRetryable() {
    return retry != null;
  }

  public UploadResult retry() throws IOException {
    if (retry == null) {
      throw new IllegalStateException("Result is not retryable");
    }

    // Runs the same request object again, so its updated clockSkew and retryCount carry over; that
    // attempt may fail and be parsed in turn.
    return retry.execute2();
  }

  @Override
  public String toString() {
    return "CirrusResult{" +
      "isSuccess=" + success +
      ", exception=" + exception +
      ", errorCode=" + errorCode +
      ", requestDate=" + requestDate +
      ", serverDate=" + serverDate +
      ", retryable=" + (retry != null) +
      ", message='" + message + '\'' +
      ", stringToSign='" + stringToSign + '\'' +
      ", stringToSignBytes='" + stringToSignBytes + '\'' +
      ", signatureProvided='" + signatureProvided + '\'' +
      ", argumentValue='" + argumentValue + '\'' +
      '}';
  }

  public static UploadResult parse2(final PutObjectRequestImpl request,
                                    final ResponseBody body)
    throws IOException {

    try {
      return parseStream(request, body.byteStream());
    } catch (XmlPullParserException e) {
      e.printStackTrace();
      // A malformed error body yields a failed result that holds the exception, is not retryable
      // and leaves the retry count unchanged.
      return new UploadResult(e);
    } finally {
      // The body is closed whether parsing succeeds or throws.
      body.close();
    }
  }

  private static UploadResult parseStream(final PutObjectRequestImpl request,
                                          final InputStream stream)
    throws XmlPullParserException, IOException {
    final XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
    xmlFactory.setNamespaceAware(true);
    XmlPullParser xml = xmlFactory.newPullParser();
    xml.setInput(stream, "UTF-8");

    boolean isSuccess = false;
    XmlTag currentTag = null;
    // Always a failure result, since parsing happens only for non-2xx replies.
    final UploadResult result = new UploadResult(isSuccess);

    int eventType = xml.next();
    while (eventType != XmlPullParser.END_DOCUMENT) {
      switch (eventType) {
        case XmlPullParser.START_TAG: {
          currentTag = XmlTag.fromTag(xml);
          break;
        }
        case XmlPullParser.END_TAG: {
          // Clearing the tag on close keeps whitespace between elements from being stored as a
          // field value.
          currentTag = null;
          break;
        }
        case XmlPullParser.TEXT: {
          // Text outside any tag, or under UNKNOWN, matches no case and is dropped.
          if (currentTag == null) break;
          switch (currentTag) {
            case Code: {
              result.errorCode = ErrorCode.fromCode(xml);
              break;
            }
            case RequestTime: {
              try {
                // RequestTime uses the RFC 1123 form the client sent and ServerTime uses ISO 8601;
                // an unparseable value leaves that date null, which later blocks a skew retry.
                result.requestDate = S3Client.rfc1123Format().parse(xml.getText());
              } catch (ParseException e) {}

              break;
            }
            case ServerTime: {
              try {
                result.serverDate = S3Client.iso8601Format().parse(xml.getText());
              } catch (ParseException e) {}
              break;
            }
            case Message: {
              result.message = xml.getText();
              break;
            }
            case StringToSign: {
              result.stringToSign = xml.getText();
              break;
            }
            case StringToSignBytes: {
              result.stringToSignBytes = xml.getText();
              break;
            }
            case SignatureProvided: {
              result.signatureProvided = xml.getText();
              break;
            }
            case ArgumentValue: {
              result.argumentValue = xml.getText();
              break;
            }
          }
        }
      }
      eventType = xml.next();
    }

    stream.close();

    // increment retry count, even if we decide not to retry
    if (++request.retryCount < 3) {
      // The count starts at 0, so the first and second failures can be retried and the third,
      // which brings the count to 3, cannot: at most three attempts in all.
      handleRetry(request, result);
    }

    return result;
  }

  private static void handleRetry(final PutObjectRequestImpl request, final UploadResult result) {
    // A reply without a Code tag is never retryable.
    if (result.errorCode == null) return;

    // SignatureDoesNotMatch and UNKNOWN have no case, so they come back without a retry.
    switch (result.errorCode) {
      case InternalError:
      case RequestTimeout: {
        // Server-side errors and timeouts are retried with the request unchanged.
        result.retry = request;
        break;
      }
      case RequestTimeTooSkewed: {
        try {
          // request time too skewed doesn't make sense if we couldn't parse
          // the date, so lets only reset if these don't fail
          request.clockSkew += result.getServerSkew();
          // Reached only when both dates parsed; the skew accumulates, so a second skew error adds
          // its difference to the first.
          result.retry = request;
        } catch (IllegalStateException poorError) {}
        break;
      }
    }
  }

  public enum ErrorCode {
    InternalError,
    RequestTimeTooSkewed,
    RequestTimeout,
    SignatureDoesNotMatch,
    UNKNOWN;

    private static ErrorCode fromCode(final XmlPullParser xml) {

      try {
        // Exact, case-sensitive match of the Code text; any unlisted code becomes UNKNOWN.
        return ErrorCode.valueOf(xml.getText());
      } catch (Throwable wtf) {
        System.err.println("Unknown AWS Error code: "+ xml.getText());
        return UNKNOWN;
      }
    }
  }
}
