/*
 * Converts PassResetRequest to and from JSON. read creates a new request, which starts with the
 * class's default returnLink, and pushes it as tokener context. readValue then overwrites email or
 * returnLink for matched key hashes and skips the others, so an input without a return-link key
 * keeps the default. toJson writes null, or braces around toJsonValues, which always writes email
 * and then returnLink.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class PassResetRequest$$Factory implements BlasterFactory<PassResetRequest> {

    @Override public PassResetRequest read(Blaster blaster, JsonTokener src) {
        final PassResetRequest builtObject = new PassResetRequest();
        src.pushContext(builtObject);

        try {
            src.beginObject();

            while (!src.finishObject()) {
                if (!readValue(blaster, src, builtObject, src.nextKeyHash()))
                    src.skipValue();
            }
        } catch (JsonException e) {
            // The pop and the return run only if this handler returns normally.
            BlasterUtil.handleParseException(e);
        }

        src.popContext();
        return builtObject;
    }

    public static boolean readValue(Blaster blaster, JsonTokener src,
            final PassResetRequest builtObject, int keyHash) {

        switch (keyHash) {
            case 1336953162:
                // This replaces the field-initialized default only when the key is present in the
                // input.
                builtObject.returnLink = src.nextString();
                break;
            case 96619420:
                builtObject.email = src.nextString();
                break;
            default:
                return false;
        }

        return true;
    }

    @Override public void toJson(Blaster blaster, PassResetRequest src, JsonWriter writer)
            throws IOException {
        if (src == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, src, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, PassResetRequest src, JsonWriter writer)
            throws IOException {
        writer.name("email").value(src.email);
        writer.name("returnLink").value(src.returnLink);
    }
}
