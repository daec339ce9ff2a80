/*
 * Converts BlockedList to and from JSON: read drives a key loop, readValue fills the cursor string
 * or the list of Stream entries, and toJson wraps toJsonValues, which writes the list as an array
 * followed by the cursor.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;
import java.util.ArrayList;

public class BlockedList$$Factory implements BlasterFactory<BlockedList> {
    @Override
    public BlockedList read(Blaster blaster, JsonTokener tokener) {
        BlockedList instance = new BlockedList();
        // The instance stays the tokener's context until popContext runs after the loop.
        tokener.pushContext(instance);
        try {
            tokener.beginObject();
            while(!tokener.finishObject()) {
                int nameHash = tokener.nextKeyHash();
                if(!readValue(blaster, tokener, instance, nameHash)) {
                    tokener.skipValue();
                }
            }
        } catch(JsonException error) {
            BlasterUtil.handleParseException((error));
        }
        tokener.popContext();
        return instance;
    }

    public static boolean readValue(Blaster blaster, JsonTokener tokener, BlockedList instance, int nameHash) {
        switch(nameHash) {
            case -1349119146:
                instance.cursor = tokener.nextString();
                return true;
            case 872209099:
                // Passes the list the instance already holds when there is one, otherwise a new
                // ArrayList, and stores whatever readInto returns; each element is read as a
                // Stream.
                instance.blockList = BlasterUtil.readInto(blaster, instance.blockList == null ? new ArrayList<Stream>() : instance.blockList, Stream.class, tokener);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, BlockedList instance, JsonWriter writer) throws IOException {
        if(instance == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, instance, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, BlockedList instance, JsonWriter writer) throws IOException {
        writer.name("blockList");
        // A null list is written as JSON null and an empty list as an empty array; each element is
        // serialised by blaster as its own value.
        if(instance.blockList == null) {
            writer.nullValue();
        } else {
            writer.beginArray();
            for (Stream stream : instance.blockList) {
                blaster.toJson(stream, writer);
            }
            writer.endArray();
        }
        writer.name("cursor").value(instance.cursor);
    }
}
