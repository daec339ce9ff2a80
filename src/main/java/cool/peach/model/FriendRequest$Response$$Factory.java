/*
 * Reads and writes the FriendRequest.Response envelope as JSON: a FriendRequest payload, an int
 * success flag, an error object and two token strings. read walks the keys and lets readValue fill
 * the matching field by key hash, skipping unknown keys. The switch here handles the same five
 * fields as the Connections response, in a different case order. toJson writes null for a null
 * instance, and otherwise all five fields in the order data, success, error, newUserToken,
 * newStreamToken.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class FriendRequest$Response$$Factory implements BlasterFactory<FriendRequest.Response> {
  @Override
  public FriendRequest.Response read(Blaster blaster, JsonTokener jsonReader) {
    final FriendRequest.Response result = new FriendRequest.Response();
    jsonReader.pushContext(result);
    try {
      jsonReader.beginObject();
      while (!jsonReader.finishObject()) {
        final int keyHash = jsonReader.nextKeyHash();
        // An unknown key's value is skipped, so the envelope tolerates extra members.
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

  public static boolean readValue(Blaster blaster, JsonTokener jsonReader, FriendRequest.Response instance,
      int keyHash) {
    switch (keyHash) {
    case 96784904:
        // The error object is read through blaster.read as a BaseResponse.Error.
        instance.error = blaster.read(BaseResponse.Error.class, jsonReader);
        return true;

    case -1867169789:
        instance.success = jsonReader.nextInt();
        return true;

    case 2120213657:
        instance.newStreamToken = jsonReader.nextString();
        return true;

    case 633655086:
        instance.newUserToken = jsonReader.nextString();
        return true;

    case 3076010:
        // The payload replaces data with a freshly read FriendRequest.
        instance.data = blaster.read(FriendRequest.class, jsonReader);
        return true;

    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, FriendRequest.Response instance, JsonWriter jsonWriter) throws IOException {
    // A null instance becomes JSON null.
    if (instance == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    toJsonValues(blaster, instance, jsonWriter);
    jsonWriter.endObject();
  }

  public static void toJsonValues(Blaster blaster, FriendRequest.Response instance, JsonWriter jsonWriter) throws IOException {
    jsonWriter.name("data");
    blaster.toJson(instance.data, jsonWriter);
    jsonWriter.name("success");
    // success goes out as an int, matching how it is read.
    jsonWriter.value(instance.success);
    jsonWriter.name("error");
    blaster.toJson(instance.error, jsonWriter);
    jsonWriter.name("newUserToken");
    jsonWriter.value(instance.newUserToken);
    jsonWriter.name("newStreamToken");
    jsonWriter.value(instance.newStreamToken);
  }
}
