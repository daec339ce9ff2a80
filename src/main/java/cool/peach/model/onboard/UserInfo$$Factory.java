/*
 * Maps UserInfo to and from JSON. read fills a fresh UserInfo key by key through readValue and
 * skips any key whose hash matches no case. toJson writes null or an object built by toJsonValues.
 */
package cool.peach.model.onboard;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class UserInfo$$Factory implements BlasterFactory<UserInfo> {
  @Override
  public UserInfo read(Blaster blaster, JsonTokener json) {
    UserInfo item = new UserInfo();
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

  public static boolean readValue(Blaster blaster, JsonTokener json, UserInfo item, int hash) {
    switch (hash) {
      case 96619420:
        item.email = json.nextString();
        return true;
      case 381497908:
        // doNotEmail is read with nextBoolean; if the key is missing, the field keeps its default
        // of false.
        item.doNotEmail = json.nextBoolean();
        return true;
      default:
        return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, UserInfo item, JsonWriter json) throws IOException {
    if (item == null) {
      json.nullValue();
    } else {
      json.beginObject();
      toJsonValues(blaster, item, json);
      json.endObject();
    }
  }

  public static void toJsonValues(Blaster blaster, UserInfo item, JsonWriter json) throws IOException {
    // Both keys are always written, doNotEmail first, so UserInfo.withEmail("x") becomes an object
    // with doNotEmail false and email x.
    json.name("doNotEmail").value(item.doNotEmail);
    json.name("email").value(item.email);
  }
}
