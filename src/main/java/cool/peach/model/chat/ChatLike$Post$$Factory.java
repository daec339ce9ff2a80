/*
 * Serialises ChatLike.Post to and from JSON, with the same field set and key hashes as ChatLike.
 * read creates a Post, and for each key readValue either assigns the matching field or reports
 * false so the value is skipped. toJson writes null for a null Post, or else an object whose
 * members come from toJsonValues.
 */
package cool.peach.model.chat;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.adapter.TypeAdapters;

import java.io.IOException;

public class ChatLike$Post$$Factory implements BlasterFactory<ChatLike.Post> {

  @Override public ChatLike.Post read(Blaster blaster, JsonTokener reader) {
    ChatLike.Post target = new ChatLike.Post();
    // The Post under construction is the reader's context for the whole loop and is popped before
    // it is returned.
    reader.pushContext(target);
    try {
      reader.beginObject();
      while (!reader.finishObject()) {
        if (!readValue(blaster, reader, target, reader.nextKeyHash())) reader.skipValue();
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    reader.popContext();
    return target;
  }

  /**
   * fragmentIndex is read as a long, and coordinates is read by TypeAdapters.readPoint instead of
   * by the reader directly.
   */
  public static boolean readValue(Blaster blaster, JsonTokener reader, ChatLike.Post target, int hash) {
    switch(hash) {
      case -1361631629:
        target.chatID = reader.nextString();
        return true;
      case -982451781:
        target.postID = reader.nextString();
        return true;
      case -879343518:
        target.fragmentIndex = reader.nextLong();
        return true;
      case 1871919611:
        target.coordinates = TypeAdapters.readPoint(reader);
        return true;
    }
    return false;
  }

  @Override public void toJson(Blaster blaster, ChatLike.Post target, JsonWriter writer) throws IOException {
    if (target == null) { writer.nullValue(); return; }
    writer.beginObject();
    toJsonValues(blaster, target, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, ChatLike.Post target, JsonWriter writer) throws IOException {
    // Keys are written in the order chatID, postID, fragmentIndex, coordinates. readValue does not
    // rely on this order.
    writer.name("chatID").value(target.chatID);
    writer.name("postID").value(target.postID);
    writer.name("fragmentIndex").value(target.fragmentIndex);
    writer.name("coordinates");
    if (target.coordinates == null) { writer.nullValue(); }
    else { TypeAdapters.writePoint(target.coordinates, writer); }
  }
}
