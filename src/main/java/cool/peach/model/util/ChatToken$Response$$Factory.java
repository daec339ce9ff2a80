/*
 * Converts ChatToken.Response, the envelope around a ChatToken, to and from JSON. read walks the
 * object's keys and routes each key hash through readValue. readValue fills the success code, the
 * error, the two new tokens, or the nested ChatToken payload. toJsonValues writes those five
 * fields back in a fixed order.
 */
package cool.peach.model.util;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.BaseResponse;

import java.io.IOException;

public class ChatToken$Response$$Factory implements BlasterFactory<ChatToken.Response> {
  @Override
  
  public ChatToken.Response read(Blaster __blaster, JsonTokener __jt) {
    ChatToken.Response response = new ChatToken.Response();
    __jt.pushContext(response);
    try {
    __jt.beginObject();
    while (!__jt.finishObject()) {
          // A key whose hash matches no case is skipped, so unknown envelope fields leave the
          // response unchanged.
          if (!readValue(__blaster, __jt, response, __jt.nextKeyHash())) {
        __jt.skipValue();
      }
    }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    __jt.popContext();
    return response;
  }

  @Override
  public void toJson(Blaster __blaster, ChatToken.Response _object, JsonWriter __jw) throws IOException {
    if (_object == null) {
      __jw.nullValue();
    } else {
      __jw.beginObject();
      toJsonValues(__blaster, _object, __jw);
      __jw.endObject();
    }
  }

  public static boolean readValue(Blaster __blaster, JsonTokener __jt, ChatToken.Response _object, int __keyHash) {
    switch (__keyHash) {
    case 2120213657:
      _object.newStreamToken = __jt.nextString();
      return true;

    case -1867169789:
      _object.success = __jt.nextInt();
      return true;

    case 96784904:
      _object.error = __blaster.read(BaseResponse.Error.class, __jt);
      return true;

    case 633655086:
      _object.newUserToken = __jt.nextString();
      return true;

    case 3076010:
      // The nested payload is parsed by the Blaster's reader for ChatToken.
      _object.data = __blaster.read(ChatToken.class, __jt);
      return true;

    default:
      return false;
    }
  }

  /**
   * The nested data and error go through the Blaster; the scalar fields are written directly with
   * their values.
   */
  public static void toJsonValues(Blaster __blaster, ChatToken.Response _object, JsonWriter __jw) throws IOException {
    __jw.name("data");
    __blaster.toJson(_object.data, __jw);
    __jw.name("success").value(_object.success);
    __jw.name("error");
    __blaster.toJson(_object.error, __jw);
    __jw.name("newUserToken").value(_object.newUserToken);
    __jw.name("newStreamToken").value(_object.newStreamToken);
  }
}
