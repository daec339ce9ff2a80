/*
 * Maps BooksResponse.BookWrapper to and from a JSON object whose only known key is volumeInfo.
 * read loops over the keys and lets readValue fill the model, skipping any key for which it
 * returns false. The nested volume object is read and written through blaster by its class.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class BooksResponse$BookWrapper$$Factory implements BlasterFactory<BooksResponse.BookWrapper> {
	@Override public BooksResponse.BookWrapper read(Blaster blaster, JsonTokener tokener) {
		BooksResponse.BookWrapper model = new BooksResponse.BookWrapper();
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
			BooksResponse.BookWrapper model, int hash) {
		switch (hash) {
			case -1552899352: /* volumeInfo */ {
				// Parsing of the nested object is left to blaster with the VolumeInfo class, so
				// this factory never looks inside it.
				model.volumeInfo = blaster.read(BooksResponse.VolumeInfo.class, tokener);
				break;
			}
			default: {
				return false;
			}
		}
		return true;
	}

	@Override public void toJson(Blaster blaster, BooksResponse.BookWrapper model, JsonWriter writer)
			throws IOException {
		// A null wrapper becomes a JSON null instead of an empty object.
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		toJsonValues(blaster, model, writer);
		writer.endObject();
	}

	public static void toJsonValues(Blaster blaster, BooksResponse.BookWrapper model,
			JsonWriter writer) throws IOException {
		writer.name("volumeInfo");
		blaster.toJson(model.volumeInfo, writer);
	}
}
