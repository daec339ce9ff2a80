/*
 * Reads a push packet by choosing a concrete packet class from its type value and handing the
 * whole object to that class's reader. If the type is absent or not recognised, the packet is read
 * as UnknownPkt. readValue and toJsonValues handle the shared type field, so the per-class
 * factories can chain to them.
 */
package cool.peach.model.push;

import blaster.Blaster;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;

import java.io.IOException;

public class PushPacket$$Factory implements BlasterFactory<PushPacket> {
  @Override
  
  public PushPacket read(Blaster __blaster, JsonTokener __jt) {
    // Peek at the "type" key to pick the concrete packet class, then rewind and read it whole
    if (!__jt.skipToKey("type")) {
      // Without a type key the packet cannot be classified, so it is read as UnknownPkt.
      return __blaster.read(PushPacket.UnknownPkt.class, __jt);
    }
    PushPacket.Type typeValue = __blaster.read(PushPacket.Type.class, __jt);
    // Rewind so the chosen class reader parses the object from its start, not from just past the
    // type value.
    __jt.rewind();
    switch (typeValue) {
    case CHAT$CREATE:
      return __blaster.read(ChatCreatePkt.class, __jt);
    case CHAT$DELETE:
      return __blaster.read(ChatDeletePkt.class, __jt);
    case CHAT$READ:
      return __blaster.read(ChatReadPkt.class, __jt);
    case CHAT$LIKE:
      return __blaster.read(ChatLikePkt.class, __jt);
    // UNKNOWN, and any Type constant without a case here, is read as UnknownPkt.
    default:
      return __blaster.read(PushPacket.UnknownPkt.class, __jt);
    }
  }

  @Override
  public void toJson(Blaster __blaster, PushPacket _object, JsonWriter __jw) throws IOException {
  }

  /**
   * Returns true when the key hash matched and its value was consumed; false tells the caller to
   * skip the value.
   */
  public static boolean readValue(Blaster __blaster, JsonTokener __jt, PushPacket _object, int __keyHash) {
    switch (__keyHash) {
    case 3575610:
      _object.type = __blaster.read(PushPacket.Type.class, __jt);
      return true;
    }
    return false;
  }

  public static void toJsonValues(Blaster __blaster, PushPacket _object, JsonWriter __jw) throws IOException {
    __jw.name("type");
    __blaster.toJson(_object.type, __jw);
  }
}
