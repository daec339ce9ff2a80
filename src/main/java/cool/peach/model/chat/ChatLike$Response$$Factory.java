/*
 * Converts the ChatLike.Response envelope to and from JSON. It works like the Post response
 * factory, except that data holds a ChatLike. read loops over keys through readValue and skips the
 * ones it does not recognise. toJson and toJsonValues write the envelope, and the nested data and
 * error objects go through blaster.toJson.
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

public class ChatLike$Response$$Factory implements BlasterFactory<ChatLike.Response> {

  @Override public ChatLike.Response read(Blaster blaster, JsonTokener reader) {
    ChatLike.Response target = new ChatLike.Response();
    // Pushed before beginObject and popped after the loop, so the response is the reader's context
    // while its members are read.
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
   * The data case passes ChatLike.class to blaster.read, so the payload is decoded as a full
   * ChatLike rather than a Post.
   */
  public static boolean readValue(Blaster blaster, JsonTokener reader, ChatLike.Response target, int hash) {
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
        target.data = blaster.read(ChatLike.class, reader);
        return true;
      case 633655086:
        target.newUserToken = reader.nextString();
        return true;
    }
    return false;
  }

  @Override public void toJson(Blaster blaster, ChatLike.Response target, JsonWriter writer) throws IOException {
    // A null response is written as JSON null and no members are emitted.
    if (target == null) { writer.nullValue(); return; }
    writer.beginObject();
    toJsonValues(blaster, target, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, ChatLike.Response target, JsonWriter writer) throws IOException {
    // Nested objects are delegated to blaster.toJson, while scalars and strings use the writer's
    // value overloads.
    writer.name("data");
    blaster.toJson(target.data, writer);
    writer.name("success").value(target.success);
    writer.name("error");
    blaster.toJson(target.error, writer);
    writer.name("newUserToken").value(target.newUserToken);
    writer.name("newStreamToken").value(target.newStreamToken);
  }
}
