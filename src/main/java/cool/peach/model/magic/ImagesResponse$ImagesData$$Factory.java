/*
 * Maps ImagesResponse.ImagesData to and from a JSON object whose objects member is an array of
 * MessagePart.Image. Each element is handed to blaster, so the Image type's own reader and writer
 * handle its fields; this class only manages the array around them.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.MessagePart;

import java.io.IOException;

public class ImagesResponse$ImagesData$$Factory implements BlasterFactory<ImagesResponse.ImagesData> {

  @Override public ImagesResponse.ImagesData read(Blaster blaster, JsonTokener tokener) {
    ImagesResponse.ImagesData ob = new ImagesResponse.ImagesData();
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
  
  public static boolean readValue(Blaster blaster, JsonTokener tokener, ImagesResponse.ImagesData ob, int id) {
    switch(id) {
      case -1659648748:
        // If objects already holds a list, that list is reused as readInto's target; only a null
        // field gets a new ArrayList, so a second objects key in the input targets the same list.
        ob.objects = (java.util.List<cool.peach.model.MessagePart.Image>)BlasterUtil.readInto(blaster, ((java.util.List<cool.peach.model.MessagePart.Image>)ob.objects == null ? new java.util.ArrayList<cool.peach.model.MessagePart.Image>() : (java.util.List<cool.peach.model.MessagePart.Image>)ob.objects), cool.peach.model.MessagePart.Image.class, tokener);
        return true;
      default:
        return false;
    }
  }
  
  public void toJson(Blaster blaster, ImagesResponse.ImagesData ob, JsonWriter w) throws IOException {
    if (ob == null) {
      w.nullValue();
      return;
    }
    w.beginObject();
    toJsonValues(blaster, ob, w);
    w.endObject();
  }
  
  public static void toJsonValues(Blaster blaster, ImagesResponse.ImagesData ob, JsonWriter w) throws IOException {
    {
      w.name("objects");
      // A null list is written as JSON null and an empty list as an empty array;
      // ImagesResponse.isDataEmpty treats both as empty.
      if (ob.objects == null) {
        w.nullValue();
      } else { 
        w.beginArray();
        for(MessagePart.Image arrval : ((java.util.List<cool.peach.model.MessagePart.Image>)ob.objects)) {
          blaster.toJson(arrval, w);
        }
        w.endArray();
      }
    }
  }
  
}
