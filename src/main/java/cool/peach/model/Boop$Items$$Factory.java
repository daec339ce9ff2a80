/*
 * Converts Boop.Items objects, which hold only a list of Boop.Daily entries under the key waves,
 * to and from JSON. read passes each key hash to readValue and skips unknown keys. toJson writes
 * null, or an object whose single waves member is produced by toJsonValues.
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

/**
 * Parses Boop.Items objects from JSON.
 */
public class Boop$Items$$Factory implements BlasterFactory<Boop.Items> {
  @Override public Boop.Items read(Blaster blaster, JsonTokener input) {
    Boop.Items items = new Boop.Items();
    input.pushContext(items);
    try {
      input.beginObject();
      while (!input.finishObject()) {
        if (!readValue(blaster, input, items, input.nextKeyHash())) {
          input.skipValue();
        }
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    input.popContext();
    return items;
  }

  public static boolean readValue(Blaster blaster, JsonTokener input, Boop.Items items, int hash) {
    switch (hash) {
      case 112905370: // "waves"
        // Passes the current list when one is already set, otherwise a new ArrayList, and stores
        // whatever readInto returns.
        items.waves = BlasterUtil.readInto(blaster, items.waves == null ? new ArrayList<Boop.Daily>() : items.waves, Boop.Daily.class, input);
        return true;
      default:
        return false;
    }
  }

  @Override public void toJson(Blaster blaster, Boop.Items items, JsonWriter output) throws
      IOException {
    if (items == null) {
      output.nullValue();
    } else {
      output.beginObject();
      toJsonValues(blaster, items, output);
      output.endObject();
    }
  }

  public static void toJsonValues(Blaster blaster, Boop.Items items, JsonWriter output) throws
      IOException {
    output.name("waves");
    // A null list is written as JSON null rather than as an empty array; otherwise each entry is
    // written through blaster in list order.
    if (items.waves == null) {
      output.nullValue();
    } else {
      output.beginArray();
      for (Boop.Daily item : items.waves) {
        blaster.toJson(item, output);
      }
      output.endArray();
    }
  }
}
