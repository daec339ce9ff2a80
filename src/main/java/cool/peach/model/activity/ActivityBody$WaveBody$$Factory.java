/*
 * Reads and writes WaveBody: author comes from the base ActivityBody$$Factory, and this factory
 * adds the message string. WaveBody extends ActivityBody directly, so it has none of the tag
 * fields.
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
public class ActivityBody$WaveBody$$Factory implements BlasterFactory<ActivityBody.WaveBody> {

    @Override
    public ActivityBody.WaveBody read(Blaster blaster, JsonTokener tokener) {
        ActivityBody.WaveBody object = new ActivityBody.WaveBody();
        // Keeps the body on the context stack while its keys are read; popContext below removes
        // it.
        tokener.pushContext(object);
        try {
            tokener.beginObject();
            while (!tokener.finishObject()) {
                int hash = tokener.nextKeyHash();
                if (!readValue(blaster, tokener, object, hash)) {
                    // Keys that neither the base factory nor the message case accepts are skipped.
                    tokener.skipValue();
                }
            }
        } catch (JsonException exception) {
            BlasterUtil.handleParseException(exception);
        }
        tokener.popContext();
        return object;
    }

    public static boolean readValue(Blaster blaster, JsonTokener tokener, ActivityBody.WaveBody object, int hash) {
        // The base author key is tried first; only other hashes reach the message case.
        if (ActivityBody$$Factory.readValue(blaster, tokener, object, hash)) {
            return true;
        }
        switch (hash) {
            case 954925063: object.message = tokener.nextString(); return true;
            default: return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, ActivityBody.WaveBody object, JsonWriter writer) throws IOException {
        // A null body becomes JSON null.
        if (object == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, object, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, ActivityBody.WaveBody object, JsonWriter writer) throws IOException {
        ActivityBody$$Factory.toJsonValues(blaster, object, writer);
        // message is written after author, whatever order the input had.
        writer.name("message").value(object.message);
    }

}
