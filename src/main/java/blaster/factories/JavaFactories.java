/*
 * Reads and writes common Java value types in JSON. UUID, URL, URI and InetAddress go through
 * their string forms, and BitSet goes through an array of bits. Checked parse errors are rethrown
 * as unchecked JSON exceptions, so these factories need no throws clauses for them.
 */
package blaster.factories;

import blaster.JsonException;
import blaster.JsonIOException;
import blaster.JsonTokener;
import blaster.JsonType;
import blaster.JsonWriter;
import blaster.TypeFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.BitSet;
import java.util.UUID;

/**
 * Common Java types supported through factories.
 */
@TypeFactory
public class JavaFactories {

  public static UUID readUuid(final String value) {
    return UUID.fromString(value);
  }

  public static URL readUrl(final String value) {
    try {
      // Malformed input surfaces as JsonException, with the original exception as its cause.
      return new URL(value);
    } catch (MalformedURLException e) {
      throw new JsonException(e);
    }
  }

  public static String writeUrl(URL value) { return value.toExternalForm(); }

  public static URI readUri(final String value) {
    try {
      return new URI(value);
    } catch (URISyntaxException e) {
      throw new JsonException(e);
    }
  }

  /**
   * toASCIIString escapes non-ASCII characters, so the written form is plain ASCII.
   */
  public static String writeUri(URI value) { return value.toASCIIString(); }

  public static InetAddress readAddress(final String value) {
    try {
      // For a host name rather than a literal address, getByName may do a DNS lookup; a failed
      // lookup becomes JsonIOException.
      return InetAddress.getByName(value);
    } catch (UnknownHostException e) {
      throw new JsonIOException(e);
    }
  }

  public String writeAddress(InetAddress value) { return value.getHostAddress(); }

  public static BitSet readBitset(JsonTokener table) {
    if (table.readNullValue()) {
      return null;
    }

    table.beginArray();
    final BitSet value = new BitSet();
    int index = 0;
    // Each element's position is its bit index, whatever its type: [1, false, "0", 2] sets bits 0
    // and 3.
    while (!table.finishArray()) {
      final JsonType type = table.peek();
      boolean bit = false;
      switch (type) {
        case BOOLEAN: {
          bit = table.nextBoolean();
          break;
        }
        case NUMBER: {
          // Any nonzero number sets the bit, not only 1.
          final int flag = table.nextInt();
          bit = flag != 0;
          break;
        }
        case STRING: {
          final String flag = table.nextString();
          int intFlag;
          try {
            // Strings must hold an integer, so "true" is rejected here.
            intFlag = Integer.parseInt(flag);
          } catch (NumberFormatException nfe) {
            throw table.syntaxError("Expected bitset number value (1, 0); found: " + flag);
          }
          bit = intFlag != 0;
          break;
        }
        default: {
          throw table.syntaxError("Invalid bitset value, starting with: " + type);
        }
      }

      if (bit) {
        value.set(index);
      }

      index++;
    }
    return value;
  }

  public static void writeBitset(final BitSet bitSet, final JsonWriter table) throws IOException {
    table.beginArray();
    // length() is one past the highest set bit, so trailing clear bits are not written: reading
    // [1, 0, 0] and writing it back gives [1], and an empty set gives [].
    final int size = bitSet.length();
    for (int i = 0; i < size; i++) {
      table.value(bitSet.get(i) ? 1 : 0);
    }
    table.endArray();
  }

}
