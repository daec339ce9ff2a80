// Stands in for Google Play services' com.google.android.gms.fitness.HistoryApi (not served by
// Maven Central). The fitness history is kept in memory for this process: data enters as the real
// API writes it (insertData), and a daily total sums today's points of the type asked for, into
// one point, or reads as an empty data set when there are none.
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DailyTotalResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryApi {
    /** Returned when the client isn't connected, as the real API needs a connected client. */
    static final int NOT_CONNECTED = 4;

    /** Every point inserted, of every type. */
    private final List<DataPoint> history = new ArrayList<>();

    HistoryApi() {
    }

    public PendingResult<Status> insertData(GoogleApiClient client, DataSet dataSet) {
        if (client == null || !client.isConnected()) {
            return new PendingResult<>(new Status(NOT_CONNECTED, "GoogleApiClient is not connected"));
        }
        synchronized (history) {
            history.addAll(dataSet.getDataPoints());
        }
        return new PendingResult<>(new Status(Status.SUCCESS, null));
    }

    public PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType type) {
        if (client == null || !client.isConnected()) {
            return new PendingResult<>(new DailyTotalResult(
                    new Status(NOT_CONNECTED, "GoogleApiClient is not connected"), null));
        }
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long start = midnight.getTimeInMillis(), now = System.currentTimeMillis();
        DataSet total = DataSet.create(type);
        DataPoint sum = null;
        synchronized (history) {
            for (DataPoint point : history) {
                long end = point.getEndTime(TimeUnit.MILLISECONDS);
                if (point.getDataType() != type || end < start || end > now) continue;
                if (sum == null) sum = total.createDataPoint().setTimeInterval(start, now, TimeUnit.MILLISECONDS);
                for (Field field : type.getFields()) {
                    sum.getValue(field).setFloat(sum.getValue(field).asFloat() + point.getValue(field).asFloat());
                }
            }
        }
        if (sum != null) total.add(sum);
        return new PendingResult<>(new DailyTotalResult(new Status(Status.SUCCESS, null), total));
    }
}
