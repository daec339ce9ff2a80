/*
 * Converts MessagePart.Gif objects to and from JSON for Blaster. read creates an empty Gif and
 * walks the keys of one JSON object, passing each key's hash to readValue. readValue first lets
 * MessagePart$$Factory claim the key, then fills url, width or height; read skips any key that no
 * one claims. toJson writes null for a null Gif; otherwise it wraps toJsonValues in an object.
 * toJsonValues writes the base fields, then src, width and height. The Image factory reuses both
 * static methods, so changing them also changes Image JSON.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class MessagePart$Gif$$Factory implements BlasterFactory<MessagePart.Gif> {
    @Override
    public MessagePart.Gif read(Blaster blaster, JsonTokener jsonTokener) {
        MessagePart.Gif gif = new MessagePart.Gif();
        // pushContext and popContext bracket the whole object read. popContext sits after the
        // catch, so it still runs when BlasterUtil.handleParseException returns normally after a
        // JsonException.
        jsonTokener.pushContext(gif);
        try {
            jsonTokener.beginObject();
            while (!jsonTokener.finishObject()) {
                if (!readValue(blaster, jsonTokener, gif, jsonTokener.nextKeyHash())) {
                    // When a key is not matched, its value must still be consumed. Otherwise the
                    // next nextKeyHash call would start on that value instead of the next key.
                    jsonTokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        jsonTokener.popContext();
        return gif;
    }

    public static boolean readValue(Blaster blaster, JsonTokener jsonTokener, MessagePart.Gif value, int i) {
        // Base keys are tried before the switch, so a hash claimed by MessagePart$$Factory never
        // reaches the cases below.
        if (MessagePart$$Factory.readValue(blaster, jsonTokener, value, i)) {
            return true;
        }
        // keys are matched by the hashCode() of their JSON name
        switch (i) {
            case 114148:
                value.url = jsonTokener.nextString();
                return true;
            case 113126854:
                value.width = jsonTokener.nextInt();
                return true;
            case -1221029593:
                value.height = jsonTokener.nextInt();
                return true;
            default:
                // Returning false makes read skip this value.
                return false;
        }
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.Gif gif, JsonWriter jsonWriter) throws IOException {
        // A null Gif becomes a JSON null rather than an empty object.
        if (gif == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        toJsonValues(blaster, gif, jsonWriter);
        jsonWriter.endObject();
    }

    public static void toJsonValues(Blaster blaster, MessagePart.Gif value, JsonWriter writer) throws IOException {
        MessagePart$$Factory.toJsonValues(blaster, value, writer);
        writer.name("src");
        writer.value(value.url);
        writer.name("width");
        writer.value(value.width);
        writer.name("height");
        writer.value(value.height);
    }
}
