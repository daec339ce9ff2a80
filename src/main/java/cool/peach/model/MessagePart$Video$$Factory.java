/*
 * Converts MessagePart.Video to and from JSON by adding one key on top of
 * MessagePart$Image$$Factory. readValue tries the image keys first and only then videoSrc.
 * toJsonValues writes the image keys followed by videoSrc, all inside the object that toJson
 * opens. A null video is written as JSON null.
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

/**
 * Video is an Image (its "src" is the still) with the video's own address under "videoSrc".
 */
public class MessagePart$Video$$Factory implements BlasterFactory<MessagePart.Video> {
    @Override
    public MessagePart.Video read(Blaster blaster, JsonTokener jsonTokener) {
        MessagePart.Video video = new MessagePart.Video();
        jsonTokener.pushContext(video);
        try {
            jsonTokener.beginObject();
            while (!jsonTokener.finishObject()) {
                // Anything Gif's chain does not recognise is skipped, so the tokener stays
                // aligned.
                if (!readValue(blaster, jsonTokener, video, jsonTokener.nextKeyHash())) {
                    jsonTokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        jsonTokener.popContext();
        return video;
    }

    public static boolean readValue(Blaster blaster, JsonTokener jsonTokener, MessagePart.Video value, int i) {
        // Image keys are tried first. Only a hash the image chain rejects reaches the videoSrc
        // check, and anything else returns false.
        if (MessagePart$Image$$Factory.readValue(blaster, jsonTokener, value, i)) {
            return true;
        }
        // keys are matched by the hashCode() of their JSON name
        if (i == /* videoSrc */ 1151376233) {
            // The JSON key videoSrc fills the field named videoUrl, and the field is written back
            // under that same key.
            value.videoUrl = jsonTokener.nextString();
            return true;
        }
        return false;
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.Video video, JsonWriter jsonWriter) throws IOException {
        if (video == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        toJsonValues(blaster, video, jsonWriter);
        jsonWriter.endObject();
    }

    public static void toJsonValues(Blaster blaster, MessagePart.Video value, JsonWriter writer) throws IOException {
        MessagePart$Image$$Factory.toJsonValues(blaster, value, writer);
        // Written after the image keys, so the emitted object lists videoSrc last.
        writer.name("videoSrc");
        writer.value(value.videoUrl);
    }
}
