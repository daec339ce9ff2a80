/*
 * Reads and writes MusicMeta.MetaId as a JSON object holding one id. read hands the whole value to
 * MetaId.fromJson, which also accepts numeric ids. readValue is not called from read, and it reads
 * id only with nextString.
 */
package cool.peach.model.music;

import blaster.Blaster;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;

import java.io.IOException;

public class MusicMeta$MetaId$$Factory implements BlasterFactory<MusicMeta.MetaId> {
  @Override
  public MusicMeta.MetaId read(Blaster blaster, JsonTokener json) {
    return MusicMeta.MetaId.fromJson(json);
  }

  public static boolean readValue(Blaster blaster, JsonTokener json, MusicMeta.MetaId item, int hash) {
    switch (hash) {
      case 3355:
        item.id = json.nextString();
        return true;
      default:
        return false;
    }
  }

  @Override
  public void toJson(Blaster blaster, MusicMeta.MetaId item, JsonWriter json) throws IOException {
    if (item == null) {
      json.nullValue();
    } else {
      json.beginObject();
      toJsonValues(blaster, item, json);
      json.endObject();
    }
  }

  public static void toJsonValues(Blaster blaster, MusicMeta.MetaId item, JsonWriter json) throws IOException {
    // Only id is written, so any other keys that fromJson skipped are not kept.
    json.name("id").value(item.id);
  }
}
