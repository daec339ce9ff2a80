/*
 * Reads and writes a MoviesResponse, whose only mapped key is results, a JSON array of Movie
 * objects. read loops over the keys, claims results through readValue and skips everything else.
 * toJsonValues writes results as null or as an array, passing each element to blaster.toJson.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.magic.MovieDbResponse.Movie;
import cool.peach.model.magic.MovieDbResponse.MoviesResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MovieDbResponse$MoviesResponse$$Factory implements BlasterFactory<MoviesResponse> {

  @Override
  public MoviesResponse read(Blaster blaster, JsonTokener tokener) {
    MoviesResponse obj = new MoviesResponse();
    tokener.pushContext(obj);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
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

  public static boolean readValue(Blaster blaster, JsonTokener tokener, MoviesResponse obj, int hash) {
    switch (hash) {
    case 1097546742:
      /* results */
      List listOfNullableValues1 = obj.results == null ? new ArrayList<>() : obj.results;
      obj.results = BlasterUtil.readInto(blaster, listOfNullableValues1, Movie.class, tokener);
      return true;
    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, MoviesResponse obj, JsonWriter writer)
      throws java.io.IOException {
    if (obj == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, obj, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, MoviesResponse obj, JsonWriter writer)
      throws java.io.IOException {
    writer.name("results");
    // A null list becomes JSON null rather than an empty array, so null and empty stay distinct in
    // the output.
    if (obj.results == null) {
      writer.nullValue();
    } else {
      writer.beginArray();
      for (Movie movie : obj.results) {
        blaster.toJson(movie, writer);
      }
      writer.endArray();
    }
  }
}
