package cool.peach.feat.comments;

import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.android.internal.view.menu.ContextMenuBuilder;

import cool.peach.JobTest;
import cool.peach.R;
import cool.peach.Views;
import cool.peach.core.PresenterActivity;
import cool.peach.feat.hometabs.HomeTabsActivity;
import cool.peach.util.AuthToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cool.peach.Views.dialog;
import static cool.peach.Views.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The comments job: a post's comments listed, one added, own deleted; a blank one can't be sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class CommentsJobTest extends JobTest {

    @Test
    public void commentsAreListedAddedAndDeleted() throws Exception {
        AuthToken ann = register("ann"), bob = register("bob");
        call(bob, "POST", "stream/n/ann/connect", "{}");
        call(ann, "POST", "stream/n/bob/connect", "{}");
        String posted = call(bob, "POST", "post", "{\"message\":[{\"type\":\"text\",\"text\":\"bob's post\"}]}");
        String postId = posted.replaceAll("(?s).*?\"id\":\"([^\"]+)\".*", "$1");
        call(bob, "POST", "comment", "{\"postID\":\"" + postId + "\",\"body\":\"first from bob\"}");
        logIn(ann);
        HomeTabsActivity home = launch();
        shadowOf(home).getNextStartedActivity(); // the own stream, opened on the first load

        // bob's stream, then the post: its comments open
        waitFor("bob's row", () -> Views.withText(laidOut(home), "bob's post") != null);
        Views.row(Views.withText(laidOut(home), "bob's post")).performClick();
        PresenterActivity page = next(home, PresenterActivity.class);
        waitFor("bob's post", () -> Views.withText(laidOut(page), "bob's post") != null);
        Views.row(Views.withText(laidOut(page), "bob's post")).performClick();
        waitFor("the comments", () -> dialog() != null && shown("first from bob") != null);

        // a blank comment can't be sent
        EditText input = (EditText) dialog().findViewById(R.id.input);
        View submit = dialog().findViewById(R.id.submit);
        input.setText("   ");
        assertFalse(submit.isEnabled());

        input.setText("nice one");
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor("the comment on the server", () -> comments(ann, postId).contains("nice one"));
        waitFor("the comment shown", () -> shown("nice one") != null);
        assertEquals("", input.getText().toString());

        // only own comments (or those on own posts) can be deleted
        assertNull(contextMenu(shown("first from bob")).findItem(R.id.delete));
        assertTrue(contextMenu(shown("nice one")).performIdentifierAction(R.id.delete, 0));
        waitFor("the comment deleted", () -> !comments(ann, postId).contains("nice one") && shown("nice one") == null);
        assertTrue(comments(ann, postId).contains("first from bob"));
    }

    private String comments(AuthToken who, String postId) throws Exception {
        return call(who, "GET", "post/" + postId, null);
    }

    /** The row of the comments list that shows {@code text}, or null. */
    private static View shown(String text) {
        View found = Views.withText(laidOut(dialog().getWindow().getDecorView()), text);
        return found == null ? null : Views.row(found);
    }

    /** The menu that a long press on the row opens. */
    private static Menu contextMenu(View row) {
        ContextMenuBuilder menu = new ContextMenuBuilder(row.getContext());
        row.createContextMenu(menu);
        return menu;
    }
}
