/*
 * Reports today's walked distance and step count from Google Fit. Building a part blocks on a
 * connected API client, then on a location permission request, then reads the daily distance and
 * step totals. It formats the distance in kilometres or miles according to a unit preference and
 * returns both lines in one container part. A missing prerequisite ends in an exception, and
 * MoveWordFactory constructs the word and injects its fields.
 */
package cool.peach.magic.words;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DailyTotalResult;

import cool.peach.R;
import cool.peach.magic.MessageMagicWord;
import cool.peach.model.MessagePart;
import cool.peach.permission.PermissionRequester;
import cool.peach.permission.PermissionResult;
import cool.peach.util.error.ResourceException;

import java.util.concurrent.TimeUnit;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import rx.Observable;
import timber.log.Timber;

/**
 * Get information about the users movement.
 */
public class MoveWord extends MessageMagicWord {

    private static final TimeUnit TIMEOUT_UNIT = TimeUnit.SECONDS;

    Context context;
    Observable<GoogleApiClient> apiClient;
    PermissionRequester permissions;
    Observable<Integer> unitPreference;

    MoveWord() {
        super("move");
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_move_desc);
    }

    @Override
    public MessagePart createMessagePart2() {
        // firstOrDefault turns an empty client stream into null, which is reported as a move
        // error.
        GoogleApiClient client = apiClient.toBlocking()
                .firstOrDefault((GoogleApiClient) null);
        if (client == null) {
            throw new ResourceException(context, R.string.magic_move_error);
        }

        // The string resource travels with the permission request, and a denial reuses the same
        // resource for the thrown error.
        PermissionResult result = permissions.requestPermission(
                Manifest.permission.ACCESS_FINE_LOCATION,
                R.string.error_permission_move)
                .toBlocking()
                .first();
        if (!result.getGranted()) {
            throw new ResourceException(context, R.string.error_permission_move);
        }

        DataPoint distances = readDailyTotal(client, DataType.TYPE_DISTANCE_DELTA);
        DataPoint steps = readDailyTotal(client, DataType.TYPE_STEP_COUNT_DELTA);

        Timber.v("dists: %s", distances);
        Timber.v("steps: %s", steps);

        // Only both totals missing is an error; if just one is missing, its value shows as zero
        // below.
        if (distances == null && steps == null) {
            throw new ResourceException(context, R.string.magic_move_empty);
        }

        MessagePart.Container container = new MessagePart.Container();
        // Blocks for the first preference value; 1 selects kilometres and any other value selects
        // miles.
        int unitPref = unitPreference.toBlocking().first();

        float distanceValue = distances == null ? 0
                : distances.getValue(Field.FIELD_DISTANCE).asFloat();
        // Google Fit distances are in metres, so 5000 m prints as 5.0 km, or about 3.11 miles with
        // the 0.000621371 factor.
        if (unitPref == 1) {
            // km
            String distanceStr = context.getString(R.string.magic_move_km, "\uD83D\uDC63",
                    (distanceValue * 0.001f));
            MessagePart distKmPart = new MessagePart.Text(distanceStr);
            container.addPart(distKmPart);
        } else {
            // miles
            String distanceStr = context.getString(R.string.magic_move_miles, "\uD83D\uDC63",
                    (distanceValue * 0.000621371f));
            MessagePart distKmPart = new MessagePart.Text(distanceStr);
            container.addPart(distKmPart);
        }

        int stepsValue = steps == null ? 0
                : steps.getValue(Field.FIELD_STEPS).asInt();
        String stepsStr = context.getString(R.string.magic_move_steps, "\uD83D\uDC63", stepsValue);
        MessagePart stepParts = new MessagePart.Text(stepsStr);
        container.addPart(stepParts);
        return container;
    }


    /**
     * Reads one data type's total for the current day, waiting at most five seconds. A failed
     * status throws, carrying the status message when there is one and the move error resource
     * otherwise; a success with no data points returns null.
     */
    DataPoint readDailyTotal(GoogleApiClient client, DataType type) {
        DailyTotalResult result = Fitness.HistoryApi
                .readDailyTotal(client, type)
                .await(5L, TIMEOUT_UNIT);

        if (!result.getStatus().isSuccess()) {
            int statusCode = result.getStatus().getStatusCode();
            String statusMessage = result.getStatus().getStatusMessage();
            Timber.w("Error getting fitness: %d:%s",
                    statusCode,
                    statusMessage);
            if (TextUtils.isEmpty(statusMessage)) {
                throw new ResourceException(context, R.string.magic_move_error);
            } else {
                throw new RuntimeException(statusMessage);
            }
        } else {
            DataSet totalSet = result.getTotal();
            // A null set or an empty one means no data for today; otherwise the first data point
            // is read.
            return totalSet == null || totalSet.getDataPoints().isEmpty()
                    ? null
                    : totalSet.getDataPoints().get(0);
        }
    }
}
