/*
 * Converts a Chat to and from JSON through the blaster library. read() creates an empty Chat and
 * loops over the object's keys, giving each key's hash to readValue, which fills one field per
 * matched hash and returns false otherwise. toJson wraps toJsonValues in an object, and
 * toJsonValues writes every field under a fixed name in a fixed order. Dates go through
 * TypeAdapters in both directions, and nested streams, message parts and posts are handed back to
 * blaster for their own factories.
 */
package cool.peach.model.chat;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.MessagePart;
import cool.peach.model.Stream;
import cool.peach.model.adapter.TypeAdapters;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Chat$$Factory implements BlasterFactory<Chat> {

  @Override public Chat read(Blaster blaster, JsonTokener tokener) {
    Chat value = new Chat();
    // The value being built is pushed as the tokener's context while its fields are parsed and
    // popped again before it is returned.
    tokener.pushContext(value);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
        // A false result means no field matched this hash; skipping the value keeps the tokener
        // aligned on the next key.
        if (!readValue(blaster, tokener, value, tokener.nextKeyHash())) {
          // unknown keys are skipped
          tokener.skipValue();
        }
      }
    } catch (JsonException e) {
      // Parse errors go to BlasterUtil.handleParseException; if that returns normally, the partly
      // filled Chat is still returned.
      BlasterUtil.handleParseException(e);
    }
    tokener.popContext();
    return value;
  }

  // per-key logic; each JSON key is switched on by its hash code
  public static boolean readValue(Blaster blaster, JsonTokener tokener, Chat value,
      int keyHash) {
    switch (keyHash) {
      case 3355:
        value.id = tokener.nextString();
        return true;
      case -657551949:
        value.isDirect = tokener.nextBoolean();
        return true;
      case -522329658:
        value.isDisabled = tokener.nextBoolean();
        return true;
      case -1881890573:
        // streams
        value.streams = value.streams == null ? new HashMap<String, Stream>() : value.streams;
        tokener.beginObject();
        while (!tokener.finishObject()) {
          final String key = tokener.nextKey();
          value.streams.put(key, blaster.<Stream>read(Stream.class, tokener));
        }
        return true;
      case -1459477172:
        // Timestamps are read by TypeAdapters.readDate and written back by
        // TypeAdapters.toUnixSeconds, so a round trip stays in the same unit.
        value.lastRead = TypeAdapters.readDate(blaster, tokener);
        return true;
      case 1649733957:
        value.lastUpdated = TypeAdapters.readDate(blaster, tokener);
        return true;
      case 2065669729:
        value.isMuted = tokener.nextBoolean();
        return true;
      case -166238855:
        value.isUnread = tokener.nextBoolean();
        return true;
      case 581143904:
        value.unreadPostCount = tokener.nextInt();
        return true;
      case -1455877999:
        // readInto adds the parsed parts to the existing list when there is one, or else to a
        // fresh ArrayList.
        value.lastMessage = BlasterUtil.readInto(blaster, value.lastMessage == null ? new ArrayList<MessagePart>() : value.lastMessage, MessagePart.class, tokener);
        return true;
      case 147774321:
        value.lastMessageStream = blaster.<Stream>read(Stream.class, tokener);
        return true;
      case 1606111067:
        value.chatPosts = BlasterUtil.readInto(blaster, value.chatPosts == null ? new ArrayList<Chat.Post>() : value.chatPosts, Chat.Post.class, tokener);
        return true;
      case -1349119146:
        value.cursor = tokener.nextString();
        return true;
      // Returning false leaves the key to the caller, which skips its value.
      default:
        return false;
    }
  }

  /**
   * A null Chat is written as a JSON null instead of an object.
   */
  @Override public void toJson(Blaster blaster, Chat value, JsonWriter writer) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      toJsonValues(blaster, value, writer);
      writer.endObject();
    }
  }

  /**
   * Writes names and values only; callers must open and close the enclosing object around this
   * call.
   */
  public static void toJsonValues(Blaster blaster, Chat value, JsonWriter writer) throws IOException {
    writer.name("id").value(value.id);
    writer.name("isDirect").value(value.isDirect);
    writer.name("isDisabled").value(value.isDisabled);
    // streams
    writer.name("streams");
    if (value.streams == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      for (Map.Entry<String, Stream> entry : value.streams.entrySet()) {
        writer.name(entry.getKey());
        // A null stream inside the map is written as an explicit null under its key.
        if (entry.getValue() == null) {
          writer.nullValue();
        } else {
          blaster.toJson(entry.getValue(), writer);
        }
      }
      writer.endObject();
    }
    writer.name("lastRead");
    if (value.lastRead == null) {
      writer.nullValue();
    } else {
      // Stored as Unix seconds so readDate can turn it back into the same Date.
      writer.value(TypeAdapters.toUnixSeconds(value.lastRead));
    }
    writer.name("lastUpdated");
    if (value.lastUpdated == null) {
      writer.nullValue();
    } else {
      writer.value(TypeAdapters.toUnixSeconds(value.lastUpdated));
    }
    writer.name("isMuted").value(value.isMuted);
    writer.name("isUnread").value(value.isUnread);
    writer.name("unreadPostCount").value(value.unreadPostCount);
    writer.name("lastMessage");
    if (value.lastMessage == null) {
      writer.nullValue();
    } else {
      writer.beginArray();
      for (MessagePart item : value.lastMessage) {
        blaster.toJson(item, writer);
      }
      writer.endArray();
    }
    writer.name("lastMessageStream");
    blaster.toJson(value.lastMessageStream, writer);
    writer.name("chatPosts");
    if (value.chatPosts == null) {
      writer.nullValue();
    } else {
      writer.beginArray();
      for (Chat.Post item : value.chatPosts) {
        blaster.toJson(item, writer);
      }
      writer.endArray();
    }
    writer.name("cursor").value(value.cursor);
  }
}
