/*
 * Reads a message part from JSON by peeking at its "type" key and handing the whole object to the
 * reader of the matching concrete class. Its static helpers read and write the type and subtype
 * fields that every part shares, and the Container factory calls them.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;

import cool.peach.model.MessagePart.Subtype;
import cool.peach.model.MessagePart.Type;

import java.io.IOException;

@SuppressWarnings("unchecked")
public class MessagePart$$Factory implements BlasterFactory<MessagePart> {
  @Override
  public MessagePart read(Blaster blaster, JsonTokener in) {
    if (!in.skipToKey("type")) {
      return blaster.read(MessagePart.Unsupported.class, in);
    }

    Type type = blaster.read(Type.class, in);
    // Rewinding lets the concrete reader parse the object from its start, type key included,
    // instead of starting after the type value.
    in.rewind();

    switch (type) {
      case TEXT:
        return blaster.read(MessagePart.Text.class, in);
      case IMAGE:
        return blaster.read(MessagePart.Image.class, in);
      case GIF:
        return blaster.read(MessagePart.Gif.class, in);
      case VIDEO:
        return blaster.read(MessagePart.Video.class, in);
      case MUSIC:
        return blaster.read(MessagePart.Music.class, in);
      case LINK:
        return blaster.read(MessagePart.Link.class, in);
      case LOCATION:
        return blaster.read(MessagePart.LocationPart.class, in);
      // UNSUPPORTED and the underscore types have no branch of their own, so they fall back to
      // Unsupported.
      default:
        return blaster.read(MessagePart.Unsupported.class, in);
    }
  }

  @Override
  public void toJson(Blaster blaster, MessagePart object, JsonWriter out) throws IOException {

  }

  /**
   * Returns true when keyHash selected type or subtype and the value was consumed; false tells the
   * caller to try its own keys or skip the value.
   */
  public static boolean readValue(Blaster blaster, JsonTokener in, MessagePart object,
      int keyHash) {
    switch (keyHash) {
      case -1867567750: {
        object.subtype = blaster.read(Subtype.class, in);
        return true;
      }
      case 3575610: {
        object.type = blaster.read(Type.class, in);
        return true;
      }
      default: return false;
    }
  }

  public static void toJsonValues(Blaster blaster, MessagePart object, JsonWriter out)
      throws IOException {
    out.name("type");
    blaster.toJson(object.type, out);
    out.name("subtype");
    blaster.toJson(object.subtype, out);
  }
}
