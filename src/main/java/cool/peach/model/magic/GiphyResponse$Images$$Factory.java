/*
 * Maps GiphyResponse.Images to and from a JSON object whose only recognised member is downsized;
 * every other key is skipped on read, and writing always emits downsized.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class GiphyResponse$Images$$Factory implements BlasterFactory<GiphyResponse.Images> {

  @Override public GiphyResponse.Images read(Blaster blaster, JsonTokener tokener) {
    GiphyResponse.Images ob = new GiphyResponse.Images();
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
  
  public static boolean readValue(Blaster blaster, JsonTokener tokener, GiphyResponse.Images ob, int id) {
    switch(id) {
      case 1319014689:
        // Passing Image.class to blaster keeps the parsing of the nested object in that type's own
        // reader, so both the Gif fields and url2 can be filled there.
        ob.downsized = blaster.read(GiphyResponse.Image.class, tokener);
        return true;
      default:
        return false;
    }
  }
  
  public void toJson(Blaster blaster, GiphyResponse.Images ob, JsonWriter w) throws IOException {
    if (ob == null) {
      w.nullValue();
      return;
    }
    w.beginObject();
    toJsonValues(blaster, ob, w);
    w.endObject();
  }
  
  public static void toJsonValues(Blaster blaster, GiphyResponse.Images ob, JsonWriter w) throws IOException {
    w.name("downsized");
    // downsized is handed to blaster.toJson even when it is null, so the field is never left out
    // of the written object.
    blaster.toJson(ob.downsized, w);
  }
  
}
