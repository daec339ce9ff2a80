/*
 * Reads and writes AutoAcceptance.Response envelopes as JSON: read iterates over keys, readValue
 * maps each key hash to one of the five BaseResponse fields, and toJson wraps toJsonValues in an
 * object. The nested data and error objects are not parsed field by field here but handed back to
 * blaster with their target class.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class AutoAcceptance$Response$$Factory implements BlasterFactory<AutoAcceptance.Response> {
    @Override
    public AutoAcceptance.Response read(Blaster blaster, JsonTokener tokener) {
        AutoAcceptance.Response instance = new AutoAcceptance.Response();
        tokener.pushContext(instance);
        try {
            tokener.beginObject();
            while(!tokener.finishObject()) {
                int nameHash = tokener.nextKeyHash();
                // An unmatched hash makes readValue return false and the value is skipped; a key
                // that appears twice is read twice, and the later value overwrites the earlier
                // one.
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

    public static boolean readValue(Blaster blaster, JsonTokener tokener, AutoAcceptance.Response instance, int nameHash) {
        switch(nameHash) {
            case 3076010:
                // Parsed by blaster as AutoAcceptance.class rather than inline, which keeps the
                // generic data field typed for this response.
                instance.data = blaster.read(AutoAcceptance.class, tokener);
                return true;
            case -1867169789:
                instance.success = tokener.nextInt();
                return true;
            case 633655086:
                instance.newUserToken = tokener.nextString();
                return true;
            case 2120213657:
                instance.newStreamToken = tokener.nextString();
                return true;
            case 96784904:
                instance.error = blaster.read(BaseResponse.Error.class, tokener);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, AutoAcceptance.Response instance, JsonWriter writer) throws IOException {
        if(instance == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, instance, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, AutoAcceptance.Response instance, JsonWriter writer) throws IOException {
        // All five names are written on every call in a fixed order; reading does not depend on
        // that order because readValue matches each key by its hash.
        writer.name("data");
        blaster.toJson(instance.data, writer);
        writer.name("success").value(instance.success);
        writer.name("error");
        blaster.toJson(instance.error, writer);
        writer.name("newUserToken").value(instance.newUserToken);
        writer.name("newStreamToken").value(instance.newStreamToken);
    }
}
