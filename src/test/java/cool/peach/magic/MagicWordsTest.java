/*
 * Covers the magic words typed in the user's own stream composer. Each test opens the stream,
 * types a word, answers its prompt or picker, and waits on the composer's part count before
 * checking the parts or the post fetched back from the server. Location, permissions and the
 * calendar are faked through Robolectric shadows and the Events provider, which is registered
 * under the calendar authority.
 */
package cool.peach.magic;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import cool.peach.QueryProvider;
import cool.peach.R;
import cool.peach.Views;
import cool.peach.model.MessagePart;
import cool.peach.ui.magichelp.MagicHelpView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The magic words job: words typed in the own stream's composer, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class MagicWordsTest extends ComposerJobTest {

    @Test
    public void diceGifAndHereEndInOnePost() throws Exception {
        openOwnStream("mia");
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled and the fix is dated now, so the here word finds a current GPS
        // position when it asks.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.77);
        fix.setLongitude(-122.42);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);

        magic("dice");
        // Each word adds one part, so the waits expect totals of 1, 2 and 3 in that order, not the
        // count of each word's own part.
        waitForParts("the dice", 1);

        magic("gif");
        EditText search = composer.findViewById(R.id.magic_search);
        assertTrue(search.isShown());
        search.setText("happy");
        composer.findViewById(R.id.magic_search_submit).performClick();
        // Takes the first result of the gif search.
        pickInDialog(0);
        waitForParts("the gif", 2);

        magic("here");
        // Takes the first place offered for the simulated position.
        pickInDialog(0);
        waitForParts("the place", 3);

        JSONArray message = submitAndFetch();
        assertEquals(3, message.length());
        // The dice word's result lands in the text part. The gif's src must come from the searched
        // term.
        assertTrue(part(message, "text").getString("text").contains("\uD83C\uDFB2"));
        assertTrue(part(message, "gif").getString("src").contains("dog-happy"));
        // getString throws when the name is missing, so passing that call already proves the
        // location part has one.
        assertNotNull(part(message, "location").getString("name"));
    }

    @Test
    public void aSearchWithNoMatchSaysSo() throws Exception {
        openOwnStream("noah");

        magic("gif");
        ((EditText) composer.findViewById(R.id.magic_search)).setText("zzyzx");
        composer.findViewById(R.id.magic_search_submit).performClick();

        waitFor("the no-result message", () -> showing(page.getString(R.string.magic_error_no_results)));
        // The failed search must add no part to the composer.
        assertEquals(0, parts().size());
    }

    @Test
    public void theHelpPopupAddsAWord() throws Exception {
        openOwnStream("ola");

        composer.findViewById(R.id.help).performClick();
        idle();
        // The popup sits in a window of its own, not under the page's decor view, so every window
        // is searched.
        MagicHelpView help = inWindows(MagicHelpView.class);
        assertNotNull("no help popup", help);
        RecyclerView words = help.findViewById(R.id.recycler);
        // Measured and laid out by hand at 720 by 2000 px, which is the 720dp-wide screen at mdpi,
        // so the list creates its row views before they are searched.
        words.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        words.layout(0, 0, 720, 2000);
        View dice = null;
        // Stops at the first laid-out row that shows the text dice.
        for (int i = 0; i < words.getChildCount() && dice == null; i++) {
            dice = Views.shown(words.getChildAt(i), "dice").isEmpty() ? null : words.getChildAt(i);
        }
        assertNotNull("dice is not in the help", dice);
        dice.performClick();

        waitForParts("the dice", 1);
        assertEquals(MessagePart.Type.TEXT, parts().get(0).getType());
        assertTrue(parts().get(0).toString(), ((MessagePart.Text) parts().get(0)).text.toString().contains("\uD83C\uDFB2"));
        assertTrue("the screen turned", page.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Test
    public void eventsCountsAllOfToday() throws Exception {
        openOwnStream("ivy");
        // The read permission is granted after the page opens and before the word queries the
        // calendar.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR);
        Robolectric.setupContentProvider(Events.class, CalendarContract.AUTHORITY);

        magic("events");
        waitForParts("the count", 1);
        assertTrue(parts().get(0).toString(), ((MessagePart.Text) parts().get(0)).text.toString().contains(" 1 event today"));
    }

    /** The calendar holds one event, at midnight this morning; an instances query gets it when its window covers it. */
    public static class Events extends QueryProvider {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Midnight in the default time zone, found by zeroing the hour, minute, second and
            // millisecond of the current time.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            long midnight = today.getTimeInMillis();
            // instances/when/<begin>/<end>
            long begin = Long.parseLong(uri.getPathSegments().get(2));
            long end = Long.parseLong(uri.getPathSegments().get(3));
            MatrixCursor cursor = new MatrixCursor(projection);
            // Both ends are inclusive, so a window that begins or ends exactly at midnight still
            // gets the row. The row has one value, so the query must ask for exactly one column,
            // or MatrixCursor rejects it.
            if (begin <= midnight && midnight <= end) cursor.addRow(new Object[]{1L});
            return cursor;
        }
    }
}
