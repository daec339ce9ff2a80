/*
 * Turns the like body into JSON and back. postID is the only key read or written, and any other
 * key is skipped.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

/**
 * Reads and writes the body of POST /like.
 */
public class PostRequest$$Factory implements BlasterFactory<PostRequest> {
  public PostRequest read(Blaster blaster, JsonTokener tokener) {
    final PostRequest target = new PostRequest();
    tokener.pushContext(target);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
        // A body holding other keys still parses because their values are skipped, and postId
        // stays null if postID is absent.
        if (readValue(blaster, tokener, target, tokener.nextKeyHash())) continue;
        tokener.skipValue();
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    tokener.popContext();
    return target;
  }

  public static boolean readValue(Blaster blaster, JsonTokener tokener, PostRequest object, int nextKeyHash) {
    // Returns true only for postID, whose value is read as a string.
    switch (nextKeyHash) {
      case /* postID */ -982451781: {
        object.postId = tokener.nextString();
        return true;
      }
      default:
        return false;
    }
  }

  public void toJson(Blaster blaster, PostRequest object, JsonWriter writer) throws IOException {
    // A null request is written as JSON null, not as an object without postID.
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  /**
   * Writes the key without the surrounding braces, which toJson adds.
   */
  public static void toJsonValues(Blaster blaster, PostRequest object, JsonWriter writer) throws IOException {
    // The JSON key is "postID" while the field is postId.
    writer.name("postID").value(object.postId);
  }
}
