/*
 * Reads and writes a ChatReadPkt.ReadInfo: a chat id, a stream id and a last-read date. read walks
 * the keys, letting readValue store each one it knows and skipping the rest. The date is parsed by
 * TypeAdapters.readDate and written as whatever TypeAdapters.toUnixSeconds returns, not as a
 * nested object.
 */
package cool.peach.model.push;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.adapter.TypeAdapters;

import java.io.IOException;

public class ChatReadPkt$ReadInfo$$Factory implements BlasterFactory<ChatReadPkt.ReadInfo> {
    @Override public ChatReadPkt.ReadInfo read(Blaster $obj, JsonTokener $src) {
        ChatReadPkt.ReadInfo $ret = new ChatReadPkt.ReadInfo();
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

    public static boolean readValue(Blaster $obj, JsonTokener $src, ChatReadPkt.ReadInfo $ret, int keyHash) {
        switch (keyHash) {
        case -1459477172: {
            // readDate also receives $obj, unlike the string fields, which are read straight from
            // the tokener.
            $ret.lastRead = TypeAdapters.readDate($obj, $src);
            return true;
        }
        case -1361631629: {
            $ret.chatID = $src.nextString();
            return true;
        }
        case 1790933147: {
            $ret.streamID = $src.nextString();
            return true;
        }
        default:
            return false;
        }
    }

    @Override public void toJson(Blaster $obj, ChatReadPkt.ReadInfo $src, JsonWriter $dst) throws IOException {
        if ($src == null) {
            $dst.nullValue();
            return;
        }
        $dst.beginObject();
        toJsonValues($obj, $src, $dst);
        $dst.endObject();
    }

    public static void toJsonValues(Blaster $obj, ChatReadPkt.ReadInfo $src, JsonWriter $dst) throws IOException {
        // Output order is chatID, streamID, lastRead, whatever order the keys were read in.
        $dst.name("chatID");
        $dst.value($src.chatID);
        $dst.name("streamID");
        $dst.value($src.streamID);
        $dst.name("lastRead");
        // A null lastRead is written as a JSON null; toUnixSeconds is called only for a non-null
        // date.
        if ($src.lastRead == null) {
            $dst.nullValue();
        } else {
            $dst.value(TypeAdapters.toUnixSeconds($src.lastRead));
        }
    }
}
