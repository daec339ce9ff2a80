/*
 * Converts StreamVisibility.Response, an envelope whose data is one StreamVisibility, to and from
 * JSON. read pushes the target as tokener context, passes each key hash to readValue and skips the
 * values it does not claim. toJson writes null for a null envelope, otherwise an object filled by
 * toJsonValues.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class StreamVisibility$Response$$Factory implements BlasterFactory<StreamVisibility.Response> {
  public StreamVisibility.Response read(Blaster blaster, JsonTokener tokener) {
    final StreamVisibility.Response target = new StreamVisibility.Response();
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
   * success is read as an int. error and data are nested objects read through blaster.read with
   * their classes, and both token fields are plain strings.
   */
  public static boolean readValue(Blaster blaster, JsonTokener tokener, StreamVisibility.Response object, int nextKeyHash) {
    switch (nextKeyHash) {
      case /* newStreamToken */ 2120213657: {
        object.newStreamToken = tokener.nextString();
        return true;
      }
      case /* error */ 96784904: {
        object.error = blaster.read(BaseResponse.Error.class, tokener);
        return true;
      }
      case /* data */ 3076010: {
        object.data = blaster.read(cool.peach.model.StreamVisibility.class, tokener);
        return true;
      }
      case /* newUserToken */ 633655086: {
        object.newUserToken = tokener.nextString();
        return true;
      }
      case /* success */ -1867169789: {
        object.success = tokener.nextInt();
        return true;
      }
      default:
        return false;
    }
  }

  public void toJson(Blaster blaster, StreamVisibility.Response object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  /**
   * Writes all five keys in a fixed order. data and error go through blaster.toJson, and the rest
   * are written directly.
   */
  public static void toJsonValues(Blaster blaster, StreamVisibility.Response object, JsonWriter writer) throws IOException {
    writer.name("data");
    blaster.toJson(object.data, writer);
    writer.name("success").value(object.success);
    writer.name("error");
    blaster.toJson(object.error, writer);
    writer.name("newUserToken").value(object.newUserToken);
    writer.name("newStreamToken").value(object.newStreamToken);
  }
}
