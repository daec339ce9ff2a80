/*
 * Converts LorvoVexResponse.Status to and from a JSON object with a numeric code and a msg string.
 * read loops over the key hashes, and readValue fills code or message. readValue returns false for
 * anything else, so read skips it. toJsonValues writes code, then msg.
 */
package cool.peach.model.magic;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class LorvoVexResponse$Status$$Factory implements BlasterFactory<LorvoVexResponse.Status> {
	@Override public LorvoVexResponse.Status read(Blaster blaster, JsonTokener tokener) {
		LorvoVexResponse.Status model = new LorvoVexResponse.Status();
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
			LorvoVexResponse.Status model, int hash) {
		switch (hash) {
			case 3059181: /* code */ {
				// code is a primitive int, so an object without a code key keeps the default 0.
				// isSuccess treats that the same as an explicit 0.
				model.code = tokener.nextInt();
				break;
			}
			case 108417: /* msg */ {
				// The JSON key msg fills the field named message.
				model.message = tokener.nextString();
				break;
			}
			default: {
				return false;
			}
		}
		return true;
	}

	@Override public void toJson(Blaster blaster, LorvoVexResponse.Status model,
			JsonWriter writer) throws IOException {
		if (model == null) {
			writer.nullValue();
			return;
		}
		writer.beginObject();
		toJsonValues(blaster, model, writer);
		writer.endObject();
	}

	public static void toJsonValues(Blaster blaster, LorvoVexResponse.Status model,
			JsonWriter writer) throws IOException {
		writer.name("code").value(model.code);

		writer.name("msg").value(model.message);
	}
}
