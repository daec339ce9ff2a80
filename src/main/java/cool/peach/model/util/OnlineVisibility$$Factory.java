/*
 * Converts OnlineVisibility to and from a JSON object holding one boolean. read walks the keys and
 * lets readValue set visible when the key hash matches, skipping anything else. toJson writes
 * null, or an object built by toJsonValues.
 */
package cool.peach.model.util;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class OnlineVisibility$$Factory implements BlasterFactory<OnlineVisibility> {
  @Override
  
  public OnlineVisibility read(Blaster __blaster, JsonTokener __jt) {
    OnlineVisibility onlineVisibility = new OnlineVisibility();
    __jt.pushContext(onlineVisibility);
    try {
    __jt.beginObject();
    while (!__jt.finishObject()) {
          if (!readValue(__blaster, __jt, onlineVisibility, __jt.nextKeyHash())) {
        __jt.skipValue();
      }
    }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    __jt.popContext();
    return onlineVisibility;
  }

  @Override
  public void toJson(Blaster __blaster, OnlineVisibility _object, JsonWriter __jw) throws IOException {
    if (_object == null) {
      __jw.nullValue();
    } else {
      __jw.beginObject();
      toJsonValues(__blaster, _object, __jw);
      __jw.endObject();
    }
  }

  public static boolean readValue(Blaster __blaster, JsonTokener __jt, OnlineVisibility _object, int __keyHash) {
    switch (__keyHash) {
    case 2129488325:
      // visible is read as a JSON boolean; if the key is absent, it keeps its default of false.
      _object.visible = __jt.nextBoolean();
      return true;

    default:
      return false;
    }
  }

  public static void toJsonValues(Blaster __blaster, OnlineVisibility _object, JsonWriter __jw) throws IOException {
    // The JSON name written for visible is onlineVisibility, not the field name.
    __jw.name("onlineVisibility").value(_object.visible);
  }
}
