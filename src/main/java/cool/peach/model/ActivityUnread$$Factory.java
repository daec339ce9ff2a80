/*
 * Converts ActivityUnread to and from JSON with the blaster library. read creates an empty object
 * and pushes it as the tokener's context. It then passes each key's hash to readValue and skips
 * the value when no case matches. toJson writes JSON null for a null object; otherwise it wraps
 * toJsonValues in an object.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class ActivityUnread$$Factory implements BlasterFactory<ActivityUnread> {
  @Override
  public ActivityUnread read(Blaster blaster, JsonTokener json) {
    ActivityUnread object = new ActivityUnread();
    json.pushContext(object);
    try {
      json.beginObject();
      // Missing keys leave the field at its default (false). On a JsonException,
      // handleParseException runs and, if it returns, the partly filled object is popped and
      // returned.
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

  public static boolean readValue(Blaster blaster, JsonTokener json, ActivityUnread object, int hash) {
    switch (hash) {
      // The JSON key differs from the field name; toJsonValues writes the same key, so written
      // output reads back into isUnread.
      case /* isUnreadActivity */ -1537133656: {
        object.isUnread = json.nextBoolean();
        return true;
      }
    }
    // Returning false makes read skip the value of an unrecognised key.
    return false;
  }

  @Override
  public void toJson(Blaster blaster, ActivityUnread object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, ActivityUnread object, JsonWriter writer) throws IOException {
    writer.name("isUnreadActivity").value(object.isUnread);
  }
}
