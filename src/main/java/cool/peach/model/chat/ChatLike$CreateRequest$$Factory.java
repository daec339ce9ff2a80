/*
 * Handles JSON for ChatLike.CreateRequest with the same key set and wire format as the ChatLike
 * factory. read starts from a new request and feeds every key hash to readValue, and any key that
 * readValue does not claim is skipped. For output, toJson handles a null target and the object
 * brackets, while toJsonValues emits the four fields.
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

public class ChatLike$CreateRequest$$Factory implements BlasterFactory<ChatLike.CreateRequest> {

  @Override public ChatLike.CreateRequest read(Blaster blaster, JsonTokener reader) {
    ChatLike.CreateRequest target = new ChatLike.CreateRequest();
    // The push here is paired with the popContext call after the loop, which brackets the parse of
    // this request.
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
   * Four key hashes map to chatID, postID, fragmentIndex and coordinates. Anything else returns
   * false so the caller discards the value.
   */
  public static boolean readValue(Blaster blaster, JsonTokener reader, ChatLike.CreateRequest target, int hash) {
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

  @Override public void toJson(Blaster blaster, ChatLike.CreateRequest target, JsonWriter writer) throws IOException {
    // A null request becomes a bare JSON null rather than an empty object.
    if (target == null) { writer.nullValue(); return; }
    writer.beginObject();
    toJsonValues(blaster, target, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, ChatLike.CreateRequest target, JsonWriter writer) throws IOException {
    writer.name("chatID").value(target.chatID);
    writer.name("postID").value(target.postID);
    writer.name("fragmentIndex").value(target.fragmentIndex);
    writer.name("coordinates");
    // Writes JSON null for an absent point instead of handing null to TypeAdapters.writePoint.
    if (target.coordinates == null) { writer.nullValue(); }
    else { TypeAdapters.writePoint(target.coordinates, writer); }
  }
}
