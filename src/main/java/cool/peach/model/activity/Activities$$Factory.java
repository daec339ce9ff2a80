/*
 * Converts Activities to and from JSON with the Blaster library. read opens an object, turns each
 * key into a hash and passes it to readValue, which fills the matching field; keys it does not
 * know are skipped. toJson writes either JSON null or an object whose members come from
 * toJsonValues. Both helpers are public static, so another factory can read or write these members
 * without going through read or toJson.
 */
package cool.peach.model.activity;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;
import java.util.ArrayList;

public class Activities$$Factory implements BlasterFactory<Activities> {
    @Override
    public Activities read(Blaster blaster, JsonTokener tokener) {
        final Activities result = new Activities();
        // The result is pushed as the tokener's context for the whole object and popped only after
        // the loop and any parse error have been handled.
        tokener.pushContext(result);
        try {
            tokener.beginObject();
            while (!tokener.finishObject()) {
                // Dispatch is by key hash, so key order in the input does not matter; an unmatched
                // key must have its value skipped or the next nextKeyHash call would land inside
                // that value.
                if (!readValue(blaster, tokener, result, tokener.nextKeyHash())) {
                    tokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        tokener.popContext();
        return result;
    }

    public static boolean readValue(Blaster blaster, JsonTokener tokener, Activities result, int hash) {
        switch (hash) {
            case 2054211454: // unreadActivityItemCount
                result.unreadActivityItemCount = tokener.nextInt();
                return true;

            case -1056467471: // activityItems
                // If a list was already set on this result, entries are read into that same list;
                // otherwise a fresh ArrayList is used, and in both cases the field takes whatever
                // readInto returns.
                result.activityItems = BlasterUtil.readInto(blaster, result.activityItems == null ? new ArrayList<ActivityItem>() : result.activityItems, ActivityItem.class, tokener);
                return true;

            case -1459477172: // lastRead
                result.lastRead = tokener.nextLong();
                return true;

            case -1349119146: // cursor
                result.cursor = tokener.nextString();
                return true;
        }
        // False tells the caller the hash matched no field, leaving the value unread.
        return false;
    }

    @Override
    public void toJson(Blaster blaster, Activities object, JsonWriter writer) throws IOException {
        // A null object becomes JSON null instead of an empty object.
        if (object == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, object, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, Activities object, JsonWriter writer) throws IOException {
        // Members are always written in this fixed order; a null activityItems is emitted as JSON
        // null, not as an empty array.
        writer.name("unreadActivityItemCount").value(object.unreadActivityItemCount);
        writer.name("activityItems");
        if (object.activityItems == null) {
            writer.nullValue();
        } else {
            writer.beginArray();
            for (ActivityItem item: object.activityItems) {
                blaster.toJson(item, writer);
            }
            writer.endArray();
        }
        writer.name("lastRead").value(object.lastRead);
        writer.name("cursor").value(object.cursor);
    }
}
