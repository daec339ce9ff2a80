/*
 * Reads and writes LorvoVexResponse.RecognizedSong, one element of the recognized song list, as a
 * JSON object with title, artists and external_metadata. read iterates the key hashes and relies
 * on readValue returning false to skip unknown keys. The artist list and the external metadata
 * object are handed to blaster with their classes. toJsonValues writes the three keys back in the
 * order title, artists, external_metadata.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;
import java.util.ArrayList;

public class LorvoVexResponse$RecognizedSong$$Factory
		implements BlasterFactory<LorvoVexResponse.RecognizedSong> {
	@Override public LorvoVexResponse.RecognizedSong read(Blaster blaster, JsonTokener tokener) {
		LorvoVexResponse.RecognizedSong model = new LorvoVexResponse.RecognizedSong();
		tokener.pushContext(model);
		try {
			tokener.beginObject();
			while (!tokener.finishObject()) {
				int hash = tokener.nextKeyHash();
				if (!readValue(blaster, tokener, model, hash)) {
					tokener.skipValue();
				}
			}
		} catch (JsonException e) {
			BlasterUtil.handleParseException(e);
		}
		tokener.popContext();
		return model;
	}

	public static boolean readValue(Blaster blaster, JsonTokener tokener,
			LorvoVexResponse.RecognizedSong model, int hash) {
		switch (hash) {
			case 110371416: /* title */ {
				model.title = tokener.nextString();
				break;
			}
			case -732362228: /* artists */ {
				// Artists go into the list already held when one is set, and otherwise into a new
				// ArrayList. getArtistName later uses only the first element.
				model.artists = BlasterUtil.readInto(blaster,
						model.artists == null ? new ArrayList<LorvoVexResponse.Artist>() : model.artists,
						LorvoVexResponse.Artist.class, tokener);
				break;
			}
			case 1278565667: /* external_metadata */ {
				// The key external_metadata fills the externalMeta field, and toJsonValues writes
				// the same key name back.
				model.externalMeta = blaster.read(LorvoVexResponse.ExternalMeta.class, tokener);
				break;
			}
			default: {
				return false;
			}
		}
		return true;
	}

	@Override public void toJson(Blaster blaster, LorvoVexResponse.RecognizedSong model,
			JsonWriter writer) throws IOException {
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		toJsonValues(blaster, model, writer);
		writer.endObject();
	}

	public static void toJsonValues(Blaster blaster, LorvoVexResponse.RecognizedSong model,
			JsonWriter writer) throws IOException {
		writer.name("title").value(model.title);

		writer.name("artists");
		if (model.artists == null) {
			writer.nullValue();
		} else {
			writer.beginArray();
			for (LorvoVexResponse.Artist value : model.artists) {
				blaster.toJson(value, writer);
			}
			writer.endArray();
		}
		writer.name("external_metadata");
		blaster.toJson(model.externalMeta, writer);
	}
}
