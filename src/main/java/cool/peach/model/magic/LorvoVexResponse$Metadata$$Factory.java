/*
 * Maps LorvoVexResponse.Metadata to and from a JSON object whose one known key holds the array of
 * recognized songs. read drives the key loop, and readValue fills the song list. readValue returns
 * false for any other key, so read skips its value. The song elements are read and written through
 * blaster with the RecognizedSong class. Writing emits the same music key that readValue matches,
 * so the output reads back into the songs field.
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

public class LorvoVexResponse$Metadata$$Factory implements BlasterFactory<LorvoVexResponse.Metadata> {
	@Override public LorvoVexResponse.Metadata read(Blaster blaster, JsonTokener tokener) {
		LorvoVexResponse.Metadata model = new LorvoVexResponse.Metadata();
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
			LorvoVexResponse.Metadata model, int hash) {
		switch (hash) {
			// The JSON key is music although the field is songs.
			// LorvoVexResponse.getRecognizedSongs returns this field.
			case 104263205: /* music */ {
				// readInto gets the list already in songs when one is set, for example after a
				// repeated key, and a new ArrayList only while the field is null.
				model.songs = BlasterUtil.readInto(blaster,
						model.songs == null ? new ArrayList<LorvoVexResponse.RecognizedSong>() : model.songs,
						LorvoVexResponse.RecognizedSong.class, tokener);
				break;
			}
			default: {
				return false;
			}
		}
		return true;
	}

	@Override public void toJson(Blaster blaster, LorvoVexResponse.Metadata model, JsonWriter writer)
			throws IOException {
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		toJsonValues(blaster, model, writer);
		writer.endObject();
	}

	public static void toJsonValues(Blaster blaster, LorvoVexResponse.Metadata model,
			JsonWriter writer) throws IOException {
		writer.name("music");
		// A null list is written as JSON null rather than an empty array.
		if (model.songs == null) {
			writer.nullValue();
		} else {
			writer.beginArray();
			for (LorvoVexResponse.RecognizedSong value : model.songs) {
				blaster.toJson(value, writer);
			}
			writer.endArray();
		}
	}
}
