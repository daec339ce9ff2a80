/*
 * Converts a Chat.Post to and from JSON by extending the base Post factory with the chatID field.
 * Each key hash goes first to Post$$Factory.readValue, and only unmatched hashes fall through to
 * the chat-specific switch. Writing mirrors this by emitting the parent's fields first and then
 * chatID.
 */
package cool.peach.model.chat;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.Post$$Factory;

import java.io.IOException;

public class Chat$Post$$Factory implements BlasterFactory<Chat.Post> {

  @Override public Chat.Post read(Blaster blaster, JsonTokener tokener) {
    Chat.Post value = new Chat.Post();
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
  public static boolean readValue(Blaster blaster, JsonTokener tokener, Chat.Post value,
      int keyHash) {
    // Shared post fields are filled by the parent factory; only the chat ID is handled here.
    if (Post$$Factory.readValue(blaster, tokener, value, keyHash)) {
      return true;
    }
    switch (keyHash) {
      case -1361631629:
        value.chatId = tokener.nextString();
        return true;
      default:
        return false;
    }
  }

  @Override public void toJson(Blaster blaster, Chat.Post value, JsonWriter writer) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      toJsonValues(blaster, value, writer);
      writer.endObject();
    }
  }

  public static void toJsonValues(Blaster blaster, Chat.Post value, JsonWriter writer) throws IOException {
    Post$$Factory.toJsonValues(blaster, value, writer);
    // chatID is written after all inherited fields, inside the object opened by toJson.
    writer.name("chatID").value(value.chatId);
  }
}
