package okhttp3;

/**
 * Sets a header without OkHttp's check of the value's characters, through the package's lenient
 * add.
 */
public final class UnsafeHeaders {

  private UnsafeHeaders() {
  }

  /** Replaces every value of {@code name} with {@code value}. */
  public static Headers.Builder set(final Headers.Builder builder, final String name, final String value) {
    return builder.removeAll(name).addLenient(name, value);
  }
}
