/*
 * Maps the response envelope around a ChatLike.Post to and from JSON. read fills a new Response by
 * sending each key hash to readValue. Two of its fields, error and data, are nested objects, so
 * they are parsed by blaster.read with their classes, which leaves their format to the factories
 * Blaster uses for those types. toJsonValues writes the envelope fields, and the nested objects go
 * through blaster.toJson.
 */
package cool.peach.model.chat;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.BaseResponse;

import java.io.IOException;

public class ChatLike$Post$Response$$Factory implements BlasterFactory<ChatLike.Post.Response> {

  @Override public ChatLike.Post.Response read(Blaster blaster, JsonTokener reader) {
    ChatLike.Post.Response target = new ChatLike.Post.Response();
    // Context push, paired with the pop after the key loop.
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
   * success is read as an int and the two token fields as strings. data is parsed as a
   * ChatLike.Post, and any unmatched hash returns false so read skips it.
   */
  public static boolean readValue(Blaster blaster, JsonTokener reader, ChatLike.Post.Response target, int hash) {
    switch(hash) {
      case -1867169789:
        target.success = reader.nextInt();
        return true;
      case 96784904:
        target.error = blaster.read(BaseResponse.Error.class, reader);
        return true;
      case 2120213657:
        target.newStreamToken = reader.nextString();
        return true;
      case 3076010:
        target.data = blaster.read(ChatLike.Post.class, reader);
        return true;
      case 633655086:
        target.newUserToken = reader.nextString();
        return true;
    }
    return false;
  }

  @Override public void toJson(Blaster blaster, ChatLike.Post.Response target, JsonWriter writer) throws IOException {
    if (target == null) { writer.nullValue(); return; }
    writer.beginObject();
    toJsonValues(blaster, target, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, ChatLike.Post.Response target, JsonWriter writer) throws IOException {
    // The write order (data, success, error, newUserToken, newStreamToken) differs from the case
    // order in readValue. Reading matches on key hashes, so either order parses back.
    writer.name("data");
    blaster.toJson(target.data, writer);
    writer.name("success").value(target.success);
    writer.name("error");
    blaster.toJson(target.error, writer);
    writer.name("newUserToken").value(target.newUserToken);
    writer.name("newStreamToken").value(target.newStreamToken);
  }
}
