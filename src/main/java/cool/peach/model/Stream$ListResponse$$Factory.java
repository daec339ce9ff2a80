/*
 * Converts Stream.ListResponse, a response envelope whose data is a list of Stream, to and from
 * JSON. read loops over keys and lets readValue fill data, success, error and the two token
 * fields, skipping any other key. toJson writes the envelope or a JSON null, and toJsonValues
 * emits every field in a fixed order.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Stream$ListResponse$$Factory implements BlasterFactory<Stream.ListResponse> {
  public Stream.ListResponse read(Blaster blaster, JsonTokener tokener) {
    final Stream.ListResponse target = new Stream.ListResponse();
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
   * success is read as an int, not a boolean. error is read as a nested BaseResponse.Error through
   * blaster.read.
   */
  public static boolean readValue(Blaster blaster, JsonTokener tokener, Stream.ListResponse object, int nextKeyHash) {
    switch (nextKeyHash) {
      case /* newUserToken */ 633655086: {
        object.newUserToken = tokener.nextString();
        return true;
      }
      case /* error */ 96784904: {
        object.error = blaster.read(BaseResponse.Error.class, tokener);
        return true;
      }
      case /* newStreamToken */ 2120213657: {
        object.newStreamToken = tokener.nextString();
        return true;
      }
      case /* success */ -1867169789: {
        object.success = tokener.nextInt();
        return true;
      }
      case /* data */ 3076010: {
        // Each array element is read as a Stream and added to data, reusing the existing list if
        // data is already set.
        object.data = BlasterUtil.readInto(blaster, (object.data != null ? object.data : new ArrayList<cool.peach.model.Stream>()), cool.peach.model.Stream.class, tokener);
        return true;
      }
      default:
        return false;
    }
  }

  public void toJson(Blaster blaster, Stream.ListResponse object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, Stream.ListResponse object, JsonWriter writer) throws IOException {
    // A null data list is written as JSON null; otherwise it is written as an array, with each
    // Stream passed to blaster.toJson.
    writer.name("data");
    if (object.data == null) {
      writer.nullValue();
    } else {
      writer.beginArray();
      for (cool.peach.model.Stream value : (List<cool.peach.model.Stream>) object.data) {
        blaster.toJson(value, writer);
      }
      writer.endArray();
    }
    writer.name("success").value(object.success);
    writer.name("error");
    // error is delegated to blaster.toJson whether or not it is set, while the token strings are
    // written directly.
    blaster.toJson(object.error, writer);
    writer.name("newUserToken").value(object.newUserToken);
    writer.name("newStreamToken").value(object.newStreamToken);
  }
}
