package cool.peach.feat.viewpost;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import cool.peach.JobTest;
import cool.peach.R;
import cool.peach.Views;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.stream.StreamJobTest;
import cool.peach.util.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static cool.peach.Views.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post-from-a-link job: a share link and a peach://post link open the post; a missing one, the error. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class ViewPostJobTest extends JobTest {

    @Test
    public void sharedAndPostLinksOpenThePost() throws Exception {
        AuthToken ann = register("ann");
        String posted = call(ann, "POST", "post", "{\"message\":[{\"type\":\"text\",\"text\":\"hello link\"}]}");
        Matcher id = Pattern.compile("\"id\":\"([^\"]+)\"").matcher(posted);
        assertTrue(id.find());
        logIn(ann);

        // the share item of the post's menu hands a link to the share sheet
        PresenterActivity page = next(launch(), PresenterActivity.class);
        StreamJobTest.pickFromMenu(page, "hello link", R.id.share);
        // Peeking leaves the started intent queued. getNextStartedActivity then takes the chooser
        // off the queue.
        waitFor("the share sheet", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // The chooser carries the share intent in EXTRA_INTENT, so the link is read from that
        // inner intent's text.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        Matcher link = Pattern.compile("https?://\\S+").matcher(text);
        // Passing the whole share text as the message shows it when no http or https link is in
        // it.
        assertTrue(text, link.find());

        assertShows(open(link.group()), "hello link");
        // Opens the same post through the app's own scheme, using the id taken at the start.
        assertShows(open("peach://post/" + id.group(1)), "hello link");

        ViewPostActivity missing = open("peach://post/p404");
        waitFor("the error", () -> missing.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        String error = ((TextView) missing.findViewById(R.id.error)).getText().toString();
        assertTrue(error, error.endsWith("No such post"));
    }

    /** Opens a link as the system does: the activity that the manifest names for it. */
    private static ViewPostActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Fails with the link as the message when the manifest resolves it to no activity or to
        // another one, before any activity is built.
        assertEquals(link, ViewPostActivity.class.getName(), info == null ? null : info.activityInfo.name);
        // setup takes the activity to resumed. idle then runs the work it posted, such as loading
        // the post.
        ViewPostActivity activity = Robolectric.buildActivity(ViewPostActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void assertShows(ViewPostActivity activity, String text) {
        waitFor(text, () -> Views.withText(laidOut(activity), text) != null);
    }
}
