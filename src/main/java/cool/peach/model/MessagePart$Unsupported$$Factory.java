/*
 * Reads and writes MessagePart.Unsupported by handing every key to MessagePart$$Factory's static
 * helpers. The part therefore holds only the fields that factory knows. Any other key in the
 * object is skipped and lost, and writing emits only those shared keys.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

/**
 * A part of a type this version doesn't know: only the keys shared by all parts are kept.
 */
public class MessagePart$Unsupported$$Factory implements BlasterFactory<MessagePart.Unsupported> {
    @Override
    public MessagePart.Unsupported read(Blaster blaster, JsonTokener jsonTokener) {
        MessagePart.Unsupported part = new MessagePart.Unsupported();
        jsonTokener.pushContext(part);
        try {
            jsonTokener.beginObject();
            while (!jsonTokener.finishObject()) {
                // A false result means the key is not one of MessagePart's. Its value must then be
                // consumed with skipValue before the next key is read.
                if (!readValue(blaster, jsonTokener, part, jsonTokener.nextKeyHash())) {
                    jsonTokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        jsonTokener.popContext();
        return part;
    }

    public static boolean readValue(Blaster blaster, JsonTokener jsonTokener, MessagePart.Unsupported value, int i) {
        // The int is the key's String.hashCode, as in the other factories.
        return MessagePart$$Factory.readValue(blaster, jsonTokener, value, i);
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.Unsupported part, JsonWriter jsonWriter) throws IOException {
        if (part == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        toJsonValues(blaster, part, jsonWriter);
        jsonWriter.endObject();
    }

    public static void toJsonValues(Blaster blaster, MessagePart.Unsupported value, JsonWriter writer) throws IOException {
        MessagePart$$Factory.toJsonValues(blaster, value, writer);
    }
}
