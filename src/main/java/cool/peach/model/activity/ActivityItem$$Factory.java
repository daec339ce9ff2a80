/*
 * Reads and writes ActivityItem records. Before the main key loop, readDepended looks ahead for
 * the type key and reads it, so the type is already set when the body is parsed, even if body
 * comes first in the JSON. ActivityBody$$Factory depends on this, finding the item through the
 * context pushed here to choose the body subtype.
 */
package cool.peach.model.activity;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.adapter.TypeAdapters;

import java.io.IOException;

/*
    Generated code from Blaster. Do not modify!
 */
public class ActivityItem$$Factory implements BlasterFactory<ActivityItem> {

    @Override
    public ActivityItem read(Blaster blaster, JsonTokener tokener) {
        ActivityItem object = new ActivityItem();
        tokener.pushContext(object);
        // Runs after pushContext and before beginObject, so the type is known before any body key
        // is handled.
        readDepended(blaster, tokener, object);
        try {
            tokener.beginObject();
            while (!tokener.finishObject()) {
                int hash = tokener.nextKeyHash();
                if (!readValue(blaster, tokener, object, hash)) {
                    tokener.skipValue();
                }
            }
        } catch (JsonException exception) {
            BlasterUtil.handleParseException(exception);
        }
        tokener.popContext();
        return object;
    }

    public static void readDepended(Blaster blaster, JsonTokener tokener, ActivityItem object) {
        if (tokener.skipToKey("type")) {
            object.type = blaster.read(ActivityBody.Type.class, tokener);
            // Rewinding lets the main loop read every key again, type included.
            tokener.rewind();
        }
    }

    public static boolean readValue(Blaster blaster, JsonTokener tokener, ActivityItem object, int hash) {
        switch (hash) {
            // When the loop reaches type, it is read again and overwrites the look-ahead value.
            case 3575610: object.type = blaster.read(ActivityBody.Type.class, tokener); return true;
            case -489909803: object.createdTime = TypeAdapters.readDate(blaster, tokener); return true;
            case -166238855: object.unread = tokener.nextBoolean(); return true;
            // ActivityBody$$Factory picks the subtype from object.type, which readDepended set
            // earlier.
            case 3029410: object.body = blaster.read(ActivityBody.class, tokener); return true;
            default: return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, ActivityItem object, JsonWriter writer) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, object, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, ActivityItem object, JsonWriter writer) throws IOException {
        writer.name("type"); blaster.toJson(object.type, writer);
        writer.name("body"); blaster.toJson(object.body, writer);
        writer.name("createdTime");
        if (object.createdTime == null) {
            writer.nullValue();
        } else {
            // createdTime is written as Unix seconds through TypeAdapters, and a null time as JSON
            // null.
            writer.value(TypeAdapters.toUnixSeconds(object.createdTime));
        }
        // The unread field appears under the name isUnread.
        writer.name("isUnread").value(object.unread);
    }

}
