/*
 * Reads and writes a TwitchResponse, which extends AnyResponse and adds a games array of Game
 * objects. readValue offers each key to AnyResponse$$Factory first and tries games only after
 * that, so inherited fields are parsed by the parent's mapping. toJsonValues likewise writes the
 * parent's fields before games. read and toJson wrap these in the object loop and the null check.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.AnyResponse$$Factory;
import cool.peach.model.magic.TwitchResponse.Game;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class TwitchResponse$$Factory implements BlasterFactory<TwitchResponse> {

  @Override
  public TwitchResponse read(Blaster blaster, JsonTokener tokener) {
    TwitchResponse obj = new TwitchResponse();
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

  public static boolean readValue(Blaster blaster, JsonTokener tokener, TwitchResponse obj, int hash) {
    // Order matters here: a key the parent claims returns at once and never reaches the games
    // case.
    if (AnyResponse$$Factory.readValue(blaster, tokener, obj, hash)) return true;
    switch (hash) {
    case 98120385:
      /* games */
      List listOfNullableValues1 = obj.games == null ? new ArrayList<>() : obj.games;
      obj.games = BlasterUtil.readInto(blaster, listOfNullableValues1, Game.class, tokener);
      return true;
    default:
      return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, TwitchResponse obj, JsonWriter writer)
      throws java.io.IOException {
    if (obj == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    toJsonValues(blaster, obj, writer);
    writer.endObject();
  }

  public static void toJsonValues(Blaster blaster, TwitchResponse obj, JsonWriter writer)
      throws java.io.IOException {
    AnyResponse$$Factory.toJsonValues(blaster, obj, writer);
    writer.name("games");
    if (obj.games == null) {
      writer.nullValue();
    } else {
      writer.beginArray();
      for (Game game : obj.games) {
        blaster.toJson(game, writer);
      }
      writer.endArray();
    }
  }
}
