/*
 * Reads and writes the MessagePart.Subtype enum as a single JSON value. It maps one name hash to
 * STICKER and every other non-null name to UNKNOWN.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;

import java.io.IOException;

public class MessagePart$Subtype$$Factory implements BlasterFactory<MessagePart.Subtype> {
    @Override
    public MessagePart.Subtype read(Blaster blaster, JsonTokener jsonTokener) {
        // A JSON null is consumed here and becomes a Java null, not UNKNOWN.
        if (jsonTokener.readNullValue()) {
            return null;
        }
        // Only one hash gives STICKER. Any other name, including one added later, reads as UNKNOWN
        // instead of failing.
        return jsonTokener.nextEnumHash(blaster) != -1172269795 ? MessagePart.Subtype.UNKNOWN : MessagePart.Subtype.STICKER;
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.Subtype subtype, JsonWriter jsonWriter) throws IOException {
        if (subtype == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(blaster.toJson(subtype));
        }
    }
}
