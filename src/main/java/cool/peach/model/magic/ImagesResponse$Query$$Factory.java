/*
 * Converts ImagesResponse.Query, an object with one field, to and from JSON. read keeps only the
 * query string and skips every other key.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class ImagesResponse$Query$$Factory implements BlasterFactory<ImagesResponse.Query> {

  @Override public ImagesResponse.Query read(Blaster blaster, JsonTokener tokener) {
    ImagesResponse.Query ob = new ImagesResponse.Query();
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
  
  public static boolean readValue(Blaster blaster, JsonTokener tokener, ImagesResponse.Query ob, int id) {
    switch(id) {
      case 107944136:
        // A repeated key overwrites query, so the last occurrence in the input wins.
        ob.query = tokener.nextString();
        return true;
      default:
        return false;
    }
  }
  
  public void toJson(Blaster blaster, ImagesResponse.Query ob, JsonWriter w) throws IOException {
    // A null Query produces a bare JSON null with no braces.
    if (ob == null) {
      w.nullValue();
      return;
    }
    w.beginObject();
    toJsonValues(blaster, ob, w);
    w.endObject();
  }
  
  public static void toJsonValues(Blaster blaster, ImagesResponse.Query ob, JsonWriter w) throws IOException {
    // A null query is passed to value() as it is rather than being left out.
    w.name("query").value((java.lang.String)ob.query);
  }
  
}
