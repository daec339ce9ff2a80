package cool.peach.util;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.widget.TextView;

import cool.peach.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RelativeTimes {
    /**
     * The locale is fixed when the class loads, so a later change of default locale does not
     * affect "MMM d" output.
     */
    private static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MMM d", Locale.getDefault());

    /**
     * Helper to present a relative (localized) time for item properties
     * NOTE: changes with time, need to find a way to 'tick' periodically
     *
     * @param context used for the "just now" string
     * @param date    the date to describe; null means now
     */
    public static CharSequence getRelativeTime(Context context, Date date) {
        return getRelativeTimeWithResolution(context, date, 0);
    }

    public static CharSequence getRelativeTimeWithResolution(Context context, Date date, long resolution) {
        long time = date == null ? System.currentTimeMillis() : date.getTime();
        long now = System.currentTimeMillis();
        long offset = now - time;
        // Applies within 15 seconds either way, including future times. Without a context this
        // check is skipped.
        if (context != null && Math.abs(offset) < 15 * 1000) {
            return context.getString(R.string.just_now);
        }
        // Only positive offsets are compared below. A time more than 15 seconds in the future goes
        // to getRelativeTimeSpanString.
        if (offset > DateUtils.YEAR_IN_MILLIS) {
            // > 1 year
            return formatDefaultTime(time);
        }
        // date is non-null here. A null date gives an offset near zero, which never exceeds a
        // week.
        if (offset > DateUtils.WEEK_IN_MILLIS) {
            // after 1 week falls back to the short "MMM d" format
            return formatShortDate(date);
        }
        // Any failure while formatting falls back to the absolute "MM/dd/yy @ h:mmaa" form.
        try {

            CharSequence text = DateUtils.getRelativeTimeSpanString(time, now, resolution,
                    DateUtils.FORMAT_ABBREV_RELATIVE | DateUtils.FORMAT_ABBREV_ALL);

            return text;
        } catch (Throwable t) {
            return formatDefaultTime(time);
        }
    }


    /**
     * Convenience on TextView to put the relative time in one call
     */
    public static void setRelativeTime(TextView textView, Date date) {
        textView.setText(getRelativeTime(textView.getContext(), date));
    }

    public static CharSequence formatShortDate(Date date) {
        return shortDateFormat.format(date);
    }

    public static String formatTime(long date, String pattern) {
        return DateFormat.format(pattern, date).toString();
    }


    public static String formatDefaultTime(long date) {
        return formatTime(date, "MM/dd/yy @ h:mmaa");
    }

}
