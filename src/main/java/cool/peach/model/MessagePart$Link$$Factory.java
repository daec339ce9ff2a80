/*
 * Converts MessagePart.Link to and from JSON. Link has four string fields: url, title, description
 * and imageUrl. readValue gives MessagePart$$Factory the first chance at each key hash, then tests
 * Link's own hashes in an if-chain, and read skips any value left unclaimed. toJson writes null
 * for a null link; otherwise it opens an object around toJsonValues. toJsonValues writes the base
 * fields, then title, url, imageURL and description.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class MessagePart$Link$$Factory implements BlasterFactory<MessagePart.Link> {
    @Override
    public MessagePart.Link read(Blaster blaster, JsonTokener jsonTokener) {
        MessagePart.Link link = new MessagePart.Link();
        jsonTokener.pushContext(link);
        try {
            jsonTokener.beginObject();
            while (!jsonTokener.finishObject()) {
                if (!readValue(blaster, jsonTokener, link, jsonTokener.nextKeyHash())) {
                    jsonTokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        jsonTokener.popContext();
        return link;
    }

    public static boolean readValue(Blaster blaster, JsonTokener jsonTokener, MessagePart.Link link, int i) {
        if (MessagePart$$Factory.readValue(blaster, jsonTokener, link, i)) {
            return true;
        }
        // keys are matched by the hashCode() of their JSON name
        if (i == 116079) {
            link.url = jsonTokener.nextString();
            return true;
        } else if (i == 110371416) {
            link.title = jsonTokener.nextString();
            return true;
        } else if (i == -1724546052) {
            link.description = jsonTokener.nextString();
            return true;
        } else if (i != -859611628) {
            return false;
        } else {
            link.imageUrl = jsonTokener.nextString();
            return true;
        }
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.Link link, JsonWriter jsonWriter) throws IOException {
        if (link == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        toJsonValues(blaster, link, jsonWriter);
        jsonWriter.endObject();
    }

    public static void toJsonValues(Blaster blaster, MessagePart.Link link, JsonWriter writer) throws IOException {
        // The base fields are written first, so the object begins with the same keys as every
        // other part that extends MessagePart.
        MessagePart$$Factory.toJsonValues(blaster, link, writer);
        writer.name("title");
        writer.value(link.title);
        writer.name("url");
        writer.value(link.url);
        writer.name("imageURL");
        writer.value(link.imageUrl);
        writer.name("description");
        writer.value(link.description);
    }
}
