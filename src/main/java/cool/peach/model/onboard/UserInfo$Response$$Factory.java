/*
 * Maps UserInfo.Response, a BaseResponse whose data is a UserInfo, to and from JSON. Its key cases
 * and writing order match the Auth.Response mapping, except that data is read as UserInfo. read
 * fills a fresh Response through readValue and skips unmatched keys, and toJson writes null or an
 * object from toJsonValues.
 */
package cool.peach.model.onboard;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.BaseResponse;

import java.io.IOException;

public class UserInfo$Response$$Factory implements BlasterFactory<UserInfo.Response> {
  @Override
  public UserInfo.Response read(Blaster blaster, JsonTokener json) {
    UserInfo.Response item = new UserInfo.Response();
    json.pushContext(item);
    try {
      json.beginObject();
      while (!json.finishObject()) {
        // A false return means no case matched the hash, so the value is skipped to leave the
        // tokener at the next key or at the object's end.
        if (!readValue(blaster, json, item, json.nextKeyHash())) {
          json.skipValue();
        }
      }
    } catch (JsonException ex) {
      BlasterUtil.handleParseException(ex);
    }
    json.popContext();
    return item;
  }

  public static boolean readValue(Blaster blaster, JsonTokener json, UserInfo.Response item, int hash) {
    switch (hash) {
      case 3076010:
        item.data = blaster.read(UserInfo.class, json);
        return true;
      case 96784904:
        item.error = blaster.read(BaseResponse.Error.class, json);
        return true;
      case 633655086:
        item.newUserToken = json.nextString();
        return true;
      case 2120213657:
        item.newStreamToken = json.nextString();
        return true;
      case -1867169789:
        item.success = json.nextInt();
        return true;
      default:
        return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, UserInfo.Response item, JsonWriter json) throws IOException {
    if (item == null) {
      json.nullValue();
    } else {
      json.beginObject();
      toJsonValues(blaster, item, json);
      json.endObject();
    }
  }

  /**
   * All five keys are written every time and in this order, so fields never set on item still
   * appear with their default values.
   */
  public static void toJsonValues(Blaster blaster, UserInfo.Response item, JsonWriter json) throws IOException {
    json.name("data");
    blaster.toJson(item.data, json);
    json.name("success").value(item.success);
    json.name("error");
    blaster.toJson(item.error, json);
    json.name("newUserToken").value(item.newUserToken);
    json.name("newStreamToken").value(item.newStreamToken);
  }
}
