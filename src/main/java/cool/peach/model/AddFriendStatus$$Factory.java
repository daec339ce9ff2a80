/*
 * Converts AddFriendStatus to and from JSON. read fills a new object key by key through readValue,
 * skipping unknown keys, and returns it even after a parse error that handleParseException lets
 * through. toJson writes null for a null object and otherwise writes stream, name and status in
 * that order.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class AddFriendStatus$$Factory implements BlasterFactory<AddFriendStatus> {
  @Override
  public AddFriendStatus read(Blaster blaster, JsonTokener json) {
    AddFriendStatus object = new AddFriendStatus();
    json.pushContext(object);
    try {
      json.beginObject();
      // The loop ends when finishObject reports the closing brace; each pass consumes one key and
      // its value.
      while (!json.finishObject()) {
        if (!readValue(blaster, json, object, json.nextKeyHash())) {
          json.skipValue();
        }
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    json.popContext();
    return object;
  }

  public static boolean readValue(Blaster blaster, JsonTokener json, AddFriendStatus object, int hash) {
    switch (hash) {
      case /* stream */ -891990144: {
        // The nested stream object is read through blaster by its class.
        object.stream = blaster.read(Stream.class, json);
        return true;
      }
      case /* name */ 3373707: {
        // Read as a String, which fits the CharSequence field.
        object.name = json.nextString();
        return true;
      }
      case /* status */ -892481550: {
        // Stored raw; AddFriendStatus.isPending interprets it.
        object.status = json.nextString();
        return true;
      }
    }
    return false;
  }

  @Override
  public void toJson(Blaster blaster, AddFriendStatus object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, AddFriendStatus object, JsonWriter writer) throws IOException {
    // A null stream is passed to blaster.toJson just like a non-null one; no null check happens
    // here.
    writer.name("stream");
    blaster.toJson(object.stream, writer);

    writer.name("name").value(object.name);

    writer.name("status").value(object.status);
  }
}
