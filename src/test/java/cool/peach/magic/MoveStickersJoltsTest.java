/*
 * Tests the composer's move word, sticker picker and jolts, each starting from openOwnStream. The
 * move test writes readings through the Fitness history API before the word runs. The sticker
 * tests find the picker popup in its own window, lay out its list with clickRow, and drive
 * categories, stickers and the back key. The jolts test opens the jolts panel and submits from it.
 */
package cool.peach.magic;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;

import cool.peach.R;
import cool.peach.Views;
import cool.peach.feat.stream.ui.JoltsView;
import cool.peach.model.MessagePart;
import cool.peach.ui.stickers.StickerPickerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The composer's move word, stickers and jolts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class MoveStickersJoltsTest extends ComposerJobTest {

    /** Records a reading of {@code type} over the last half hour, as a fitness app writes it. */
    private static void record(GoogleApiClient client, DataType type, Field field, float value) {
        long now = System.currentTimeMillis();
        DataSet set = DataSet.create(type);
        // The interval runs from 1800000 ms (30 minutes) to 60000 ms (one minute) before now, so
        // it covers 29 minutes and ends in the past.
        DataPoint point = set.createDataPoint().setTimeInterval(now - 1800000, now - 60000, TimeUnit.MILLISECONDS);
        point.getValue(field).setFloat(value);
        set.add(point);
        // Waits at most one second for the insert. A failure or a timeout fails the test here,
        // before the word runs.
        assertTrue(Fitness.HistoryApi.insertData(client, set).await(1, TimeUnit.SECONDS).isSuccess());
    }

    @Test
    public void moveWithAWalkRecordedTodayGivesItsDistance() throws Exception {
        openOwnStream("max");
        GoogleApiClient fitness = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication())
                .addApi(Fitness.HISTORY_API).build();
        // connect does not finish at once, so idle lets the client connect before any data is
        // inserted.
        fitness.connect();
        idle();
        record(fitness, DataType.TYPE_DISTANCE_DELTA, Field.FIELD_DISTANCE, 1500f);
        // With the reading above, the distance readings add up to 2500 m.
        record(fitness, DataType.TYPE_DISTANCE_DELTA, Field.FIELD_DISTANCE, 1000f);
        record(fitness, DataType.TYPE_STEP_COUNT_DELTA, Field.FIELD_STEPS, 3200f);

        magic("move");
        // The walk yields two parts, the distance first and the steps second.
        waitForParts("the walk", 2);

        String distance = ((MessagePart.Text) parts().get(0)).text.toString();
        // 2500 m is 2.50 km, or 2500 / 1609.344 ≈ 1.553, shown as 1.55 miles. Either unit passes.
        assertTrue(distance, distance.contains("2.50 km today") || distance.contains("1.55 miles today"));
        assertTrue(((MessagePart.Text) parts().get(1)).text.toString().contains("3200 steps today"));
    }

    /** Lays out a popup's list and clicks row {@code index}. */
    private static void clickRow(RecyclerView list, int index) {
        // Exact specs of 720 by 2000 px fit the 720dp mdpi screen and make the list create its
        // rows. The index counts laid-out children.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        list.getChildAt(index).performClick();
    }

    @Test
    public void aStickerSearchListsStickersAndAPickPostsIt() throws Exception {
        openOwnStream("ivy");

        composer.findViewById(R.id.sticker).performClick();
        idle();
        StickerPickerView picker = inWindows(StickerPickerView.class);
        assertNotNull("no sticker popup", picker);
        RecyclerView grid = picker.findViewById(R.id.recycler);
        // the trending categories, each searched for by its term
        waitFor("the categories", () -> grid.getAdapter().getItemCount() == 3);

        // back closes the popup, not the page
        assertTrue(input().dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        idle();
        // The popup is hidden while the page keeps running, so the popup consumed the back key.
        assertFalse(picker.isShown());
        assertFalse(page.isFinishing());

        composer.findViewById(R.id.sticker).performClick();
        idle();
        clickRow(grid, 0);   // Happy
        idle();
        // The category list also holds three items, so the check on the adapter's class name is
        // what tells the stickers apart from the categories.
        waitFor("the stickers", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3
                && !(grid.getAdapter().getClass().getSimpleName().startsWith("Category")));
        clickRow(grid, 0);

        // The sticker is posted at once.
        JSONArray[] message = new JSONArray[1];
        waitFor("the sticker's post", () -> (message[0] = newestPost()) != null);
        // Picking a sticker posts it with no submit, as the newest post's first part.
        JSONObject sticker = message[0].getJSONObject(0);
        assertEquals("image", sticker.getString("type"));
        // Lower-casing lets any case of the subtype pass. A missing subtype gives an empty string,
        // which fails.
        assertEquals("sticker", sticker.optString("subtype").toLowerCase());
        // The src is checked only as a prefix, starting at the server's base URL.
        assertTrue(sticker.getString("src"), sticker.getString("src").startsWith(server.baseUrl() + "media/sticker/big-smile.png"));
    }

    @Test
    public void backWhileStickersLoadShowsTheCategoriesAgain() throws Exception {
        openOwnStream("una");

        composer.findViewById(R.id.sticker).performClick();
        idle();
        RecyclerView grid = inWindows(StickerPickerView.class).findViewById(R.id.recycler);
        waitFor("the categories", () -> grid.getAdapter().getItemCount() == 3);
        // Opens the first category. The back key follows with no idle, while its stickers are
        // still loading.
        clickRow(grid, 0);
        // back before the stickers arrive
        assertTrue(input().dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // After back, the grid must again hold the three categories, not an empty or missing
        // adapter.
        assertNotNull("an empty picker", grid.getAdapter());
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void joltsShowOnTheFirstTap() throws Exception {
        openOwnStream("zoe");

        composer.findViewById(R.id.jolt).performClick();

        // No idle runs between the tap and the lookup, so the view must already be in the page's
        // decor.
        JoltsView jolts = Views.find(page.getWindow().getDecorView(), JoltsView.class);
        assertNotNull(jolts);
        waitFor("the jolts", () -> jolts.getVisibility() == View.VISIBLE
                && ((ViewPager) jolts.findViewById(R.id.pager)).getAdapter().getCount() > 0);
        jolts.findViewById(R.id.submit).performClick();
        idle();
        // Submitting from the jolts panel puts text into the composer's input.
        assertTrue(input().getText().length() > 0);
    }
}
