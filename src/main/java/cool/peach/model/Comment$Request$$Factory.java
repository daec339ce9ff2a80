/*
 * Maps Comment.Request to and from JSON over two keys, postID and body. It uses the same read loop
 * and toJson wrapper as Comment$$Factory. Unknown keys are skipped, and a key absent from the
 * input leaves its field null.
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
 * Reads and writes the body of POST /comment.
 */
public class Comment$Request$$Factory implements BlasterFactory<Comment.Request> {
  public Comment.Request read(Blaster blaster, JsonTokener tokener) {
    final Comment.Request target = new Comment.Request();
    tokener.pushContext(target);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
        if (readValue(blaster, tokener, target, tokener.nextKeyHash())) continue;
        tokener.skipValue();
      }
    } catch (JsonException e) {
      // A JsonException is handed to BlasterUtil. If that call returns, the context is still
      // popped and the partly filled request is returned.
      BlasterUtil.handleParseException(e);
    }
    tokener.popContext();
    return target;
  }

  public static boolean readValue(Blaster blaster, JsonTokener tokener, Comment.Request object, int nextKeyHash) {
    switch (nextKeyHash) {
      // Only the exact spelling postID matches this hash. "postId" differs in the case of its last
      // letter, so it hashes differently and falls through to skipValue.
      case /* postID */ -982451781: {
        object.postId = tokener.nextString();
        return true;
      }
      case /* body */ 3029410: {
        object.body = tokener.nextString();
        return true;
      }
      default:
        return false;
    }
  }

  public void toJson(Blaster blaster, Comment.Request object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, Comment.Request object, JsonWriter writer) throws IOException {
    // The JSON key is "postID" while the field is postId.
    writer.name("postID").value(object.postId);
    writer.name("body").value(object.body);
  }
}
