/*
 * Converts AutoAcceptance objects to and from JSON for the blaster library: read walks the
 * object's keys and hands each key hash to readValue, which fills the one known field, while
 * toJson writes the braces and delegates the single name/value pair to toJsonValues.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class AutoAcceptance$$Factory implements BlasterFactory<AutoAcceptance> {
    @Override
    public AutoAcceptance read(Blaster blaster, JsonTokener tokener) {
        AutoAcceptance instance = new AutoAcceptance();
        // The new instance is the tokener's context while its keys are read, and it is popped once
        // the loop ends.
        tokener.pushContext(instance);
        try {
            tokener.beginObject();
            while(!tokener.finishObject()) {
                int nameHash = tokener.nextKeyHash();
                // When readValue does not recognise a key hash, the whole value is skipped, so
                // extra fields in the input are ignored rather than failing the parse.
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

    public static boolean readValue(Blaster blaster, JsonTokener tokener, AutoAcceptance instance, int nameHash) {
        switch(nameHash) {
            case 3005871:
                instance.autoAccept = tokener.nextBoolean();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, AutoAcceptance instance, JsonWriter writer) throws IOException {
        if(instance == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, instance, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, AutoAcceptance instance, JsonWriter writer) throws IOException {
        writer.name("auto").value(instance.autoAccept);
    }
}
