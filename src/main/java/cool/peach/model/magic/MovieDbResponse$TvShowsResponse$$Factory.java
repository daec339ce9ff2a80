/*
 * Reads and writes a TvShowsResponse: a JSON object whose results key holds an array of TvShow
 * objects. Each element is read through BlasterUtil.readInto with the Blaster instance and
 * TvShow.class, and each is written through blaster.toJson. Keys other than results are skipped on
 * read, and only results is written.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.magic.MovieDbResponse.TvShow;
import cool.peach.model.magic.MovieDbResponse.TvShowsResponse;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MovieDbResponse$TvShowsResponse$$Factory implements BlasterFactory<TvShowsResponse> {

  @Override
  public TvShowsResponse read(Blaster blaster, JsonTokener tokener) {
    TvShowsResponse obj = new TvShowsResponse();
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

  public static boolean readValue(Blaster blaster, JsonTokener tokener, TvShowsResponse obj, int hash) {
    switch (hash) {
    case 1097546742:
      /* results */
      List listOfNullableValues1 = obj.results == null ? new ArrayList<>() : obj.results;
      obj.results = BlasterUtil.readInto(blaster, listOfNullableValues1, TvShow.class, tokener);
      return true;
    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, TvShowsResponse obj, JsonWriter writer)
      throws java.io.IOException {
    if (obj == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, obj, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, TvShowsResponse obj, JsonWriter writer)
      throws java.io.IOException {
    writer.name("results");
    // A null results field is written as JSON null, while an empty list is written as an empty
    // array.
    if (obj.results == null) {
      writer.nullValue();
    } else {
      writer.beginArray();
      for (TvShow show : obj.results) {
        blaster.toJson(show, writer);
      }
      writer.endArray();
    }
  }
}
