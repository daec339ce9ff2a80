/*
 * Reads and writes LikeBody, which adds no fields. Both directions defer to the TagBody factory,
 * which chains to the base author field, so a like body carries author, postID and postMessage but
 * no commentBody.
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
public class ActivityBody$LikeBody$$Factory implements BlasterFactory<ActivityBody.LikeBody> {

    @Override
    public ActivityBody.LikeBody read(Blaster blaster, JsonTokener tokener) {
        ActivityBody.LikeBody object = new ActivityBody.LikeBody();
        // Makes this body visible to nested readers through findContext until popContext runs
        // below.
        tokener.pushContext(object);
        try {
            tokener.beginObject();
            while (!tokener.finishObject()) {
                int hash = tokener.nextKeyHash();
                if (!readValue(blaster, tokener, object, hash)) {
                    // Any key the TagBody chain does not accept is skipped rather than failing the
                    // parse.
                    tokener.skipValue();
                }
            }
        } catch (JsonException exception) {
            BlasterUtil.handleParseException(exception);
        }
        tokener.popContext();
        return object;
    }

    public static boolean readValue(Blaster blaster, JsonTokener tokener, ActivityBody.LikeBody object, int hash) {
        if (ActivityBody$TagBody$$Factory.readValue(blaster, tokener, object, hash)) {
            return true;
        }
        // No like-specific keys exist, so hashes the chain does not match return false.
        switch (hash) {
            default: return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, ActivityBody.LikeBody object, JsonWriter writer) throws IOException {
        // A null body is written as JSON null rather than as an empty object.
        if (object == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, object, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, ActivityBody.LikeBody object, JsonWriter writer) throws IOException {
        ActivityBody$TagBody$$Factory.toJsonValues(blaster, object, writer);
    }

}
