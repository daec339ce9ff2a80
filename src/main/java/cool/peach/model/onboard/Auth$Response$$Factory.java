/*
 * Maps Auth.Response, a BaseResponse carrying Auth data, to and from JSON. read fills a fresh
 * Response through readValue and skips unmatched keys. data and error are read through blaster as
 * Auth and BaseResponse.Error, while the token fields and success are read directly. toJson writes
 * null or an object from toJsonValues.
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

public class Auth$Response$$Factory implements BlasterFactory<Auth.Response> {
  @Override
  public Auth.Response read(Blaster blaster, JsonTokener json) {
    Auth.Response item = new Auth.Response();
    json.pushContext(item);
    try {
      json.beginObject();
      while (!json.finishObject()) {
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

  public static boolean readValue(Blaster blaster, JsonTokener json, Auth.Response item, int hash) {
    switch (hash) {
      case 3076010:
        item.data = blaster.read(Auth.class, json);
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
        // success is read with nextInt, so the JSON value here must be an integer.
        item.success = json.nextInt();
        return true;
      default:
        return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, Auth.Response item, JsonWriter json) throws IOException {
    if (item == null) {
      json.nullValue();
    } else {
      json.beginObject();
      toJsonValues(blaster, item, json);
      json.endObject();
    }
  }

  /**
   * Writes data, success, error, newUserToken and newStreamToken in that order. Every name is
   * always written, so a response read with only data comes back out with all five keys.
   */
  public static void toJsonValues(Blaster blaster, Auth.Response item, JsonWriter json) throws IOException {
    json.name("data");
    blaster.toJson(item.data, json);
    json.name("success").value(item.success);
    json.name("error");
    blaster.toJson(item.error, json);
    json.name("newUserToken").value(item.newUserToken);
    json.name("newStreamToken").value(item.newStreamToken);
  }
}
