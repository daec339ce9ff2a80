/*
 * Reads and writes GiphyResponse.Image, which extends MessagePart.Gif, by adding one field on top
 * of the Gif reader's static helpers. The Gif readValue and toJsonValues handle the inherited
 * fields, and this class adds url2.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class GiphyResponse$Image$$Factory implements BlasterFactory<GiphyResponse.Image> {

  @Override public GiphyResponse.Image read(Blaster blaster, JsonTokener tokener) {
    GiphyResponse.Image ob = new GiphyResponse.Image();
    tokener.pushContext(ob);
    try {
      tokener.beginObject();
      while(!tokener.finishObject()) {
        if (!readValue(blaster, tokener, ob, tokener.nextKeyHash())) {
          tokener.skipValue();
        }
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    tokener.popContext();
    return ob;
  }
  
  public static boolean readValue(Blaster blaster, JsonTokener tokener, GiphyResponse.Image ob, int id) {
    // The Gif helper gets the first claim on every key id. Only ids it rejects reach the switch
    // below, so an id it also matches never sets url2.
    if (cool.peach.model.MessagePart$Gif$$Factory.readValue(blaster, tokener, ob, id)) {
      return true;
    }
    switch(id) {
      case 116079:
        ob.url2 = tokener.nextString();
        return true;
      default:
        return false;
    }
  }
  
  public void toJson(Blaster blaster, GiphyResponse.Image ob, JsonWriter w) throws IOException {
    if (ob == null) {
      w.nullValue();
      return;
    }
    w.beginObject();
    toJsonValues(blaster, ob, w);
    w.endObject();
  }
  
  public static void toJsonValues(Blaster blaster, GiphyResponse.Image ob, JsonWriter w) throws IOException {
    // Inherited fields are written first, inside the object that toJson has already opened, and
    // url2 follows them.
    cool.peach.model.MessagePart$Gif$$Factory.toJsonValues(blaster, ob, w);
    w.name("url").value((java.lang.String)ob.url2);
  }
  
}
