/*
 * Reads and writes a ChatLikePkt, a push packet whose payload is a ChatLikePkt.LikeInfo. readValue
 * tries PushPacket$$Factory.readValue first and falls back to its own single case, and read skips
 * values for keys that neither handles; toJson writes null for a null packet, otherwise the
 * inherited fields and then the payload inside one object.
 */
package cool.peach.model.push;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class ChatLikePkt$$Factory implements BlasterFactory<ChatLikePkt> {
    @Override public ChatLikePkt read(Blaster $obj, JsonTokener $src) {
        ChatLikePkt $ret = new ChatLikePkt();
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

    public static boolean readValue(Blaster $obj, JsonTokener $src, ChatLikePkt $ret, int keyHash) {
        if (cool.peach.model.push.PushPacket$$Factory.readValue($obj, $src, $ret, keyHash)) {
            return true;
        }
        switch (keyHash) {
        case 954925063: {
            // The nested LikeInfo object is parsed by $obj and stored as the packet's data.
            $ret.data = $obj.read(ChatLikePkt.LikeInfo.class, $src);
            return true;
        }
        default:
            return false;
        }
    }

    @Override public void toJson(Blaster $obj, ChatLikePkt $src, JsonWriter $dst) throws IOException {
        if ($src == null) {
            $dst.nullValue();
            return;
        }
        $dst.beginObject();
        toJsonValues($obj, $src, $dst);
        $dst.endObject();
    }

    public static void toJsonValues(Blaster $obj, ChatLikePkt $src, JsonWriter $dst) throws IOException {
        cool.peach.model.push.PushPacket$$Factory.toJsonValues($obj, $src, $dst);
        // data is written under the name message, after the PushPacket fields.
        $dst.name("message");
        $obj.toJson($src.data, $dst);
    }
}
