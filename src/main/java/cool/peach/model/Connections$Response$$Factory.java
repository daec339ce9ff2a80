/*
 * Reads and writes the Connections.Response envelope as JSON: a Connections payload, an int
 * success flag, an error object and two token strings. read walks the object's keys and lets
 * readValue fill the matching field by key hash, skipping any key it does not know. toJson writes
 * null for a null instance, and otherwise an object with all five fields in a fixed order.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class Connections$Response$$Factory implements BlasterFactory<Connections.Response> {
  @Override
  public Connections.Response read(Blaster blaster, JsonTokener jsonReader) {
    final Connections.Response result = new Connections.Response();
    jsonReader.pushContext(result);
    try {
      jsonReader.beginObject();
      while (!jsonReader.finishObject()) {
        final int keyHash = jsonReader.nextKeyHash();
        // When readValue returns false the value is skipped, so extra keys in a response are
        // tolerated.
        if (!readValue(blaster, jsonReader, result, keyHash)) {
          jsonReader.skipValue();
        }
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    jsonReader.popContext();
    return result;
  }

  public static boolean readValue(Blaster blaster, JsonTokener jsonReader, Connections.Response instance,
      int keyHash) {
    switch (keyHash) {
    case 3076010:
        // The payload is read as a full Connections object through blaster.read and replaces any
        // earlier data.
        instance.data = blaster.read(Connections.class, jsonReader);
        return true;

    case -1867169789:
        // success is kept as an int, not a boolean, and is written back as an int.
        instance.success = jsonReader.nextInt();
        return true;

    case 96784904:
        // The error is read as a BaseResponse.Error object through blaster.read.
        instance.error = blaster.read(BaseResponse.Error.class, jsonReader);
        return true;

    case 633655086:
        // A token is set only when its key is present, so a missing key leaves the field
        // untouched.
        instance.newUserToken = jsonReader.nextString();
        return true;

    case 2120213657:
        instance.newStreamToken = jsonReader.nextString();
        return true;

    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, Connections.Response instance, JsonWriter jsonWriter) throws IOException {
    if (instance == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    toJsonValues(blaster, instance, jsonWriter);
    jsonWriter.endObject();
  }

  public static void toJsonValues(Blaster blaster, Connections.Response instance, JsonWriter jsonWriter) throws IOException {
    jsonWriter.name("data");
    blaster.toJson(instance.data, jsonWriter);
    jsonWriter.name("success");
    jsonWriter.value(instance.success);
    jsonWriter.name("error");
    blaster.toJson(instance.error, jsonWriter);
    jsonWriter.name("newUserToken");
    // Each token name is written every time, whatever its value.
    jsonWriter.value(instance.newUserToken);
    jsonWriter.name("newStreamToken");
    jsonWriter.value(instance.newStreamToken);
  }
}
