// Stands in for Google Play services' com.google.android.gms.fitness.HistoryApi (not served by
// Maven Central). There is no fitness store on this device, so nothing has been recorded: a
// daily total reads successfully as an empty data set.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DailyTotalResult;

public class HistoryApi {
    /** Returned when the client isn't connected, as the real API needs a connected client. */
    static final int NOT_CONNECTED = 4;

    HistoryApi() {
    }

    public PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType type) {
        if (client == null || !client.isConnected()) {
            return new PendingResult<>(new DailyTotalResult(
                    new Status(NOT_CONNECTED, "GoogleApiClient is not connected"), null));
        }
        return new PendingResult<>(new DailyTotalResult(
                new Status(Status.SUCCESS, null), DataSet.create(type)));
    }
}
