/*
 * Reads and writes DeviceInfo as a JSON object with two string fields. read walks the keys and
 * lets readValue set deviceId or applicationId by key hash, skipping any other key. toJson writes
 * null for a null instance, and otherwise both strings under the names deviceID and applicationID,
 * whose upper-case ID spelling differs from the Java field names.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class DeviceInfo$$Factory implements BlasterFactory<DeviceInfo> {
  @Override
  public DeviceInfo read(Blaster blaster, JsonTokener jsonReader) {
    final DeviceInfo result = new DeviceInfo();
    jsonReader.pushContext(result);
    try {
      jsonReader.beginObject();
      while (!jsonReader.finishObject()) {
        final int keyHash = jsonReader.nextKeyHash();
        if (!readValue(blaster, jsonReader, result, keyHash)) {
          // Unmatched keys are skipped so that parsing continues with the next key.
          jsonReader.skipValue();
        }
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    jsonReader.popContext();
    return result;
  }

  public static boolean readValue(Blaster blaster, JsonTokener jsonReader, DeviceInfo instance,
      int keyHash) {
    switch (keyHash) {
    case 1109191153:
        instance.deviceId = jsonReader.nextString();
        return true;

    case -1011352981:
        instance.applicationId = jsonReader.nextString();
        return true;

    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, DeviceInfo instance, JsonWriter jsonWriter) throws IOException {
    if (instance == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    toJsonValues(blaster, instance, jsonWriter);
    jsonWriter.endObject();
  }

  public static void toJsonValues(Blaster blaster, DeviceInfo instance, JsonWriter jsonWriter) throws IOException {
    jsonWriter.name("deviceID");
    // Both names are written on every call, whatever their values.
    jsonWriter.value(instance.deviceId);
    jsonWriter.name("applicationID");
    jsonWriter.value(instance.applicationId);
  }
}
