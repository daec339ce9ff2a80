/*
 * Reads and writes a PhoneVerifyCheck as a JSON object with one boolean field. read opens the
 * object, passes each key's hash to readValue and skips the value whenever readValue returns
 * false, so unknown keys are ignored; toJson writes a JSON null for a null object and otherwise
 * wraps toJsonValues in object braces.
 */
package cool.peach.model.phoneverify;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import java.io.IOException;

public class PhoneVerifyCheck$$Factory implements BlasterFactory<PhoneVerifyCheck> {
    @Override public PhoneVerifyCheck read(Blaster $obj, JsonTokener $src) {
        PhoneVerifyCheck $ret = new PhoneVerifyCheck();
        // The new object is pushed as the tokener's context before parsing and popped after it; if
        // handleParseException returns without throwing, the pop still runs and a partly filled
        // object is returned.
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

    public static boolean readValue(Blaster $obj, JsonTokener $src, PhoneVerifyCheck $ret, int keyHash) {
        switch (keyHash) {
        case -1994383672: {
            $ret.verified = $src.nextBoolean();
            return true;
        }
        default:
            return false;
        }
    }

    @Override public void toJson(Blaster $obj, PhoneVerifyCheck $src, JsonWriter $dst) throws IOException {
        if ($src == null) {
            $dst.nullValue();
            return;
        }
        $dst.beginObject();
        toJsonValues($obj, $src, $dst);
        $dst.endObject();
    }

    public static void toJsonValues(Blaster $obj, PhoneVerifyCheck $src, JsonWriter $dst) throws IOException {
        $dst.name("verified");
        $dst.value($src.verified);
    }
}
