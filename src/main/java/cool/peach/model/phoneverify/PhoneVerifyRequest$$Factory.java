/*
 * Reads and writes a PhoneVerifyRequest as a JSON object with one string field. read walks the
 * keys, hands each hash to readValue, which stores the one it recognises into phone, and skips the
 * rest; toJson writes null for a null request, otherwise the phone field inside object braces.
 */
package cool.peach.model.phoneverify;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class PhoneVerifyRequest$$Factory implements BlasterFactory<PhoneVerifyRequest> {
    @Override public PhoneVerifyRequest read(Blaster $obj, JsonTokener $src) {
        PhoneVerifyRequest $ret = new PhoneVerifyRequest();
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

    public static boolean readValue(Blaster $obj, JsonTokener $src, PhoneVerifyRequest $ret, int keyHash) {
        switch (keyHash) {
        case 106642798: {
            // phone is package-private, and this factory can reach it because it sits in the same
            // package as PhoneVerifyRequest.
            $ret.phone = $src.nextString();
            return true;
        }
        default:
            return false;
        }
    }

    @Override public void toJson(Blaster $obj, PhoneVerifyRequest $src, JsonWriter $dst) throws IOException {
        if ($src == null) {
            $dst.nullValue();
            return;
        }
        $dst.beginObject();
        toJsonValues($obj, $src, $dst);
        $dst.endObject();
    }

    public static void toJsonValues(Blaster $obj, PhoneVerifyRequest $src, JsonWriter $dst) throws IOException {
        $dst.name("phone");
        $dst.value($src.phone);
    }
}
