/*
 * Reads and writes a VenueCategory, whose only field is an icon. readValue claims one key hash and
 * reads a FoursIcon through blaster.read; every other key is reported unclaimed, so read skips its
 * value. toJson writes null for a null category, otherwise an object containing only the icon
 * entry.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class FoursResponse$VenueCategory$$Factory implements BlasterFactory<FoursResponse.VenueCategory> {
    @Override
    public FoursResponse.VenueCategory read(Blaster blaster, JsonTokener tokener) {
        FoursResponse.VenueCategory instance = new FoursResponse.VenueCategory();
        // The context is pushed before beginObject and popped after the loop, so the tokener's
        // context stack is balanced after a normal parse.
        tokener.pushContext(instance);
        try {
            tokener.beginObject();
            while (!tokener.finishObject()) {
                if (!readValue(blaster, tokener, instance, tokener.nextKeyHash())) {
                    tokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        tokener.popContext();
        return instance;
    }

    public static boolean readValue(Blaster blaster, JsonTokener tokener, FoursResponse.VenueCategory instance, int hash) {
        if (hash == 3226745) {
          instance.icon = blaster.read(FoursResponse.FoursIcon.class, tokener);
          return true;
        }
        
        return false;
    }

    @Override
    public void toJson(Blaster blaster, FoursResponse.VenueCategory instance, JsonWriter writer) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        toJsonValues(blaster, instance, writer);
        writer.endObject();
    }

    public static void toJsonValues(Blaster blaster, FoursResponse.VenueCategory instance, JsonWriter writer) throws IOException {
      // The icon key is always written, and a null icon is handed to blaster.toJson as is.
      writer.name("icon");
      blaster.toJson(instance.icon, writer);
    }

}
