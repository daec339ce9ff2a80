/*
 * Converts Boop.Daily objects to and from JSON in the same way as the other factories. read loops
 * over the keys, passing each key hash to readValue and skipping unknown ones, while toJson writes
 * null or an object filled by toJsonValues. The JSON keys are capitalised (Date, Positive,
 * Neutral, Negative), unlike the field names.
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
 * Parses Boop.Daily objects from JSON.
 */
public class Boop$Daily$$Factory implements BlasterFactory<Boop.Daily> {
  @Override public Boop.Daily read(Blaster blaster, JsonTokener input) {
    Boop.Daily daily = new Boop.Daily();
    input.pushContext(daily);
    try {
      input.beginObject();
      while (!input.finishObject()) {
        if (!readValue(blaster, input, daily, input.nextKeyHash())) {
          input.skipValue();
        }
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    input.popContext();
    return daily;
  }

  public static boolean readValue(Blaster blaster, JsonTokener input, Boop.Daily daily,
      int hash) {
    switch (hash) {
      case 2122702: // "Date"
        daily.date = input.nextString();
        return true;
      case 812449305: // "Positive"
        // The three mood fields are each parsed through blaster as Boop.Type, while date is taken
        // as a plain string.
        daily.positive = blaster.read(Boop.Type.class, input);
        return true;
      case -785992281: // "Neutral"
        daily.neutral = blaster.read(Boop.Type.class, input);
        return true;
      case 985755733: // "Negative"
        daily.negative = blaster.read(Boop.Type.class, input);
        return true;
      default:
        return false;
    }
  }

  @Override public void toJson(Blaster blaster, Boop.Daily daily, JsonWriter output) throws
      IOException {
    if (daily == null) {
      output.nullValue();
    } else {
      output.beginObject();
      toJsonValues(blaster, daily, output);
      output.endObject();
    }
  }

  public static void toJsonValues(Blaster blaster, Boop.Daily daily, JsonWriter output) throws
      IOException {
    // Writes all four keys every time in a fixed order; the Type fields go through blaster.toJson,
    // so a null type is handed to blaster rather than skipped.
    output
        .name("Date")
        .value(daily.date);
    output.name("Positive");
    blaster.toJson(daily.positive, output);
    output.name("Neutral");
    blaster.toJson(daily.neutral, output);
    output.name("Negative");
    blaster.toJson(daily.negative, output);
  }
}
