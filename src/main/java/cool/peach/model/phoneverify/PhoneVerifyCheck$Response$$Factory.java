/*
 * Reads and writes a PhoneVerifyCheck.Response, the BaseResponse envelope whose payload is a
 * PhoneVerifyCheck. read loops over the keys and lets readValue fill the matching field, skipping
 * any value it does not know. Nested objects, the data payload and the error, go back through the
 * Blaster instance in both directions. toJson writes null for a null response, otherwise all five
 * fields inside one object.
 */
package cool.peach.model.phoneverify;

import blaster.Blaster;
import blaster.JsonException;
import blaster.JsonTokener;
import blaster.JsonWriter;
import blaster.internal.BlasterFactory;
import blaster.internal.BlasterUtil;

import cool.peach.model.BaseResponse;

import java.io.IOException;

public class PhoneVerifyCheck$Response$$Factory implements BlasterFactory<PhoneVerifyCheck.Response> {
    @Override public PhoneVerifyCheck.Response read(Blaster $obj, JsonTokener $src) {
        PhoneVerifyCheck.Response $ret = new PhoneVerifyCheck.Response();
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

    public static boolean readValue(Blaster $obj, JsonTokener $src, PhoneVerifyCheck.Response $ret, int keyHash) {
        switch (keyHash) {
        case 3076010: {
            // Nested objects are handed to $obj, which reads them as the given class; keys may
            // arrive in any order, and an absent key leaves its field at its default, so a missing
            // success stays 0.
            $ret.data = $obj.read(PhoneVerifyCheck.class, $src);
            return true;
        }
        case 2120213657: {
            $ret.newStreamToken = $src.nextString();
            return true;
        }
        case 633655086: {
            $ret.newUserToken = $src.nextString();
            return true;
        }
        case 96784904: {
            $ret.error = $obj.read(BaseResponse.Error.class, $src);
            return true;
        }
        case -1867169789: {
            $ret.success = $src.nextInt();
            return true;
        }
        default:
            return false;
        }
    }

    @Override public void toJson(Blaster $obj, PhoneVerifyCheck.Response $src, JsonWriter $dst) throws IOException {
        if ($src == null) {
            $dst.nullValue();
            return;
        }
        $dst.beginObject();
        toJsonValues($obj, $src, $dst);
        $dst.endObject();
    }

    /**
     * Fields are always written in this fixed order, whatever order they were read in; data and
     * error go through $obj, while success and the two tokens are written as plain values.
     */
    public static void toJsonValues(Blaster $obj, PhoneVerifyCheck.Response $src, JsonWriter $dst) throws IOException {
        $dst.name("data");
        $obj.toJson($src.data, $dst);
        $dst.name("success");
        $dst.value($src.success);
        $dst.name("error");
        $obj.toJson($src.error, $dst);
        $dst.name("newUserToken");
        $dst.value($src.newUserToken);
        $dst.name("newStreamToken");
        $dst.value($src.newStreamToken);
    }
}
