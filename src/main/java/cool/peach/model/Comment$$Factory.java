/*
 * Converts Comment to and from JSON for the blaster library. read walks an object's keys and
 * passes each key's hash to readValue, which either fills a field and returns true or returns
 * false so the value is skipped. toJson wraps toJsonValues in an object, and the static helpers
 * are public so other factories can reuse them.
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
 * Reads and writes Comment; the author is the stream under "authorStream", as in activity bodies.
 */
public class Comment$$Factory implements BlasterFactory<Comment> {
  public Comment read(Blaster blaster, JsonTokener tokener) {
    final Comment target = new Comment();
    tokener.pushContext(target);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
        // Keys arrive as String.hashCode values; for example "id" is 105*31+100 = 3355. A key
        // missing from the switch is skipped, so its value is dropped.
        if (readValue(blaster, tokener, target, tokener.nextKeyHash())) continue;
        tokener.skipValue();
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    tokener.popContext();
    return target;
  }

  public static boolean readValue(Blaster blaster, JsonTokener tokener, Comment object, int nextKeyHash) {
    switch (nextKeyHash) {
      case /* id */ 3355: {
        object.id = tokener.nextString();
        return true;
      }
      case /* authorStream */ 290244843: {
        // The nested stream object is parsed by whatever factory blaster holds for Stream.
        object.author = blaster.read(Stream.class, tokener);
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

  public void toJson(Blaster blaster, Comment object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, Comment object, JsonWriter writer) throws IOException {
    writer.name("id").value(object.id);
    writer.name("authorStream");
    blaster.toJson(object.author, writer);
    writer.name("body").value(object.body);
  }
}
