/*
 * Reads and writes a WeatherResponse: the AnyResponse fields plus two nested objects, currently (a
 * Weather) and daily (a Section). readValue gives the parent mapping first claim on each key, then
 * reads the two nested values through blaster.read with their class. toJsonValues writes the
 * parent fields, then currently, then daily, each nested value going through blaster.toJson.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.AnyResponse$$Factory;
import cool.peach.model.magic.WeatherResponse.Section;
import cool.peach.model.magic.WeatherResponse.Weather;

@SuppressWarnings("unchecked")
public class WeatherResponse$$Factory implements BlasterFactory<WeatherResponse> {

  @Override
  public WeatherResponse read(Blaster blaster, JsonTokener tokener) {
    WeatherResponse obj = new WeatherResponse();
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

  public static boolean readValue(Blaster blaster, JsonTokener tokener, WeatherResponse obj, int hash) {
    // A key the AnyResponse mapping accepts is consumed there and never reaches the cases below.
    if (AnyResponse$$Factory.readValue(blaster, tokener, obj, hash)) return true;
    switch (hash) {
    case 657608902:
      /* currently */
      obj.currently = blaster.read(Weather.class, tokener);
      return true;
    case 95346201:
      /* daily */
      obj.daily = blaster.read(Section.class, tokener);
      return true;
    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, WeatherResponse obj, JsonWriter writer)
      throws java.io.IOException {
    if (obj == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, obj, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, WeatherResponse obj, JsonWriter writer)
      throws java.io.IOException {
    AnyResponse$$Factory.toJsonValues(blaster, obj, writer);
    writer.name("currently");
    blaster.toJson(obj.currently, writer);
    writer.name("daily");
    blaster.toJson(obj.daily, writer);
  }
}
