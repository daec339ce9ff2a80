/*
 * Reports how many calendar event instances fall within the current day. Building a part first
 * asks for calendar read permission and blocks on the answer, then queries the calendar provider's
 * instances for a window from local midnight to 23:59 and formats the count with a plural string.
 * The context and permission requester are filled in by EventsWordMembersInjector, so an instance
 * made with plain new has neither set.
 */
package cool.peach.magic.words;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import cool.peach.R;
import cool.peach.magic.MessageMagicWord;
import cool.peach.model.MessagePart;
import cool.peach.permission.PermissionRequester;
import cool.peach.permission.PermissionResult;
import cool.peach.util.error.ResourceException;

import java.util.Calendar;

/**
 * Queries the calendar for today's calendar events.
 */
public class EventsWord extends MessageMagicWord {

    private static final String[] PROJECTION = new String[]{CalendarContract.Instances._ID};
    Context context;
    PermissionRequester permissions;

    public EventsWord() {
        super("events");
    }

    @Override
    public CharSequence createDescription(Context context) {
        return context.getString(R.string.magic_meetings_desc);
    }

    @Override
    public MessagePart createMessagePart2() {

        // first we need permission
        PermissionResult result = permissions.requestPermission(Manifest.permission.READ_CALENDAR)
                .toBlocking()
                .first();

        // Denial ends the call with a resource-backed error instead of a part.
        if (!result.getGranted()) {
            throw new ResourceException(context, R.string.error_permission_denied);
        }

        // next, time window!
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long starttime = c.getTimeInMillis();
        // Only hour and minute change here; seconds and milliseconds stay zero from above, so the
        // end is 23:59:00.000 of the same day.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        long endtime = c.getTimeInMillis();

        // get our calendar contract query going
        Uri.Builder baseUri = CalendarContract.Instances.CONTENT_URI.buildUpon();
        // The instances URI takes the begin and end times as two appended path segments, in that
        // order.
        ContentUris.appendId(baseUri, starttime);
        ContentUris.appendId(baseUri, endtime);
        Uri queryUri = baseUri.build();

        // query the content resolver
        Cursor cursor =
                context.getContentResolver().query(queryUri, PROJECTION, null, null, null);
        if (cursor == null) {
            throw new ResourceException(context, R.string.magic_meetings_error);
        }

        // now count and format the results
        int count = cursor.getCount();
        // The plural form is chosen by count, and count is also a format argument after the
        // symbol, so zero events still produce a message.
        String countMsg = context.getResources()
                .getQuantityString(R.plurals.magic_meetings_format,
                        count, "\uD83D\uDCCA", count);
        MessagePart.Text text = new MessagePart.Text(countMsg);

        // done with the cursor
        cursor.close();

        return text;
    }
}
