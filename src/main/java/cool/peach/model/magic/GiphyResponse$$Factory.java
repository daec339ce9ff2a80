/*
 * Reads and writes GiphyResponse as a JSON object with the blaster library. read opens the object
 * and passes each key's hash to readValue, skipping any value that readValue does not claim.
 * toJson writes null for a null response; otherwise it wraps toJsonValues in object braces. The
 * data list holds Item entries, each read and written through blaster, so the nested shape is
 * handled by the Item reader and writer.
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

public class GiphyResponse$$Factory implements BlasterFactory<GiphyResponse> {

  @Override public GiphyResponse read(Blaster blaster, JsonTokener tokener) {
    GiphyResponse ob = new GiphyResponse();
    tokener.pushContext(ob);
    try {
      tokener.beginObject();
      // finishObject is checked before every key, so an empty object ends the loop at once and
      // leaves every field at its default.
      while(!tokener.finishObject()) {
        if (!readValue(blaster, tokener, ob, tokener.nextKeyHash())) {
          // Consuming the unclaimed value keeps the tokener on the next key; without this the
          // value would be read as if it were a key.
          tokener.skipValue();
        }
      }
    } catch (JsonException e) {
      // If handleParseException returns instead of throwing, the context is still popped and the
      // partly filled object is returned.
      BlasterUtil.handleParseException(e);
    }
    tokener.popContext();
    return ob;
  }
  
  public static boolean readValue(Blaster blaster, JsonTokener tokener, GiphyResponse ob, int id) {
    switch(id) {
      case -1867169789:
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
        // An existing list is reused and a new ArrayList is made only when data is null, so the
        // elements go into whatever list the object already holds.
        ob.data = (java.util.List<cool.peach.model.magic.GiphyResponse.Item>)BlasterUtil.readInto(blaster, ((java.util.List<cool.peach.model.magic.GiphyResponse.Item>)ob.data == null ? new java.util.ArrayList<cool.peach.model.magic.GiphyResponse.Item>() : (java.util.List<cool.peach.model.magic.GiphyResponse.Item>)ob.data), cool.peach.model.magic.GiphyResponse.Item.class, tokener);
        return true;
      default:
        return false;
    }
  }
  
  public void toJson(Blaster blaster, GiphyResponse ob, JsonWriter w) throws IOException {
    if (ob == null) {
      w.nullValue();
      return;
    }
    w.beginObject();
    toJsonValues(blaster, ob, w);
    w.endObject();
  }
  
  public static void toJsonValues(Blaster blaster, GiphyResponse ob, JsonWriter w) throws IOException {
    {
      w.name("data");
      // A null list is written as JSON null, not an empty array, so null and empty stay distinct
      // when the JSON is read back.
      if (ob.data == null) {
        w.nullValue();
      } else { 
        w.beginArray();
        for(GiphyResponse.Item arrval : ((java.util.List<cool.peach.model.magic.GiphyResponse.Item>)ob.data)) {
          blaster.toJson(arrval, w);
        }
        w.endArray();
      }
    }
    w.name("success").value((int)ob.success);
    w.name("error");
    blaster.toJson(ob.error, w);
    w.name("newUserToken").value((java.lang.String)ob.newUserToken);
    w.name("newStreamToken").value((java.lang.String)ob.newStreamToken);
  }
  
}
