/*
 * Turns a JSON object into a Movie and back. read walks the object's keys, hands each key's hash
 * to readValue, and skips any value that readValue does not claim, so unknown keys are ignored and
 * key order does not matter. toJson writes null for a null Movie, and otherwise wraps toJsonValues
 * in an object.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.magic.MovieDbResponse.Movie;

@SuppressWarnings("unchecked")
public class MovieDbResponse$Movie$$Factory implements BlasterFactory<Movie> {

  @Override
  public Movie read(Blaster blaster, JsonTokener tokener) {
    Movie obj = new Movie();
    tokener.pushContext(obj);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
        // readValue returns false for an unmatched key; skipValue then consumes that key's value
        // so the next pass of the loop starts at the following key.
        if (!readValue(blaster, tokener, obj, tokener.nextKeyHash())) {
          tokener.skipValue();
        }
      }
    } catch (JsonException ex) {
      BlasterUtil.handleParseException(ex);
    }
    tokener.popContext();
    return obj;
  }

  public static boolean readValue(Blaster blaster, JsonTokener tokener, Movie obj, int hash) {
    switch (hash) {
    case -1965855514:
      /* release_date */
      obj.releaseDate = tokener.nextString();
      return true;
    case 110371416:
      /* title */
      obj.title = tokener.nextString();
      return true;
    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, Movie obj, JsonWriter writer)
      throws java.io.IOException {
    if (obj == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, obj, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, Movie obj, JsonWriter writer)
      throws java.io.IOException {
    // Fields are always written title first, then release_date, whatever order they were read in.
    writer.name("title").value(obj.title);
    writer.name("release_date").value(obj.releaseDate);
  }
}
