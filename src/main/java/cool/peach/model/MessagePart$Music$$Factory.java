/*
 * Converts MessagePart.Music to and from JSON. A Music holds a url string and two nested MusicMeta
 * objects. readValue gives MessagePart$$Factory the first chance at each key, then matches Music's
 * three hashes in an if-chain, and read skips any other key. The MusicMeta values are read and
 * written through the Blaster instance rather than a named factory. toJsonValues writes the base
 * fields, then the url under "title", primaryMeta under "itunesData" and secondaryMeta under
 * "spotifyData".
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.music.MusicMeta;

import java.io.IOException;

public class MessagePart$Music$$Factory implements BlasterFactory<MessagePart.Music> {
    @Override
    public MessagePart.Music read(Blaster blaster, JsonTokener jsonTokener) {
        MessagePart.Music music = new MessagePart.Music();
        jsonTokener.pushContext(music);
        try {
            jsonTokener.beginObject();
            while (!jsonTokener.finishObject()) {
                if (!readValue(blaster, jsonTokener, music, jsonTokener.nextKeyHash())) {
                    jsonTokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        jsonTokener.popContext();
        return music;
    }

    public static boolean readValue(Blaster blaster, JsonTokener jsonTokener, MessagePart.Music music, int i) {
        if (MessagePart$$Factory.readValue(blaster, jsonTokener, music, i)) {
            return true;
        }
        // keys are matched by the hashCode() of their JSON name
        if (i == -2049417852) {
            // blaster.read with MusicMeta.class hands the nested object to whatever reader Blaster
            // holds for that class. The tokener is left positioned after the nested value.
            music.secondaryMeta = blaster.read(MusicMeta.class, jsonTokener);
            return true;
        } else if (i == 110371416) {
            music.url = jsonTokener.nextString();
            return true;
        } else if (i != 1221006204) {
            return false;
        } else {
            music.primaryMeta = blaster.read(MusicMeta.class, jsonTokener);
            return true;
        }
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.Music music, JsonWriter jsonWriter) throws IOException {
        if (music == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        toJsonValues(blaster, music, jsonWriter);
        jsonWriter.endObject();
    }

    public static void toJsonValues(Blaster blaster, MessagePart.Music value, JsonWriter writer) throws IOException {
        MessagePart$$Factory.toJsonValues(blaster, value, writer);
        writer.name("title");
        writer.value(value.url);
        writer.name("itunesData");
        // Each MusicMeta is written through blaster.toJson, so the null-or-object choice is made
        // by MusicMeta's writer and not here.
        blaster.toJson(value.primaryMeta, writer);
        writer.name("spotifyData");
        blaster.toJson(value.secondaryMeta, writer);
    }
}
