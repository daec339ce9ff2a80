/*
 * Holds, in final fields, the request code, result code and optional Intent returned when an
 * activity started for a result finishes; toString prints all three in a compact braced form for
 * logging.
 */
package cool.peach.core.contract;

import android.content.Intent;

/**
 * Request code, result code and data of a finished activity.
 */
public class ActivityResult {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public String toString() {
        return String.format("{AR:req=%d;res=%d;data=%s}", requestCode, resultCode, data);
    }
}
