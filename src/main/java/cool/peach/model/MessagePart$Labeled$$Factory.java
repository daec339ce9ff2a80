/*
 * Converts MessagePart.Labeled to and from JSON. A Labeled holds a label string and one nested
 * MessagePart. readValue lets MessagePart$$Factory claim each key first, then sets label or part.
 * The nested part is read and written through the Blaster instance, so any part kind can be
 * wrapped, including another Labeled. toJsonValues writes the base fields, then the nested part
 * under "wrapped", then "label".
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class MessagePart$Labeled$$Factory implements BlasterFactory<MessagePart.Labeled> {
    @Override
    public MessagePart.Labeled read(Blaster blaster, JsonTokener jsonTokener) {
        MessagePart.Labeled labeled = new MessagePart.Labeled();
        jsonTokener.pushContext(labeled);
        try {
            jsonTokener.beginObject();
            while (!jsonTokener.finishObject()) {
                if (!readValue(blaster, jsonTokener, labeled, jsonTokener.nextKeyHash())) {
                    jsonTokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        jsonTokener.popContext();
        return labeled;
    }

    public static boolean readValue(Blaster blaster, JsonTokener jsonTokener, MessagePart.Labeled value, int i) {
        if (MessagePart$$Factory.readValue(blaster, jsonTokener, value, i)) {
            return true;
        }
        // keys are matched by the hashCode() of their JSON name
        switch (i) {
            case 102727412:
                value.label = jsonTokener.nextString();
                return true;
            case 1595507845:
                // The nested value is read by asking blaster for MessagePart.class rather than
                // calling a concrete factory. A wrapped part therefore goes back through Blaster's
                // own lookup, and reading recurses to whatever depth the JSON nests.
                value.part = blaster.read(MessagePart.class, jsonTokener);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.Labeled labeled, JsonWriter jsonWriter) throws IOException {
        if (labeled == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        toJsonValues(blaster, labeled, jsonWriter);
        jsonWriter.endObject();
    }

    public static void toJsonValues(Blaster blaster, MessagePart.Labeled labeled, JsonWriter writer) throws IOException {
        MessagePart$$Factory.toJsonValues(blaster, labeled, writer);
        writer.name("wrapped");
        // Writing the nested part also goes through blaster, which picks the writer for
        // labeled.part's value. This mirrors the read side.
        blaster.toJson(labeled.part, writer);
        writer.name("label");
        writer.value(labeled.label);
    }
}
