/*
 * Converts PublicStatus to and from JSON. read pushes a new instance, built with the
 * package-private no-argument constructor, as tokener context and sends each key hash to
 * readValue. readValue sets isPublic for its single matched hash and returns false otherwise, so
 * read skips the value. toJson writes null, or an object with one public key.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class PublicStatus$$Factory implements BlasterFactory<PublicStatus> {

    @Override public PublicStatus read(Blaster blaster, JsonTokener src) {
        final PublicStatus builtObject = new PublicStatus();
        src.pushContext(builtObject);

        try {
            src.beginObject();

            while (!src.finishObject()) {
                if (!readValue(blaster, src, builtObject, src.nextKeyHash())) src.skipValue();
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }

        src.popContext();
        return builtObject;
    }

    public static boolean readValue(Blaster blaster, JsonTokener src, final PublicStatus builtObject,
            int keyHash) {

        switch (keyHash) {
            case -977423767:
                builtObject.isPublic = src.nextBoolean();
                break;
            default:
                return false;
        }

        return true;
    }

    @Override public void toJson(Blaster blaster, PublicStatus src, JsonWriter writer)
            throws IOException {
        if (src == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, src, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, PublicStatus src, JsonWriter writer)
            throws IOException {
        // The JSON key is public, which is a Java keyword, so the field carries another name; the
        // label text is never written.
        writer.name("public").value(src.isPublic);
    }
}
