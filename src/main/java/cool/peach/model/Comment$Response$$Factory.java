/*
 * Converts Comment.Response, the BaseResponse envelope, to and from JSON. readValue covers the
 * envelope keys error, success, data and the two new tokens. It passes error to blaster with
 * BaseResponse.Error.class and data with Comment.class. toJsonValues writes the same five keys in
 * a different order.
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
 * The response envelope whose data is a single Comment.
 */
public class Comment$Response$$Factory implements BlasterFactory<Comment.Response> {
  public Comment.Response read(Blaster blaster, JsonTokener tokener) {
    final Comment.Response target = new Comment.Response();
    tokener.pushContext(target);
    try {
      tokener.beginObject();
      // Keys may arrive in any order. A repeated key overwrites the value read earlier.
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

  public static boolean readValue(Blaster blaster, JsonTokener tokener, Comment.Response object, int nextKeyHash) {
    switch (nextKeyHash) {
      case /* error */ 96784904: {
        // error and data are nested objects, and blaster picks the factory from the class passed
        // in.
        object.error = blaster.read(BaseResponse.Error.class, tokener);
        return true;
      }
      case /* success */ -1867169789: {
        // success is read with nextInt and written back as that same int.
        object.success = tokener.nextInt();
        return true;
      }
      case /* data */ 3076010: {
        object.data = blaster.read(Comment.class, tokener);
        return true;
      }
      case /* newStreamToken */ 2120213657: {
        object.newStreamToken = tokener.nextString();
        return true;
      }
      case /* newUserToken */ 633655086: {
        object.newUserToken = tokener.nextString();
        return true;
      }
      default:
        return false;
    }
  }

  public void toJson(Blaster blaster, Comment.Response object, JsonWriter writer) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    toJsonValues(blaster, object, writer);
    writer.endObject();
  }

  /**
   * data and error go through blaster.toJson even when they are null, so blaster decides what a
   * null becomes. The token strings are passed to value() as they are.
   */
  public static void toJsonValues(Blaster blaster, Comment.Response object, JsonWriter writer) throws IOException {
    writer.name("data");
    blaster.toJson(object.data, writer);
    writer.name("success").value(object.success);
    writer.name("error");
    blaster.toJson(object.error, writer);
    writer.name("newUserToken").value(object.newUserToken);
    writer.name("newStreamToken").value(object.newStreamToken);
  }
}
