/*
 * Reads and writes a Section, whose data key holds an array of DetailedWeather entries;
 * Section.getMoonPhase later looks only at the first of them. read collects data through readValue
 * and skips other keys. toJsonValues writes data as null or as an array, passing each entry to
 * blaster.toJson.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.magic.WeatherResponse.DetailedWeather;
import cool.peach.model.magic.WeatherResponse.Section;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class WeatherResponse$Section$$Factory implements BlasterFactory<Section> {

  @Override
  public Section read(Blaster blaster, JsonTokener tokener) {
    Section obj = new Section();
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

  public static boolean readValue(Blaster blaster, JsonTokener tokener, Section obj, int hash) {
    switch (hash) {
    case 3076010:
      /* data */
      List listOfNullableValues1 = obj.data == null ? new ArrayList<>() : obj.data;
      obj.data = BlasterUtil.readInto(blaster, listOfNullableValues1, DetailedWeather.class, tokener);
      return true;
    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, Section obj, JsonWriter writer)
      throws java.io.IOException {
    if (obj == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, obj, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, Section obj, JsonWriter writer)
      throws java.io.IOException {
    writer.name("data");
    if (obj.data == null) {
      writer.nullValue();
    } else {
      writer.beginArray();
      for (DetailedWeather weather : obj.data) {
        blaster.toJson(weather, writer);
      }
      writer.endArray();
    }
  }
}
