/*
 * Converts Connections to and from JSON through the blaster library. read opens an object and
 * passes each key's hash to readValue, which stores the value in the matching field and returns
 * true, or returns false so read skips the value; unknown keys are thus ignored. toJson writes
 * null for a null instance and otherwise wraps toJsonValues in an object. toJsonValues writes all
 * ten fields in a fixed order, and a null list is written as JSON null rather than left out.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;
import java.util.ArrayList;

public class Connections$$Factory implements BlasterFactory<Connections> {
  @Override
  public Connections read(Blaster blaster, JsonTokener jsonReader) {
    final Connections result = new Connections();
    // The result is pushed as the tokener's context before its members are parsed, and popped
    // again once the object has been walked.
    jsonReader.pushContext(result);
    try {
      jsonReader.beginObject();
      while (!jsonReader.finishObject()) {
        final int keyHash = jsonReader.nextKeyHash();
        // A false return means the hash matched no field, and skipping the value keeps the tokener
        // positioned on the next key.
        if (!readValue(blaster, jsonReader, result, keyHash)) {
          jsonReader.skipValue();
        }
      }
    } catch (JsonException e) {
      // A JsonException thrown while walking this object is handed to
      // BlasterUtil.handleParseException.
      BlasterUtil.handleParseException(e);
    }
    jsonReader.popContext();
    return result;
  }

  /**
   * Returns true when keyHash names one of the ten fields and the value has been consumed.
   * Otherwise it returns false without touching the tokener, and the caller must skip the value.
   */
  public static boolean readValue(Blaster blaster, JsonTokener jsonReader, Connections instance,
      int keyHash) {
    switch (keyHash) {
    case -1451726624:
        // The two ignored counts and followerCount each take a JSON integer directly.
        instance.outboundFriendRequestsIgnored = jsonReader.nextInt();
        return true;

    case 982495323:
        // Each list field passes its existing list to readInto when one is set, or a new ArrayList
        // otherwise, and stores whatever readInto returns.
        instance.inboundFriendRequests = BlasterUtil.readInto(blaster, instance.inboundFriendRequests == null ? new ArrayList<FriendRequest>() : instance.inboundFriendRequests, FriendRequest.class, jsonReader);
        return true;

    case -1820187758:
        instance.outboundFriendRequests = BlasterUtil.readInto(blaster, instance.outboundFriendRequests == null ? new ArrayList<FriendRequest>() : instance.outboundFriendRequests, FriendRequest.class, jsonReader);
        return true;

    case -1257355748:
        // The single requester stream is read as a whole Stream through blaster.read and replaces
        // any earlier value.
        instance.requesterStream = blaster.read(Stream.class, jsonReader);
        return true;

    case 1724603733:
        instance.connections = BlasterUtil.readInto(blaster, instance.connections == null ? new ArrayList<Stream>() : instance.connections, Stream.class, jsonReader);
        return true;

    case 765912085:
        instance.followers = BlasterUtil.readInto(blaster, instance.followers == null ? new ArrayList<Stream>() : instance.followers, Stream.class, jsonReader);
        return true;

    case 505518071:
        instance.inboundFriendRequestsIgnored = jsonReader.nextInt();
        return true;

    case 919388167:
        instance.recentFollows = BlasterUtil.readInto(blaster, instance.recentFollows == null ? new ArrayList<Stream>() : instance.recentFollows, Stream.class, jsonReader);
        return true;

    case 1984734097:
        instance.followerCount = jsonReader.nextInt();
        return true;

    case -1127379432:
        instance.recommendedStreams = BlasterUtil.readInto(blaster, instance.recommendedStreams == null ? new ArrayList<Stream>() : instance.recommendedStreams, Stream.class, jsonReader);
        return true;

    // Any other hash falls through to false, so read skips the value.
    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, Connections instance, JsonWriter jsonWriter) throws IOException {
    // A null instance becomes a JSON null instead of an empty object.
    if (instance == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    toJsonValues(blaster, instance, jsonWriter);
    jsonWriter.endObject();
  }

  public static void toJsonValues(Blaster blaster, Connections instance, JsonWriter jsonWriter) throws IOException {
    // Nested objects go through blaster.toJson, which decides how a null stream is written.
    jsonWriter.name("requesterStream");
    blaster.toJson(instance.requesterStream, jsonWriter);
    // Each list is written as null when unset and otherwise as an array of blaster-written
    // elements. An empty list therefore becomes [] and stays distinct from null.
    jsonWriter.name("connections");
    if (instance.connections == null) {
      jsonWriter.nullValue();
    } else {
      jsonWriter.beginArray();
      for (Stream _val : instance.connections) {
        blaster.toJson(_val, jsonWriter);
      }
      jsonWriter.endArray();
    }
    jsonWriter.name("followers");
    if (instance.followers == null) {
      jsonWriter.nullValue();
    } else {
      jsonWriter.beginArray();
      for (Stream _val : instance.followers) {
        blaster.toJson(_val, jsonWriter);
      }
      jsonWriter.endArray();
    }
    jsonWriter.name("followerCount");
    // Ints are always written, so an unset count appears as 0.
    jsonWriter.value(instance.followerCount);
    jsonWriter.name("recommendedStreams");
    if (instance.recommendedStreams == null) {
      jsonWriter.nullValue();
    } else {
      jsonWriter.beginArray();
      for (Stream _val : instance.recommendedStreams) {
        blaster.toJson(_val, jsonWriter);
      }
      jsonWriter.endArray();
    }
    jsonWriter.name("recentFollows");
    if (instance.recentFollows == null) {
      jsonWriter.nullValue();
    } else {
      jsonWriter.beginArray();
      for (Stream _val : instance.recentFollows) {
        blaster.toJson(_val, jsonWriter);
      }
      jsonWriter.endArray();
    }
    jsonWriter.name("inboundFriendRequests");
    if (instance.inboundFriendRequests == null) {
      jsonWriter.nullValue();
    } else {
      jsonWriter.beginArray();
      for (FriendRequest _val : instance.inboundFriendRequests) {
        blaster.toJson(_val, jsonWriter);
      }
      jsonWriter.endArray();
    }
    jsonWriter.name("inboundFriendRequestsIgnored");
    jsonWriter.value(instance.inboundFriendRequestsIgnored);
    jsonWriter.name("outboundFriendRequests");
    if (instance.outboundFriendRequests == null) {
      jsonWriter.nullValue();
    } else {
      jsonWriter.beginArray();
      for (FriendRequest _val : instance.outboundFriendRequests) {
        blaster.toJson(_val, jsonWriter);
      }
      jsonWriter.endArray();
    }
    jsonWriter.name("outboundFriendRequestsIgnored");
    jsonWriter.value(instance.outboundFriendRequestsIgnored);
  }
}
