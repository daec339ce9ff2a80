/*
 * Reads and writes the prefix and suffix strings of a FoursIcon. read walks the object's keys, and
 * readValue matches each key hash against two branches, returning false for any other key so that
 * read skips its value. toJson emits a JSON null for a null icon, otherwise an object holding
 * prefix and then suffix.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class FoursResponse$FoursIcon$$Factory implements BlasterFactory<FoursResponse.FoursIcon> {
    @Override
    public FoursResponse.FoursIcon read(Blaster blaster, JsonTokener tokener) {
        FoursResponse.FoursIcon instance = new FoursResponse.FoursIcon();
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

    public static boolean readValue(Blaster blaster, JsonTokener tokener, FoursResponse.FoursIcon instance, int hash) {
        // A repeated key overwrites the earlier string, because each match assigns the field
        // directly.
        if (hash == -891422895) {
          instance.suffix = tokener.nextString();
          return true;
        }
        
        if (hash == -980110702) {
          instance.prefix = tokener.nextString();
          return true;
        }
        
        return false;
    }

    @Override
    public void toJson(Blaster blaster, FoursResponse.FoursIcon instance, JsonWriter writer) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        toJsonValues(blaster, instance, writer);
        writer.endObject();
    }

    /**
     * Both fields go through value(String) even when null, and the enclosing object must already
     * be open, as toJson arranges.
     */
    public static void toJsonValues(Blaster blaster, FoursResponse.FoursIcon instance, JsonWriter writer) throws IOException {
      writer.name("prefix").value(instance.prefix);
      writer.name("suffix").value(instance.suffix);
    }

}
