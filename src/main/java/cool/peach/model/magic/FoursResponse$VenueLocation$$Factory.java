/*
 * Converts a VenueLocation, holding latitude, longitude and an array of address lines, to and from
 * JSON. read drives a key loop that hands each hash to readValue, which parses doubles for the
 * coordinates and collects the address array through a temporary list. toJson writes null for a
 * null location, otherwise an object with lat, lon and formattedAddress in that order.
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
import java.util.Collection;

public class FoursResponse$VenueLocation$$Factory implements BlasterFactory<FoursResponse.VenueLocation> {
    @Override
    public FoursResponse.VenueLocation read(Blaster blaster, JsonTokener tokener) {
        FoursResponse.VenueLocation instance = new FoursResponse.VenueLocation();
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

    public static boolean readValue(Blaster blaster, JsonTokener tokener, FoursResponse.VenueLocation instance, int hash) {
        if (hash == 106911) {
          instance.lat = tokener.nextDouble();
          return true;
        }
        
        if (hash == 107339) {
          instance.lon = tokener.nextDouble();
          return true;
        }
        
        if (hash == 1036810136) {
          // The JSON array is first read into a new ArrayList, because readInto fills a
          // Collection, and is then copied into a String array of the same size; three address
          // strings, for example, give a String[3] in list order. A null result leaves the field
          // null, and a repeated key replaces the earlier array.
          Collection<String> collectionFormattedAddress = BlasterUtil.readInto(blaster, new ArrayList<String>(), String.class, tokener);
          instance.formattedAddress = collectionFormattedAddress==null ? null : collectionFormattedAddress.toArray(new String[collectionFormattedAddress.size()]);
          return true;
        }
        
        return false;
    }

    @Override
    public void toJson(Blaster blaster, FoursResponse.VenueLocation instance, JsonWriter writer) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        toJsonValues(blaster, instance, writer);
        writer.endObject();
    }

    public static void toJsonValues(Blaster blaster, FoursResponse.VenueLocation instance, JsonWriter writer) throws IOException {
      // Coordinates that were never read keep the double default of 0.0 and are written as 0.0.
      writer.name("lat").value(instance.lat);
      writer.name("lon").value(instance.lon);
      writer.name("formattedAddress");
      // A null array is written as JSON null and an empty one as an empty array; each element is
      // written with value(String).
      if (instance.formattedAddress == null) {
        writer.nullValue();
      } else {
        writer.beginArray();
        for (String valueFormattedAddress : instance.formattedAddress) {
          writer.value(valueFormattedAddress);
        }
        writer.endArray();
      }
    }

}
