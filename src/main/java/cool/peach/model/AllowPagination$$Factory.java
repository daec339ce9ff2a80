/*
 * Converts AllowPagination to and from JSON. Only the allowPagination flag is read and written;
 * description is never touched. read dispatches key hashes to readValue and skips the rest. toJson
 * writes null for a null object.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class AllowPagination$$Factory implements BlasterFactory<AllowPagination> {
  @Override
  public AllowPagination read(Blaster blaster, JsonTokener json) {
    AllowPagination object = new AllowPagination();
    json.pushContext(object);
    try {
      json.beginObject();
      // An absent allowPagination key leaves the flag false.
      while (!json.finishObject()) {
        if (!readValue(blaster, json, object, json.nextKeyHash())) {
          json.skipValue();
        }
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    json.popContext();
    return object;
  }

  public static boolean readValue(Blaster blaster, JsonTokener json, AllowPagination object, int hash) {
    switch (hash) {
      case /* allowPagination */ 1165750211: {
        // A JSON boolean is expected here, read with nextBoolean.
        object.allowPagination = json.nextBoolean();
        return true;
      }
    }
    return false;
  }

  @Override
  public void toJson(Blaster blaster, AllowPagination object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, AllowPagination object, JsonWriter writer) throws IOException {
    // Because description is never written, a parsed object has a null description, and its
    // toString falls back to Object's.
    writer.name("allowPagination").value(object.allowPagination);
  }
}
