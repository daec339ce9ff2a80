/*
 * Encodes and decodes Chats.Response, the BaseResponse envelope whose data is a Chats page. read
 * sends every key hash to readValue, which sets success, error, data or one of the two tokens, and
 * skips unknown keys. On output the nested data and error go through blaster.toJson, and the
 * remaining fields are written directly.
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

public class Chats$Response$$Factory implements BlasterFactory<Chats.Response> {

  @Override public Chats.Response read(Blaster blaster, JsonTokener reader) {
    Chats.Response target = new Chats.Response();
    // Marks this response as the reader's current context until the pop after the loop.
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
   * data is decoded by blaster.read with Chats.class, which goes through whatever factory Blaster
   * uses for Chats. error is read the same way with BaseResponse.Error.
   */
  public static boolean readValue(Blaster blaster, JsonTokener reader, Chats.Response target, int hash) {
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
        target.data = blaster.read(Chats.class, reader);
        return true;
      case 633655086:
        target.newUserToken = reader.nextString();
        return true;
    }
    return false;
  }

  @Override public void toJson(Blaster blaster, Chats.Response target, JsonWriter writer) throws IOException {
    if (target == null) { writer.nullValue(); return; }
    writer.beginObject();
    toJsonValues(blaster, target, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, Chats.Response target, JsonWriter writer) throws IOException {
    // Envelope fields are written in the order data, success, error, newUserToken, newStreamToken.
    writer.name("data");
    blaster.toJson(target.data, writer);
    writer.name("success").value(target.success);
    writer.name("error");
    blaster.toJson(target.error, writer);
    writer.name("newUserToken").value(target.newUserToken);
    writer.name("newStreamToken").value(target.newStreamToken);
  }
}
