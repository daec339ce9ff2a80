/*
 * Reads and writes a Chats page as JSON through Blaster. read builds a Chats and uses readValue to
 * fill the cursor and the chat list. toJson writes null or an object built by toJsonValues, which
 * writes the list as an array, with each Chat serialised by blaster.toJson, and then the cursor.
 */
package cool.peach.model.chat;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;
import java.util.ArrayList;

public class Chats$$Factory implements BlasterFactory<Chats> {

  @Override public Chats read(Blaster blaster, JsonTokener reader) {
    Chats target = new Chats();
    // Context push, matched by the pop after the loop.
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

  public static boolean readValue(Blaster blaster, JsonTokener reader, Chats target, int hash) {
    switch(hash) {
      case -1349119146:
        target.cursor = reader.nextString();
        return true;
      case 94623771:
        // Elements are read into the existing list when target.chats is already set, and into a
        // new ArrayList only when it is null. If the key appears twice, the second array is
        // therefore added to the first.
        target.chats = BlasterUtil.readInto(blaster, target.chats == null ? new ArrayList<Chat>() : target.chats, Chat.class, reader);
        return true;
    }
    return false;
  }

  @Override public void toJson(Blaster blaster, Chats target, JsonWriter writer) throws IOException {
    if (target == null) { writer.nullValue(); return; }
    writer.beginObject();
    toJsonValues(blaster, target, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, Chats target, JsonWriter writer) throws IOException {
    writer.name("chats");
    // A null list is written as JSON null, while an empty list becomes an empty array, so the two
    // cases stay distinct on the wire.
    if (target.chats == null) { writer.nullValue(); }
    else {
      writer.beginArray();
      for (Chat chat : target.chats) blaster.toJson(chat, writer);
      writer.endArray();
    }
    writer.name("cursor").value(target.cursor);
  }
}
