/*
 * Converts StreamVisibility to and from JSON with the blaster library, mapping only friendsOnly.
 * read skips every other key, so label never comes from JSON. toJson writes null for a null
 * object, otherwise an object holding just friendsOnly.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class StreamVisibility$$Factory implements BlasterFactory<StreamVisibility> {
  public StreamVisibility read(Blaster blaster, JsonTokener tokener) {
    final StreamVisibility target = new StreamVisibility();
    tokener.pushContext(target);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
        if (readValue(blaster, tokener, target, tokener.nextKeyHash())) continue;
        tokener.skipValue();
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    tokener.popContext();
    return target;
  }

  /**
   * Returns true only for the friendsOnly key; read then skips the value of any other key,
   * including a label if one is present.
   */
  public static boolean readValue(Blaster blaster, JsonTokener tokener, StreamVisibility object, int nextKeyHash) {
    switch (nextKeyHash) {
      case /* friendsOnly */ 1405618913: {
        object.friendsOnly = tokener.nextBoolean();
        return true;
      }
      default:
        return false;
    }
  }

  public void toJson(Blaster blaster, StreamVisibility object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  /**
   * label is not written, so a value built by StreamVisibility.of loses its label in JSON.
   */
  public static void toJsonValues(Blaster blaster, StreamVisibility object, JsonWriter writer) throws IOException {
    writer.name("friendsOnly").value(object.friendsOnly);
  }
}
