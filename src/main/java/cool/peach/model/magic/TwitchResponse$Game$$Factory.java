/*
 * Maps a Game to and from a JSON object with one string field, name. read hands each key hash to
 * readValue, which fills name and reports whether it used the key; unused values are skipped.
 * toJson writes null for a null Game, and otherwise an object holding name.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.magic.TwitchResponse.Game;

@SuppressWarnings("unchecked")
public class TwitchResponse$Game$$Factory implements BlasterFactory<Game> {

  @Override
  public Game read(Blaster blaster, JsonTokener tokener) {
    Game obj = new Game();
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

  public static boolean readValue(Blaster blaster, JsonTokener tokener, Game obj, int hash) {
    switch (hash) {
    // This case matches the hash of the name key; a JSON object with no name key leaves the field
    // null.
    case 3373707:
      /* name */
      obj.name = tokener.nextString();
      return true;
    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, Game obj, JsonWriter writer)
      throws java.io.IOException {
    if (obj == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, obj, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, Game obj, JsonWriter writer)
      throws java.io.IOException {
    writer.name("name").value(obj.name);
  }
}
