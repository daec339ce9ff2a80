/*
 * Maps Auth to and from JSON with Blaster. read fills a fresh Auth key by key through readValue
 * and skips keys whose hash matches no case. toJson writes null or an object whose members come
 * from toJsonValues. Stream elements are read and written through blaster.
 */
package cool.peach.model.onboard;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.Stream;

import java.io.IOException;
import java.util.ArrayList;

public class Auth$$Factory implements BlasterFactory<Auth> {
  @Override
  public Auth read(Blaster blaster, JsonTokener json) {
    Auth item = new Auth();
    json.pushContext(item);
    try {
      json.beginObject();
      while (!json.finishObject()) {
        if (!readValue(blaster, json, item, json.nextKeyHash())) {
          json.skipValue();
        }
      }
    } catch (JsonException ex) {
      BlasterUtil.handleParseException(ex);
    }
    json.popContext();
    return item;
  }

  public static boolean readValue(Blaster blaster, JsonTokener json, Auth item, int hash) {
    switch (hash) {
      case 110541305:
        item.token = json.nextString();
        return true;
      case 96619420:
        item.email = json.nextString();
        return true;
      case -1881890573:
        // Keeps a list already set on item, otherwise starts a new ArrayList, and stores whatever
        // readInto returns; a repeated streams key passes in the list from the first one.
        item.streams = BlasterUtil.readInto(blaster, item.streams == null ? new ArrayList<Stream>() : item.streams, Stream.class, json);
        return true;
      default:
        return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, Auth item, JsonWriter json) throws IOException {
    if (item == null) {
      json.nullValue();
    } else {
      json.beginObject();
      toJsonValues(blaster, item, json);
      json.endObject();
    }
  }

  public static void toJsonValues(Blaster blaster, Auth item, JsonWriter json) throws IOException {
    // Keys are written in the fixed order token, email, streams, whatever order they were read in.
    json.name("token").value(item.token);
    json.name("email").value(item.email);
    json.name("streams");
    if (item.streams == null) {
      json.nullValue();
    } else {
      json.beginArray();
      for (Stream stream : item.streams) {
        blaster.toJson(stream, json);
      }
      json.endArray();
    }
  }
}
