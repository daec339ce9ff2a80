/*
 * Converts Stream objects to and from JSON through the blaster library. read opens an object,
 * hands each key hash to readValue, and skips any value whose key readValue does not match, so
 * unknown keys are tolerated. toJson wraps toJsonValues in an object or writes a JSON null. The
 * tokener context pushed in read is popped only after the loop, so nested reads such as posts run
 * while it is in place.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.adapter.TypeAdapters;

import java.io.IOException;
import java.util.ArrayList;

public class Stream$$Factory implements BlasterFactory<Stream> {
  /**
   * Starts from an empty Stream, so fields absent from the JSON keep their Java defaults of null
   * or false.
   */
  public Stream read(Blaster blaster, JsonTokener tokener) {
    final Stream target = new Stream();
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

  /**
   * Matches a key hash against the known fields and reads the value into object. Returning false
   * tells the caller the value is still unread and must be skipped. Being public and static, it
   * can fill an existing object for any caller whose tokener sits at a value.
   */
  public static boolean readValue(Blaster blaster, JsonTokener tokener, Stream object, int nextKeyHash) {
    switch (nextKeyHash) {
      // Both date fields are read with TypeAdapters.readDate; toJsonValues writes them back with
      // TypeAdapters.toUnixSeconds.
      case /* lastOnline */ 1819503753: {
        object.lastOnline = TypeAdapters.readDate(blaster, tokener);
        return true;
      }
      case /* name */ 3373707: {
        object.name = tokener.nextString();
        return true;
      }
      case /* id */ 3355: {
        object.id = tokener.nextString();
        return true;
      }
      case /* isPublic */ -303389645: {
        object.isPublic = tokener.nextBoolean();
        return true;
      }
      case /* followsYou */ -2026136099: {
        object.followsYou = tokener.nextBoolean();
        return true;
      }
      case /* youFollow */ -906614608: {
        object.youFollow = tokener.nextBoolean();
        return true;
      }
      case /* avatarSrc */ -428647989: {
        object.avatarSrc = tokener.nextString();
        return true;
      }
      case /* lastRead */ -1459477172: {
        object.lastRead = TypeAdapters.readDate(blaster, tokener);
        return true;
      }
      case /* cursor */ -1349119146: {
        object.cursor = tokener.nextString();
        return true;
      }
      // The JSON key is streamID while the field is streamId; toJsonValues writes the same key, so
      // the mapping round-trips.
      case /* streamID */ 1790933147: {
        object.streamId = tokener.nextString();
        return true;
      }
      case /* isFavorite */ 257519846: {
        object.isFavorite = tokener.nextBoolean();
        return true;
      }
      case /* token */ 110541305: {
        object.token = tokener.nextString();
        return true;
      }
      case /* displayName */ 1714148973: {
        object.displayName = tokener.nextString();
        return true;
      }
      // Posts are appended into the existing list when one is set, otherwise into a new ArrayList.
      // In read the target is always fresh, so a new list is made there.
      case /* posts */ 106855379: {
        object.posts = BlasterUtil.readInto(blaster, (object.posts != null ? object.posts : new ArrayList<cool.peach.model.Post>()), cool.peach.model.Post.class, tokener);
        return true;
      }
      case /* tag */ 114586: {
        object.tag = tokener.nextString();
        return true;
      }
      case /* bio */ 97544: {
        object.bio = tokener.nextString();
        return true;
      }
      default:
        return false;
    }
  }

  /**
   * A null Stream becomes a JSON null instead of an empty object.
   */
  public void toJson(Blaster blaster, Stream object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  /**
   * Writes all sixteen keys in a fixed order. Null dates and a null posts list are written as
   * explicit JSON nulls rather than omitted.
   */
  public static void toJsonValues(Blaster blaster, Stream object, JsonWriter writer) throws IOException {
    writer.name("id").value(object.id);
    writer.name("token").value(object.token);
    writer.name("name").value(object.name);
    writer.name("displayName").value(object.displayName);
    writer.name("bio").value(object.bio);
    writer.name("avatarSrc").value(object.avatarSrc);
    writer.name("isPublic").value(object.isPublic);
    writer.name("isFavorite").value(object.isFavorite);
    writer.name("youFollow").value(object.youFollow);
    writer.name("followsYou").value(object.followsYou);
    writer.name("lastOnline");
    if (object.lastOnline == null) {
      writer.nullValue();
    } else {
      writer.value(TypeAdapters.toUnixSeconds(object.lastOnline));
    }
    writer.name("lastRead");
    if (object.lastRead == null) {
      writer.nullValue();
    } else {
      writer.value(TypeAdapters.toUnixSeconds(object.lastRead));
    }
    writer.name("posts");
    if (object.posts == null) {
      writer.nullValue();
    } else {
      writer.beginArray();
      // Each post is handed to blaster.toJson rather than written inline.
      for (cool.peach.model.Post value : object.posts) {
        blaster.toJson(value, writer);
      }
      writer.endArray();
    }
    writer.name("cursor").value(object.cursor);
    writer.name("tag").value(object.tag);
    writer.name("streamID").value(object.streamId);
  }
}
