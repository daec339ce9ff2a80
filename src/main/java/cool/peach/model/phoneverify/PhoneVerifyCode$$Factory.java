/*
 * Reads and writes a PhoneVerifyCode as a JSON object with one string field. read walks the keys,
 * lets readValue store the one it knows into code and skips every other value; toJson writes null
 * for a null object, otherwise the code field inside object braces.
 */
package cool.peach.model.phoneverify;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class PhoneVerifyCode$$Factory implements BlasterFactory<PhoneVerifyCode> {
    @Override public PhoneVerifyCode read(Blaster $obj, JsonTokener $src) {
        PhoneVerifyCode $ret = new PhoneVerifyCode();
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

    public static boolean readValue(Blaster $obj, JsonTokener $src, PhoneVerifyCode $ret, int keyHash) {
        switch (keyHash) {
        case 3059181: {
            // code is package-private, which this factory can set because it is in the same
            // package as PhoneVerifyCode.
            $ret.code = $src.nextString();
            return true;
        }
        default:
            return false;
        }
    }

    @Override public void toJson(Blaster $obj, PhoneVerifyCode $src, JsonWriter $dst) throws IOException {
        if ($src == null) {
            $dst.nullValue();
            return;
        }
        $dst.beginObject();
        toJsonValues($obj, $src, $dst);
        $dst.endObject();
    }

    public static void toJsonValues(Blaster $obj, PhoneVerifyCode $src, JsonWriter $dst) throws IOException {
        // A null object never reaches here, since toJson handles that case first; the code string
        // itself is passed to the writer as is.
        $dst.name("code");
        $dst.value($src.code);
    }
}
