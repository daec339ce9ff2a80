/*
 * Converts LorvoVexResponse.ExternalMeta to and from a JSON object holding optional spotify and
 * itunes entries, both of type MusicMeta. read passes each key hash to readValue. readValue reads
 * a known entry through blaster and leaves the other field untouched, and read skips the values of
 * all other keys. toJsonValues writes the itunes entry first, then spotify.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.music.MusicMeta;

import java.io.IOException;

public class LorvoVexResponse$ExternalMeta$$Factory
		implements BlasterFactory<LorvoVexResponse.ExternalMeta> {
	@Override public LorvoVexResponse.ExternalMeta read(Blaster blaster, JsonTokener tokener) {
		LorvoVexResponse.ExternalMeta model = new LorvoVexResponse.ExternalMeta();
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
			LorvoVexResponse.ExternalMeta model, int hash) {
		switch (hash) {
			case -1998723398: /* spotify */ {
				// Both keys are read with the MusicMeta class. A missing key leaves its field
				// null, and RecognizedSong's getItunesMeta and getSpotifyMeta then return null.
				model.spotify = blaster.read(MusicMeta.class, tokener);
				break;
			}
			case -1178183502: /* itunes */ {
				model.itunes = blaster.read(MusicMeta.class, tokener);
				break;
			}
			default: {
				return false;
			}
		}
		return true;
	}

	@Override public void toJson(Blaster blaster, LorvoVexResponse.ExternalMeta model,
			JsonWriter writer) throws IOException {
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		toJsonValues(blaster, model, writer);
		writer.endObject();
	}

	public static void toJsonValues(Blaster blaster, LorvoVexResponse.ExternalMeta model,
			JsonWriter writer) throws IOException {
		writer.name("itunes");
		blaster.toJson(model.itunes, writer);

		writer.name("spotify");
		blaster.toJson(model.spotify, writer);
	}
}
