/*
 * Reads and writes BooksResponse.VolumeInfo as a JSON object with publishedDate, authors and
 * title. read feeds each key hash to readValue, which fills the matching field and returns true,
 * or returns false so that read skips the value. toJsonValues writes the same three keys in a
 * different order. Reading matches by key hash, so key order in the input does not matter.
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

public class BooksResponse$VolumeInfo$$Factory implements BlasterFactory<BooksResponse.VolumeInfo> {
	@Override public BooksResponse.VolumeInfo read(Blaster blaster, JsonTokener tokener) {
		BooksResponse.VolumeInfo model = new BooksResponse.VolumeInfo();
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
			BooksResponse.VolumeInfo model, int hash) {
		switch (hash) {
			case -1782096196: /* publishedDate */ {
				// publishedDate is kept as the raw string, and BooksResponse.getTextParts later
				// cuts the year out of it.
				model.publishedDate = tokener.nextString();
				break;
			}
			case -646508472: /* authors */ {
				// The authors are read as strings into the list already held when one is set, and
				// otherwise into a new ArrayList.
				model.authors = BlasterUtil.readInto(blaster,
						model.authors == null ? new ArrayList<String>() : model.authors, String.class,
						tokener);
				break;
			}
			case 110371416: /* title */ {
				model.title = tokener.nextString();
				break;
			}
			default: {
				return false;
			}
		}
		return true;
	}

	@Override public void toJson(Blaster blaster, BooksResponse.VolumeInfo model, JsonWriter writer)
			throws IOException {
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		toJsonValues(blaster, model, writer);
		writer.endObject();
	}

	public static void toJsonValues(Blaster blaster, BooksResponse.VolumeInfo model,
			JsonWriter writer) throws IOException {
		writer.name("authors");
		// A null authors list is written as JSON null, while an empty list gives an empty array.
		if (model.authors == null) {
			writer.nullValue();
		} else {
			writer.beginArray();
			for (String value : model.authors) {
				writer.value(value);
			}
			writer.endArray();
		}
		writer.name("title").value(model.title);

		writer.name("publishedDate").value(model.publishedDate);
	}
}
