/*
 * Maps a TvShow to and from a JSON object that carries only a name string. read claims the name
 * key through readValue and skips the value of every other key; toJson writes null for a null
 * show, and otherwise an object holding the single name field.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.magic.MovieDbResponse.TvShow;

@SuppressWarnings("unchecked")
public class MovieDbResponse$TvShow$$Factory implements BlasterFactory<TvShow> {

  @Override
  public TvShow read(Blaster blaster, JsonTokener tokener) {
    TvShow obj = new TvShow();
    tokener.pushContext(obj);
    try {
      tokener.beginObject();
      while (!tokener.finishObject()) {
        // Skipping an unclaimed value keeps the tokener in step, so the next pass of the loop
        // begins at the following key.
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

  public static boolean readValue(Blaster blaster, JsonTokener tokener, TvShow obj, int hash) {
    switch (hash) {
    case 3373707:
      /* name */
      obj.name = tokener.nextString();
      return true;
    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, TvShow obj, JsonWriter writer)
      throws java.io.IOException {
    if (obj == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, obj, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, TvShow obj, JsonWriter writer)
      throws java.io.IOException {
    writer.name("name").value(obj.name);
  }
}
