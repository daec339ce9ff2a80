/*
 * Reads and writes GiphyResponse.Single, the BaseResponse form whose data member is one Item
 * instead of a list. success, error and the two tokens are handled as in the list response's
 * reader; only data differs, being read with blaster.read as a single object.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.BaseResponse;

import java.io.IOException;

public class GiphyResponse$Single$$Factory implements BlasterFactory<GiphyResponse.Single> {

  @Override public GiphyResponse.Single read(Blaster blaster, JsonTokener tokener) {
    GiphyResponse.Single ob = new GiphyResponse.Single();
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
  
  public static boolean readValue(Blaster blaster, JsonTokener tokener, GiphyResponse.Single ob, int id) {
    switch(id) {
      case -1867169789:
        // nextInt reads success as an int, and the writer casts it back to int when writing.
        ob.success = tokener.nextInt();
        return true;
      case 2120213657:
        ob.newStreamToken = tokener.nextString();
        return true;
      case 633655086:
        ob.newUserToken = tokener.nextString();
        return true;
      case 96784904:
        ob.error = blaster.read(BaseResponse.Error.class, tokener);
        return true;
      case 3076010:
        // data is read as one Item object here, while the list response fills a list under the
        // same key id.
        ob.data = blaster.read(GiphyResponse.Item.class, tokener);
        return true;
      default:
        return false;
    }
  }
  
  public void toJson(Blaster blaster, GiphyResponse.Single ob, JsonWriter w) throws IOException {
    if (ob == null) {
      w.nullValue();
      return;
    }
    w.beginObject();
    toJsonValues(blaster, ob, w);
    w.endObject();
  }
  
  public static void toJsonValues(Blaster blaster, GiphyResponse.Single ob, JsonWriter w) throws IOException {
    // data is written first, then success, error and the two tokens. This differs from the order
    // readValue checks them in, but read accepts keys in any order.
    w.name("data");
    blaster.toJson(ob.data, w);
    w.name("success").value((int)ob.success);
    w.name("error");
    blaster.toJson(ob.error, w);
    w.name("newUserToken").value((java.lang.String)ob.newUserToken);
    w.name("newStreamToken").value((java.lang.String)ob.newStreamToken);
  }
  
}
