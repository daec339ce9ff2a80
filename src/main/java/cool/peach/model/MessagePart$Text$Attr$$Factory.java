/*
 * Converts MessagePart.Text.Attr to and from JSON. Attr is a standalone type, not a MessagePart
 * subtype, so readValue matches only its own two key hashes with no base call. kind is read as the
 * Type enum through blaster. ranges is read as a list of Integer and unboxed into an int array.
 * toJsonValues writes "range" as an array or null, then "type" through blaster. Because "range" is
 * first, a null array does not end the write early.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public class MessagePart$Text$Attr$$Factory implements BlasterFactory<MessagePart.Text.Attr> {
    @Override
    public MessagePart.Text.Attr read(Blaster blaster, JsonTokener jsonTokener) {
        MessagePart.Text.Attr attr = new MessagePart.Text.Attr();
        jsonTokener.pushContext(attr);
        try {
            jsonTokener.beginObject();
            while (!jsonTokener.finishObject()) {
                if (!readValue(blaster, jsonTokener, attr, jsonTokener.nextKeyHash())) {
                    jsonTokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        jsonTokener.popContext();
        return attr;
    }

    public static boolean readValue(Blaster blaster, JsonTokener jsonTokener, MessagePart.Text.Attr attr, int i) {
        // keys are matched by the hashCode() of their JSON name
        if (i == 3575610) {
            attr.kind = blaster.read(MessagePart.Text.Attr.Type.class, jsonTokener);
            return true;
        } else if (i != 108280125) {
            return false;
        } else {
            // readInto builds a list of Integer values and may return null. The array is sized
            // from the list, so [0, 5, 7, 9] becomes an int[4] holding those four numbers in
            // order.
            Collection<Integer> bounds = BlasterUtil.readInto(blaster, new ArrayList<>(), Integer.class, jsonTokener);
            attr.ranges = bounds == null ? null : new int[bounds.size()];
            if (bounds != null) {
                int index = 0;
                for (Integer num : bounds) {
                    // Each element is unboxed in list order, and index advances in step, so after
                    // the loop it equals bounds.size().
                    attr.ranges[index] = num.intValue();
                    index++;
                }
            }
            return true;
        }
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.Text.Attr attr, JsonWriter jsonWriter) throws IOException {
        if (attr == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        toJsonValues(blaster, attr, jsonWriter);
        jsonWriter.endObject();
    }

    public static void toJsonValues(Blaster blaster, MessagePart.Text.Attr value, JsonWriter writer) throws IOException {
        writer.name("range");
        // Unlike the Text and LocationPart writers, this one writes null without returning,
        // because the "type" key still follows.
        if (value.ranges == null) {
            writer.nullValue();
        } else {
            writer.beginArray();
            for (int bound : value.ranges) {
                writer.value(bound);
            }
            writer.endArray();
        }
        writer.name("type");
        // kind is written through blaster, so the Type factory decides between a name string and
        // null.
        blaster.toJson(value.kind, writer);
    }
}
