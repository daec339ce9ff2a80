/*
 * Converts MessagePart.TutorialPart to and from JSON. TutorialPart is handled as a Text with one
 * extra boolean. readValue first calls the Text factory's readValue, which itself tries
 * MessagePart$$Factory. So a key is checked against the base keys, then text and attributes, and
 * only then against the skippable hash; read skips anything still unclaimed. toJsonValues writes
 * all Text keys, then "isLast".
 */
package cool.peach.model;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class MessagePart$TutorialPart$$Factory implements BlasterFactory<MessagePart.TutorialPart> {
    @Override
    public MessagePart.TutorialPart read(Blaster blaster, JsonTokener jsonTokener) {
        MessagePart.TutorialPart tutorialPart = new MessagePart.TutorialPart();
        jsonTokener.pushContext(tutorialPart);
        try {
            jsonTokener.beginObject();
            while (!jsonTokener.finishObject()) {
                if (!readValue(blaster, jsonTokener, tutorialPart, jsonTokener.nextKeyHash())) {
                    jsonTokener.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        jsonTokener.popContext();
        return tutorialPart;
    }

    public static boolean readValue(Blaster blaster, JsonTokener jsonTokener, MessagePart.TutorialPart tutorialPart, int i) {
        // Handing the key to the Text chain means TutorialPart accepts the base keys and Text's
        // keys without repeating them here.
        if (MessagePart$Text$$Factory.readValue(blaster, jsonTokener, tutorialPart, i)) {
            return true;
        }
        // Exactly one extra hash is accepted. Any other key returns false so that read skips its
        // value.
        if (i != -1180340512) {
            return false;
        }
        tutorialPart.skippable = jsonTokener.nextBoolean();
        return true;
    }

    @Override
    public void toJson(Blaster blaster, MessagePart.TutorialPart tutorialPart, JsonWriter jsonWriter) throws IOException {
        if (tutorialPart == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        toJsonValues(blaster, tutorialPart, jsonWriter);
        jsonWriter.endObject();
    }

    public static void toJsonValues(Blaster blaster, MessagePart.TutorialPart tutorialPart, JsonWriter writer) throws IOException {
        // The Text writer runs first and may return early after writing "attributes" as null. Even
        // then, "isLast" is still written here, because that early return only leaves the Text
        // method.
        MessagePart$Text$$Factory.toJsonValues(blaster, tutorialPart, writer);
        writer.name("isLast");
        writer.value(tutorialPart.skippable);
    }
}
