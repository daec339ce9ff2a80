/*
 * Converts MessagePart.Image to and from JSON with the same read loop and null handling as the
 * other part factories. Image adds no keys of its own. readValue and toJsonValues both hand the
 * whole job to the Gif factory, so an Image is read and written with exactly the Gif fields (base
 * fields, src, width, height). Any key change in MessagePart$Gif$$Factory therefore applies to
 * Image as well.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class MessagePart$Image$$Factory implements BlasterFactory<MessagePart.Image> {
    @Override
    public MessagePart.Image read(Blaster blaster, JsonTokener jsonTokener) {
        MessagePart.Image image = new MessagePart.Image();
        jsonTokener.pushContext(image);
        try {
            jsonTokener.beginObject();
            while (!jsonTokener.finishObject()) {
                if (!readValue(blaster, jsonTokener, image, jsonTokener.nextKeyHash())) {
                    jsonTokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        jsonTokener.popContext();
        return image;
    }

    public static boolean readValue(Blaster blaster, JsonTokener jsonTokener, MessagePart.Image value, int i) {
        // Every key Image accepts comes from the Gif chain, which itself tries
        // MessagePart$$Factory first. A false result makes read skip the value.
        if (MessagePart$Gif$$Factory.readValue(blaster, jsonTokener, value, i)) {
            return true;
        }
        return false;
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.Image image, JsonWriter jsonWriter) throws IOException {
        if (image == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        toJsonValues(blaster, image, jsonWriter);
        jsonWriter.endObject();
    }

    public static void toJsonValues(Blaster blaster, MessagePart.Image value, JsonWriter writer) throws IOException {
        // Image writes no fields beyond those written by the Gif factory.
        MessagePart$Gif$$Factory.toJsonValues(blaster, value, writer);
    }
}
