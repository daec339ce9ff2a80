/*
 * Reads and writes MessagePart.Text.Attr.Type as one JSON value. Null maps to null, two name
 * hashes map to ITALIC and BOLD, and any other name maps to UNKNOWN. Writing emits blaster's
 * string for the constant, or null.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;

import java.io.IOException;

public class MessagePart$Text$Attr$Type$$Factory implements BlasterFactory<MessagePart.Text.Attr.Type> {
    @Override
    public MessagePart.Text.Attr.Type read(Blaster blaster, JsonTokener jsonTokener) {
        // JSON null is consumed and returned as null, so a missing kind stays distinct from
        // UNKNOWN.
        if (jsonTokener.readNullValue()) {
            return null;
        }
        // The hash is read once and compared against each constant in turn. A value that matches
        // neither falls through to UNKNOWN.
        int enumHash = jsonTokener.nextEnumHash(blaster);
        if (enumHash == -2125451728) {
            return MessagePart.Text.Attr.Type.ITALIC;
        }
        if (enumHash == 2044549) {
            return MessagePart.Text.Attr.Type.BOLD;
        }
        return MessagePart.Text.Attr.Type.UNKNOWN;
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.Text.Attr.Type type, JsonWriter jsonWriter) throws IOException {
        if (type == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(blaster.toJson(type));
        }
    }
}
