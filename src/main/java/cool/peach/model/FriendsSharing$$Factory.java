/*
 * Converts FriendsSharing objects to and from JSON for the blaster library. read builds an empty
 * object, pushes it as the tokener's context and passes each member's key hash to readValue,
 * skipping any value that readValue does not claim. toJson writes null for a null object, and
 * otherwise wraps toJsonValues in braces.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class FriendsSharing$$Factory implements BlasterFactory<FriendsSharing> {

    @Override public FriendsSharing read(Blaster blaster, JsonTokener src) {
        final FriendsSharing builtObject = new FriendsSharing();
        src.pushContext(builtObject);

        try {
            // The loop ends when finishObject reports the closing brace, and each turn reads one
            // key, so readValue must either consume exactly that key's value or return false.
            src.beginObject();

            while (!src.finishObject()) {
                if (!readValue(blaster, src, builtObject, src.nextKeyHash()))
                    src.skipValue();
            }
        } catch (JsonException e) {
            // popContext and the return come after the try block, so they run only if this handler
            // returns normally.
            BlasterUtil.handleParseException(e);
        }

        src.popContext();
        return builtObject;
    }

    public static boolean readValue(Blaster blaster, JsonTokener src,
            final FriendsSharing builtObject, int keyHash) {

        // A matched hash reads a boolean into the field and returns true; any other hash returns
        // false without touching the tokener.
        switch (keyHash) {
            case -2065089145:
                builtObject.friendsSharing = src.nextBoolean();
                break;
            default:
                return false;
        }

        return true;
    }

    @Override public void toJson(Blaster blaster, FriendsSharing src, JsonWriter writer)
            throws IOException {
        if (src == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, src, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, FriendsSharing src, JsonWriter writer)
            throws IOException {
        writer.name("friendsSharing").value(src.friendsSharing);
    }
}
