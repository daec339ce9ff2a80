/*
 * Static read and write methods that Blaster, via the @TypeFactory annotation, can use for Void,
 * Date and Point values. readDate takes a JSON number as Unix seconds and hands any other token to
 * the library's DateFactory. toUnixSeconds is the reverse step for Date, and writePoint emits a
 * two-element array.
 */
package cool.peach.model.adapter;

import android.graphics.Point;
import android.text.format.DateUtils;

import blaster.Blaster;
import blaster.JsonTokener;
import blaster.JsonType;
import blaster.JsonWriter;
import blaster.TypeFactory;
import blaster.factories.DateFactory;

import java.io.IOException;
import java.util.Date;

@TypeFactory
public class TypeAdapters {

    public static Void readVoid(JsonTokener reader) {
        // The value is skipped rather than left in place, so the tokener moves past it whatever
        // its type.
        reader.skipValue();
        return null;
    }

    public static void writeVoid(Void value, JsonWriter writer) throws IOException {
        writer.nullValue();
    }

    public static Date readDate(Blaster blaster, JsonTokener tokener) {
        JsonType type = tokener.peek();

        switch (type) {
            case NUMBER: {
                long seconds = tokener.nextLong();
                // Seconds become milliseconds in long arithmetic, for example 1500 gives a Date at
                // 1500000 ms.
                return new Date(seconds * DateUtils.SECOND_IN_MILLIS);
            }
            default:
                return DateFactory.readDate(blaster, tokener);
        }
    }

    public static long toUnixSeconds(Date date) {
        // Integer division truncates toward zero, so 1999 ms gives 1 and the sub-second part is
        // lost.
        return date.getTime() / DateUtils.SECOND_IN_MILLIS;
    }

    public static Point readPoint(JsonTokener tokener) {
        tokener.beginArray();
        final int x = tokener.nextInt();
        tokener.finishArray();
        final int y = tokener.nextInt();
        tokener.finishArray();
        return new Point(x, y);
    }

    public static void writePoint(Point point, JsonWriter writer) throws IOException {
        // Produces [x, y], for example [3, 4] for Point(3, 4).
        writer.beginArray();
        writer.value(point.x);
        writer.value(point.y);
        writer.endArray();
    }
}
