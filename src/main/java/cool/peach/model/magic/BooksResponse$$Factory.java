/*
 * Converts BooksResponse objects to and from JSON. read walks the keys of one JSON object and
 * passes each key hash to readValue. readValue first offers the hash to AnyResponse$$Factory, so
 * inherited fields are filled there, and only then matches items itself. Keys that neither matches
 * are skipped. toJson wraps toJsonValues in an object, and toJsonValues writes the inherited
 * fields before items, so one flat object holds both.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.AnyResponse$$Factory;

import java.io.IOException;
import java.util.ArrayList;

public class BooksResponse$$Factory implements BlasterFactory<BooksResponse> {
	@Override public BooksResponse read(Blaster blaster, JsonTokener tokener) {
		BooksResponse model = new BooksResponse();
		tokener.pushContext(model);
		try {
			tokener.beginObject();
			while (!tokener.finishObject()) {
				int hash = tokener.nextKeyHash();
				// readValue returns false for a key it does not know, and skipping the whole value
				// moves the tokener to the next key.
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

	public static boolean readValue(Blaster blaster, JsonTokener tokener, BooksResponse model,
			int hash) {
		// A key that the parent factory matches returns here, so the switch below only ever sees
		// keys the parent rejected.
		if (AnyResponse$$Factory.readValue(blaster, tokener, model, hash)) return true;
		switch (hash) {
			case 100526016: /* items */ {
				// readInto gets the list already in items when one is set, for example after a
				// repeated items key, and a new ArrayList only while the field is null.
				model.items = BlasterUtil.readInto(blaster,
						model.items == null ? new ArrayList<BooksResponse.BookWrapper>() : model.items,
						BooksResponse.BookWrapper.class, tokener);
				break;
			}
			default: {
				return false;
			}
		}
		return true;
	}

	@Override public void toJson(Blaster blaster, BooksResponse model, JsonWriter writer)
			throws IOException {
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		toJsonValues(blaster, model, writer);
		writer.endObject();
	}

	public static void toJsonValues(Blaster blaster, BooksResponse model, JsonWriter writer)
			throws IOException {
		AnyResponse$$Factory.toJsonValues(blaster, model, writer);

		writer.name("items");
		if (model.items == null) {
			writer.nullValue();
		} else {
			writer.beginArray();
			for (BooksResponse.BookWrapper value : model.items) {
				blaster.toJson(value, writer);
			}
			writer.endArray();
		}
	}
}
