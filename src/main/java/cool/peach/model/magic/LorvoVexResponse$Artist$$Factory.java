/*
 * Maps LorvoVexResponse.Artist to and from a JSON object with a single name key. read walks the
 * object's keys, and readValue stores name from its string value. readValue reports any other key
 * as unknown, so read skips it. toJson writes a null model as JSON null, and otherwise an object
 * holding just name.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class LorvoVexResponse$Artist$$Factory implements BlasterFactory<LorvoVexResponse.Artist> {
	@Override public LorvoVexResponse.Artist read(Blaster blaster, JsonTokener tokener) {
		LorvoVexResponse.Artist model = new LorvoVexResponse.Artist();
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

	public static boolean readValue(Blaster blaster, JsonTokener tokener, LorvoVexResponse.Artist model, int hash) {
		switch (hash) {
			case 3373707: /* name */ {
				// Only the name string is kept. RecognizedSong.getArtistName returns it for the
				// first artist in the list.
				model.name = tokener.nextString();
				break;
			}
			default: {
				return false;
			}
		}
		return true;
	}

	@Override public void toJson(Blaster blaster, LorvoVexResponse.Artist model, JsonWriter writer)
			throws IOException {
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		toJsonValues(blaster, model, writer);
		writer.endObject();
	}

	public static void toJsonValues(Blaster blaster, LorvoVexResponse.Artist model, JsonWriter writer)
			throws IOException {
		writer.name("name").value(model.name);
	}
}
