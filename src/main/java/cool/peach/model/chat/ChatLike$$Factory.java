/*
 * Reads and writes ChatLike as JSON through the Blaster library. read builds an empty ChatLike and
 * loops over the object's keys, handing each key hash to readValue, which fills the matching field
 * or lets read skip the value. toJson brackets toJsonValues with object start and end, and
 * toJsonValues writes the four fields in a fixed order, with the point going through TypeAdapters.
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

public class ChatLike$$Factory implements BlasterFactory<ChatLike> {

  @Override public ChatLike read(Blaster blaster, JsonTokener reader) {
    ChatLike target = new ChatLike();
    // The target is pushed as the reader's context before parsing starts, and popped again just
    // before it is returned.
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
   * Each case matches one field's key hash and consumes its value. Returning false makes read call
   * skipValue, so unknown keys are passed over instead of failing, and key order in the input does
   * not matter.
   */
  public static boolean readValue(Blaster blaster, JsonTokener reader, ChatLike target, int hash) {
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

  @Override public void toJson(Blaster blaster, ChatLike target, JsonWriter writer) throws IOException {
    if (target == null) { writer.nullValue(); return; }
    writer.beginObject();
    toJsonValues(blaster, target, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, ChatLike target, JsonWriter writer) throws IOException {
    writer.name("chatID").value(target.chatID);
    writer.name("postID").value(target.postID);
    writer.name("fragmentIndex").value(target.fragmentIndex);
    writer.name("coordinates");
    // A missing point is written as JSON null, so the "coordinates" key appears even when the
    // field is unset.
    if (target.coordinates == null) { writer.nullValue(); }
    else { TypeAdapters.writePoint(target.coordinates, writer); }
  }
}
