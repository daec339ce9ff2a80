// Stands in for Google Play services' com.google.android.gms.fitness.result.DailyTotalResult (not
// served by Maven Central): the status of a daily-total read and the totals it found.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;

public final class DailyTotalResult {
    private final Status status;
    private final DataSet total;

    public DailyTotalResult(Status status, DataSet total) {
        this.status = status;
        this.total = total;
    }

    public Status getStatus() {
        return status;
    }

    public DataSet getTotal() {
        return total;
    }
}
