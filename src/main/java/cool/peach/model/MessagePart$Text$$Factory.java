/*
 * Converts MessagePart.Text to and from JSON. A Text holds a text string and a list of Attr
 * entries. readValue lets MessagePart$$Factory claim each key first. It then reads the string or
 * fills attrs through BlasterUtil.readInto, which reads each element as an Attr. toJsonValues
 * writes the base fields, "text", and then "attributes" as an array of Attr objects or null. The
 * TutorialPart factory calls both static methods, so TutorialPart JSON carries these same keys.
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

public class MessagePart$Text$$Factory implements BlasterFactory<MessagePart.Text> {
    @Override
    public MessagePart.Text read(Blaster blaster, JsonTokener jsonTokener) {
        MessagePart.Text text = new MessagePart.Text();
        jsonTokener.pushContext(text);
        try {
            jsonTokener.beginObject();
            while (!jsonTokener.finishObject()) {
                if (!readValue(blaster, jsonTokener, text, jsonTokener.nextKeyHash())) {
                    jsonTokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        jsonTokener.popContext();
        return text;
    }

    public static boolean readValue(Blaster blaster, JsonTokener jsonTokener, MessagePart.Text text, int i) {
        if (MessagePart$$Factory.readValue(blaster, jsonTokener, text, i)) {
            return true;
        }
        // keys are matched by the hashCode() of their JSON name
        if (i == 3556653) {
            text.text = jsonTokener.nextString();
            return true;
        } else if (i != 405645655) {
            return false;
        } else {
            // If attrs already holds a list, readInto is given that list rather than a new one.
            // For example, an "attributes" key seen twice would add the second array's elements
            // after the first. The field is then set to whatever readInto returns, which may be
            // null.
            text.attrs = BlasterUtil.readInto(blaster, text.attrs == null ? new ArrayList<>() : text.attrs, MessagePart.Text.Attr.class, jsonTokener);
            return true;
        }
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.Text text, JsonWriter jsonWriter) throws IOException {
        if (text == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        toJsonValues(blaster, text, jsonWriter);
        jsonWriter.endObject();
    }

    public static void toJsonValues(Blaster blaster, MessagePart.Text text, JsonWriter writer) throws IOException {
        MessagePart$$Factory.toJsonValues(blaster, text, writer);
        writer.name("text");
        writer.value(text.text);
        writer.name("attributes");
        // A null list is written as JSON null. The early return works because "attributes" is the
        // last key; callers still write anything after it, such as TutorialPart's isLast.
        if (text.attrs == null) {
            writer.nullValue();
            return;
        }
        writer.beginArray();
        for (MessagePart.Text.Attr attr : text.attrs) {
            // Each Attr goes through blaster.toJson, which reaches the Attr factory's toJson and
            // writes one object per element.
            blaster.toJson(attr, writer);
        }
        writer.endArray();
    }
}
