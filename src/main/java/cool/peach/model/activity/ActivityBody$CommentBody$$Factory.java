/*
 * Reads and writes CommentBody, which adds no fields. Both directions defer to the MentionBody
 * factory's static helpers, which chain through TagBody to the base author field, so a comment
 * body has the same JSON shape as a mention body.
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
public class ActivityBody$CommentBody$$Factory implements BlasterFactory<ActivityBody.CommentBody> {

    @Override
    public ActivityBody.CommentBody read(Blaster blaster, JsonTokener tokener) {
        ActivityBody.CommentBody object = new ActivityBody.CommentBody();
        // Pushed so nested readers can find this body through findContext; popContext after the
        // loop removes it.
        tokener.pushContext(object);
        try {
            tokener.beginObject();
            while (!tokener.finishObject()) {
                int hash = tokener.nextKeyHash();
                if (!readValue(blaster, tokener, object, hash)) {
                    // Keys that none of the chained readValue methods accept are skipped, so
                    // unknown fields do not stop parsing.
                    tokener.skipValue();
                }
            }
        } catch (JsonException exception) {
            BlasterUtil.handleParseException(exception);
        }
        tokener.popContext();
        return object;
    }

    public static boolean readValue(Blaster blaster, JsonTokener tokener, ActivityBody.CommentBody object, int hash) {
        if (ActivityBody$MentionBody$$Factory.readValue(blaster, tokener, object, hash)) {
            return true;
        }
        // The switch holds no cases, so any hash the mention chain rejects yields false.
        switch (hash) {
            default: return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, ActivityBody.CommentBody object, JsonWriter writer) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, object, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, ActivityBody.CommentBody object, JsonWriter writer) throws IOException {
        ActivityBody$MentionBody$$Factory.toJsonValues(blaster, object, writer);
    }

}
