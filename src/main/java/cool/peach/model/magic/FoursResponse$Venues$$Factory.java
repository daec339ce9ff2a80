/*
 * Reads and writes the Venues wrapper, whose single field is a list of Venue objects. readValue
 * claims one key hash and fills the list through BlasterUtil.readInto with the Venue class; read
 * skips the values of all other keys. toJson writes null for a null wrapper, otherwise an object
 * whose venues entry is an array or null.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;
import java.util.ArrayList;

public class FoursResponse$Venues$$Factory implements BlasterFactory<FoursResponse.Venues> {
    @Override
    public FoursResponse.Venues read(Blaster blaster, JsonTokener tokener) {
        FoursResponse.Venues instance = new FoursResponse.Venues();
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

    public static boolean readValue(Blaster blaster, JsonTokener tokener, FoursResponse.Venues instance, int hash) {
        if (hash == -820059164) {
          // The list already on the instance is reused when set, otherwise a new ArrayList is
          // passed, and the returned collection replaces the field.
          instance.venues = BlasterUtil.readInto(blaster, instance.venues == null ? new ArrayList<FoursResponse.Venue>() : instance.venues, FoursResponse.Venue.class, tokener);
          return true;
        }
        
        return false;
    }

    @Override
    public void toJson(Blaster blaster, FoursResponse.Venues instance, JsonWriter writer) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        toJsonValues(blaster, instance, writer);
        writer.endObject();
    }

    public static void toJsonValues(Blaster blaster, FoursResponse.Venues instance, JsonWriter writer) throws IOException {
      writer.name("venues");
      // A null list is written as JSON null, not as an empty array; each Venue, null or not, goes
      // through blaster.toJson.
      if (instance.venues == null) {
        writer.nullValue();
      } else {
        writer.beginArray();
        for (FoursResponse.Venue valueVenues : instance.venues) {
          blaster.toJson(valueVenues, writer);
        }
        writer.endArray();
      }
    }

}
