// Stands in for Google Play services' com.google.android.gms.common.api.PendingResult (not served
// by Maven Central): the result of a call, waited for. The stand-ins answer at once, so the result
// is already there when await is called.
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await(long time, TimeUnit unit) {
        return result;
    }
}
