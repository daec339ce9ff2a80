package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

/**
 * Reads and writes Post.Request with the keys of Post$$Factory; the stream and chat a request
 * goes to are not written.
 */
public class Post$Request$$Factory implements BlasterFactory<Post.Request> {
  public Post.Request read(Blaster blaster, JsonTokener tokener) {
    final Post.Request target = new Post.Request();
    tokener.pushContext(target);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
        if (readValue(blaster, tokener, target, tokener.nextKeyHash())) continue;
        tokener.skipValue();
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    tokener.popContext();
    return target;
  }

  public static boolean readValue(Blaster blaster, JsonTokener tokener, Post.Request object, int nextKeyHash) {
    // Request adds no keys, so every known key is resolved by Post$$Factory.
    if (Post$$Factory.readValue(blaster, tokener, object, nextKeyHash)) {
      return true;
    }
    switch (nextKeyHash) {
      default:
        return false;
    }
  }

  public void toJson(Blaster blaster, Post.Request object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, Post.Request object, JsonWriter writer) throws IOException {
    Post$$Factory.toJsonValues(blaster, object, writer);
  }
}
