/*
 * Maps a Weather, the currently value of a WeatherResponse, to and from a JSON object with a float
 * temperature and a string icon. read routes each key through readValue and skips unknown ones;
 * toJson writes null for a null Weather, and otherwise an object.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.magic.WeatherResponse.Weather;

@SuppressWarnings("unchecked")
public class WeatherResponse$Weather$$Factory implements BlasterFactory<Weather> {

  @Override
  public Weather read(Blaster blaster, JsonTokener tokener) {
    Weather obj = new Weather();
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

  public static boolean readValue(Blaster blaster, JsonTokener tokener, Weather obj, int hash) {
    switch (hash) {
    case 321701236:
      /* temperature */
      obj.temperature = tokener.nextFloat();
      return true;
    case 3226745:
      /* icon */
      obj.icon = tokener.nextString();
      return true;
    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, Weather obj, JsonWriter writer)
      throws java.io.IOException {
    if (obj == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, obj, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, Weather obj, JsonWriter writer)
      throws java.io.IOException {
    // Output order is icon then temperature, the reverse of the switch order; read matches by key
    // hash, so either order parses back.
    writer.name("icon").value(obj.icon);
    writer.name("temperature").value(obj.temperature);
  }
}
