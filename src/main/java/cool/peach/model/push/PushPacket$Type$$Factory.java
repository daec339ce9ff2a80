/*
 * Maps a JSON enum value to a PushPacket.Type using the hash the tokener gives for it, and writes
 * a Type back as the value the Blaster produces for it.
 */
package cool.peach.model.push;

import blaster.Blaster;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;

import java.io.IOException;

public class PushPacket$Type$$Factory implements BlasterFactory<PushPacket.Type> {
  @Override
  
  public PushPacket.Type read(Blaster __blaster, JsonTokener __jt) {
    // A JSON null gives null, not UNKNOWN.
    if (__jt.readNullValue()) {
      return null;
    }
    int value = __jt.nextEnumHash(__blaster);
    switch (value) {
    case 1327393736:
      return PushPacket.Type.CHAT$CREATE;

    case 1344229495:
      return PushPacket.Type.CHAT$DELETE;

    case 86731618:
      return PushPacket.Type.CHAT$READ;

    case 86557027:
      return PushPacket.Type.CHAT$LIKE;

    // Any hash without a case becomes UNKNOWN instead of failing, so new type values still parse.
    default:
      return PushPacket.Type.UNKNOWN;
    }
  }

  @Override
  
  public void toJson(Blaster __blaster, PushPacket.Type _object, JsonWriter __jw) throws IOException {
    if (_object == null) {
      __jw.nullValue();
    } else {
      __jw.value(__blaster.toJson(_object));
    }
  }
}
