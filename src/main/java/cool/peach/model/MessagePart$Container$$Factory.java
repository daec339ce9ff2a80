/*
 * Parses and writes a Container as a JSON object. read walks each key and lets the shared
 * MessagePart helper claim type and subtype. It then claims the parts array itself and skips every
 * other key. toJson writes the shared fields followed by parts.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.MessagePart.Container;

import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class MessagePart$Container$$Factory implements BlasterFactory<Container> {
  @Override
  public Container read(Blaster blaster, JsonTokener in) {
    Container object = new Container();
    // The container stays pushed as the parse context while its keys are read, and it is popped
    // once the loop ends.
    in.pushContext(object);
    try {
      in.beginObject();
      while (!in.finishObject()) {
        int keyHash = in.nextKeyHash();
        if (!readValue(blaster, in, object, keyHash)) in.skipValue();
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    in.popContext();
    return object;
  }

  @Override
  public void toJson(Blaster blaster, Container object, JsonWriter out) throws IOException {
    if (object == null) {
      out.nullValue();
    } else {
      out.beginObject();
      toJsonValues(blaster, object, out);
      out.endObject();
    }
  }

  public static boolean readValue(Blaster blaster, JsonTokener in, Container object, int keyHash) {
    // The base fields are tried first, so a key matched there never reaches the parts case.
    if (MessagePart$$Factory.readValue(blaster, in, object, keyHash)) return true;
    switch (keyHash) {
      case 106437344: {
        // A list already set on the object is handed to readInto in place of a fresh one, and each
        // array element is read as MessagePart.class.
        object.parts = BlasterUtil.readInto(blaster, object.parts != null ? object.parts : new ArrayList<>(), MessagePart.class, in);
        return true;
      }
      default: return false;
    }
  }

  public static void toJsonValues(Blaster blaster, Container object, JsonWriter out)
      throws IOException {
    MessagePart$$Factory.toJsonValues(blaster, object, out);
    out.name("parts");
    // A null list is written as JSON null, and an empty one as an empty array.
    if (object.parts == null) {
      out.nullValue();
    } else {
      out.beginArray();
      for (MessagePart object1 : object.parts) {
        blaster.toJson(object1, out);
      }
      out.endArray();
    }
  }
}
