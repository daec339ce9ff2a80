/*
 * Converts Jolt.Items, a list of Jolt entries with start and end date strings, to and from JSON.
 * read pushes a new Items as context and routes each key hash through readValue. The list key goes
 * to BlasterUtil.readInto with Jolt.class, so each element is parsed by whatever Blaster uses for
 * Jolt. toJsonValues writes the list as an array, or as null, followed by the two dates.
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
import java.util.List;

public class Jolt$Items$$Factory implements BlasterFactory<Jolt.Items> {

    @Override public Jolt.Items read(Blaster blaster, JsonTokener src) {
        final Jolt.Items builtObject = new Jolt.Items();
        src.pushContext(builtObject);

        try {
            src.beginObject();

            while (!src.finishObject()) {
                if (!readValue(blaster, src, builtObject, src.nextKeyHash()))
                    src.skipValue();
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }

        src.popContext();
        return builtObject;
    }

    public static boolean readValue(Blaster blaster, JsonTokener src,
            final Jolt.Items builtObject, int keyHash) {

        switch (keyHash) {
            case 101307526:
                // When jolts is already set, as when the key repeats, readInto gets that existing
                // list rather than a new ArrayList; the field then takes whatever readInto
                // returns.
                List<Jolt> items = builtObject.jolts == null
                        ? new ArrayList<Jolt>()
                        : builtObject.jolts;
                builtObject.jolts = BlasterUtil.readInto(blaster, items, Jolt.class, src);
                break;
            case -2129778896:
                builtObject.startDate = src.nextString();
                break;
            case -1607727319:
                builtObject.endDate = src.nextString();
                break;
            default:
                return false;
        }

        return true;
    }

    @Override public void toJson(Blaster blaster, Jolt.Items src, JsonWriter writer)
            throws IOException {
        if (src == null) {
            writer.nullValue();
        } else {
            writer.beginObject();
            toJsonValues(blaster, src, writer);
            writer.endObject();
        }
    }

    public static void toJsonValues(Blaster blaster, Jolt.Items src, JsonWriter writer)
            throws IOException {
        writer.name("jolts");
        // A null list becomes a JSON null rather than an empty array, so the two cases stay
        // distinguishable.
        if (src.jolts == null) {
            writer.nullValue();
        } else {
            writer.beginArray();
            for (Jolt e : src.jolts) {
                blaster.toJson(e, writer);
            }
            writer.endArray();
        }
        writer.name("startDate").value(src.startDate);
        writer.name("endDate").value(src.endDate);
    }
}
