package blaster.internal;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonType;

import java.util.Collection;
import java.util.Locale;

/**
 * Contains static helpers for Blaster.
 */
public class BlasterUtil {

  /**
   * Fixed at false, and there is no runtime switch for it.
   */
  public static final boolean DEBUG = false;

  /**
   * Throws {@code JsonException} with the passed in cause.
   */
  public static void handleParseException(final Throwable cause) {
    // Always throws. Since it is declared void, callers still need their own return or throw after
    // it.
    throw new JsonException(cause);
  }

  /**
   * Parses the next item in the {@link JsonTokener} as a String, and then uses {@link Enum#valueOf} to convert the string
   * to the passed in {@code Enum} type.
   */
  public static <T extends Enum> T nextEnum(final Class<T> enumType, final JsonTokener table) {
    final String enumValue = table.nextString();
    // The name is upper-cased before lookup, so "red" matches RED, but constants containing
    // lowercase letters never match. An unknown name throws IllegalArgumentException.
    return enumValue == null ? null : (T) Enum.valueOf(enumType, enumValue.toUpperCase(Locale.ROOT));
  }

  /** Reads JSON into the specified collection, using type info to read deep objects. */
  public static <T, CT extends Collection<T>> CT readInto(final Blaster blaster, final CT collection, final Class<T> type, final JsonTokener table) {
    // These checks run before peek, so bad arguments consume nothing from the tokener.
    if (collection == null) throw new IllegalArgumentException("Target object must not be null");
    if (type == null) throw new IllegalArgumentException("Type of collection must not be null");

    final JsonType tokenType = table.peek();
    switch (tokenType) {
      case NULL: {
        table.readNullValue();
        // JSON null returns null, not the passed collection, and leaves that collection untouched.
        return null;
      }
      case BEGIN_ARRAY: {
        table.beginArray();
        while (!table.finishArray()) {
          // Only the boxed wrapper classes take the primitive readers. Anything else, including
          // primitive class tokens, goes through blaster.read.
          if (type == String.class) {
            collection.add((T) table.nextString());
          } else if (type == Integer.class) {
            collection.add((T) Integer.valueOf(table.nextInt()));
          } else if (type == Double.class) {
            collection.add((T) Double.valueOf(table.nextDouble()));
          } else if (type == Long.class) {
            collection.add((T) Long.valueOf(table.nextLong()));
          } else if (type == Short.class) {
            collection.add((T) Short.valueOf(table.nextShort()));
          } else if (type == Float.class) {
            collection.add((T) Float.valueOf(table.nextFloat()));
          } else if (type == Boolean.class) {
            collection.add((T) Boolean.valueOf(table.nextBoolean()));
          } else {
            // Elements are appended to whatever the collection already holds. It is not cleared
            // first.
            collection.add(blaster.read(type, table));
          }
        }
        break;
      }
      default: {
        throw table.syntaxError("Expected array or null; saw: " + tokenType);
      }
    }

    return collection;
  }

}
