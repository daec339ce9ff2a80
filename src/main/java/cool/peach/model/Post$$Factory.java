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

/**
 * Reads and writes Post as JSON; subclass factories call readValue and toJsonValues for the
 * inherited fields. parts, content, liked and date are not keys of their own: the reader fills
 * them from message, likedByMe and the two dates.
 */
public class Post$$Factory implements BlasterFactory<Post> {
  public Post read(Blaster blaster, JsonTokener tokener) {
    final Post target = new Post();
    tokener.pushContext(target);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
        // Unknown keys make readValue return false and their values are skipped.
        if (readValue(blaster, tokener, target, tokener.nextKeyHash())) continue;
        tokener.skipValue();
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    tokener.popContext();
    return target;
  }

  public static boolean readValue(Blaster blaster, JsonTokener tokener, Post object, int nextKeyHash) {
    // Each case is String.hashCode of the key in its comment.
    switch (nextKeyHash) {
      case /* id */ 3355: {
        object.id = tokener.nextString();
        return true;
      }
      case /* clientID */ 908408358: {
        object.clientId = tokener.nextString();
        return true;
      }
      case /* streamID */ 1790933147: {
        object.streamId = tokener.nextString();
        return true;
      }
      case /* authorStreamID */ -247577786: {
        object.authorId = tokener.nextString();
        return true;
      }
      case /* message */ 954925063: {
        // A list already on the object is reused instead of a new one; parts and content share it.
        object.message = BlasterUtil.readInto(blaster, (object.message != null ? object.message : new ArrayList<MessagePart>()), MessagePart.class, tokener);
        object.parts = object.message;
        object.content = object.message;
        return true;
      }
      case /* comments */ -602415628: {
        object.comments = BlasterUtil.readInto(blaster, (object.comments != null ? object.comments : new ArrayList<Comment>()), Comment.class, tokener);
        return true;
      }
      case /* commentCount */ 769627632: {
        object.commentCount = tokener.nextInt();
        return true;
      }
      case /* likeCount */ -189605960: {
        object.likeCount = tokener.nextInt();
        return true;
      }
      case /* likedByMe */ -160467556: {
        object.likedByMe = tokener.nextBoolean();
        object.liked = object.likedByMe;
        return true;
      }
      case /* isFavorite */ 257519846: {
        object.isFavorite = tokener.nextBoolean();
        return true;
      }
      // The JSON keys carry the "is" prefix the fields unread and pinned leave out.
      case /* isUnread */ -166238855: {
        object.unread = tokener.nextBoolean();
        return true;
      }
      case /* isPinned */ -314112606: {
        object.pinned = tokener.nextBoolean();
        return true;
      }
      case /* shareURL */ -743769840: {
        object.shareUrl = tokener.nextString();
        return true;
      }
      // date ends up as updatedAt when there is one, else createdAt, in either key order.
      case /* createdAt */ 598371643: {
        object.createdAt = TypeAdapters.readDate(blaster, tokener);
        if (object.date == null) object.date = object.createdAt;
        return true;
      }
      case /* updatedAt */ -1949194674: {
        object.updatedAt = TypeAdapters.readDate(blaster, tokener);
        if (object.updatedAt != null) object.date = object.updatedAt;
        return true;
      }
      default:
        return false;
    }
  }

  /**
   * A null post writes JSON null rather than an empty object.
   */
  public void toJson(Blaster blaster, Post object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, Post object, JsonWriter writer) throws IOException {
    writer.name("id").value(object.id);
    writer.name("clientID").value(object.clientId);
    writer.name("streamID").value(object.streamId);
    writer.name("authorStreamID").value(object.authorId);
    writer.name("message");
    if (object.message == null) {
      writer.nullValue();
    } else {
      writer.beginArray();
      for (MessagePart value : object.message) {
        blaster.toJson(value, writer);
      }
      writer.endArray();
    }
    writer.name("comments");
    if (object.comments == null) {
      writer.nullValue();
    } else {
      writer.beginArray();
      for (Comment value : object.comments) {
        blaster.toJson(value, writer);
      }
      writer.endArray();
    }
    writer.name("commentCount").value(object.commentCount);
    writer.name("likeCount").value(object.likeCount);
    writer.name("likedByMe").value(object.likedByMe);
    writer.name("isFavorite").value(object.isFavorite);
    writer.name("isUnread").value(object.unread);
    writer.name("isPinned").value(object.pinned);
    writer.name("shareURL").value(object.shareUrl);
    writer.name("createdAt");
    if (object.createdAt == null) {
      writer.nullValue();
    } else {
      writer.value(TypeAdapters.toUnixSeconds(object.createdAt));
    }
    writer.name("updatedAt");
    if (object.updatedAt == null) {
      writer.nullValue();
    } else {
      writer.value(TypeAdapters.toUnixSeconds(object.updatedAt));
    }
  }
}
