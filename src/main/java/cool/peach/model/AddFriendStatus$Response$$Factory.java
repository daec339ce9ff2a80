/*
 * Reads and writes AddFriendStatus.Response, the envelope that carries an AddFriendStatus payload
 * together with success, error and two token strings. read starts from an empty response, so any
 * key missing from the input leaves the field null or 0. Each key found is matched by hash in
 * readValue and an unmatched one is skipped. toJson emits the keys in the fixed order data,
 * success, error, newUserToken, newStreamToken.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class AddFriendStatus$Response$$Factory implements BlasterFactory<AddFriendStatus.Response> {
  @Override
  public AddFriendStatus.Response read(Blaster blaster, JsonTokener json) {
    AddFriendStatus.Response object = new AddFriendStatus.Response();
    json.pushContext(object);
    try {
      json.beginObject();
      while (!json.finishObject()) {
        // readValue must consume the value whenever it returns true; otherwise the skip here
        // consumes it.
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

  public static boolean readValue(Blaster blaster, JsonTokener json, AddFriendStatus.Response object, int hash) {
    switch (hash) {
      case /* data */ 3076010: {
        // The payload goes through blaster.read, so AddFriendStatus parsing is not repeated here.
        object.data = blaster.read(AddFriendStatus.class, json);
        return true;
      }
      case /* success */ -1867169789: {
        // success is read as an int, not a boolean.
        object.success = json.nextInt();
        return true;
      }
      case /* error */ 96784904: {
        object.error = blaster.read(BaseResponse.Error.class, json);
        return true;
      }
      case /* newUserToken */ 633655086: {
        object.newUserToken = json.nextString();
        return true;
      }
      case /* newStreamToken */ 2120213657: {
        object.newStreamToken = json.nextString();
        return true;
      }
    }
    return false;
  }

  @Override
  public void toJson(Blaster blaster, AddFriendStatus.Response object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, AddFriendStatus.Response object, JsonWriter writer) throws IOException {
    // Nested values are delegated to blaster.toJson, while success and the tokens go straight to
    // the writer.
    writer.name("data");
    blaster.toJson(object.data, writer);

    writer.name("success").value(object.success);

    writer.name("error");
    blaster.toJson(object.error, writer);

    writer.name("newUserToken").value(object.newUserToken);

    writer.name("newStreamToken").value(object.newStreamToken);
  }
}
