/*
 * Reads and writes the top-level LorvoVexResponse JSON object, whose known keys are status and
 * metadata. read loops over the object's key hashes. readValue hands each known key to blaster
 * together with the nested class, and read skips the values of unknown keys. toJson writes null
 * for a null model, and otherwise an object with status and then metadata.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class LorvoVexResponse$$Factory implements BlasterFactory<LorvoVexResponse> {
	@Override public LorvoVexResponse read(Blaster blaster, JsonTokener tokener) {
		LorvoVexResponse model = new LorvoVexResponse();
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

	public static boolean readValue(Blaster blaster, JsonTokener tokener, LorvoVexResponse model, int hash) {
		switch (hash) {
			case -450004177: /* metadata */ {
				// If the metadata key is absent, this field stays null. isSuccess is then false,
				// and getRecognizedSongs must not be called.
				model.metadata = blaster.read(LorvoVexResponse.Metadata.class, tokener);
				break;
			}
			case -892481550: /* status */ {
				model.status = blaster.read(LorvoVexResponse.Status.class, tokener);
				break;
			}
			default: {
				return false;
			}
		}
		return true;
	}

	@Override public void toJson(Blaster blaster, LorvoVexResponse model, JsonWriter writer) throws IOException {
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		toJsonValues(blaster, model, writer);
		writer.endObject();
	}

	public static void toJsonValues(Blaster blaster, LorvoVexResponse model, JsonWriter writer)
			throws IOException {
		writer.name("status");
		blaster.toJson(model.status, writer);

		writer.name("metadata");
		blaster.toJson(model.metadata, writer);
	}
}
