/*
 * Converts a Chat.CreateRequest to and from JSON, reusing the Post.Request factory for inherited
 * fields. readValue first offers each key hash to Post$Request$$Factory.readValue and handles the
 * stream ID set only when the parent did not match. toJsonValues likewise writes the parent's
 * fields before adding streamIDs as an array of strings.
 */
package cool.peach.model.chat;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.Post$Request$$Factory;

import java.io.IOException;
import java.util.HashSet;

public class Chat$CreateRequest$$Factory implements BlasterFactory<Chat.CreateRequest> {

  @Override public Chat.CreateRequest read(Blaster blaster, JsonTokener tokener) {
    Chat.CreateRequest value = new Chat.CreateRequest();
    tokener.pushContext(value);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
        if (!readValue(blaster, tokener, value, tokener.nextKeyHash())) {
          // unknown keys are skipped
          tokener.skipValue();
        }
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    tokener.popContext();
    return value;
  }

  // per-key logic; each JSON key is switched on by its hash code
  // keys of the parent class are tried first
  public static boolean readValue(Blaster blaster, JsonTokener tokener,
      Chat.CreateRequest value, int keyHash) {
    // The parent's readValue gets the first chance, so a hash it knows always fills an inherited
    // field and never reaches the switch below.
    if (Post$Request$$Factory.readValue(blaster, tokener, value, keyHash)) {
      return true;
    }
    switch (keyHash) {
      case -315647176:
        // streamIDs
        value.streamIds = BlasterUtil.readInto(blaster, value.streamIds == null ? new HashSet<String>() : value.streamIds, String.class, tokener);
        return true;
      default:
        return false;
    }
  }

  @Override public void toJson(Blaster blaster, Chat.CreateRequest value, JsonWriter writer) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      toJsonValues(blaster, value, writer);
      writer.endObject();
    }
  }

  public static void toJsonValues(Blaster blaster, Chat.CreateRequest value, JsonWriter writer) throws IOException {
    // Inherited fields come first, then streamIDs, all within the one object opened by toJson.
    Post$Request$$Factory.toJsonValues(blaster, value, writer);
    writer.name("streamIDs");
    if (value.streamIds == null) {
      writer.nullValue();
    } else {
      writer.beginArray();
      // Each ID is written as a plain string in the set's iteration order.
      for (String item : value.streamIds) {
        writer.value(item);
      }
      writer.endArray();
    }
  }
}
