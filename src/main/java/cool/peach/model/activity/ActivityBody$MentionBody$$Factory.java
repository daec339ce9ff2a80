/*
 * Reads and writes MentionBody. The tag fields and author come from the TagBody factory chain, and
 * this factory adds only the commentBody string. CommentBody's factory reuses these static
 * helpers, so changes here also change how comment bodies are read and written.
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
public class ActivityBody$MentionBody$$Factory implements BlasterFactory<ActivityBody.MentionBody> {

    @Override
    public ActivityBody.MentionBody read(Blaster blaster, JsonTokener tokener) {
        ActivityBody.MentionBody object = new ActivityBody.MentionBody();
        // Keeps the body on the context stack while its keys are read; popContext below removes
        // it.
        tokener.pushContext(object);
        try {
            tokener.beginObject();
            while (!tokener.finishObject()) {
                int hash = tokener.nextKeyHash();
                if (!readValue(blaster, tokener, object, hash)) {
                    tokener.skipValue();
                }
            }
        } catch (JsonException exception) {
            BlasterUtil.handleParseException(exception);
        }
        tokener.popContext();
        return object;
    }

    public static boolean readValue(Blaster blaster, JsonTokener tokener, ActivityBody.MentionBody object, int hash) {
        // Base and tag keys are tried before the commentBody case, so a hash they accept never
        // reaches the switch.
        if (ActivityBody$TagBody$$Factory.readValue(blaster, tokener, object, hash)) {
            return true;
        }
        switch (hash) {
            case 2103006369: object.commentBody = tokener.nextString(); return true;
            default: return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, ActivityBody.MentionBody object, JsonWriter writer) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, object, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, ActivityBody.MentionBody object, JsonWriter writer) throws IOException {
        ActivityBody$TagBody$$Factory.toJsonValues(blaster, object, writer);
        // commentBody is always written after the tag fields, whatever order the input keys had.
        writer.name("commentBody").value(object.commentBody);
    }

}
