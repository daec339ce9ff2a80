/*
 * Converts a Chat.Post.Response envelope to and from JSON. read() loops over the object's keys and
 * readValue fills the data payload, the integer success flag, the error object and the two token
 * strings, while unmatched keys are skipped. The nested post and error are parsed and written by
 * blaster with their own factories, and toJsonValues writes the five fields in a fixed order.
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

public class Chat$Post$Response$$Factory implements BlasterFactory<Chat.Post.Response> {

  @Override public Chat.Post.Response read(Blaster blaster, JsonTokener tokener) {
    Chat.Post.Response value = new Chat.Post.Response();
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
  public static boolean readValue(Blaster blaster, JsonTokener tokener, Chat.Post.Response value,
      int keyHash) {
    switch (keyHash) {
      case 3076010:
        // blaster looks up the Chat.Post factory, so the payload gets both the inherited post
        // fields and chatId.
        value.data = blaster.<Chat.Post>read(Chat.Post.class, tokener);
        return true;
      case -1867169789:
        // success is read as an int, not a boolean, and is written back the same way.
        value.success = tokener.nextInt();
        return true;
      case 96784904:
        // The error object is parsed by the BaseResponse.Error factory through blaster.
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

  @Override public void toJson(Blaster blaster, Chat.Post.Response value, JsonWriter writer) throws IOException {
    if (value == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      toJsonValues(blaster, value, writer);
      writer.endObject();
    }
  }

  public static void toJsonValues(Blaster blaster, Chat.Post.Response value, JsonWriter writer) throws IOException {
    // data and error are handed to blaster.toJson without a null check here, unlike the token
    // strings, which go straight to the writer.
    writer.name("data");
    blaster.toJson(value.data, writer);
    writer.name("success").value(value.success);
    writer.name("error");
    blaster.toJson(value.error, writer);
    writer.name("newUserToken").value(value.newUserToken);
    writer.name("newStreamToken").value(value.newStreamToken);
  }
}
