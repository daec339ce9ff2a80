/*
 * Maps a DetailedWeather, an element of a Section's data array, to and from a JSON object holding
 * a single float, moonPhase. read claims that key through readValue and skips all others; toJson
 * writes null for a null entry, and otherwise an object.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.magic.WeatherResponse.DetailedWeather;

@SuppressWarnings("unchecked")
public class WeatherResponse$DetailedWeather$$Factory implements BlasterFactory<DetailedWeather> {

  @Override
  public DetailedWeather read(Blaster blaster, JsonTokener tokener) {
    DetailedWeather obj = new DetailedWeather();
    tokener.pushContext(obj);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
        if (!readValue(blaster, tokener, obj, tokener.nextKeyHash())) {
          tokener.skipValue();
        }
      }
    } catch (JsonException ex) {
      BlasterUtil.handleParseException(ex);
    }
    tokener.popContext();
    return obj;
  }

  public static boolean readValue(Blaster blaster, JsonTokener tokener, DetailedWeather obj, int hash) {
    switch (hash) {
    case -605645062:
      /* moonPhase */
      obj.moonPhase = tokener.nextFloat();
      return true;
    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, DetailedWeather obj, JsonWriter writer)
      throws java.io.IOException {
    if (obj == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, obj, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, DetailedWeather obj, JsonWriter writer)
      throws java.io.IOException {
    writer.name("moonPhase").value(obj.moonPhase);
  }
}
