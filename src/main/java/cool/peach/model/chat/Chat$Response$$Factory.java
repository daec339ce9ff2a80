/*
 * Converts a Chat.Response envelope, whose data payload is a whole Chat, to and from JSON.
 * readValue matches key hashes for data, the integer success flag, the error object and the two
 * token strings, and read() skips the values of any other keys. The payload goes through blaster,
 * which hands it to Chat$$Factory, and toJsonValues writes the five fields in a fixed order inside
 * the object that toJson opens.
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

public class Chat$Response$$Factory implements BlasterFactory<Chat.Response> {

  @Override public Chat.Response read(Blaster blaster, JsonTokener tokener) {
    Chat.Response value = new Chat.Response();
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
  public static boolean readValue(Blaster blaster, JsonTokener tokener, Chat.Response value,
      int keyHash) {
    switch (keyHash) {
      case 3076010:
        // blaster hands the payload to the Chat factory, which fills the chat's posts and streams
        // along with the rest.
        value.data = blaster.<Chat>read(Chat.class, tokener);
        return true;
      case -1867169789:
        // success is parsed as an int, matching how toJsonValues writes it.
        value.success = tokener.nextInt();
        return true;
      case 96784904:
        value.error = blaster.<BaseResponse.Error>read(BaseResponse.Error.class, tokener);
        return true;
      case 633655086:
        value.newUserToken = tokener.nextString();
        return true;
      case 2120213657:
        value.newStreamToken = tokener.nextString();
        return true;
      default:
        return false;
    }
  }

  @Override public void toJson(Blaster blaster, Chat.Response value, JsonWriter writer) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      toJsonValues(blaster, value, writer);
      writer.endObject();
    }
  }

  public static void toJsonValues(Blaster blaster, Chat.Response value, JsonWriter writer) throws IOException {
    // The payload and error are written through blaster so that their own factories produce the
    // nested objects.
    writer.name("data");
    blaster.toJson(value.data, writer);
    writer.name("success").value(value.success);
    writer.name("error");
    blaster.toJson(value.error, writer);
    writer.name("newUserToken").value(value.newUserToken);
    writer.name("newStreamToken").value(value.newStreamToken);
  }
}
