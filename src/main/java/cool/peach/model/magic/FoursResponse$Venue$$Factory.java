/*
 * Parses and serializes a Venue: two strings, a nested VenueLocation and a list of VenueCategory.
 * read loops over the keys and passes each hash to readValue, skipping any value it does not
 * claim; location and the category elements are read through blaster.read and BlasterUtil.readInto
 * with their classes. toJson writes null for a null venue, otherwise it wraps toJsonValues in an
 * object, where categories becomes a JSON array or null.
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

public class FoursResponse$Venue$$Factory implements BlasterFactory<FoursResponse.Venue> {
    @Override
    public FoursResponse.Venue read(Blaster blaster, JsonTokener tokener) {
        FoursResponse.Venue instance = new FoursResponse.Venue();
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

    public static boolean readValue(Blaster blaster, JsonTokener tokener, FoursResponse.Venue instance, int hash) {
        if (hash == 3355) {
          instance.id = tokener.nextString();
          return true;
        }
        
        if (hash == 3373707) {
          instance.name = tokener.nextString();
          return true;
        }
        
        if (hash == 1901043637) {
          instance.location = blaster.read(FoursResponse.VenueLocation.class, tokener);
          return true;
        }
        
        if (hash == 1296516636) {
          // readInto receives the list already on the instance when one exists, otherwise a new
          // ArrayList, and its return value is stored back into the field. A freshly constructed
          // Venue has no list yet, so its first categories key starts a new one.
          instance.categories = BlasterUtil.readInto(blaster, instance.categories == null ? new ArrayList<FoursResponse.VenueCategory>() : instance.categories, FoursResponse.VenueCategory.class, tokener);
          return true;
        }
        
        return false;
    }

    @Override
    public void toJson(Blaster blaster, FoursResponse.Venue instance, JsonWriter writer) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        toJsonValues(blaster, instance, writer);
        writer.endObject();
    }

    public static void toJsonValues(Blaster blaster, FoursResponse.Venue instance, JsonWriter writer) throws IOException {
      writer.name("id").value(instance.id);
      writer.name("name").value(instance.name);
      writer.name("location");
      blaster.toJson(instance.location, writer);
      writer.name("categories");
      // A null list is written as JSON null rather than an empty array, so null and empty stay
      // distinct on output. Each element, including a null one, is passed to blaster.toJson.
      if (instance.categories == null) {
        writer.nullValue();
      } else {
        writer.beginArray();
        for (FoursResponse.VenueCategory valueCategories : instance.categories) {
          blaster.toJson(valueCategories, writer);
        }
        writer.endArray();
      }
    }

}
