/*
 * Converts Activities.Response to and from JSON with the Blaster library. read walks the object's
 * keys, hashes each one and lets readValue set the matching field or report a miss, in which case
 * the value is skipped. Nested values go back through blaster.read, so the data member is handled
 * by whatever factory Blaster holds for Activities. toJson writes null or an object built by
 * toJsonValues.
 */
package cool.peach.model.activity;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.BaseResponse;

import java.io.IOException;

public class Activities$Response$$Factory implements BlasterFactory<Activities.Response> {
    @Override
    public Activities.Response read(Blaster blaster, JsonTokener tokener) {
        final Activities.Response result = new Activities.Response();
        // The response is the tokener's context while its members, including the nested data
        // object, are parsed.
        tokener.pushContext(result);
        try {
            tokener.beginObject();
            while (!tokener.finishObject()) {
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

    public static boolean readValue(Blaster blaster, JsonTokener tokener, Activities.Response result, int hash) {
        switch (hash) {
            case 3076010: // data
                // Parsing of the nested object is delegated to Blaster by class rather than
                // handled inline here.
                result.data = blaster.read(Activities.class, tokener);
                return true;

            case -1867169789: // success
                // Read as an int, so the wire value must be a number, not a JSON boolean.
                result.success = tokener.nextInt();
                return true;

            case 96784904: // error
                result.error = blaster.read(BaseResponse.Error.class, tokener);
                return true;

            case 2120213657: // newStreamToken
                result.newStreamToken = tokener.nextString();
                return true;

            case 633655086: // newUserToken
                result.newUserToken = tokener.nextString();
                return true;
        }
        // Unmatched hashes return false so read skips that value.
        return false;
    }

    @Override
    public void toJson(Blaster blaster, Activities.Response object, JsonWriter writer) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, object, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, Activities.Response object, JsonWriter writer) throws IOException {
        // Nested objects are written through Blaster, which picks the factory for their runtime
        // values.
        writer.name("data"); blaster.toJson(object.data, writer);
        writer.name("success").value(object.success);
        writer.name("error"); blaster.toJson(object.error, writer);
        // Written as newUserToken then newStreamToken, the reverse of readValue's case order;
        // since reading dispatches on hash, this order has no effect on parsing.
        writer.name("newUserToken").value(object.newUserToken);
        writer.name("newStreamToken").value(object.newStreamToken);
    }
}
