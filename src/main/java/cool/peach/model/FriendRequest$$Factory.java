/*
 * Reads and writes FriendRequest as JSON. read walks the object's keys and lets readValue set id,
 * outgoing, the nested stream or createdTime by key hash, skipping other keys. Dates go through
 * TypeAdapters in both directions, readDate on input and toUnixSeconds on output, so the JSON form
 * carries seconds rather than a Date. The accepted flag is neither read nor written.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

import cool.peach.model.adapter.TypeAdapters;

public class FriendRequest$$Factory implements BlasterFactory<FriendRequest> {
  @Override
  public FriendRequest read(Blaster blaster, JsonTokener jsonReader) {
    final FriendRequest result = new FriendRequest();
    jsonReader.pushContext(result);
    try {
      jsonReader.beginObject();
      while (!jsonReader.finishObject()) {
        final int keyHash = jsonReader.nextKeyHash();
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

  public static boolean readValue(Blaster blaster, JsonTokener jsonReader, FriendRequest instance,
      int keyHash) {
    switch (keyHash) {
    case 3355:
        instance.id = jsonReader.nextString();
        return true;

    case 61682540:
        // outgoing is read as a JSON boolean.
        instance.outgoing = jsonReader.nextBoolean();
        return true;

    case -891990144:
        // The nested stream is read as a whole Stream through blaster.read.
        instance.stream = blaster.read(Stream.class, jsonReader);
        return true;

    case -489909803:
        // Date parsing is left to TypeAdapters.readDate.
        instance.createdTime = TypeAdapters.readDate(blaster, jsonReader);
        return true;

    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, FriendRequest instance, JsonWriter jsonWriter) throws IOException {
    if (instance == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    toJsonValues(blaster, instance, jsonWriter);
    jsonWriter.endObject();
  }

  public static void toJsonValues(Blaster blaster, FriendRequest instance, JsonWriter jsonWriter) throws IOException {
    jsonWriter.name("id");
    jsonWriter.value(instance.id);
    jsonWriter.name("stream");
    blaster.toJson(instance.stream, jsonWriter);
    jsonWriter.name("createdTime");
    // A null date is written as JSON null, and otherwise as the Unix-seconds value from
    // TypeAdapters.
    if (instance.createdTime == null) {
      jsonWriter.nullValue();
    } else {
      jsonWriter.value(TypeAdapters.toUnixSeconds(instance.createdTime));
    }
    jsonWriter.name("outgoing");
    // outgoing is a primitive, so it is always written as true or false.
    jsonWriter.value(instance.outgoing);
  }
}
