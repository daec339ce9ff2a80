/*
 * Reads and writes the MessagePart.Type enum as a single JSON value. The name hash from
 * nextEnumHash is matched in a switch against ten constants. JSON null becomes null, and any
 * unmatched name becomes UNSUPPORTED, so new names on the wire never throw. Writing emits
 * blaster's string for the constant, or null.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;

import java.io.IOException;

public class MessagePart$Type$$Factory implements BlasterFactory<MessagePart.Type> {
    @Override
    public MessagePart.Type read(Blaster blaster, JsonTokener jsonTokener) {
        // The null check comes before nextEnumHash, so a JSON null is consumed as null rather than
        // hashed.
        if (jsonTokener.readNullValue()) {
            return null;
        }
        switch (jsonTokener.nextEnumHash(blaster)) {
            case -1611296843:
                return MessagePart.Type.LOCATION;
            case -1281961676:
                return MessagePart.Type._LABELED;
            case 70564:
                return MessagePart.Type.GIF;
            case 2336762:
                return MessagePart.Type.LINK;
            case 2571565:
                return MessagePart.Type.TEXT;
            case 69775675:
                return MessagePart.Type.IMAGE;
            case 73725445:
                return MessagePart.Type.MUSIC;
            case 81665115:
                return MessagePart.Type.VIDEO;
            case 90097380:
                return MessagePart.Type._META;
            case 1066421437:
                return MessagePart.Type._TUTORIAL;
            default:
                // Any hash not listed, including a name added later on the wire, reads as
                // UNSUPPORTED instead of raising an error.
                return MessagePart.Type.UNSUPPORTED;
        }
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.Type type, JsonWriter jsonWriter) throws IOException {
        if (type == null) {
            jsonWriter.nullValue();
        } else {
            // blaster.toJson(type) supplies the string form of the constant, which is written as
            // one JSON value.
            jsonWriter.value(blaster.toJson(type));
        }
    }
}
