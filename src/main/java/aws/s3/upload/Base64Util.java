/*
 * Encodes bytes as Base64 by finding, through reflection, the first Base64 class available at
 * runtime: the Android one first, then the java.util one. The chosen encoder is cached in a static
 * field so the lookup runs once. If neither can be set up, every encode call throws
 * UnsupportedOperationException.
 */
package aws.s3.upload;

import java.lang.reflect.Method;

class Base64Util {
  private static Encoder encoder;

  private interface Encoder {
    String encode(byte[] value);
  }

  public static String encode(final byte[] value) {
    return resolveEncoder().encode(value);
  }

  private static Encoder resolveEncoder() {
    // Once an encoder has been resolved, later calls skip reflection entirely.
    if (encoder != null) return encoder;

    try {
      // try android.util.Base64
      Class b64 = Class.forName("android.util.Base64");
      if (b64 != null) {
        final Method m = b64.getMethod("encodeToString", byte[].class, int.class);
        // The flag value is read from the class itself, so it matches whatever the platform
        // defines.
        final int noWrap = b64.getField("NO_WRAP").getInt(null);
        encoder = new Encoder() {
          @Override
          public String encode(byte[] value) {
            try {
              // NO_WRAP: single line with no trailing newline, matching java.util.Base64
              return (String)m.invoke(null, value, noWrap);
            } catch (Throwable e) {
              // Reflection failures during encoding surface as an unchecked exception, since the
              // Encoder interface declares none.
              throw new UnsupportedOperationException(e);
            }
          }
        };
        return encoder;
      }
    } catch (Throwable e) {}

    // Reached when the Android class is absent or any reflective step above failed.
    try {
      // try java.util.Base64
      Class b64 = Class.forName("java.util.Base64");
      Class e64 = Class.forName("java.util.Base64$Encoder");

      if (b64 != null) {
        // getEncoder is static, so it is invoked with a null target; the encoder it returns
        // becomes the receiver of every later encodeToString call.
        final Object getterThis = b64.getMethod("getEncoder").invoke(null);
        final Method m = e64.getMethod("encodeToString", byte[].class);

        encoder = new Encoder() {
          @Override
          public String encode(byte[] value) {
            try {
              return (String)m.invoke(getterThis, value);
            } catch (Throwable e) {
              throw new UnsupportedOperationException(e);
            }
          }
        };
        return encoder;
      }
    } catch (Throwable e) {e.printStackTrace();}

    throw new UnsupportedOperationException("No Base64 implementation found");
  }

}
