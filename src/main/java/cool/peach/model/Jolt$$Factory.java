/*
 * Converts Jolt question-and-response pairs to and from JSON. read pushes a fresh Jolt as tokener
 * context, then passes each key hash to readValue. readValue stores a string in question or
 * response and returns false for anything else, so read skips it. toJson writes null for a null
 * Jolt, and otherwise braces around toJsonValues.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class Jolt$$Factory implements BlasterFactory<Jolt> {

    @Override public Jolt read(Blaster blaster, JsonTokener src) {
        final Jolt builtObject = new Jolt();
        src.pushContext(builtObject);

        try {
            src.beginObject();

            while (!src.finishObject()) {
                if (!readValue(blaster, src, builtObject, src.nextKeyHash())) src.skipValue();
            }
        } catch (JsonException e) {
            // The pop and the return below run only if this handler returns normally.
            BlasterUtil.handleParseException(e);
        }

        src.popContext();
        return builtObject;
    }

    public static boolean readValue(Blaster blaster, JsonTokener src, final Jolt builtObject,
            int keyHash) {

        switch (keyHash) {
            case -275679135:
                builtObject.response = src.nextString();
                break;
            case -1101225978:
                builtObject.question = src.nextString();
                break;
            default:
                return false;
        }

        return true;
    }

    @Override public void toJson(Blaster blaster, Jolt src, JsonWriter writer) throws IOException {
        if (src == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, src, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, Jolt src, JsonWriter writer)
            throws IOException {
        // The output keys are capitalized, and question is written before response regardless of
        // the order in the input.
        writer.name("Question").value(src.question);
        writer.name("Response").value(src.response);
    }
}
