/*
 * Reads and writes TagBody: postID and the postMessage list of MessagePart, on top of the base
 * author field handled by ActivityBody$$Factory. Its static readValue and toJsonValues are the
 * middle link used by the MentionBody, CommentBody and LikeBody factories, so fields added here
 * appear in all of them.
 */
package cool.peach.model.activity;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.MessagePart;

import java.io.IOException;
import java.util.ArrayList;

/*
    Generated code from Blaster. Do not modify!
 */
public class ActivityBody$TagBody$$Factory implements BlasterFactory<ActivityBody.TagBody> {

    @Override
    public ActivityBody.TagBody read(Blaster blaster, JsonTokener tokener) {
        ActivityBody.TagBody object = new ActivityBody.TagBody();
        // Lets nested readers find this body via findContext until popContext runs below.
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

    public static boolean readValue(Blaster blaster, JsonTokener tokener, ActivityBody.TagBody object, int hash) {
        // Base keys come first; only hashes the base rejects reach the tag cases.
        if (ActivityBody$$Factory.readValue(blaster, tokener, object, hash)) {
            return true;
        }
        switch (hash) {
            case -982451781: object.postID = tokener.nextString(); return true;
            // readInto receives the existing list when the field is already set, or a new
            // ArrayList otherwise, and its result becomes the field.
            case 1490029383: object.postMessage = BlasterUtil.readInto(blaster, object.postMessage == null ? new ArrayList<MessagePart>() : object.postMessage, MessagePart.class, tokener); return true;
            default: return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, ActivityBody.TagBody object, JsonWriter writer) throws IOException {
        if (object == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, object, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, ActivityBody.TagBody object, JsonWriter writer) throws IOException {
        ActivityBody$$Factory.toJsonValues(blaster, object, writer);
        writer.name("postID").value(object.postID);
        writer.name("postMessage");
        // A null list is written as JSON null, while an empty list becomes an empty array.
        if (object.postMessage == null) {
            writer.nullValue();
        } else {
            writer.beginArray();
            for (MessagePart postMessage_item : object.postMessage) {
                // Each part goes through blaster.toJson, so MessagePart's own factory decides its
                // shape.
                blaster.toJson(postMessage_item, writer);
            }
            writer.endArray();
        }
    }

}
