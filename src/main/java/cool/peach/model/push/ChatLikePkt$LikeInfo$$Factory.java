/*
 * Reads and writes a ChatLikePkt.LikeInfo: a point, two string ids and an int index. read walks
 * the object's keys, letting readValue store each one it knows and skipping the rest; the point
 * goes through TypeAdapters.readPoint and writePoint in both directions. toJson writes null for a
 * null info, otherwise the four fields inside object braces.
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

public class ChatLikePkt$LikeInfo$$Factory implements BlasterFactory<ChatLikePkt.LikeInfo> {
    @Override public ChatLikePkt.LikeInfo read(Blaster $obj, JsonTokener $src) {
        ChatLikePkt.LikeInfo $ret = new ChatLikePkt.LikeInfo();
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

    public static boolean readValue(Blaster $obj, JsonTokener $src, ChatLikePkt.LikeInfo $ret, int keyHash) {
        switch (keyHash) {
        case -879343518: {
            // An absent index key leaves fragmentIndex at the int default of 0.
            $ret.fragmentIndex = $src.nextInt();
            return true;
        }
        case -247577786: {
            $ret.authorStreamID = $src.nextString();
            return true;
        }
        case -982451781: {
            $ret.postID = $src.nextString();
            return true;
        }
        case 1871919611: {
            // TypeAdapters.readPoint parses the point straight from the tokener, without going
            // through $obj.
            $ret.coordinates = TypeAdapters.readPoint($src);
            return true;
        }
        default:
            return false;
        }
    }

    @Override public void toJson(Blaster $obj, ChatLikePkt.LikeInfo $src, JsonWriter $dst) throws IOException {
        if ($src == null) {
            $dst.nullValue();
            return;
        }
        $dst.beginObject();
        toJsonValues($obj, $src, $dst);
        $dst.endObject();
    }

    public static void toJsonValues(Blaster $obj, ChatLikePkt.LikeInfo $src, JsonWriter $dst) throws IOException {
        $dst.name("coordinates");
        // writePoint is only given a non-null point; a null coordinates is written as a JSON null
        // so the name just written still gets a value.
        if ($src.coordinates == null) {
            $dst.nullValue();
        } else {
            TypeAdapters.writePoint($src.coordinates, $dst);
        }
        $dst.name("postID");
        $dst.value($src.postID);
        $dst.name("fragmentIndex");
        $dst.value($src.fragmentIndex);
        $dst.name("authorStreamID");
        $dst.value($src.authorStreamID);
    }
}
