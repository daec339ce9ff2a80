/*
 * Converts Boop objects to and from JSON objects for the blaster library. read pushes the new Boop
 * as the tokener's context and walks each key. It hands each key's hash to readValue and skips the
 * value of any key that readValue rejects, then pops the context and returns the Boop. toJson
 * writes null for a null Boop, otherwise it wraps toJsonValues in object delimiters.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

/**
 * Parses Boop objects from JSON.
 */
public class Boop$$Factory implements BlasterFactory<Boop> {
  @Override public Boop read(Blaster blaster, JsonTokener input) {
    Boop boop = new Boop();
    input.pushContext(boop);
    try {
      input.beginObject();
      while (!input.finishObject()) {
        if (!readValue(blaster, input, boop, input.nextKeyHash())) {
          input.skipValue();
        }
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    input.popContext();
    return boop;
  }

  /**
   * Returns false for an unrecognised key hash so that read skips that value; type is parsed
   * through blaster as a Boop.Type.
   */
  public static boolean readValue(Blaster blaster, JsonTokener input, Boop boop, int hash) {
    switch (hash) {
      case 3575610: // "type"
        boop.type = blaster.read(Boop.Type.class, input);
        return true;
      case 198847852: // "targetStreamId"
        boop.targetStreamId = input.nextString();
        return true;
      default:
        return false;
    }
  }

  @Override public void toJson(Blaster blaster, Boop boop, JsonWriter output) throws IOException {
    if (boop == null) {
      output.nullValue();
    } else {
      output.beginObject();
      toJsonValues(blaster, boop, output);
      output.endObject();
    }
  }

  public static void toJsonValues(Blaster blaster, Boop boop, JsonWriter output) throws IOException {
    output
        .name("targetStreamId")
        .value(boop.targetStreamId);
    output.name("type");
    blaster.toJson(boop.type, output);
  }
}
