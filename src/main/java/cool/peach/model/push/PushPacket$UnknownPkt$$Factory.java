/*
 * Reads and writes the fallback packet used when a push type is missing or not recognised. It has
 * no fields of its own. Reading keeps only the inherited type field, through
 * PushPacket$$Factory.readValue, and skips every other key. Writing emits just that type field
 * inside an object.
 */
package cool.peach.model.push;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class PushPacket$UnknownPkt$$Factory implements BlasterFactory<PushPacket.UnknownPkt> {
  @Override
  
  public PushPacket.UnknownPkt read(Blaster __blaster, JsonTokener __jt) {
    PushPacket.UnknownPkt unknownPkt = new PushPacket.UnknownPkt();
    // The object stays as the tokener's context until the popContext below, which pairs with this
    // push.
    __jt.pushContext(unknownPkt);
    try {
    __jt.beginObject();
    while (!__jt.finishObject()) {
          if (!readValue(__blaster, __jt, unknownPkt, __jt.nextKeyHash())) {
        // Unmatched keys, data among them, are skipped so the tokener stays aligned on the next
        // key.
        __jt.skipValue();
      }
    }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    __jt.popContext();
    return unknownPkt;
  }

  @Override
  public void toJson(Blaster __blaster, PushPacket.UnknownPkt _object, JsonWriter __jw) throws IOException {
    if (_object == null) {
      __jw.nullValue();
    } else {
      __jw.beginObject();
      toJsonValues(__blaster, _object, __jw);
      __jw.endObject();
    }
  }

  public static boolean readValue(Blaster __blaster, JsonTokener __jt, PushPacket.UnknownPkt _object, int __keyHash) {
    if (PushPacket$$Factory.readValue(__blaster, __jt, _object, __keyHash)) {
      return true;
    }
    return false;
  }

  public static void toJsonValues(Blaster __blaster, PushPacket.UnknownPkt _object, JsonWriter __jw) throws IOException {
    PushPacket$$Factory.toJsonValues(__blaster, _object, __jw);
  }
}
