/*
 * Converts GiphyResponse.Item between JSON and objects. The url string is read straight from the
 * tokener, and the images object is passed to blaster for its own reader. Unknown keys are
 * skipped, and writing emits url before images.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class GiphyResponse$Item$$Factory implements BlasterFactory<GiphyResponse.Item> {

  @Override public GiphyResponse.Item read(Blaster blaster, JsonTokener tokener) {
    GiphyResponse.Item ob = new GiphyResponse.Item();
    tokener.pushContext(ob);
    try {
      tokener.beginObject();
      while(!tokener.finishObject()) {
        if (!readValue(blaster, tokener, ob, tokener.nextKeyHash())) {
          // skipValue consumes the unmatched key's value so that the next nextKeyHash call starts
          // at a key.
          tokener.skipValue();
        }
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    tokener.popContext();
    return ob;
  }
  
  public static boolean readValue(Blaster blaster, JsonTokener tokener, GiphyResponse.Item ob, int id) {
    switch(id) {
      case 116079:
        ob.url = tokener.nextString();
        return true;
      case -1185250696:
        // images stays null when its key is absent, and Item.toGif then returns null.
        ob.images = blaster.read(GiphyResponse.Images.class, tokener);
        return true;
      default:
        return false;
    }
  }
  
  public void toJson(Blaster blaster, GiphyResponse.Item ob, JsonWriter w) throws IOException {
    if (ob == null) {
      w.nullValue();
      return;
    }
    w.beginObject();
    toJsonValues(blaster, ob, w);
    w.endObject();
  }
  
  public static void toJsonValues(Blaster blaster, GiphyResponse.Item ob, JsonWriter w) throws IOException {
    w.name("url").value((java.lang.String)ob.url);
    w.name("images");
    blaster.toJson(ob.images, w);
  }
  
}
