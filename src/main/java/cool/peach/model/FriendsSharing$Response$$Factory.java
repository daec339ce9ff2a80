/*
 * Converts the FriendsSharing.Response envelope to and from JSON. read creates an empty response,
 * pushes it as tokener context and hands each key hash to readValue, which fills the payload, the
 * status code, the error and two token strings; keys it does not recognise are skipped. The nested
 * payload and error objects are handed to the Blaster instance. toJson writes null for a null
 * response, or a braced object filled by toJsonValues.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class FriendsSharing$Response$$Factory implements BlasterFactory<FriendsSharing.Response> {

    @Override public FriendsSharing.Response read(Blaster blaster, JsonTokener src) {
        final FriendsSharing.Response builtObject = new FriendsSharing.Response();
        src.pushContext(builtObject);

        try {
            src.beginObject();

            while (!src.finishObject()) {
                if (!readValue(blaster, src, builtObject, src.nextKeyHash()))
                    src.skipValue();
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }

        src.popContext();
        return builtObject;
    }

    public static boolean readValue(Blaster blaster, JsonTokener src,
            final FriendsSharing.Response builtObject, int keyHash) {

        switch (keyHash) {
            case 3076010:
                // The payload is parsed by whatever the Blaster instance uses for FriendsSharing
                // rather than inline here.
                builtObject.data = blaster.read(FriendsSharing.class, src);
                break;
            case -1867169789:
                builtObject.success = src.nextInt();
                break;
            case 96784904:
                builtObject.error = blaster.read(BaseResponse.Error.class, src);
                break;
            case 633655086:
                builtObject.newUserToken = src.nextString();
                break;
            case 2120213657:
                builtObject.newStreamToken = src.nextString();
                break;
            default:
                // Returning false leaves the value unread so that read can skip it.
                return false;
        }

        return true;
    }

    @Override public void toJson(Blaster blaster, FriendsSharing.Response src, JsonWriter writer)
            throws IOException {
        if (src == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, src, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, FriendsSharing.Response src, JsonWriter writer)
            throws IOException {
        // All five keys are written on every call, whatever their values, and no braces are
        // written here, so callers must already have begun an object.
        writer.name("data");
        blaster.toJson(src.data, writer);
        writer.name("success").value(src.success);
        writer.name("error");
        blaster.toJson(src.error, writer);
        writer.name("newUserToken").value(src.newUserToken);
        writer.name("newStreamToken").value(src.newStreamToken);
    }
}
