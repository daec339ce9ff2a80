/*
 * Reads and writes a ChatCreatePkt, a push packet whose payload is a Chat.Post. Both directions
 * build on PushPacket$$Factory: readValue first offers each key to it and tries its own case only
 * when it declines, and toJsonValues writes the inherited fields before the payload. read skips
 * the value of any key that neither recognises.
 */
package cool.peach.model.push;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.chat.Chat;

import java.io.IOException;

public class ChatCreatePkt$$Factory implements BlasterFactory<ChatCreatePkt> {
    @Override public ChatCreatePkt read(Blaster $obj, JsonTokener $src) {
        ChatCreatePkt $ret = new ChatCreatePkt();
        $src.pushContext($ret);
        try {
            $src.beginObject();
            while (!$src.finishObject()) {
                if (!readValue($obj, $src, $ret, $src.nextKeyHash())) {
                    $src.skipValue();
                }
            }
        } catch (JsonException e) {
            BlasterUtil.handleParseException(e);
        }
        $src.popContext();
        return $ret;
    }

    public static boolean readValue(Blaster $obj, JsonTokener $src, ChatCreatePkt $ret, int keyHash) {
        if (cool.peach.model.push.PushPacket$$Factory.readValue($obj, $src, $ret, keyHash)) {
            return true;
        }
        switch (keyHash) {
        case 954925063: {
            // The post is read through $obj as a nested object and stored in data.
            $ret.data = $obj.read(Chat.Post.class, $src);
            return true;
        }
        default:
            return false;
        }
    }

    @Override public void toJson(Blaster $obj, ChatCreatePkt $src, JsonWriter $dst) throws IOException {
        if ($src == null) {
            $dst.nullValue();
            return;
        }
        $dst.beginObject();
        toJsonValues($obj, $src, $dst);
        $dst.endObject();
    }

    public static void toJsonValues(Blaster $obj, ChatCreatePkt $src, JsonWriter $dst) throws IOException {
        cool.peach.model.push.PushPacket$$Factory.toJsonValues($obj, $src, $dst);
        // The payload held in data is written under the name message, after the fields written by
        // PushPacket$$Factory.
        $dst.name("message");
        $obj.toJson($src.data, $dst);
    }
}
