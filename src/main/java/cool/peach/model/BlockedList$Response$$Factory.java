/*
 * Reads and writes BlockedList.Response envelopes: read loops over keys, readValue matches each
 * key hash against the five BaseResponse fields, and toJson emits them through toJsonValues inside
 * one object. The data payload and the error are read through blaster by class rather than field
 * by field here.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class BlockedList$Response$$Factory implements BlasterFactory<BlockedList.Response> {
    @Override
    public BlockedList.Response read(Blaster blaster, JsonTokener tokener) {
        BlockedList.Response instance = new BlockedList.Response();
        tokener.pushContext(instance);
        try {
            tokener.beginObject();
            while(!tokener.finishObject()) {
                int nameHash = tokener.nextKeyHash();
                // When readValue returns false, the key is not one of the five fields, so its
                // whole value, nested or not, is skipped before the next key is read.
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

    public static boolean readValue(Blaster blaster, JsonTokener tokener, BlockedList.Response instance, int nameHash) {
        switch(nameHash) {
            case 3076010:
                // Data is parsed as BlockedList.class, giving the block list together with its
                // paging cursor.
                instance.data = blaster.read(BlockedList.class, tokener);
                return true;
            case -1867169789:
                instance.success = tokener.nextInt();
                return true;
            case 96784904:
                instance.error = blaster.read(BaseResponse.Error.class, tokener);
                return true;
            case 633655086:
                instance.newUserToken = tokener.nextString();
                return true;
            case 2120213657:
                instance.newStreamToken = tokener.nextString();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, BlockedList.Response instance, JsonWriter writer) throws IOException {
        if(instance == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, instance, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, BlockedList.Response instance, JsonWriter writer) throws IOException {
        // Nested data and error are serialised by blaster, while success and the tokens are
        // written directly; the five names appear in the same fixed order on every call.
        writer.name("data");
        blaster.toJson(instance.data, writer);
        writer.name("success").value(instance.success);
        writer.name("error");
        blaster.toJson(instance.error, writer);
        writer.name("newUserToken").value(instance.newUserToken);
        writer.name("newStreamToken").value(instance.newStreamToken);
    }
}
