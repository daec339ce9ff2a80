/*
 * Maps MusicMeta to and from JSON with Blaster. read starts from an empty MusicMeta and passes
 * each key's hash to readValue, which fills a matching field or returns false. toJson writes null
 * or an object built by toJsonValues. The MetaId fields and list elements go through blaster,
 * which reaches the MetaId mapping.
 */
package cool.peach.model.music;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;
import java.util.ArrayList;

public class MusicMeta$$Factory implements BlasterFactory<MusicMeta> {
  @Override
  public MusicMeta read(Blaster blaster, JsonTokener json) {
    MusicMeta item = new MusicMeta();
    json.pushContext(item);
    try {
      json.beginObject();
      while (!json.finishObject()) {
        // A false return means no case matched, so the value is skipped to keep the tokener on the
        // next key.
        if (!readValue(blaster, json, item, json.nextKeyHash())) {
          json.skipValue();
        }
      }
    } catch (JsonException ex) {
      BlasterUtil.handleParseException(ex);
    }
    json.popContext();
    return item;
  }

  public static boolean readValue(Blaster blaster, JsonTokener json, MusicMeta item, int hash) {
    switch (hash) {
      case 110621003:
        item.track = blaster.read(MusicMeta.MetaId.class, json);
        return true;
      case 92896879:
        item.album = blaster.read(MusicMeta.MetaId.class, json);
        return true;
      case -732362228:
        // Reuses a list already set on item, otherwise starts a new ArrayList, and keeps the list
        // readInto returns; a repeated artists key therefore receives the list left by the earlier
        // one.
        item.artists = BlasterUtil.readInto(blaster, item.artists == null ? new ArrayList<MusicMeta.MetaId>() : item.artists, MusicMeta.MetaId.class, json);
        return true;
      default:
        return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, MusicMeta item, JsonWriter json) throws IOException {
    if (item == null) {
      json.nullValue();
    } else {
      json.beginObject();
      toJsonValues(blaster, item, json);
      json.endObject();
    }
  }

  public static void toJsonValues(Blaster blaster, MusicMeta item, JsonWriter json) throws IOException {
    json.name("album");
    blaster.toJson(item.album, json);
    json.name("artists");
    // A null list is written as JSON null rather than as an empty array.
    if (item.artists == null) {
      json.nullValue();
    } else {
      json.beginArray();
      for (MusicMeta.MetaId artist : item.artists) {
        blaster.toJson(artist, json);
      }
      json.endArray();
    }
    json.name("track");
    blaster.toJson(item.track, json);
  }
}
