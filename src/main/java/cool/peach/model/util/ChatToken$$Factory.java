/*
 * Converts a ChatToken to and from a JSON object holding one string field. read creates the
 * object, walks its keys and hands each key hash to readValue. readValue either fills chatToken or
 * reports no match, in which case the value is skipped. toJson writes null, or wraps toJsonValues
 * in object braces.
 */
package cool.peach.model.util;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class ChatToken$$Factory implements BlasterFactory<ChatToken> {
  @Override
  
  public ChatToken read(Blaster __blaster, JsonTokener __jt) {
    ChatToken chatToken = new ChatToken();
    // The context push and popContext must stay paired around the parse.
    __jt.pushContext(chatToken);
    try {
    __jt.beginObject();
    while (!__jt.finishObject()) {
          if (!readValue(__blaster, __jt, chatToken, __jt.nextKeyHash())) {
        __jt.skipValue();
      }
    }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    __jt.popContext();
    return chatToken;
  }

  @Override
  public void toJson(Blaster __blaster, ChatToken _object, JsonWriter __jw) throws IOException {
    if (_object == null) {
      __jw.nullValue();
    } else {
      __jw.beginObject();
      toJsonValues(__blaster, _object, __jw);
      __jw.endObject();
    }
  }

  public static boolean readValue(Blaster __blaster, JsonTokener __jt, ChatToken _object, int __keyHash) {
    switch (__keyHash) {
    case 1609796993:
      _object.chatToken = __jt.nextString();
      return true;

    // Returning false makes read skip the value, so extra keys are ignored.
    default:
      return false;
    }
  }

  public static void toJsonValues(Blaster __blaster, ChatToken _object, JsonWriter __jw) throws IOException {
    __jw.name("chatToken").value(_object.chatToken);
  }
}
