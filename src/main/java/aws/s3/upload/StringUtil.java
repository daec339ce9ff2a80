/*
 * Null-safe emptiness check, used to skip unset headers.
 */
package aws.s3.upload;

class StringUtil {
  public static boolean isEmpty(final CharSequence cs) {
    return cs == null || cs.length() == 0;
  }
}
