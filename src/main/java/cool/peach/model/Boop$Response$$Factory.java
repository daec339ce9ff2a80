/*
 * Converts Boop.Response objects to and from JSON. read pushes the response as the tokener's
 * context, passes each key hash to readValue, skips unknown keys, then pops the context. toJson
 * writes null or an object built by toJsonValues. The payload under data is parsed and written as
 * a nested Boop through blaster, and error as a BaseResponse.Error.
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
 * Parses Boop.Response objects from JSON.
 */
public class Boop$Response$$Factory implements BlasterFactory<Boop.Response> {
  @Override public Boop.Response read(Blaster blaster, JsonTokener input) {
    Boop.Response response = new Boop.Response();
    input.pushContext(response);
    try {
      input.beginObject();
      while (!input.finishObject()) {
        if (!readValue(blaster, input, response, input.nextKeyHash())) {
          input.skipValue();
        }
      }
    } catch (JsonException e) {
      BlasterUtil.handleParseException(e);
    }
    input.popContext();
    return response;
  }

  /**
   * Handles five keys: success is read as an int, the two token fields as strings, and any other
   * key returns false.
   */
  public static boolean readValue(Blaster blaster, JsonTokener input,
      Boop.Response response, int hash) {
    switch (hash) {
      case 3076010: // "data"
        response.data = blaster.read(Boop.class, input);
        return true;
      case -1867169789: // "success"
        response.success = input.nextInt();
        return true;
      case 96784904: // "error"
        response.error = blaster.read(BaseResponse.Error.class, input);
        return true;
      case 633655086: // "newUserToken"
        response.newUserToken = input.nextString();
        return true;
      case 2120213657: // "newStreamToken"
        response.newStreamToken = input.nextString();
        return true;
      default:
        return false;
    }
  }

  @Override public void toJson(Blaster blaster, Boop.Response response, JsonWriter output)
      throws IOException {
    if (response == null) {
      output.nullValue();
    } else {
      output.beginObject();
      toJsonValues(blaster, response, output);
      output.endObject();
    }
  }

  public static void toJsonValues(Blaster blaster, Boop.Response response, JsonWriter output)
      throws IOException {
    // Writes all five keys every time, in the order data, success, error, newUserToken,
    // newStreamToken; data and error are passed to blaster, while the scalar fields go straight to
    // the writer.
    output.name("data");
    blaster.toJson(response.data, output);
    output
        .name("success")
        .value(response.success);
    output.name("error");
    blaster.toJson(response.error, output);
    output
        .name("newUserToken")
        .value(response.newUserToken);
    output
        .name("newStreamToken")
        .value(response.newStreamToken);
  }
}
