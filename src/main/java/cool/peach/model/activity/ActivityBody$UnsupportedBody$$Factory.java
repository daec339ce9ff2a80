/*
 * Reads and writes UnsupportedBody, which ActivityBody$$Factory chooses for the UNSUPPORTED type
 * or when no ActivityItem is in context. It chains straight to the base factory, so only author is
 * kept and every other key of the body is skipped.
 */
package cool.peach.model.activity;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

/*
    Generated code from Blaster. Do not modify!
 */
public class ActivityBody$UnsupportedBody$$Factory implements BlasterFactory<ActivityBody.UnsupportedBody> {

    @Override
    public ActivityBody.UnsupportedBody read(Blaster blaster, JsonTokener tokener) {
        ActivityBody.UnsupportedBody object = new ActivityBody.UnsupportedBody();
        // Pushed so nested readers can find this body through findContext; popContext below
        // removes it.
        tokener.pushContext(object);
        try {
            tokener.beginObject();
            while (!tokener.finishObject()) {
                int hash = tokener.nextKeyHash();
                if (!readValue(blaster, tokener, object, hash)) {
                    // Fields of the unknown body type land here and are skipped rather than
                    // failing the parse.
                    tokener.skipValue();
                }
            }
        } catch (JsonException exception) {
            BlasterUtil.handleParseException(exception);
        }
        tokener.popContext();
        return object;
    }

    public static boolean readValue(Blaster blaster, JsonTokener tokener, ActivityBody.UnsupportedBody object, int hash) {
        // Only the base author key is recognised; the empty switch returns false for everything
        // else.
        if (ActivityBody$$Factory.readValue(blaster, tokener, object, hash)) {
            return true;
        }
        switch (hash) {
            default: return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, ActivityBody.UnsupportedBody object, JsonWriter writer) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, object, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, ActivityBody.UnsupportedBody object, JsonWriter writer) throws IOException {
        ActivityBody$$Factory.toJsonValues(blaster, object, writer);
    }

}
