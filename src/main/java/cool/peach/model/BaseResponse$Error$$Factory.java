/*
 * Maps BaseResponse.Error to and from JSON: read loops over the object's keys, readValue assigns
 * the integer code or the string message for recognised key hashes, and toJson writes the object
 * through toJsonValues.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class BaseResponse$Error$$Factory implements BlasterFactory<BaseResponse.Error> {
    @Override
    public BaseResponse.Error read(Blaster blaster, JsonTokener tokener) {
        // Created with the no-argument constructor, so a JSON object lacking both keys leaves code
        // at 0 and message null, which isLocal treats as a non-local error.
        BaseResponse.Error instance = new BaseResponse.Error();
        tokener.pushContext(instance);
        try {
            tokener.beginObject();
            while(!tokener.finishObject()) {
                int nameHash = tokener.nextKeyHash();
                // Unrecognised keys are skipped whole, so an error object with extra fields still
                // parses.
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

    public static boolean readValue(Blaster blaster, JsonTokener tokener, BaseResponse.Error instance, int nameHash) {
        switch(nameHash) {
            case 2105869:
                instance.code = tokener.nextInt();
                return true;
            case -1675388953:
                instance.message = tokener.nextString();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, BaseResponse.Error instance, JsonWriter writer) throws IOException {
        if(instance == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, instance, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, BaseResponse.Error instance, JsonWriter writer) throws IOException {
        // Output uses the capitalised names Code and Message, with code written as a number and
        // message as a string.
        writer.name("Code").value(instance.code);
        writer.name("Message").value(instance.message);
    }
}
