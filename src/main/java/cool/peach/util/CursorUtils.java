/*
 * Reads typed cursor columns so that no failure escapes. Each getter catches every Throwable,
 * including one from a bad index, and returns null or the caller's default instead.
 */
package cool.peach.util;

import android.database.Cursor;

public class CursorUtils {

    public static String getStringOrNull(Cursor cursor, int index) {
        try {
            return cursor.getString(index);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The default is used only when getInt throws. A column that reads without throwing yields the
     * cursor's own value.
     */
    public static int getIntOrDefault(Cursor cursor, int index, int defaultValue) {
        try {
            return cursor.getInt(index);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    public static long getLongOrDefault(Cursor cursor, int index, long defaultValue) {
        try {
            return cursor.getLong(index);
        } catch (Throwable t) {
            return defaultValue;
        }
    }
}
