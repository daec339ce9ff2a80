/*
 * Reads and writes ImagesResponse, whose data member is a single ImagesData object holding the
 * image list. read walks the keys through readValue and skips unknown ones. toJson writes null for
 * a null response; otherwise it writes an object with data, success, error and both tokens.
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

public class ImagesResponse$$Factory implements BlasterFactory<ImagesResponse> {

  @Override public ImagesResponse read(Blaster blaster, JsonTokener tokener) {
    ImagesResponse ob = new ImagesResponse();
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
  
  public static boolean readValue(Blaster blaster, JsonTokener tokener, ImagesResponse ob, int id) {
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
        // error is read as a nested BaseResponse.Error through blaster, so its structure is parsed
        // by that type's reader.
        ob.error = blaster.read(BaseResponse.Error.class, tokener);
        return true;
      case 3076010:
        // data goes through blaster as one ImagesData, whose own reader fills the objects list. A
        // missing key leaves data null, which isDataEmpty reports as empty.
        ob.data = blaster.read(cool.peach.model.magic.ImagesResponse.ImagesData.class, tokener);
        return true;
      default:
        return false;
    }
  }
  
  public void toJson(Blaster blaster, ImagesResponse ob, JsonWriter w) throws IOException {
    if (ob == null) {
      w.nullValue();
      return;
    }
    w.beginObject();
    toJsonValues(blaster, ob, w);
    w.endObject();
  }
  
  public static void toJsonValues(Blaster blaster, ImagesResponse ob, JsonWriter w) throws IOException {
    w.name("data");
    blaster.toJson(ob.data, w);
    // success is always written, so a response that was read without this key is written back with
    // whatever default the field holds.
    w.name("success").value((int)ob.success);
    w.name("error");
    blaster.toJson(ob.error, w);
    w.name("newUserToken").value((java.lang.String)ob.newUserToken);
    w.name("newStreamToken").value((java.lang.String)ob.newStreamToken);
  }
  
}
